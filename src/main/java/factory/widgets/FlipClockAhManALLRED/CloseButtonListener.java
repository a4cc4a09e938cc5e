/*
 * Click listener that closes the countdown configuration activity by calling finish on it; no
 * result is set here before it closes.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

final class CloseButtonListener 
implements View.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  CloseButtonListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		
		    @Override
		    public void onClick(final View view) 
		    {
		      configuration.finish();
		    }
}
