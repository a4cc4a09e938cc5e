/*
 * Downloads the file at the first given URL into the external-storage skins "large" folder,
 * showing progress in the activity's dialog 0. onPreExecute opens the dialog on the UI thread.
 * doInBackground streams the bytes and publishes percentages, which onProgressUpdate feeds to
 * downloadDialog. onPostExecute dismisses and removes the dialog. Any exception is logged and the
 * task still returns null, so the dialog closes either way.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

final class DownloadTask2 extends AsyncTask<String, String, String> {

	final LazyLoadMainActivity activity;
	
	DownloadTask2(LazyLoadMainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog(0);
	}
	

	@Override
	protected String doInBackground(String... aurl) {
		return downloadFile(aurl);
	}

	private String downloadFile(String... aurl) {
		try {
			URL url = new URL(aurl[0]);
			URLConnection connection = url.openConnection();
			connection.connect();
			int fileLength = connection.getContentLength();

			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			String path = url.getPath();
			String[] pathParts = path.split("\\/");
			// Takes the last path segment as the file name, e.g. /skins/red.png gives red.png.
			String fileName = pathParts[pathParts.length-1];
			String[] nameParts = fileName.split("\\.", 1);
			String filenameshort = nameParts[0];
			File file = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large/");
			String filePath = file.toString()+"/"+filenameshort;
			// This throws if the folder does not exist, and the exception goes to the catch below.
			OutputStream output = new FileOutputStream(filePath);

			byte data[] = new byte[1024];

			long total = 0;

			int count;
			// The progress divides by the reported content length, so it is published only when the
			// server reports one.
			while ((count = input.read(data)) != -1) {
				// total is a long so total*100 cannot overflow; at 30 MB, × 100 would pass the int
				// limit. 4096 of 8192 bytes publishes 50.
				total += count;
				// publishing the progress....
				if (fileLength > 0) publishProgress(""+(int)((total*100)/fileLength));
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
		} catch (Exception e) {
			Log.e("Error: ", e.getMessage());
		}
		return null;
	}

	
	@Override
	protected void onProgressUpdate(String... progress) {
        activity.downloadDialog.setProgress(Integer.parseInt(progress[0]));
	}


	@Override
	protected void onPostExecute(String unused) {
        activity.dismissDialog(0);
        activity.removeDialog(0);
	}
}
