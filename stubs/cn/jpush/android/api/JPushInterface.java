/* Stand-in for the JPush push service's Android SDK, not served here: MainActy's calls, doing nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	/**
	 * This stub does nothing, while JPush's onResume records the activity's resume for its
	 * statistics.
	 */
	public static void onResume(Context context) {}

	public static void onPause(Context context) {}
}
