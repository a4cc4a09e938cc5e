package factory.widgets.FlipClockAhManALLRED;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Same row binding as AppLauncherAdapter, but tied to AppLauncherMins.
 */
final class AppLauncherMinsAdapter extends ArrayAdapter 
{
		  
	 private PackageManager packageManager = null;
	 final AppLauncherMins launcher; 

	 AppLauncherMinsAdapter(final AppLauncherMins launcherfinal,	PackageManager packageManager,List applications) 
	 {
	 super(launcherfinal, R.layout.row, applications);
	 this.launcher = launcherfinal;
	 this.packageManager = packageManager;
	 }

	 @Override
	 public View getView(int position, View convertViewfinal, ViewGroup parent) 
	 {
	 View viewfinal;

	 if (convertViewfinal == null) 
	 {
	  viewfinal = launcher.getLayoutInflater().inflate(R.layout.row, parent, false);
	 } 
	 else 
	 {
	  viewfinal = convertViewfinal;
	 }
	  ((TextView)viewfinal.findViewById(R.id.label)).setText(((ResolveInfo) getItem(position)).loadLabel(packageManager));
	  ((ImageView)viewfinal.findViewById(R.id.icon)).setImageDrawable(((ResolveInfo) getItem(position)).loadIcon(packageManager));
	  return viewfinal;
	  }
}
