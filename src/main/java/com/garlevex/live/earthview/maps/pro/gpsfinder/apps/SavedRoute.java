/*
 * Immutable holder for one saved route: its table id, its start and end coordinates kept as text,
 * and a time string. RouteListAdapter parses the coordinates with Double.parseDouble and deletes
 * by the id.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

public class SavedRoute 
{
	private int id;
	private String startLat;
	private String startLng;
	private String endLat;
	private String endLng;
	private String time;

	public SavedRoute(int id, String startLat, String startLng, String endLat,String endLng, String time) {

		this.id = id;
		this.startLat = startLat;
		this.startLng = startLng;
		this.endLat = endLat;
		this.endLng = endLng;
		this.time = time;
	}
	
	public int getId() {
		return id;
	}
	
	public String getStartLat() {
		return startLat;
	}
	
	public String getStartLng() {
		return startLng;
	}

	public String getEndLat() {
		return endLat;
	}
	public String getEndLng() {
		return endLng;
	}
	public String getTime() {
		return time;
	}
}
