/*
 * Shows a list of US places and opens a Street View screen for the one tapped, often after a
 * full-screen interstitial ad. onCreate loads two banner ads, creates the interstitial and
 * requests its first load, then checks connectivity and offers retry or exit when offline. onClick
 * maps each place view to an index from 1 to 10 in the static placeIndex, which
 * UsaPlacesStreetView reads when its panorama is ready, so the index must be written before that
 * activity starts. When an interstitial is loaded, navigation waits for its close callback;
 * otherwise the street view starts at once.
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

public class UsaPlaces extends AppCompatActivity {

	protected LocationManager locationManager;
	private AdView bannerAdTop;
	private AdView bannerAdCenter;
	private InterstitialAd interstitialAd;
	/**
	 * Container around the center banner; its visibility follows the banner's load, failure and
	 * close events set up in onCreate.
	 */
	private LinearLayout adLayout;
	// Selected place, read by UsaPlacesStreetView
	static int placeIndex;

	/**
	 * Returns true only when a non-null context yields an active network that reports itself
	 * connected. A null context, no active network, or any exception while querying all give
	 * false; the exception is logged and not rethrown.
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
	 * Does nothing when online. Offline, it shows a non-cancelable dialog, so back or an outside
	 * tap cannot dismiss it and the user must choose Retry or Cancel.
	 */
	void checkInternetConnection() {
		if (!isNetworkAvailable(UsaPlaces.this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(UsaPlaces.this);
			builder.setTitle("Internet Error");
			builder.setMessage("Internet is not enabled! ");
			builder.setCancelable(false);
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Retry re-runs the whole check: if still offline a fresh dialog appears, and
					// if online nothing more is shown.
					checkInternetConnection();
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					// Cancel sends the task to the background and then ends the app's whole
					// process, not just this activity.
					UsaPlaces.this.moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * The first listener reloads an ad when one is closed; onClick replaces it with a listener
	 * that reloads too and then navigates.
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
		// Requests the first interstitial right away so one may be ready by the first tap;
		// isLoaded() in onClick stays false until this load completes.
		loadAdRequest();

	}

	/**
	 * Used for the first load, for every reload after a close, and by the listeners installed in
	 * onClick; it reuses the same InterstitialAd object each time.
	 */
	protected void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this screen, returning to whatever is below it in the task.
		finish();

	}

	/**
	 * Each branch follows one pattern with its own index. With an ad loaded, it shows the ad and
	 * leaves placeIndex unchanged until the close callback. Without one, it sets the index and
	 * starts the street view now. Example: tapping goldengate with no ad loaded sets placeIndex to
	 * 3 and starts UsaPlacesStreetView, which then positions at goldenGateLocation.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.disneyland) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// Set before startActivity because the street view reads this static field when
				// its panorama becomes ready.
				placeIndex = 1;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			// This listener is set after show() has been called; the close event comes later, so it
			// is still the one that fires.
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					// Starts loading the next interstitial before navigating, since this listener
					// replaces the reload-only one from setupInterstitialAd.
					loadAdRequest();
					// Assigned only after the ad closes, so the street view gets the index of the
					// place whose tap showed this ad.
					placeIndex = 1;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.epoct) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 2;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 2;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.goldengate) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 3;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 3;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.hawaiianisland) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 4;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 4;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.Hooverdam) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 5;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 5;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.joshuapark) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 6;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 6;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.laketahoe) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 7;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 7;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.lasvegas) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 8;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 8;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.losangelesbeach) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 9;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 9;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		} else if (view.getId() == R.id.statueofliberty) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				placeIndex = 10;
				startActivity(new Intent(this, UsaPlacesStreetView.class));
			}
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					loadAdRequest();
					placeIndex = 10;
					startActivity(new Intent(UsaPlaces.this, UsaPlacesStreetView.class));
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usa_places);
		locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

		bannerAdTop = new AdView(this);
		// Binds the field to the banner declared in the layout as adViewWp; that view is the one
		// that receives the request.
		bannerAdTop = (AdView) findViewById(R.id.adViewWp);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdTop.loadAd(adRequest);
		// Creates the interstitial and starts its first load; this must happen before any onClick,
		// which uses interstitialAd without a null check.
		setupInterstitialAd();
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		// Runs after the ad requests are issued, so they go out even when the offline dialog then
		// appears.
		checkInternetConnection();

		bannerAdCenter = new AdView(this);
		bannerAdCenter = (AdView) findViewById(R.id.adViewcenter);
		// adLayout must be assigned before the listener below can fire, since its callbacks use
		// it.
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		bannerAdCenter.loadAd(bannerRequest);
		// The container is shown once a center banner loads. It is hidden when loading fails, when
		// the ad takes the user out of the app, or when the ad closes. Opening the ad changes
		// nothing.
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
		// Inflates the menumain menu; returning true makes it display.
		getMenuInflater().inflate(R.menu.menumain, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.rate_us:
				// Opens ExitActivity without finishing this screen.
				startActivity(new Intent(this, ExitActivity.class));
				return true;

			case R.id.mainn_menu:
				startActivity(new Intent(this, MainActivity.class));
				return true;
			case R.id.privacy_policy:
				// Opens the privacy URL in whatever app handles ACTION_VIEW for it, then calls
				// showAd on the shared AdManager instance.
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

		// Leaves the inflated menu unchanged; no item is shown, hidden or altered here.
		return super.onPrepareOptionsMenu(menu);
	}

}
