/*
 * Prints how MainActy starts: the URL it loads and whether the web page or the no-network panel is
 * shown. A position can first be planted from the lat and lng system properties.
 */
package com.dorlemex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (README.md): asserts nothing; the test run leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Also used by MainActyTest. Both strings go through Double.parseDouble, so text that is not
	 * numeric throws before any location is set.
	 */
	static void setPosition(String lat, String lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(Double.parseDouble(lat));
		location.setLongitude(Double.parseDouble(lng));
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Util's lookup lists only enabled providers, so GPS must be enabled or the simulated fix
		// would be skipped.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).simulateLocation(location);
	}

	@Test
	public void start() {
		if (System.getProperty("lat") != null) {
			setPosition(System.getProperty("lat"), System.getProperty("lng"));
		}
		// setupActivity runs create, start and resume, so the first page load has already happened
		// here.
		WebView webView = Robolectric.setupActivity(MainActy.class).findViewById(R.id.webview);
		System.out.println("page: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("shows: " + (webView.getVisibility() == View.VISIBLE ? "the web page" : "the no-network panel"));
	}
}
