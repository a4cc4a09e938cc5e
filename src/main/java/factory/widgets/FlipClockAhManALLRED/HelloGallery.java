/*
 * Builds a gallery of skin images stored in a skins folder on external storage. onCreate makes
 * sure the folder and its large subfolder exist, then collects the paths of jpg, gif and png files
 * in the large folder. It hands that same list to both the adapter and the item click listener, so
 * a clicked position indexes the path shown there. stripExtension turns a file into its base name.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HelloGallery extends Activity {
	Context context = this;
	ImageView previewImage;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_main);

		final Gallery gallery = (Gallery) findViewById(R.id.Gallery01);
		List<String> imagePaths = new ArrayList<String>();
		File skinsDir = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/");
		// The parent folder has to be made first, because mkdir creates only one level and would
		// fail for large if this folder were absent.
		if(!skinsDir.exists()){
			if(!skinsDir.isDirectory()){
				String sdCard= Environment.getExternalStorageDirectory().toString();
				(new File(sdCard+"/factory.widgets.skins/")).mkdir();
			}
		}
		// The large skins folder is created when it is absent.
		File largeDir = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large");
		if(!largeDir.exists()){
			if(!largeDir.isDirectory()){
				String sdCard= Environment.getExternalStorageDirectory().toString();
				(new File(sdCard+"/factory.widgets.skins/large")).mkdir();
			}
		}
		File f = new File(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large/");
		File[] files = f.listFiles();
		// listFiles() returns null when the folder is missing or unreadable
		if (files != null) {
		for(int i=0; i<files.length; i++){
			File file = files[i];
			String path = file.getPath(); 
			// The suffix is compared in lower case, so "Skin.PNG" yields "png" and is included. A
			// name with no dot yields the whole lowercased path, which matches none of the three.
			String suffix = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
			if (suffix.equals("jpg") || suffix.equals("gif") || suffix.equals("png")) { 
				imagePaths.add(file.getPath()); 	
			}
		}
		}
		gallery.setAdapter(new GalleryImageAdapter(this, this, imagePaths));
		previewImage = (ImageView) findViewById(R.id.ImageView01);
		
		gallery.setOnItemClickListener(new GalleryItemClickListener(this, imagePaths));
	}
 
	public static String stripExtension (File name) {
		
		// take out the extension
		String baseName = name.getName();
		// Cuts at the last dot, so "clock.skin.png" becomes "clock.skin". A name starting with its
		// only dot, such as ".png", becomes "", and a name without a dot is kept whole.
		int extPosition = baseName.lastIndexOf('.');
		if (extPosition != -1) {
			if (extPosition == 0) {
				baseName = "";
			} else {
				baseName = baseName.substring(0, extPosition);
			}
		}

		return baseName; 
	}
	
}
