/*
 * Resolves the package's launch intent, starts the splash it names, and advances the main looper
 * clock to pin down when the splash hands over to the main screen. A second test destroys the
 * splash before that moment and checks that nothing is started, so the delayed hand-over must be
 * dropped once the splash is gone.
 */
package com.talmevio.ame.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity (the splash), whose
 * delayed hand-over opens the main screen; prints each tile's label and count.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensSplashThenMainScreen() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		Activity splash = TestSupport.startResolvedActivity(launch).get();
		assertEquals("com.talmevio.ame.SplashActivity", splash.getClass().getName());
		assertNotNull(((ImageView) splash.findViewById(R.id.splash)).getDrawable());
		// A false return means the splash does not consume the back key itself.
		assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		// After 1900 ms nothing has started; 100 ms more, 2000 in all, brings the next screen and
		// finishes the splash. The delay therefore lies above 1900 and at most 2000 ms.
		TestSupport.idleMainLooperFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		TestSupport.idleMainLooperFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());

		Activity main = TestSupport.startResolvedActivity(next).get();
		assertEquals("com.talmevio.ame.views.MainActivity", main.getClass().getName());
		assertEquals(9, TestSupport.tiles(main).size());
		for (String[] tile : TestSupport.tiles(main)) {
			// Printed for a reader of the test output; only the count of 9 tiles is asserted. A
			// tile with an empty count prints its label alone.
			System.out.println(tile[0] + (tile[1].isEmpty() ? "" : " " + tile[1]));
		}
	}

	@Test
	public void splashGoneBeforeTheDelayOpensNothing() {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), com.talmevio.ame.SplashActivity.class);
		ActivityController<Activity> splash = TestSupport.startResolvedActivity(launch);
		splash.pause().stop().destroy();
		// 2500 ms is past the point at which a live splash hands over.
		TestSupport.idleMainLooperFor(Duration.ofMillis(2500));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
