/*
 * Copies whatever the given URL returns into the file fileName in the large skins folder on
 * external storage, using StreamUtils.copyStream.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a file from the skins server into the large skins folder.
 */
final class SkinDownloader {

	static void download(String address, String fileName) throws IOException {
		InputStream input = new URL(address).openStream();
		try {
			OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/factory.widgets.skins/large/" + fileName);
			try {
				StreamUtils.copyStream(input, output);
			} finally {
				// The nested finally blocks close the output before the input, and a failure to
				// open the file still closes the URL stream.
				output.close();
			}
		} finally {
			input.close();
		}
	}
}
