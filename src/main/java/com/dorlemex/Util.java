/*
 * Reads the device's last known position from the system location service and returns it as
 * "lat,lng" text, falling back to zeros when no fix exists.
 */
package com.dorlemex;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class Util {

	/** The last known position as "latitude,longitude", else "0,0". */
	public static String getLatLng(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only enabled providers are asked, in the order getProviders returns them; the first
		// non-null fix wins and its age is not checked.
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				return location.getLatitude() + "," + location.getLongitude();
			}
		}
		// Reached with no enabled provider or no cached fix in any of them.
		return "0,0";
	}
}
