/*
 * Checks two screens under Robolectric: the help page shown in a WebView, and the system-info
 * dialog, whose texts are compared with storage, memory and battery figures the test first
 * registers on Robolectric's shadows. showSysinfo sends the sticky battery broadcast before it
 * builds the dialog, since the expected texts depend on those battery extras; the storage and
 * memory figures are likewise registered before showSysinfo is called.
 */
package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void infoLoadsItsPageKeepsLinksInsideAndCloses() throws Exception {
		try (InputStream page = app.getAssets().open("info.html")) {
			// The page must contain an in-page anchor, so the link handled below is one the page
			// itself offers.
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<a href=\"#top\">"));
		}
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		WebView web = info.findViewById(R.id.wv);
		assertEquals("file:///android_asset/info.html", shadowOf(web).getLastLoadedUrl());
		// The client returns true and the same WebView then reports the anchor URL as last loaded,
		// so an internal link is loaded in place rather than handed on to another app.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/info.html#top"));
		assertEquals("file:///android_asset/info.html#top", shadowOf(web).getLastLoadedUrl());
		info.findViewById(R.id.bthelpfin).performClick();
		assertTrue(info.isFinishing());
	}

	/** Opens system info while the battery reports level 45 of 50 and this temperature; gives its texts. */
	private IntFunction<String> showSysinfo(int temperature) {
		// Level and scale give 45 * 100 / 50 = 90%, and temperature is in tenths of a degree: 315
		// becomes 31.5 °C and 31.5 * 9 / 5 + 32 = 88.70 °F.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", temperature));
		DialogSysinfo dialog = Robolectric.buildActivity(DialogSysinfo.class).setup().get();
		return id -> ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void sysinfoShowsFreeStorageRamAndTheBattery() {
		// 4096-byte blocks: 2,000,000 are 7.63 GB, 384,000 are 1500 MB
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3000000, 2000000, 2000000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 500000, 384000, 384000);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 512 << 20 bytes is 536,870,912, shown as 512Mb.
		memory.availMem = 512L << 20;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		IntFunction<String> text = showSysinfo(315);
		assertEquals("SD Card Storage free:\n7.63GB", text.apply(R.id.textviewfree));
		// 1500 MB / 1024 = 1.4648, shown to two places as 1.46GB.
		assertEquals("Internal Storage free:\n1.46GB", text.apply(R.id.textviewintmem));
		assertEquals("Internal Memory free:\n512Mb", text.apply(R.id.textviewramfree));
		assertEquals("Battery Level:\n90%", text.apply(R.id.batteryLevel));
		assertEquals("Battery Temperature:\n31.5\u00B0C / 88.70\u00B0F", text.apply(R.id.batteryTemp));
	}

	@Test
	public void batteryTemperatureKeepsItsPaddedDigitsAndSign() {
		// 289 gives 28.9 °C and 28.9 * 1.8 + 32 = 84.02 °F; -15 gives -1.5 °C and -2.7 + 32 =
		// 29.30 °F, so the minus sign and the two decimals of °F are kept.
		assertEquals("Battery Temperature:\n28.9\u00B0C / 84.02\u00B0F", showSysinfo(289).apply(R.id.batteryTemp));
		assertEquals("Battery Temperature:\n-1.5\u00B0C / 29.30\u00B0F", showSysinfo(-15).apply(R.id.batteryTemp));
	}
}
