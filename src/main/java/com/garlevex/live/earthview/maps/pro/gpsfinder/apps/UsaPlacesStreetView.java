/*
 * Shows a Street View panorama for the US place whose index UsaPlaces left in its static
 * placeIndex. onCreate finds the panorama fragment, requests its panorama asynchronously and loads
 * a banner ad. The position is set only when the ready callback delivers the panorama. The ten
 * fixed coordinates match indices 1 to 10 in the order UsaPlaces.onClick assigns them.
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

public class UsaPlacesStreetView extends AppCompatActivity {

	/**
	 * Holds the panorama delivered by the ready callback; it stays null until then.
	 */
	private StreetViewPanorama streetViewPanorama;

	/**
	 * Each coordinate is latitude and then longitude in degrees, the argument order LatLng takes.
	 */
	private static final LatLng disneylandLocation = new LatLng(33.8123344, -117.9189552);
	private static final LatLng epcotLocation = new LatLng(28.374752, -81.548959);
	private static final LatLng goldenGateLocation = new LatLng(37.8276112, -122.4818241);
	private static final LatLng hawaiianIslandLocation = new LatLng(18.9145813, -155.6827132);
	private static final LatLng hooverDamLocation = new LatLng(36.0143459, -114.7362351);
	private static final LatLng joshuaTreeLocation = new LatLng(33.9892044, -116.1634993);
	private static final LatLng lakeTahoeLocation = new LatLng(38.9762562, -119.9515943);
	private static final LatLng lasVegasLocation = new LatLng(36.1105837, -115.1728637);
	private static final LatLng losAngelesBeachLocation = new LatLng(33.9935993, -118.4825878);
	private static final LatLng statueOfLibertyLocation = new LatLng(40.6886446, -74.0439922);

	/**
	 * Looks the banner up by id, so it must run after setContentView.
	 */
	public void loadBannerAd() {
		AdView bannerAdview = (AdView) findViewById(R.id.adVieBelowstvwp);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdview.loadAd(adRequest);
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_usa_places_street_view);
		// The cast relies on the layout hosting a SupportStreetViewPanoramaFragment under this id.
		SupportStreetViewPanoramaFragment streetViewPanoramaFragment = (SupportStreetViewPanoramaFragment) getSupportFragmentManager().findFragmentById(R.id.streetviewpanoramauw);
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
			@Override
			public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
				streetViewPanorama = panorama;

				// Only position the panorama on first creation, not on restore
				if (bundle == null) {

					// placeIndex is read inside the callback, so the value used is the one present
					// when the panorama becomes ready. A value of 0, the static field's default,
					// or anything outside 1 to 10 matches no branch and leaves the panorama at its
					// default position.
					if (UsaPlaces.placeIndex == 1) {
						// The second argument is a search radius in meters: the panorama nearest
						// the coordinate within 250 m is shown.
						streetViewPanorama.setPosition(disneylandLocation, 250);
					} else if (UsaPlaces.placeIndex == 2) {
						streetViewPanorama.setPosition(epcotLocation, 250);
					} else if (UsaPlaces.placeIndex == 3) {
						streetViewPanorama.setPosition(goldenGateLocation, 250);
					} else if (UsaPlaces.placeIndex == 4) {
						streetViewPanorama.setPosition(hawaiianIslandLocation, 250);
					} else if (UsaPlaces.placeIndex == 5) {
						streetViewPanorama.setPosition(hooverDamLocation, 250);
					} else if (UsaPlaces.placeIndex == 6) {
						streetViewPanorama.setPosition(joshuaTreeLocation, 250);
					} else if (UsaPlaces.placeIndex == 7) {
						streetViewPanorama.setPosition(lakeTahoeLocation, 250);
					} else if (UsaPlaces.placeIndex == 8) {
						streetViewPanorama.setPosition(lasVegasLocation, 250);
					} else if (UsaPlaces.placeIndex == 9) {
						streetViewPanorama.setPosition(losAngelesBeachLocation, 250);
					} else if (UsaPlaces.placeIndex == 10) {
						streetViewPanorama.setPosition(statueOfLibertyLocation, 250);
					}

				}
			}
		});
		// Runs right after the async request, so the banner loads while the panorama is still
		// being prepared.
		loadBannerAd();
	}

}
