/*
 * Stand-in for the analytics SDK's MobclickAgent (usage statistics, error reports, feedback and
 * update check), which can't be had here. It only keeps the calls working: nothing is sent anywhere.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void openFeedbackActivity(Context context) {
	}

	public static void update(Context context) {
	}
}
