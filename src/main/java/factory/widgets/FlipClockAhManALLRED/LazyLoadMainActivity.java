/*
 * Skin browser screen. onCreate makes the skins folders on external storage, shows a blocking
 * "Getting list of skins" dialog and starts LoadTask with this activity. showSkinList reads the
 * down.conf list file and fills the ListView with its lines in reverse order, giving the same
 * reversed array to both the adapter and the click listener. downloadSkinList fetches that list
 * file from the skins address, and onCreateDialog builds the download progress dialog for id 0.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class LazyLoadMainActivity extends Activity {

	SkinListAdapter skinAdapter;
	ListView skinList;
	URL skinUrl = null;
	public String selectedSkin;
	ProgressDialog downloadDialog;

	ProgressDialog loadingDialog;
	public View.OnClickListener firstButtonListener = new FirstButtonListener(this);

	public View.OnClickListener secondButtonListener = new SecondButtonListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lazymain);
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mAdView.loadAd(adRequestBuilder.build());
		
		// The ad view is hidden right after the request is sent, and the listener is given the
		// same view.
		mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new SkinAdListener(this, mAdView));

		File f = new File(Environment.getExternalStorageDirectory() + "/factory.widgets.skins/");

		if (!f.exists() && !f.isDirectory()) {
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File filesDir = new File(extStorageDirectory + "/factory.widgets.skins/");
			filesDir.mkdir();
		}

		// File.mkdir makes one level only, so the parent skins folder has to be made first or this
		// one is not created.
		File fLarge = new File(Environment.getExternalStorageDirectory() + "/factory.widgets.skins/large");

		if (!fLarge.exists() && !fLarge.isDirectory()) {
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File filesDirLarge = new File(extStorageDirectory + "/factory.widgets.skins/large");
			filesDirLarge.mkdir();
		}

		// The last two arguments make it indeterminate and not cancelable, so the user waits while
		// the list loads.
		loadingDialog = ProgressDialog.show(this, "Working..", "Getting list of skins", true, false);

		new LoadTask(this).execute();

		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(firstButtonListener);
		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(secondButtonListener);

	}

	@Override
	public void onDestroy() {
		if (skinAdapter != null) {
			// Runs before super.onDestroy: it interrupts the adapter loader's worker thread, and
			// the adapter is then detached from the list.
			skinAdapter.loader.workerThread.interrupt();
		}
		if (skinList != null) {
			skinList.setAdapter(null);
		}
		super.onDestroy();
	}

	/**
	 * Returns the file's lines in order. A missing file or a read error is only logged, and the
	 * result is an empty list or the lines read before the error.
	 */
	static ArrayList readLines(String filename) {
		ArrayList lines = new ArrayList();
		BufferedReader reader;
		try {
			FileReader fReader = new FileReader(filename);
			reader = new BufferedReader(fReader, 8192);
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			reader.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			System.out.println(ex);
		}
		return lines;
	}

	static void showSkinList(LazyLoadMainActivity activity) {
		ArrayList lines = readLines(new File(Environment.getExternalStorageDirectory() + "/factory.widgets.skins/large/down.conf").toString());
		Object[] lineObjects = lines.toArray();
		String[] skinNames = new String[lineObjects.length];
		for (int i = 0; i < lineObjects.length; i++) {
			skinNames[i] = (String) lineObjects[i];
		}
		// list the entries in reverse file order
		String[] reversedNames = new String[skinNames.length];
		for (int i = 0; i < skinNames.length; i++) {
			// Mirrors the index, so lines a, b, c become c, b, a.
			reversedNames[i] = skinNames[skinNames.length - 1 - i];
		}
		lines.clear();
		activity.skinList = (ListView) activity.findViewById(R.id.list);
		activity.skinAdapter = new SkinListAdapter(activity, reversedNames);
		activity.skinList.setAdapter(activity.skinAdapter);
		// The adapter and the click listener share reversedNames, so a tapped position picks the
		// name shown at that position.
		activity.skinList.setOnItemClickListener(new SkinItemClickListener(activity, reversedNames));
	}

	/**
	 * The skins folder on the server; the system property "skins.address" points it elsewhere.
	 */
	static String skinsAddress() {
		return System.getProperty("skins.address", "https://widgets.example/sense-clock-skins");
	}

	static void downloadSkinList() {
		try {
			// Any exception is caught and dropped, so this method returns normally whether or not
			// the download worked.
			SkinDownloader.download(skinsAddress() + "/down.conf", "down.conf");
		} catch (Exception e) {
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			// Id 0 is the only dialog: a horizontal bar from 0 to 100 that the user can cancel.
			// Any other id gives null.
			downloadDialog = new ProgressDialog(this);
			downloadDialog.setMessage("Downloading file. Please wait...");
			downloadDialog.setIndeterminate(false);
			downloadDialog.setMax(100);
			downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadDialog.setCancelable(true);
			downloadDialog.show();
			return downloadDialog;
		default:
			return null;
		}
	}

}
