/*
 * Holds a static helper that starts a DownloadTask with the given address, file name, size and
 * command.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;

public class MainActivity extends Activity {

	public static void startDownload(String inurl, String filename, long filesize, Command com) {  
		new DownloadTask(inurl, filename, filesize, com).execute();
	}
}
