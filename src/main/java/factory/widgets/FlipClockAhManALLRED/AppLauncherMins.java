/*
 * Shows a progress dialog and starts AppListLoader to fill resolvedActivities. AdapterSetupHandler
 * is created with the field initialisers, so it exists before the loader starts. A tapped row
 * becomes an explicit launcher intent for that activity, which an OK in the confirm dialog passes
 * with its component to LauncherSaveListener.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * Lists the launchable apps, loaded off the UI thread; the one confirmed opens when the widget's
 * minutes are tapped.
 */
public class AppLauncherMins extends ListActivity {
	Context context = this;
	PackageManager packageManager;
	List resolvedActivities;
	AppLauncherMinsAdapter adapter;
	Handler handler = new AdapterSetupHandler(this);
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageManager = getPackageManager();
		// The last two arguments make the dialog indeterminate and not cancelable, so the user
		// waits for the list.
		progressDialog = ProgressDialog.show(this, "Working..", "Getting list of apps", true, false);
		new AppListLoader(this).start();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The row position indexes resolvedActivities, so that list must be in the order the rows
		// are shown.
		ResolveInfo info = (ResolveInfo) resolvedActivities.get(position);
		ComponentName componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		// Explicit component plus main and launcher, the same form CountdownService builds from
		// the saved package and class names.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName);
		new AlertDialog.Builder(this)
				.setTitle("Minutes app")
				.setMessage("Open " + info.loadLabel(packageManager) + " when the minutes are tapped?")
				.setPositiveButton("OK", new LauncherSaveListener(this, componentName, intent))
				.setNegativeButton("Cancel", null)
				.show();
	}
}
