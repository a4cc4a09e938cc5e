/*
 * Dialog button listener tied to the countdown configuration screen that takes no action on click,
 * leaving the dialog's own closing behaviour as the only effect.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;

final class EmptyClickListener 
implements DialogInterface.OnClickListener 
{
		 final CountdownConfiguration configuration;

		  EmptyClickListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		
		    @Override
		    public void onClick(final DialogInterface dialog, final int which) 
		    {// Do nothing on click
		    }
	 }
