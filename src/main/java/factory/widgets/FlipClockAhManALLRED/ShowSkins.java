/*
 * Lists the image skins stored in the "large" subfolder of a skins folder on external storage and
 * lets the user apply one. loadSkinFiles creates the folders if they are missing and collects jpg,
 * gif and png paths. onCreate and onResume turn those paths into three parallel static arrays
 * (file names, labels, empty subtitles) that feed a SkinListAdapter2. Tapping a row opens a
 * confirm dialog whose Ok button hands the row index to SkinApplyListener, and onResume repeats
 * the whole layout, ad and list setup.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowSkins extends Activity implements
OnItemClickListener{
	ListView skinList;
	SkinListAdapter2 skinAdapter;
	/**
	 * Scanned at field initialization and again on each resume, so skins downloaded meanwhile (on
	 * the other tab) are listed.
	 */
	List skinFiles = loadSkinFiles();
	Context context = this;
	
	 public View.OnClickListener backClickListener = new ShowSkinsCloseListener(this);
	/**
	 * The three static arrays are parallel, so index i of each describes the same skin; each
	 * onCreate and onResume replaces them.
	 */
	private static String[] skinFileNames;
	static String[] skinLabels;
	private static String[] skinSubtitles;
	/**
	 * Returns the full paths of files in the large folder whose text after the last dot,
	 * lowercased, is jpg, gif or png: "Red_Flip.PNG" is kept and "notes.txt" is not. A name with
	 * no dot compares the whole path and is skipped.
	 */
	private static List loadSkinFiles() {
		
		List list = new ArrayList();
		File dir = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/");
		// mkdir makes only one level, so the root folder has to be made before its large
		// subfolder.
		if (!dir.exists() && !dir.isDirectory()) {
			dir.mkdir();
		}
		dir = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large");
		if (!dir.exists() && !dir.isDirectory()) {
			new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large").mkdir();
		}
		

		dir = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large/");

		// listFiles returns null if the folder could not be created or read: then nothing is listed.
		File[] subFiles = dir.listFiles();

		for (int i = 0; subFiles != null && i < subFiles.length; i++) {

			File file = subFiles[i];
			String fullPath = file.getPath();
			int last_dot = fullPath.lastIndexOf(".");
			String fileExtension = fullPath.substring(last_dot + 1,
					fullPath.length());
			fileExtension = fileExtension.toLowerCase();
			if (fileExtension.equals("jpg") || fileExtension.equals("gif")
					|| fileExtension.equals("png")) {
				list.add(file.getPath());

			}
		}

		return list;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skinchooser);
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().build());
		// The ad view is hidden right after the request, and AdVisibilityListener is attached to
		// react to the ad's events.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdVisibilityListener(this, adView));
		  getWindow().getDecorView().findViewById(android.R.id.content).invalidate();
		final List skinNames = new ArrayList();
		final List descriptions =new ArrayList();
		final List subtitles=new ArrayList();
		
		Button back = (Button) findViewById(R.id.button2);
		back.setOnClickListener(this.backClickListener);
		String skinPath;
		// Builds the lists row by row. The label drops the extension and turns underscores into
		// spaces, so "Red_Flip.png" becomes "Red Flip", and every subtitle is empty.
		for(int i=0; i<skinFiles.size();i++){
			skinPath=((String) skinFiles.get(i));
			File skinFile=new File(skinPath);
			String fileName=skinFile.getName();
			skinNames.add(fileName);
			subtitles.add("");
descriptions.add(
stripExtension(new File((String) skinFiles.get(i))).replaceAll(
					"_", " "));

		}
		skinFileNames = (String[]) skinNames.toArray(new String[skinNames
				.size()]);
		skinLabels = (String[]) descriptions.toArray(new String[descriptions
				.size()]);
		skinSubtitles = (String[]) subtitles.toArray(new String[subtitles
				.size()]);
	
  skinList = (ListView) findViewById(R.id.listView1);
  skinAdapter = new SkinListAdapter2(this, skinLabels,skinSubtitles,skinFileNames);
  skinList.setAdapter(skinAdapter);
  skinList.setOnItemClickListener(this);

	}

	

	/**
	 * index is the tapped row, and it matches skinLabels because the adapter was built from the
	 * same arrays.
	 */
	@Override
	public void onItemClick(AdapterView adapterView, 
			View parent, int index, long id) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Apply Skin");
        alertDialog.setMessage("Press 'OK' to apply\n"+skinLabels[index]);
        alertDialog.setIcon(R.drawable.down32);

        // "Ok" applies the selected skin
        alertDialog.setPositiveButton("Ok",
                new SkinApplyListener(this, index));


        // "Cancel" closes the dialog
        alertDialog.setNegativeButton("Cancel",
                new SkinCancelListener(this));

        // Showing Alert Message
        alertDialog.show();
		
	}
	/**
	 * Returns the file name before its last dot: "a.b.png" gives "a.b", ".png" gives an empty
	 * string, and a name with no dot is returned whole.
	 */
	private static String stripExtension(final File f) {
		String s = f.getName();
		final int i = s.lastIndexOf('.');

		if (i != -1) {
			if (i == 0) {
				s = "";
			} else {
				s = s.substring(0, i);
			}
		}

		return s;
	}
/**
 * Rescans the skins folder and rebuilds the whole layout, ad and list on every resume.
 */
@Override
protected void onResume() {
    super.onResume();	
	  // onResume also runs right after onCreate, so on first start the folder is scanned and the
	  // list built a second time.
	  skinFiles = loadSkinFiles();
	  getWindow().getDecorView().invalidate();
		// Setting the layout again creates new views, so the ad, back button, adapter and click
		// listener below are attached afresh.
		setContentView(R.layout.skinchooser);
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().build());
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdVisibilityListener(this, adView));
		  getWindow().getDecorView().findViewById(android.R.id.content).invalidate();
		final List skinNames = new ArrayList();
		final List descriptions =new ArrayList();
		final List subtitles=new ArrayList();
		
		Button back = (Button) findViewById(R.id.button2);
		back.setOnClickListener(this.backClickListener);
		String skinPath;
		for(int i=0; i<skinFiles.size();i++){
			skinPath=((String) skinFiles.get(i));
			File skinFile=new File(skinPath);
			String fileName=skinFile.getName();
			skinNames.add(fileName);
			subtitles.add("");
descriptions.add(
stripExtension(new File((String) skinFiles.get(i))).replaceAll(
					"_", " "));

		}
		skinFileNames = (String[]) skinNames.toArray(new String[skinNames
				.size()]);
		skinLabels = (String[]) descriptions.toArray(new String[descriptions
				.size()]);
		skinSubtitles = (String[]) subtitles.toArray(new String[subtitles
				.size()]);
	
  skinList = (ListView) findViewById(R.id.listView1);
  skinAdapter = new SkinListAdapter2(this, skinLabels,skinSubtitles,skinFileNames);
  skinList.setAdapter(skinAdapter);
  skinList.setOnItemClickListener(this);
}

}
