/*
 * List adapter for the AppLauncherMins screen, built by AdapterSetupHandler once the sorted
 * activity list exists; it renders each ResolveInfo as a row with its label and icon.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class AppLauncherMinsAdapter extends ArrayAdapter 
{
		  
	 private PackageManager packageManager = null;
	 final AppLauncherMins launcher; 

	 AppLauncherMinsAdapter(final AppLauncherMins launcher,	PackageManager packageManager,List applications) 
	 {
	 super(launcher, R.layout.row, applications);
	 this.launcher = launcher;
	 this.packageManager = packageManager;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
	 View view;

	 // Recycled rows keep their inflated layout and only get new text and image; a null
	 // convertView inflates a fresh row without attaching it. Items that are not ResolveInfo would
	 // fail the casts below.
	 if (convertView == null) 
	 {
	  view = launcher.getLayoutInflater().inflate(R.layout.row, parent, false);
	 } 
	 else 
	 {
	  view = convertView;
	 }
	  ((TextView)view.findViewById(R.id.label)).setText(((ResolveInfo) getItem(position)).loadLabel(packageManager));
	  ((ImageView)view.findViewById(R.id.icon)).setImageDrawable(((ResolveInfo) getItem(position)).loadIcon(packageManager));
	  return view;
	  }
}
