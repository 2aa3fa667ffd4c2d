/*
 * Shows an ad banner and a street view panorama, then moves the panorama to one of seven fixed
 * coordinates chosen by the static WondersActivity.placeIndex. The index is read only when the
 * panorama callback fires, so the value it holds at that moment decides the place.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Opens a street view panorama at the wonder whose number WondersActivity.placeIndex holds.
 */
public class WondersStreetViewActivity extends AppCompatActivity {

	/**
	 * Set only inside the ready callback, so it is null until the fragment has delivered its
	 * panorama.
	 */
	private StreetViewPanorama streetViewPanorama;

	/**
	 * Latitude and longitude in degrees; each is passed to setPosition with a search radius of 250
	 * metres.
	 */
	private static final LatLng petraLocation = new LatLng(30.3222, 35.4516);
	private static final LatLng pyramidsGizaLocation = new LatLng(29.9792, 31.1342);
	private static final LatLng greatWallOfChinaLocation = new LatLng(40.3598, 116.0200);
	private static final LatLng colosseumLocation = new LatLng(41.8902, 12.4922);
	private static final LatLng chinaWallLocation = new LatLng(40.4319, 116.5704);
	private static final LatLng machuPicchuLocation = new LatLng(-13.1631, -72.5450);
	private static final LatLng tajMahalLocation = new LatLng(27.1751, 78.0421);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wonders_street_view);
		((AdView) findViewById(R.id.adVieBelowstvwp)).loadAd(new AdRequest.Builder().build());
		// The layout must declare this fragment under this id; if it does not, findFragmentById
		// returns null and the next call throws.
		SupportStreetViewPanoramaFragment streetViewPanoramaFragment = (SupportStreetViewPanoramaFragment)
				getSupportFragmentManager().findFragmentById(R.id.streetviewpanoramauw);
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
			@Override
			public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
				streetViewPanorama = panorama;

				// Only position the panorama on first creation, not on restore; an index outside
				// 1 to 7 sets no position.
				if (savedInstanceState == null) {
					// The index is compared with 1 through 7 in turn. For example, placeIndex 4
					// picks colosseumLocation, and the panorama looks for imagery within 250 m of
					// 41.8902, 12.4922.
					if (WondersActivity.placeIndex == 1) {
						streetViewPanorama.setPosition(petraLocation, 250);
					} else if (WondersActivity.placeIndex == 2) {
						streetViewPanorama.setPosition(pyramidsGizaLocation, 250);
					} else if (WondersActivity.placeIndex == 3) {
						streetViewPanorama.setPosition(greatWallOfChinaLocation, 250);
					} else if (WondersActivity.placeIndex == 4) {
						streetViewPanorama.setPosition(colosseumLocation, 250);
					} else if (WondersActivity.placeIndex == 5) {
						streetViewPanorama.setPosition(chinaWallLocation, 250);
					} else if (WondersActivity.placeIndex == 6) {
						streetViewPanorama.setPosition(machuPicchuLocation, 250);
					} else if (WondersActivity.placeIndex == 7) {
						streetViewPanorama.setPosition(tajMahalLocation, 250);
					}
				}
			}
		});
	}
}
