package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;

/**
 * Cancel does nothing beyond the dialog closing itself.
 */
final class CancelClickListener 
implements DialogInterface.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  CancelClickListener(final CountdownConfiguration paramActivity) 
		  {
		    this.configuration = paramActivity;
		  }

		 
		  @Override
		  public void onClick(final DialogInterface paramDialogInterface, final int paramInt) 
		  {// Do nothing on click
		  }
	}
