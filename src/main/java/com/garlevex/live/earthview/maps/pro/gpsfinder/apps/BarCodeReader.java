/*
 * Shows the text of a scanned bar or QR code, received as the "Barcode" intent extra, and offers
 * opening it as a link, emailing it or sharing it. The scan button starts QrBarcodeCamera and
 * finishes this activity. The three action buttons and their labels are shown only when a result
 * arrived; onCreate and onResume apply the same rule, so it holds again whenever the screen
 * returns.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BarCodeReader extends AppCompatActivity implements View.OnClickListener {



	ImageView barcodeButton;
	TextView resultText, titleText, webSearchButton, webSearchLabel, emailSearchButton, emailSearchLabel, shareButton, shareLabel;
	/**
	 * Static, so its value outlives this instance. Each onCreate overwrites it from the intent,
	 * leaving null when there is no extra. Share and email send this value.
	 */
	public static String scanResult = "Null";
	/**
	 * Opens a chooser for a plain-text share with the app name as subject and the result as body.
	 * Any exception is printed and swallowed, so a failed share leaves the screen unchanged.
	 */
	public void shareResult() {

		try {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			i.putExtra(Intent.EXTRA_TEXT, "BAR/QR Code : " + scanResult);
			startActivity(Intent.createChooser(i, "Share Using"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void loadBannerAd() {
		AdView mAdView = (AdView) findViewById(R.id.adViewmap);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
	}
	/**
	 * Opens MainActivity explicitly and then finishes, so back never returns to the camera screen.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(BarCodeReader.this, MainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Finishing here means a new scan creates a fresh instance with its own extra;
			// onResume makes the title visible again.
			case R.id.barcodebutton:
				startActivity(new Intent(BarCodeReader.this, QrBarcodeCamera.class));
				titleText.setVisibility(View.INVISIBLE);
				finish();
				break;
			case R.id.websearch:

				String userInputValue;
				if (resultText.getText().toString() != null) {
					userInputValue = resultText.getText().toString();

					if (Patterns.WEB_URL.matcher(userInputValue).matches()) {

						//Checking the format for "http://" or "https://"
						if (!userInputValue.startsWith("http://")
								&&
								!userInputValue.startsWith("https://")) {

							userInputValue = "http://" + userInputValue;

						}

						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(userInputValue)));
					} else {

						Toast.makeText(this, userInputValue, Toast.LENGTH_LONG).show();

					}
				} else {
					userInputValue = "No Result";
					Toast.makeText(this, userInputValue, Toast.LENGTH_LONG).show();
				}


				break;
			case R.id.emailSearch:
				if (resultText.getText().toString() != null) {

					// Builds a mailto Uri whose recipient part is placeholder text for the user to
					// replace; the body is scanResult, the same value set into resultText in
					// onCreate.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
							"mailto", "Enter Recipient Email", null));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Scanned Bar/Qr Code");
					emailIntent.putExtra(Intent.EXTRA_TEXT, scanResult);
					startActivity(Intent.createChooser(emailIntent, "Send Email.."));
				} else {

					Toast.makeText(this, "No Result", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.resultshare:
				shareResult();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bar_code_reader);
		barcodeButton = findViewById(R.id.barcodebutton);

		titleText = findViewById(R.id.text3);
		resultText = findViewById(R.id.resulttext);
		webSearchButton = findViewById(R.id.websearch);
		emailSearchButton = findViewById(R.id.emailSearch);
		shareButton = findViewById(R.id.resultshare);

		webSearchLabel = findViewById(R.id.websearchtext);
		emailSearchLabel = findViewById(R.id.emailSearchtext);
		shareLabel = findViewById(R.id.sharetext);


		barcodeButton.setOnClickListener(this);
		webSearchButton.setOnClickListener(this);
		emailSearchButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// A null here means no scan result, which hides all action controls below.
		scanResult = getIntent().getStringExtra("Barcode");
		if (scanResult != null) {


			resultText.setText(scanResult);

			webSearchButton.setVisibility(View.VISIBLE);
			emailSearchButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);

			webSearchLabel.setVisibility(View.VISIBLE);
			emailSearchLabel.setVisibility(View.VISIBLE);
			shareLabel.setVisibility(View.VISIBLE);

		} else {
			webSearchButton.setVisibility(View.GONE);
			emailSearchButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);

			webSearchLabel.setVisibility(View.GONE);
			emailSearchLabel.setVisibility(View.GONE);
			shareLabel.setVisibility(View.GONE);

		}

		loadBannerAd();
	}

	protected void onResume() {
		super.onResume();

		titleText.setVisibility(View.VISIBLE);

		// Repeats the visibility rule from onCreate so the controls match scanResult whenever the
		// screen comes back.
		if (scanResult != null) {
			webSearchButton.setVisibility(View.VISIBLE);
			emailSearchButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);

			webSearchLabel.setVisibility(View.VISIBLE);
			emailSearchLabel.setVisibility(View.VISIBLE);
			shareLabel.setVisibility(View.VISIBLE);

		} else {
			webSearchButton.setVisibility(View.GONE);
			emailSearchButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);

			webSearchLabel.setVisibility(View.GONE);
			emailSearchLabel.setVisibility(View.GONE);
			shareLabel.setVisibility(View.GONE);

		}
	}
}
