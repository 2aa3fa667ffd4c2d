/*
 * Lists ten places as buttons and opens a Street View screen for the one tapped, often showing an
 * interstitial ad first. onCreate loads a top banner, prepares the interstitial, blocks with a
 * dialog while there is no network, and loads a center banner whose container is shown or hidden
 * by its ad events. A tap stores a number from 1 to 10 in the static selectedPlace, which the
 * Street View activity reads when it starts. The interstitial must exist before any tap, which
 * onCreate ensures; each tap replaces its listener so that closing the ad opens the right place.
 * The options menu opens other screens.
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

public class AustraliaPlaces extends AppCompatActivity {
	/**
	 * Container of the center banner; it is made visible only after that banner loads, and hidden
	 * again on failure, close or leaving the app.
	 */
	private LinearLayout adLayout;
	protected LocationManager locationManager;
	// Read by AustraliaPlacesStreetView to pick the panorama location
	static int selectedPlace;
	private AdView topAdView;
	private AdView centerAdView;

	/**
	 * Returns true only when there is an active network that reports itself connected. A null
	 * context, no active network, or any exception while querying gives false; exceptions are
	 * logged.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		if (ctx == null) return false;
		try {
			ConnectivityManager connectivityManager
					= (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		} catch (Exception e) {
			Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
		}
		return false;
	}

	/**
	 * Returns at once when online. Otherwise it shows a dialog that cannot be dismissed by back or
	 * outside taps. Retry calls this method again, so the user either gets through when connected
	 * or sees a fresh dialog. The loop ends only with a connection or with Cancel.
	 */
	void showInternetDialog() {

		if (isNetworkAvailable(AustraliaPlaces.this)) {
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(AustraliaPlaces.this);
		dialog.setTitle("Internet Error");
		dialog.setMessage("Internet is not enabled! ");
		dialog.setCancelable(false);

		dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showInternetDialog();
			}
		});
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel sends the task to the background and then ends the process, so the app
				// closes entirely rather than staying on this screen offline.
				dialog.cancel();
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}

		});
		dialog.show();
	}

	/**
	 * Created in initInterstitialAd; onClick calls methods on it, so it must be set before any
	 * button can be tapped.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * The listener set here requests a fresh ad whenever one closes, so the next tap can find a
	 * loaded ad. The first request starts immediately.
	 */
	public void initInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitialRequest();
			}
		});
		loadInterstitialRequest();

	}

	/**
	 * Builds a default request and starts loading; isLoaded() turns true only once the load
	 * completes, so taps made before then open Street View directly.
	 */
	protected void loadInterstitialRequest() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Only finishes this activity, returning to whatever is below it on the back stack.
	 */
	public void onBackPressed() {
		finish();
	}

	/**
	 * Each place button follows one pattern. If an interstitial is loaded, it is shown and Street
	 * View opens only when the ad closes. If not, Street View opens at once. The listener is
	 * replaced after show(), which tells the ad which place to open on close. Like the listener
	 * from initInterstitialAd, it also requests a new ad on close.
	 */
	public void onClick(View v) {
		// Ids map to numbers in this order: badgastein 1, graz 2, innsbruck 3, salzburg 4,
		// salzkammergut 5, stanton 6, vienna 7, wachau 8, worthersee 9, zellamsee 10, matching the
		// branches in AustraliaPlacesStreetView. Example: tapping graz with no ad loaded sets 2
		// and opens Street View at once. A view with none of these ids does nothing.
		if (v.getId() == R.id.badgastein) {

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 1;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			// Setting the listener after show() still works because onAdClosed fires only later,
			// when the user dismisses the ad. When no ad was loaded, this listener simply waits
			// for the next ad shown.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 1;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.graz) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 2;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 2;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.innsbruck) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 3;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 3;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.salzburg) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 4;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 4;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.salzkammergut) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 5;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 5;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.stanton) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 6;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 6;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.vienna) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 7;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 7;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.wachau) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 8;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 8;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.worthersee) {

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				selectedPlace = 9;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 9;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		} else if (v.getId() == R.id.zellamsee) {
			if (interstitialAd.isLoaded()) {

				interstitialAd.show();
			} else {
				selectedPlace = 10;
				startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
			}

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitialRequest();
					selectedPlace = 10;
					startActivity(new Intent(AustraliaPlaces.this, AustraliaPlacesStreetView.class));
				}
			});

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_australia_places);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		topAdView = new AdView(this);

		// The banner comes from the layout and loads with a default request.
		topAdView = (AdView) findViewById(R.id.adViewWp);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		topAdView.loadAd(adRequest);

		// Runs before the first tap so that onClick finds interstitialAd set.
		initInterstitialAd();


		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		// Blocks with the retry dialog when offline.
		showInternetDialog();

		centerAdView = new AdView(this);

		centerAdView = (AdView) findViewById(R.id.adViewcenter);
		adLayout = findViewById(R.id.adLayout);
		AdRequest adRequest1 = new AdRequest.Builder()
				.build();
		centerAdView.loadAd(adRequest1);

		// Drives adLayout's visibility, so the center area takes space only while an ad is shown.
		centerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoaded() {
				adLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdLeftApplication() {
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdClosed() {
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdFailedToLoad(int i) {
				adLayout.setVisibility(View.GONE);
			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu appear.
		getMenuInflater().inflate(R.menu.menumain, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Three items are handled here; any other id falls through to the superclass.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.mainn_menu) {
			startActivity(new Intent(this, MainActivity.class));
			return true;
		} else if (id == R.id.privacy_policy) {
			// Opens the policy page in a browser and also calls showAd on AdManager's shared
			// instance.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-publisher.example/")));
			AdManager.getInstance().showAd();
			return true;
		} else if (id == R.id.rate_us) {
			startActivity(new Intent(this, ExitActivity.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

}
