/*
 * Handles screen-on and user-present broadcasts by logging the action and passing the same context
 * and intent to a fresh CountdownWidget's onReceive; any other action is ignored.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
        {
        	Log.v("$$$$$$", "In Method:  ACTION_SCREEN_ON");
        	// A new CountdownWidget is made per broadcast, so nothing carries between calls here.
        	new CountdownWidget().onReceive(context, intent);
        }
        else
        {
				
				if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) 
        		{
        		Log.v("$$$$$$", "In Method:  ACTION_USER_PRESENT");
        		new CountdownWidget().onReceive(context, intent);
        		}
        }
    }
}
