/*
 * For the tapped row, builds an explicit main launcher intent to that activity and asks for
 * confirmation. OK hands the activity, component and intent to AppLauncherConfirmListener, and
 * Cancel goes to CancelToastListener.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

/**
 * Asks to confirm the tapped app before AppLauncherConfirmListener saves it for the hours.
 */
final class DialogHost implements AdapterView.OnItemClickListener {
	final AppLauncher activity;

	DialogHost(AppLauncher activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads AppLauncher.appInfos by position, so that list's sorted order must match the rows
		// shown.
		ResolveInfo info = (ResolveInfo) activity.appInfos.get(position);
		ComponentName componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName);
		new AlertDialog.Builder(activity)
				.setTitle("Hours app")
				.setMessage("Open " + info.loadLabel(activity.packageManager) + " when the hours are tapped?")
				.setPositiveButton("OK", new AppLauncherConfirmListener(activity, componentName, intent))
				.setNegativeButton("Cancel", new CancelToastListener(this))
				.show();
	}
}
