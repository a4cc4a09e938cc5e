/*
 * Dialog button listener that dismisses its dialog; SaveConfigurationListener uses it for the OK
 * button of its missing-location warning.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;

final class DismissListener 
implements DialogInterface.OnClickListener 
{
		  
			final SaveConfigurationListener owner;
			  
		 DismissListener(final SaveConfigurationListener owner) 
		 {
		   this.owner = owner;
		 }

		
		 @Override
		 public void onClick(final DialogInterface dialog, final int which) 
		 {
		   dialog.dismiss();										
		}		
		 
}
