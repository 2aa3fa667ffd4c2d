/*
 * Shows a Street View panorama at one of ten fixed coordinates, picked by the number
 * AustraliaPlaces.selectedPlace holds when this activity is created. The panorama arrives through
 * an asynchronous callback from the layout's fragment. A bottom banner ad is loaded at the same
 * time.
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

public class AustraliaPlacesStreetView extends AppCompatActivity {
	/**
	 * Set only inside the ready callback; it stays null until the panorama is ready.
	 */
	private StreetViewPanorama panorama;

	/**
	 * Latitude and longitude in degrees; the branches in onCreate map these ten constants to the
	 * numbers 1 to 10.
	 */
	private static final LatLng viennaLocation = new LatLng(
			48.2082963, 16.3666126);
	private static final LatLng badgasteinLocation = new LatLng(
			47.1142741, 13.1363761);
	private static final LatLng grazLocation = new LatLng(
			47.0713341, 15.4382577);
	private static final LatLng innsbruckLocation = new LatLng(
			47.269325, 11.3932743);
	private static final LatLng salzburgLocation = new LatLng(
			47.7994489, 13.0433985);
	private static final LatLng salzkammergutLocation = new LatLng(
			47.594224, 13.9648866);
	private static final LatLng stantonLocation = new LatLng(
			47.1346923, 10.2751823);
	private static final LatLng wachauLocation = new LatLng(
			48.3951283, 15.4720317);
	private static final LatLng wortherseeLocation = new LatLng(
			46.6182591, 14.1639097);
	private static final LatLng zellamseeLocation = new LatLng(
			47.3233544, 12.8135897);

	public void loadBottomAd() {
		AdView adView = (AdView) findViewById(R.id.adVieBelowstvwp);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_australia_places_street_view);
		// The cast needs the view with this id to be a SupportStreetViewPanoramaFragment.
		SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
				(SupportStreetViewPanoramaFragment)
						getSupportFragmentManager().findFragmentById(R.id.streetviewpanoramauw);
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {

			@Override
			public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
				panorama = streetViewPanorama;

				// A position is set only on a first launch; when the activity is recreated with
				// saved state, no position is set here.
				if (savedInstanceState == null) {


					// The 250 is the radius in meters within which the nearest panorama is looked
					// for. Example: selectedPlace 7 looks for imagery within 250 m of the vienna
					// point. A value outside 1 to 10, such as the default 0, matches no branch and
					// sets no position.
					if (AustraliaPlaces.selectedPlace == 1) {
						panorama.setPosition(
								badgasteinLocation, 250);
					} else if (AustraliaPlaces.selectedPlace == 2) {
						panorama.setPosition(
								grazLocation, 250);

					} else if (AustraliaPlaces.selectedPlace == 3) {
						panorama.setPosition(
								innsbruckLocation, 250);

					} else if (AustraliaPlaces.selectedPlace == 4) {
						panorama
								.setPosition(
										salzburgLocation,
										250);

					} else if (AustraliaPlaces.selectedPlace == 5) {
						panorama.setPosition(
								salzkammergutLocation,
								250);

					} else if (AustraliaPlaces.selectedPlace == 6) {
						panorama.setPosition(
								stantonLocation, 250);

					} else if (AustraliaPlaces.selectedPlace == 7) {
						panorama.setPosition(
								viennaLocation, 250);

					} else if (AustraliaPlaces.selectedPlace == 8) {
						panorama.setPosition(
								wachauLocation, 250);

					} else if (AustraliaPlaces.selectedPlace == 9) {
						panorama.setPosition(
								wortherseeLocation,
								250);

					} else if (AustraliaPlaces.selectedPlace == 10) {
						panorama.setPosition(
								zellamseeLocation,
								250);

					}
				}
			}
		});
		// Runs right away, without waiting for the panorama callback.
		loadBottomAd();


	}

}
