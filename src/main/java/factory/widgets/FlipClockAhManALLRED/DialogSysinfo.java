/*
 * Shows free space on external storage and on the data partition, available RAM, and battery
 * details. onCreate does all of this in one pass. It binds the views, measures each storage area
 * with StatFs and picks GB or MB text by size, then reads memory from ActivityManager and
 * registers a battery receiver. The storage and RAM figures are read once and are not refreshed
 * while the screen stays open.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DialogSysinfo extends Activity{
	private TextView freeSdText, freeInternalText, freeRamText;
    TextView batteryLevelText;
     TextView batteryTempText;
	  
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.dlg_sysinfo);

		    freeSdText = (TextView) findViewById(R.id.textviewfree);
		    freeInternalText = (TextView) findViewById(R.id.textviewintmem);
		    freeRamText = (TextView) findViewById(R.id.textviewramfree);
		    batteryLevelText = (TextView) findViewById(R.id.batteryLevel);
	        batteryTempText = (TextView) findViewById(R.id.batteryTemp);

		    String path = Environment.getExternalStorageDirectory().getPath();
		    StatFs stats = new StatFs(path);
		    // Block count and block size are cast to double before they are multiplied, so large
		    // cards do not overflow int. For example, 2,000,000 blocks of 4096 bytes is
		    // 8,192,000,000 bytes, which is about 7.63 after three divisions by 1024.
		    double sdAvailSize = (double)stats.getAvailableBlocks() * (double)stats.getBlockSize() / (1024) / (1024) / (1024);
		    if(sdAvailSize>1){
		    	// "#.##" drops trailing zeros, so 2.5 GB prints as "2.5GB".
		    	DecimalFormat df = new DecimalFormat("#.##");
		    	String freeSd2 = df.format(sdAvailSize);
		    	freeSd2 = freeSd2 + "GB";
		    	freeSdText.setText("SD Card Storage free:\n" + freeSd2);
		    }else{
		    	// At or below 1 GB the value is scaled back to MB and rounded to a whole number,
		    	// so 0.5 becomes "512MB".
		    	Double sdAvailSize2 = sdAvailSize * 1024;
		    	DecimalFormat df = new DecimalFormat("#");
		    	String freeSd2 = String.valueOf(df.format(sdAvailSize2));
		    	freeSd2 = freeSd2 + "MB";
		    	freeSdText.setText("SD Card Storage free:\n" + freeSd2);
		    	}
		    
			String path2 = Environment.getDataDirectory().getPath();
		    StatFs stats2 = new StatFs(path2);
		    // There are only two divisions by 1024 here, so this value is in MB, unlike the SD
		    // figure above.
		    double internalAvailSize = (double)stats2.getAvailableBlocks() * (double)stats2.getBlockSize() / (1024) / (1024);
		    // Above 999 MB the text switches to GB with two fixed decimals, so 2048 MB shows
		    // "2.00GB".
		    if(internalAvailSize>999){
		    	Double internalAvailGb = internalAvailSize / 1024;
		    	DecimalFormat df = new DecimalFormat("#.00");
		    	String freeInternal = df.format(internalAvailGb);
		    	freeInternal = freeInternal + "GB";
		    	freeInternalText.setText("Internal Storage free:\n" + freeInternal);
		    }else{
		    	DecimalFormat df2 = new DecimalFormat("#");
		    	String freeInternal = df2.format(internalAvailSize);
		    	freeInternal = freeInternal + "MB";
		    	freeInternalText.setText("Internal Storage free:\n" + freeInternal);
		    	}		
		    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    		ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
    		activityManager.getMemoryInfo(mi);
    		// 1048576 is 1024 × 1024, so availMem in bytes becomes whole megabytes, with any
    		// remainder truncated.
    		long availableMegs = mi.availMem / 1048576L;
	    	freeRamText.setText("Internal Memory free:\n" + availableMegs + "Mb");
	    	// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver, built with this
	    	// activity, gets the current battery state as soon as it is registered.
	    	this.registerReceiver(new BatteryInfoReceiver(this), new IntentFilter (Intent.ACTION_BATTERY_CHANGED));
	   }
}
