/*
 * Queries the package manager for every activity that answers a main launcher intent and sorts
 * them by display label. List taps are wired to DialogHost, which asks for confirmation before the
 * choice is handed on.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * Lists the launchable apps; the one confirmed opens when the widget's hours are tapped.
 */
public class AppLauncher extends ListActivity {
	Context context = this;
	PackageManager packageManager;
	List appInfos;
	AppLauncherAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageManager = getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The raw List holds ResolveInfo items. DialogHost reads it by tapped position, so it is
		// sorted here before any row can be tapped.
		appInfos = packageManager.queryIntentActivities(mainIntent, 0);
		Collections.sort(appInfos, new ResolveInfo.DisplayNameComparator(packageManager));
		new AppListHandler(this).sendEmptyMessage(0);
		getListView().setOnItemClickListener(new DialogHost(this));
	}
}
