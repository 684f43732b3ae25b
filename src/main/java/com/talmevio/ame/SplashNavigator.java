/*
 * Runnable posted by SplashActivity that starts the activity for action action_ame_main, then
 * finishes the splash activity.
 */
package com.talmevio.ame;

import android.content.Intent;

class SplashNavigator implements Runnable {

    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent("action_ame_main");
        activity.startActivity(intent);
        activity.finish();
    }
}
