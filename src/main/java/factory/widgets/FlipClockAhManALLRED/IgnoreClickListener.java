/*
 * Dialog button listener for the countdown configuration screen whose onClick is empty, so a press
 * has no effect beyond the dialog's default handling.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;

final class IgnoreClickListener 
implements DialogInterface.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  IgnoreClickListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		
		    @Override
		    public void onClick(final DialogInterface dialog, final int which) 
		    {// Do nothing on click
		    }
}
