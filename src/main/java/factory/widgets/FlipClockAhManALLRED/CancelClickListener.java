/*
 * Dialog button listener for the countdown configuration screen whose click does nothing, so
 * pressing the button only lets the dialog close as its buttons normally do.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;

final class CancelClickListener 
implements DialogInterface.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  CancelClickListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		 
		  @Override
		  public void onClick(final DialogInterface dialog, final int which) 
		  {// Do nothing on click
		  }
	}
