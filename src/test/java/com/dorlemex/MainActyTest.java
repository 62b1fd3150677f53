/*
 * Robolectric tests that drive MainActy through its buttons, the back key and the network state,
 * checking the WebView's loaded URL, history calls, visibility and alert dialogs. Each test calls
 * start() first, since it builds a fresh activity and looks up the WebView that later checks use.
 * dialog() asserts on the newest dialog, and click() then drains the main looper so the button's
 * effects have happened before the next assertion. Positions come from Start.setPosition, which
 * feeds Robolectric's LocationManager shadow.
 */
package com.dorlemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActyTest {

	/**
	 * Base page; the tests expect lng and then lat appended to it as query parameters.
	 */
	private static final String PAGE = "http://m.cardapp.example/creditcard/pages/bankHome/TotleGas.jsp?channelId=0002";

	private MainActy activity;
	private WebView webView;

	private void start() {
		activity = Robolectric.setupActivity(MainActy.class);
		webView = activity.findViewById(R.id.webview);
	}

	private AlertDialog dialog(String title, String message) {
		// Takes whichever dialog was created last, so it must be called right after the action
		// that opened it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		assertEquals(message, shadowOf(dialog).getMessage());
		return dialog;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Dialog buttons dismiss through a posted message, so without idling isShowing would still
		// be true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startAndHomeLoadThePageAtTheLastKnownPosition() {
		start();
		// With no position set, both coordinates come out as 0.
		assertEquals(PAGE + "&lng=0&lat=0", shadowOf(webView).getLastLoadedUrl());
		// Latitude 31.23 and longitude 121.47 must appear swapped in the query order:
		// lng=121.47&lat=31.23.
		Start.setPosition("31.23", "121.47");
		// A new activity is needed because the position is read when it starts.
		start();
		assertEquals(PAGE + "&lng=121.47&lat=31.23", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		webView.loadUrl("http://m.cardapp.example/other");
		// Home must return to the position URL even after the WebView has navigated elsewhere.
		activity.findViewById(R.id.home).performClick();
		assertEquals(PAGE + "&lng=121.47&lat=31.23", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void refreshReloadsAndShowsThePageOnceTheNetworkIsBack() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Removing the active network makes the activity start with no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start();
		View panel = activity.findViewById(R.id.main_nowifi);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, webView.getVisibility());
		// The saved network is restored before refresh, so refresh finds a connection again.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		activity.findViewById(R.id.refresh).performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
	}

	@Test
	public void backGoesBackOrSaysThisIsTheFirstPage() {
		start();
		// Two history entries let the first back press go back.
		shadowOf(webView).pushEntryToHistory(PAGE);
		shadowOf(webView).pushEntryToHistory("http://m.cardapp.example/other");
		activity.findViewById(R.id.back).performClick();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		// With only one entry left, back cannot go further and shows a notice instead.
		activity.findViewById(R.id.back).performClick();
		AlertDialog dialog = dialog("提示", "当前页面已是首页。");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backKeyAsksBeforeEndingTheApp() {
		start();
		activity.onBackPressed();
		// The negative button only closes the dialog and leaves the process alive.
		click(dialog("退出程序", "您是否要退出应用程序?"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		activity.onBackPressed();
		// Each back press opens a new dialog, and its positive button kills the process.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
