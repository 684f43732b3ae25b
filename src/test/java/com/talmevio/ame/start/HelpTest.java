/*
 * Starts the main screen, taps tile 7 and starts the screen its intent resolves to. It then checks
 * that the help web view loaded the bundled help asset and that the asset's HTML holds the
 * expected heading. The asset path is cut from the loaded URL, so the test reads exactly the file
 * the view was pointed at.
 */
package com.talmevio.ame.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.talmevio.ame.R;
import com.talmevio.ame.TestSupport;
import com.talmevio.ame.views.MainActivity;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpTileShowsTheShippedHelpPage() throws Exception {
		MainActivity main = TestSupport.<MainActivity>startMainScreen().get();
		TestSupport.tile(main, 7).performClick();
		Activity help = TestSupport.startResolvedActivity(shadowOf(main).getNextStartedActivity()).get();

		String url = shadowOf((WebView) help.findViewById(R.id.webview_help)).getLastLoadedUrl();
		assertEquals("file:///android_asset/help.html", url);
		InputStream page = help.getAssets().open(url.substring("file:///android_asset/".length()));
		// With \A as the delimiter, the Scanner returns the whole stream as a single token.
		String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
		page.close();
		assertTrue(html.contains("<h2>AME Mail Help</h2>"));
	}
}
