/*
 * Shows a list of world wonders and opens WondersStreetViewActivity for the one tapped, often
 * after a full-screen interstitial ad. onCreate loads two banner ads, creates the interstitial and
 * starts its first load, then checks connectivity and offers retry or exit when offline. onClick
 * stores an index from 1 to 7 in the static placeIndex for the next screen to read. With an
 * interstitial loaded, that store and the navigation wait for the ad's close callback; otherwise
 * both happen at once.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class WondersActivity extends AppCompatActivity {

	protected LocationManager locationManager;
	private AdView bannerAdTop;
	private AdView bannerAdCenter;
	private InterstitialAd interstitialAd;
	/**
	 * Container around the center banner, made visible or hidden by the banner's listener in
	 * onCreate.
	 */
	private LinearLayout adLayout;
	// Selected wonder, read by WondersStreetViewActivity
	static int placeIndex;

	/**
	 * Returns false for a null context, when no active network exists, when that network is not
	 * connected, or when querying throws. The exception is logged and not rethrown.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		if (ctx == null)
			return false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		} catch (Exception e) {
			Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
			return false;
		}
	}

	/**
	 * Does nothing when online. Offline, it shows a dialog that back or an outside tap cannot
	 * dismiss.
	 */
	void checkInternetConnection() {
		if (!isNetworkAvailable(WondersActivity.this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(WondersActivity.this);
			builder.setTitle("Internet Error");
			builder.setMessage("Internet is not enabled! ");
			builder.setCancelable(false);
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Retry repeats the check, so if the connection is still missing a new dialog
					// appears.
					checkInternetConnection();
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					WondersActivity.this.moveTaskToBack(true);
					// Cancel moves the task to the background and ends the whole app process.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Closing an ad reloads the next one; the listeners onClick puts in its place reload too and
	 * then navigate.
	 */
	public void setupInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial once this one is closed
				loadAdRequest();
			}
		});
		// Starts the first load during setup so an ad may be ready before the first tap.
		loadAdRequest();

	}

	/**
	 * Reuses the one InterstitialAd instance; this runs at setup, after each close, and from the
	 * onClick listeners.
	 */
	protected void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity and then finishes this screen, instead of returning to whatever
		// started it.
		startActivity(new Intent(this, MainActivity.class));
		finish();

	}

	/**
	 * Every branch has the same shape, differing only in view id and index. Example: tapping
	 * tajmahal with no ad loaded sets placeIndex to 7 and starts the street view at once. With an
	 * ad loaded, show() runs and placeIndex keeps its previous value until the ad closes.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.petra) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// Written before startActivity because the next screen reads this static field.
				placeIndex = 1;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			// Set after show(); the close event arrives later, so this listener is the one that
			// handles it.
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					// Requests the next ad first, since this listener replaces the reload-only one
					// from setupInterstitialAd.
					loadAdRequest();
					// Set only after the ad closes, so the next screen sees the index of the
					// wonder whose tap showed the ad.
					placeIndex = 1;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		} else if (view.getId() == R.id.pyramidsgiza) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 2;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 2;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		} else if (view.getId() == R.id.greatwallofchina) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 3;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 3;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		} else if (view.getId() == R.id.colosseum) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 4;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 4;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		} else if (view.getId() == R.id.chinawall) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 5;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 5;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		} else if (view.getId() == R.id.machupicchu) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 6;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 6;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		} else if (view.getId() == R.id.tajmahal) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 7;
				startActivity(new Intent(this, WondersStreetViewActivity.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 7;
					startActivity(new Intent(WondersActivity.this, WondersStreetViewActivity.class));
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wonder_places);
		locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

		bannerAdTop = new AdView(this);
		bannerAdTop = (AdView) findViewById(R.id.adViewWp);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdTop.loadAd(adRequest);
		// Must run before any onClick, which uses interstitialAd without a null check.
		setupInterstitialAd();
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		// Runs after the ad requests are issued, so they go out even when the offline dialog then
		// appears.
		checkInternetConnection();

		bannerAdCenter = new AdView(this);
		bannerAdCenter = (AdView) findViewById(R.id.adViewwp1);
		// Assigned before the listener is set, because its callbacks use adLayout.
		adLayout = (LinearLayout) findViewById(R.id.adLayoutwp1);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		bannerAdCenter.loadAd(bannerRequest);
		// The container is shown once a center banner loads. It is hidden on load failure, when
		// the ad takes the user out of the app, or on close. onAdOpened does nothing.
		bannerAdCenter.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdLeftApplication() {
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {
				adLayout.setVisibility(View.GONE);

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates menumain; returning true makes the menu display.
		getMenuInflater().inflate(R.menu.menumain, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.rate_us:
				startActivity(new Intent(this, ExitActivity.class));
				return true;

			case R.id.mainn_menu:
				// Opens MainActivity without finishing this screen, whereas back does finish it.
				startActivity(new Intent(this, MainActivity.class));
				return true;
			case R.id.privacy_policy:
				// Opens the privacy URL with ACTION_VIEW, then asks the shared AdManager instance
				// to show an ad.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-privacy.example/")));
				AdManager.getInstance().showAd();
				return true;
			default:
				// Any other item falls back to the framework's handling.
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Leaves the inflated menu unchanged.
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// Adds nothing beyond the superclass resume.
		super.onResume();
	}
}
