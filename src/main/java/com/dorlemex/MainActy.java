/*
 * Shows a remote page in a WebView, passing the device's coordinates as query parameters, with
 * refresh, home and back buttons and a panel shown when there is no network. onCreate calls
 * setData, then setViews, then loadWebview, in that order, because the coordinates must be parsed
 * before any URL is built and the views must be bound before the first load. checkNetWork picks
 * between the WebView and the no-network panel and runs again on every button press. Resume and
 * pause are passed on to the analytics and push libraries.
 */
package com.dorlemex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

@SuppressLint("SetJavaScriptEnabled")
public class MainActy extends Activity {

	private LinearLayout noWIFI;
	private WebView webView;
	private TextView refreshBtnTV, mainBtnTV,backBtnTV;
	private Context context;

	/**
	 * Filled by setData from the first and second parts of the Util.getLatLng string, then added
	 * as-is to the home URL by both the home button and loadWebview.
	 */
	private String latitude;
	private String longitude;
	private AlertDialog tipDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_main);
		setData();
		setViews();
		loadWebview();
		
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("Main");
	    JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("Main");
	    JPushInterface.onPause(this);
	}
	
	/**
	 * The result is split on the comma, so an input of "31.2,121.4" gives latitude "31.2" and
	 * longitude "121.4".
	 */
	private void setData(){
		String latAndLon = Util.getLatLng(MainActy.this);
		String[] array = latAndLon.split(",");
		System.out.println("获取到的经纬度::::::::::::"+latAndLon);
		latitude = array[0];
		longitude = array[1];
	}

	/**
	 * Only switches which view is visible; it never loads or reloads the page itself.
	 */
	private void checkNetWork() {
		if (isNetAvaiable()) {
			noWIFI.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		} else {
			noWIFI.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
	}

	private void setViews() {
		// Set first because isNetAvaiable reads this field, and checkNetWork at the end of this
		// block already calls it.
		context = MainActy.this;
		webView = (WebView) findViewById(R.id.webview);
		refreshBtnTV = (TextView) findViewById(R.id.refresh);
		mainBtnTV = (TextView) findViewById(R.id.home);
		backBtnTV = (TextView) findViewById(R.id.back);
		noWIFI = (LinearLayout) findViewById(R.id.main_nowifi);
		checkNetWork();
		refreshBtnTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads even when offline, then refreshes visibility so the no-network panel
				// appears if needed.
				webView.reload();
				checkNetWork();
			}
		});
		// 首页
		mainBtnTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNetWork();
				webView.loadUrl("http://m.cardapp.example/creditcard/pages/bankHome/TotleGas.jsp?channelId=0002&lng="
								+ longitude + "&lat=" + latitude);
			}
		});
		backBtnTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNetWork();
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					// Kept in a field so the button's listener can dismiss this same dialog; it is
					// shown only when the WebView has no back history.
					tipDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("当前页面已是首页。").setCancelable(false)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,int which) {
															tipDialog.dismiss();
														}
													}).show();
				}
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		// Returning false lets the WebView load every clicked link itself, keeping navigation
		// inside this screen.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
	}

	private void loadWebview() {
		webView.loadUrl("http://m.cardapp.example/creditcard/pages/bankHome/TotleGas.jsp?channelId=0002&lng="
				+ longitude + "&lat=" + latitude);
	}

	/**
	 * Returns true only when there is an active network that both reports connected and is in the
	 * CONNECTED state; any exception on the way gives false.
	 */
	private boolean isNetAvaiable() {
		boolean r = false;
		try {
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager != null) {
				NetworkInfo info = conManager.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					r = (info.getState() == NetworkInfo.State.CONNECTED);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	@Override
	public void onBackPressed() {
		// Confirming ends the whole process at once instead of just finishing the activity;
		// cancelling only closes the dialog.
		new AlertDialog.Builder(MainActy.this)
				.setTitle("退出程序")
				.setMessage("您是否要退出应用程序?")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								android.os.Process.killProcess(android.os.Process.myPid());
							}
				}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 点击取消触发事件，可以不写
							}
				}).show();

	}

}
