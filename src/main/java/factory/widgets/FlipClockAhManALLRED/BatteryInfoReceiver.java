/*
 * Fills the system-info dialog's battery level and temperature texts from one battery broadcast,
 * then stops listening. The level is the intent's level scaled to a percentage, and on Motorola
 * devices it may be replaced by the number read from the kernel charge counter file.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

final class BatteryInfoReceiver extends BroadcastReceiver
 {
	final DialogSysinfo dialog;
	
	BatteryInfoReceiver(DialogSysinfo sysinfo) {
		this.dialog = sysinfo; 
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Unregistering first means only the first broadcast delivered after registration updates
		// the dialog.
		context.unregisterReceiver(this);
		int rawlevel = intent.getIntExtra("level", 0);
		int scale = intent.getIntExtra("scale", 100);
		// Stays -1 when level is negative or scale is not positive, so the dialog then shows
		// "-1%"; otherwise level 45 with scale 50 gives 4500 / 50 = 90.
		int level = -1;
		if(rawlevel >= 0 && scale > 0)
		{
			level = (rawlevel * 100) / scale;
		}
		String manufacturer = DeviceManufacturer.getManufacturerName();
		// Motorola devices report a more precise level through the charge counter
		if(manufacturer.toLowerCase().equals("Motorola".toLowerCase())){
			try {
				FileReader fstream = new FileReader("/sys/class/power_supply/battery/charge_counter");
				BufferedReader in = new BufferedReader(fstream);
				int charge_counter = Integer.valueOf(in.readLine());
				// Counter values 101 to 115 become 100 and 1 to 100 are used as is; zero,
				// negatives, values above 115, a missing file or a read error keep the
				// intent-based level.
				if (charge_counter <= 115){
					if(charge_counter > 100){
						level = 100;
					}
					if (charge_counter > 0 && charge_counter <= 100){
						level = charge_counter;
					}
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {	
			} 
		}
		dialog.batteryLevelText.setText((new StringBuilder("Battery Level:\n")).append(level).append("%").toString());
		int rawtemp = intent.getIntExtra("temperature", 0);
		// The temperature extra is in tenths of a degree Celsius: 315 gives "31.5" C and "88.70" F,
		// 289 gives "28.9" and "84.02".
		String temp = String.format(Locale.US, "%.1f\260C / %.2f\260F", rawtemp / 10.0, rawtemp * 0.18 + 32);
		dialog.batteryTempText.setText((new StringBuilder("Battery Temperature:\n")).append(temp).toString());
	}
}
