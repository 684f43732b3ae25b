/*
 * Shows a screen holding a WebView and loads the help page that is bundled in the app's assets
 * into it.
 */
package com.talmevio.ame.views.help;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.talmevio.ame.R;

/**
 * Shows the help page shipped in the assets in a WebView.
 */
public class HelpActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_layout);
		WebView helpWebView = (WebView) findViewById(R.id.webview_help);
		// An android_asset URL reads the file from the packaged assets folder.
		helpWebView.loadUrl("file:///android_asset/help.html");
	}
}
