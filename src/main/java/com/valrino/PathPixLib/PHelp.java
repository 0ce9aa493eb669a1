/*
 * Help screen. The subclass supplies its views, the page is loaded from the app's assets, back
 * closes the screen, and an optional store button opens this app's store page through AppConfig.
 */
package com.valrino.PathPixLib;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

public abstract class PHelp extends PActivity {

	public static class HelpState {
		public ImageButton backButton;
		public WebView webView;
		public Button storeButton;
	}

	protected abstract HelpState createHelpState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelpState state = createHelpState();
		state.webView.loadUrl("file:///android_asset/help.html");
		state.backButton.setOnClickListener(v -> finish());
		// The store button may be left null, and then no listener is set.
		if (state.storeButton != null) {
			state.storeButton.setOnClickListener(v -> getConfig().getStore(this).open(this));
		}
	}
}
