package factory.widgets.FlipClockAhManALLRED;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen flip clock. CountdownService draws each widget: "update" (with the widget id)
 * redraws one, and the screen, time and date broadcasts that the receivers hand on redraw them all.
 */
public class CountdownWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			// Each id gets its own start; the service draws it and sets the next minute's alarm.
			context.startService(new Intent(context, CountdownService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// "update" comes from the minute alarm with one id; the service ignores an INVALID id.
		if ("update".equals(action)) {
			onUpdate(context, AppWidgetManager.getInstance(context), new int[] {
					intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)});
		} else if (action != null && action.startsWith("android.appwidget.action.")) {
			// Standard widget actions go to AppWidgetProvider, which dispatches onUpdate,
			// onDeleted and the rest.
			super.onReceive(context, intent);
		} else {
			// Any other action redraws every placed widget.
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, CountdownWidget.class)));
		}
	}

	/**
	 * A broadcast of action to this provider for one widget id.
	 */
	static PendingIntent getPendingIntent(Context context, String action, int appWidgetId) {
		Intent intent = new Intent(context, CountdownWidget.class);
		intent.setAction(action);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The request code is the widget id, so each widget keeps its own PendingIntent, and
		// FLAG_UPDATE_CURRENT replaces the extras of an existing one.
		return PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
