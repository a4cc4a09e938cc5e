/*
 * Shows the app's bundled info page in a WebView with JavaScript and zoom turned on, hooks the
 * help button to InfoCloseListener, and stores the app label and package name in fields.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

public class InfoActivity extends Activity {

	/**
	 * Both are set at the end of onCreate; appLabel is "(unknown)" when the package lookup fails.
	 */
	String appLabel, packageName;
	private Button helpButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infolayout);

		WebView webview = (WebView) findViewById(R.id.wv);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/info.html");
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.setWebViewClient(new InfoWebViewClient(this));

		helpButton = (Button) findViewById(R.id.bthelpfin);
		helpButton.setOnClickListener(new InfoCloseListener(this));
		PackageManager pm = getPackageManager();
		ApplicationInfo appInfo = null;
		try 
		{ appInfo = pm.getApplicationInfo(getPackageName(),0); } 
		catch (final PackageManager.NameNotFoundException e) 
		{ }
		// A failed lookup leaves appInfo null, so the label falls back instead of throwing.
		appLabel = (appInfo != null) ? (String)pm.getApplicationLabel(appInfo) : "(unknown)";
		packageName = getPackageName();
	}


}
