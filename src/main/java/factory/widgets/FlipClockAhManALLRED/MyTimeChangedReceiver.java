/*
 * Forwards every broadcast it receives, unchanged, to a new CountdownWidget's onReceive.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyTimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
		new CountdownWidget().onReceive(context, intent);
    }
}
