/*
 * Shows saved routes as list rows and handles their view, share and delete actions. The
 * constructor opens or creates a private SQLite database and ensures the AllFav_Rout table exists,
 * which confirmDelete deletes from. getView fills each row either as a placeholder with the route
 * controls hidden, or with the route's time and reverse-geocoded start and end addresses, then
 * attaches click listeners. The row view fields are instance fields reset on every getView call,
 * so they refer to the most recently bound row.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RouteListAdapter extends BaseAdapter {

	/**
	 * Stored as passed, not copied; getCount and getView read it by position.
	 */
	ArrayList<SavedRoute> sr;
	TextView nameView, viewMapView, dateView, shareView, deleteView;
	TextView mapLabel, deleteLabel, shareLabel;
	TextView sourceView, destView,destLabel,sourceLabel;
	Context c;
	SharedPreferences prefs;
	SQLiteDatabase dbs;

	public RouteListAdapter(ArrayList<SavedRoute> data, Context c) {
		this.sr = data;
		this.c = c;
		prefs = c.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
		dbs = c.openOrCreateDatabase("DataBaseApp",
				android.content.Context.MODE_PRIVATE, null);
		// Coordinates and time are stored as text. The id column is the key that confirmDelete
		// matches.
		dbs.execSQL("CREATE TABLE IF NOT EXISTS AllFav_Rout(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "StartLat VARCHAR,StartLng VARCHAR,EndLat VARCHAR,EndLng VARCHAR,StrTime VARCHAR)");
	}

	/**
	 * Returns the first address line of at most one geocoder match, or an empty string when
	 * nothing matches or the lookup throws IOException. The lookup runs on the calling thread,
	 * which for getView is the UI thread.
	 */
	public String reverseGeocode(double lat, double lng) {
		Geocoder gcd = new Geocoder(c, Locale.getDefault());
		List<Address> addresses = null;
		String adr = "";
		try {
			addresses = gcd.getFromLocation(lat, lng, 1);
			if (addresses != null && !addresses.isEmpty()) {
				adr = addresses.get(0).getAddressLine(0);
			}
			Log.v("IGA", "Address" + adr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return adr;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout destRow = null;
		LinearLayout sourceRow = null;
		// A row layout is inflated only when none is recycled. Either way, its child views are
		// looked up again below.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (vi != null)
				convertView = vi.inflate(R.layout.savedrouteslists, null);
		}
		if (convertView != null) {
			nameView = (TextView) convertView
					.findViewById(R.id.tv_placename_route);
			dateView = (TextView) convertView.findViewById(R.id.tv_date_route);
			viewMapView = (TextView) convertView
					.findViewById(R.id.textViewviewmap_route);
			shareView = (TextView) convertView
					.findViewById(R.id.textViewshare_route);
			deleteView = (TextView) convertView
					.findViewById(R.id.textViewdel_route);
			mapLabel = (TextView) convertView.findViewById(R.id.mapt);
			deleteLabel = (TextView) convertView.findViewById(R.id.deletet);
			shareLabel = (TextView) convertView.findViewById(R.id.sharet);
			destView = (TextView) convertView.findViewById(R.id.latlng_Dest);
			sourceView = (TextView) convertView
					.findViewById(R.id.latlng_source);
			destLabel=(TextView)convertView.findViewById(R.id.qwe);
			sourceLabel=(TextView)convertView.findViewById(R.id.qwer);
			destRow = (LinearLayout) convertView.findViewById(R.id.layout_aa);
			sourceRow = (LinearLayout) convertView.findViewById(R.id.layout_bb);
		}

        // get saved route item
		final SavedRoute route = sr.get(position);

		// The start-latitude text is shown first so the check below can spot the placeholder
		// entry, which holds a message there instead of a coordinate.
		nameView.setText(sr.get(position).getStartLat());

		try {

			// Placeholder branch: the action buttons, their labels and the coordinate rows are
			// hidden, so only the message and hint remain.
			if (nameView.getText() == "No Routes Saved") {
				dateView.setText("Save Your Favourite Routes");
				shareView.setVisibility(View.GONE);
				deleteView.setVisibility(View.GONE);
				viewMapView.setVisibility(View.GONE);
				mapLabel.setVisibility(View.GONE);
				deleteLabel.setVisibility(View.GONE);
				shareLabel.setVisibility(View.GONE);
				if (destRow != null) {
					destRow.setVisibility(View.GONE);
				}
				if (sourceRow != null) {
					sourceRow.setVisibility(View.GONE);
				}
				sourceView.setVisibility(View.GONE);
				destView.setVisibility(View.GONE);
				destLabel.setVisibility(View.GONE);
				sourceLabel.setVisibility(View.GONE);
			} else {

				// A real route overwrites the title and shows the action buttons and coordinate
				// rows again, since a recycled placeholder row may have hidden them.
				nameView.setText("Saved Route Info:");
				dateView.setText(route.getTime());
				shareView.setVisibility(View.VISIBLE);
				deleteView.setVisibility(View.VISIBLE);
				viewMapView.setVisibility(View.VISIBLE);
				if (destRow != null) {
					destRow.setVisibility(View.VISIBLE);
				}
				if (sourceRow != null) {
					sourceRow.setVisibility(View.VISIBLE);
				}
				
				
				// Stored coordinates are parsed here. A value that is not a number throws, the
				// outer catch logs it, and the row keeps what was set so far, with no click
				// listeners attached.
				String sourceAddress = reverseGeocode(
						Double.parseDouble(route.getStartLat()),
						Double.parseDouble(route.getStartLng()));
				sourceView.setText(sourceAddress);

				String destAddress = reverseGeocode(
						Double.parseDouble(route.getEndLat()),
						Double.parseDouble(route.getEndLng()));
				destView.setText(destAddress);

			}
           //delete route
			deleteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The id is read from the list at click time, so the route at this position at
					// that moment is the one offered for deletion.
					confirmDelete((sr.get(position).getId()), ""
							+ "Route " + ":" + sr.get(position).getId());
				}
			});
             // share route 
			shareView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
							c);
					// Not cancelable, so the dialog closes only through YES or No.
					builder.setCancelable(false);
					builder.setTitle("Do You Want Share This Route?");
					builder.setMessage("Share Selected Route");
					builder.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// Directions query with the start point as saddr and the end
									// point as daddr, each written as lat,lng.
									String text = "http://maps.google.com/maps?saddr="
											+ route.getStartLat()
											+ ","
											+ route.getStartLng()
											+ "&daddr="
											+ route.getEndLat()
											+ ","
											+ route.getEndLng();

									// ACTION_SEND through a chooser lets the user pick any app
									// that accepts plain text.
									Intent sharingIntent = new Intent(
											Intent.ACTION_SEND);
									sharingIntent.setType("text/plain");

									sharingIntent.putExtra(
											Intent.EXTRA_SUBJECT, "Route");
									sharingIntent.putExtra(
											Intent.EXTRA_TEXT, text);

									 c.startActivity(Intent.createChooser(
											sharingIntent, "Share Using"));
								}
							});

					// No has an empty handler; pressing it just dismisses the dialog.
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.create().show();

				    }
				    });
					
             // open the route in maps
			viewMapView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Opens the same directions query with ACTION_VIEW, so any app handling that
					// URL can show the route.
					Intent i = new Intent(
							android.content.Intent.ACTION_VIEW,
							Uri.parse("http://maps.google.com/maps?saddr="
									+ sr.get(position).getStartLat()
									+ ","
									+ sr.get(position)
											.getStartLng()
									+ "&daddr="
									+ sr.get(position).getEndLat()
									+ ","
									+ sr.get(position).getEndLng()));
					c.startActivity(i);	
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return convertView;
	}
	// asks for confirmation, then deletes the saved route from the DB
	public void confirmDelete(final int id, final String pn) {
		// Styled dialog; not cancelable, so it closes only through YES or No.
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				c, R.style.MyAlertDialogStyle);
		builder.setCancelable(false);
		builder.setTitle("DELETE SELECTED ROUTE");
		builder.setNeutralButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the rows whose id equals the given id; delete returns how many
						// rows were removed.
						int del = dbs.delete("AllFav_Rout", "id='"
								+ id + "'", null);
						if (del > 0) {
							Toast.makeText(c, "Deleted Successfully",
									Toast.LENGTH_LONG).show();
							// On success MySavedRoutes is started again. When no row matched,
							// nothing else happens.
							Intent i=new Intent(c, MySavedRoutes.class);
                            c.startActivity(i);
                            
						}
					}
				});
		builder.create().show();
	  }
		

	@Override
	public int getCount() {
		return sr.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the boxed position, not a SavedRoute.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
}
