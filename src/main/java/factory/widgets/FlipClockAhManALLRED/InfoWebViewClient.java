/*
 * Loads every followed link in the same WebView and returns true, so the link is not handed to
 * another app.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the info page's links inside its WebView.
 */
final class InfoWebViewClient extends WebViewClient {
	final InfoActivity activity;

	InfoWebViewClient(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
