/*
 * Save button handler for the countdown configuration screen. It copies every checkbox into the
 * private "prefs" file as a long 1 or 0 under a key ending in the widget id, sets the service's
 * update state, and stores the weather update interval. It then either warns about a missing
 * weather location or sends an update to the widget and finishes the activity with RESULT_OK. All
 * writes go through one editor from the settings object opened at the start, and each value is
 * committed right after it is put, so the later read of settings sees them.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

final class SaveConfigurationListener implements View.OnClickListener 
{
   final CountdownConfiguration configuration;
   SaveConfigurationListener(final CountdownConfiguration configuration) 
   {
     this.configuration = configuration;
   }

   @Override
   public void onClick(final View view) 
   {
     // This settings object is read again at the end for the weather code; the editor writes into
     // the same file.
     SharedPreferences settings = configuration.context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
     SharedPreferences.Editor lateditor = settings.edit();
     		lateditor.commit();
     
     // Save checked state
     if(((CheckBox)configuration.findViewById(R.id.check1)).isChecked()) 
     {
     		// Flags are longs, not booleans, so readers must use getLong with the same key; widget
     		// 12 with this box checked stores "checked12" = 1. Stored keys do not always match the
     		// view id, e.g. box weather_bottom is saved as "checkedweatherbottom" plus the id, so
     		// renaming a view must not change its key.
     		lateditor.putLong("checked" + configuration.appWidgetId,1);
     		lateditor.commit();
     	}
     else
     {
     		lateditor.putLong("checked" + configuration.appWidgetId, 0);
     		lateditor.commit();		
     	}
     	
     if(((CheckBox)configuration.findViewById(R.id.checksys)).isChecked()) 
     {
    		 lateditor.putLong("checkedsys" + configuration.appWidgetId,1);
    		 lateditor.commit();
    	}
     else
     {
    		 lateditor.putLong("checkedsys" + configuration.appWidgetId, 0);
    		 lateditor.commit();		
    	}
     											
     if(((CheckBox)configuration.findViewById(R.id.checkbattempf)).isChecked()) 
     {
    		 lateditor.putLong("checkedbattempf" + configuration.appWidgetId,1);
    		 lateditor.commit();
    	}
     else
     {
    		 lateditor.putLong("checkedbattempf" + configuration.appWidgetId, 0);
    		 lateditor.commit();		
    	}									
     									
     if(((CheckBox)configuration.findViewById(R.id.checknextalarm)).isChecked()) 
     {
    		 lateditor.putLong("checkednextalarm" + configuration.appWidgetId,1);
    		 lateditor.commit();
    	}
     else
     {
    		 lateditor.putLong("checkednextalarm" + configuration.appWidgetId, 0);
    		 lateditor.commit();		
    	}
    									
    if(((CheckBox)configuration.findViewById(R.id.checkmoonphase)).isChecked()) 
    {
    	lateditor.putLong("checkedmoonphase" + configuration.appWidgetId,1);
    	lateditor.commit();
    	}
    else
    {
    	lateditor.putLong("checkedmoonphase" + configuration.appWidgetId, 0);
    	lateditor.commit();		
    }									
    									
    //weather enabled
   CheckBox chk = (CheckBox)configuration.findViewById(R.id.checkweatherenable);
   										
    	// The weather box is kept in chk because its state also decides the interval default and
    	// the location check further down.
    	if(chk.isChecked()) 
    	{
   			lateditor.putLong("checkedweatherenabled" + configuration.appWidgetId,1);
   			lateditor.commit();
    		}
    	else
    	{
  			lateditor.putLong("checkedweatherenabled" + configuration.appWidgetId, 0);
  			lateditor.commit();		
    		}
    									
    	if(((CheckBox)configuration.findViewById(R.id.checkweathertempf)).isChecked()) 
    	{
   			lateditor.putLong("checkedweathertempf" + configuration.appWidgetId,1);
   			lateditor.commit();
    		}
    	else
    	{
		lateditor.putLong("checkedweathertempf" + configuration.appWidgetId, 0);
		lateditor.commit();		
    	}
    									
    	if(((CheckBox)configuration.findViewById(R.id.noweatherdetail)).isChecked()) 
    	{
  			lateditor.putLong("checkednoweatherdetail" + configuration.appWidgetId,1);
   			lateditor.commit();
    		}
    	else
    	{
  			lateditor.putLong("checkednoweatherdetail" + configuration.appWidgetId, 0);
  			lateditor.commit();		
    		}
    									
    	if(((CheckBox)configuration.findViewById(R.id.weather_bottom)).isChecked()) 
    	{
  			lateditor.putLong("checkedweatherbottom" + configuration.appWidgetId,1);
   			lateditor.commit();
    	}
    	else
    	{
  			lateditor.putLong("checkedweatherbottom" + configuration.appWidgetId, 0);
  			lateditor.commit();		
    		}	
    	
    	if(((CheckBox)configuration.findViewById(R.id.checknoskin)).isChecked()) 
    	{
  			lateditor.putLong("checkednoskin" + configuration.appWidgetId,1);
   			lateditor.commit();
    		}
    	else
    	{
  			lateditor.putLong("checkednoskin" + configuration.appWidgetId, 0);
  			lateditor.commit();		
    		}
    	 								
    	if(((CheckBox)configuration.findViewById(R.id.checksamecolor)).isChecked()) 
    	{
  			lateditor.putLong("checkedsamecolor" + configuration.appWidgetId,1);
   			lateditor.commit();
    		}
    	else
    	{
    			lateditor.putLong("checkedsamecolor" + configuration.appWidgetId, 0);
    			lateditor.commit();		
    		}								
    								
    	if(((CheckBox)configuration.findViewById(R.id.forecastalter)).isChecked()) 
    	{
    			lateditor.putLong("checkedforecastalter" + configuration.appWidgetId,1);
    			lateditor.commit();
    		}
    	else
    	{
    			lateditor.putLong("checkedforecastalter" + configuration.appWidgetId, 0);
    			lateditor.commit();		
    		}
    				 				
    		if(((CheckBox)configuration.findViewById(R.id.sunsetrise)).isChecked()) 
    		{
    			lateditor.putLong("checkedsunsetrise" + configuration.appWidgetId,1);
    			lateditor.commit();
    		}
    		else
    		{
    			lateditor.putLong("checkedsunsetrise" + configuration.appWidgetId, 0);
    			lateditor.commit();		
    		}
    							 									
    		if(((CheckBox)configuration.findViewById(R.id.checkbathrstab)).isChecked()) 
    		{
    			lateditor.putLong("checkedbathrstab" + configuration.appWidgetId,1);
    			lateditor.commit();
    		}
    		else
    		{
    			lateditor.putLong("checkedbathrstab" + configuration.appWidgetId, 0);
				lateditor.commit();		
    		}
    	 									
    		if(((CheckBox)configuration.findViewById(R.id.sunsetriseshow)).isChecked()) 
    		{
   				// Unlike most keys here, this key and "checkweekno" have no "checked" prefix, so
   				// readers must use these exact names.
   				lateditor.putLong("sunsetriseshow" + configuration.appWidgetId,1);
   				lateditor.commit();
    		}
    		else{
        		lateditor.putLong("sunsetriseshow" + configuration.appWidgetId,0);
        		lateditor.commit();
    			} 
    									
    		if(((CheckBox)configuration.findViewById(R.id.checkweekno)).isChecked()) 
    		{
    			lateditor.putLong("checkweekno" + configuration.appWidgetId,1);
    			lateditor.commit();
    		}
    		else
    		{
    			lateditor.putLong("checkweekno" + configuration.appWidgetId,0);
    			lateditor.commit();
    		}   		
    		
    	// The update state is set before the interval and location checks, so it is set even when
    	// the warning dialog stops the save.
    	CountdownService.setUpdateState(1);
    																													
    	try
    	{	
  			final 
  		EditText intervalText = (EditText)configuration.findViewById(R.id.EditTextUpdateInterval);
  		String intervalInput = intervalText.getText().toString();
  		// an empty field counts as 0 so the default below applies
  		int interval = intervalInput.equals("") ? 0 : Integer.parseInt(intervalText.getText().toString());
    									
   			// The default of 15 is stored when the field is empty, or when it reads 0 while
   			// weather is on; 0 with weather off is stored as 0. For example, "30" stores 30 and ""
   			// stores 15.
   			if(intervalInput.equals("") || intervalInput.equals(null) || (interval == 0 && chk.isChecked()))
    		{
   						
    			Toast.makeText(configuration.getApplicationContext(), 
    			"no weather update frequency entered, setting 15 mins default", 
    			Toast.LENGTH_LONG).show();   
    									
   				lateditor.putInt("weatherUpdatedtimer" + configuration.appWidgetId,15);
   				lateditor.commit();
   							
   				}
   				else
   				{
   							
   				// A non-numeric entry such as "abc" has already thrown at the first parse, so
   				// neither branch runs for it and no timer value is written.
   				int enteredInterval = Integer.parseInt(intervalText.getText().toString());
   				lateditor.putInt("weatherUpdatedtimer" + configuration.appWidgetId,enteredInterval);
   				lateditor.commit();
    								
  				}
  									
    	}// end try
    	catch (NumberFormatException e)
    	{
    			// Only the interval is skipped on bad input; the location check and the finish
    			// still run afterwards.
    			System.out.println ("could not parse" + e);
    	}//end catch
   																				
    	// A missing entry reads as "WEATHER_CODE_EMPTY", which the check below treats as no
    	// location only while weather is enabled.
    	String weatherCode = settings.getString("weatherCode" + configuration.appWidgetId, "WEATHER_CODE_EMPTY");
    	
    	// An empty location, or none while weather is on, asks for one.
    	if((weatherCode == null || weatherCode.equals("")) || ((weatherCode.equals("WEATHER_CODE_EMPTY"))&&(chk.isChecked())))
    	{
    					
    		// The warning path sets no result and does not finish, so the user stays on the screen
    		// to set a location, while all values saved above remain stored.
    		AlertDialog.Builder  builder = new AlertDialog.Builder(configuration.context);
            builder.setCancelable(true);
            builder.setMessage("You have enabled weather but did not setup "
    				+ "a weather location."
    				+ "Press the button \"set weather location\"");
    										
            builder.setInverseBackgroundForced(true);
    	 	builder.setPositiveButton("OK", new DismissListener(this));
    	 	AlertDialog alert = builder.create();
    	 	alert.show();
    	 										
    	}
    	else
    	{
    			//First, set up pending intent to update the widget.
    			PendingIntent clockPendingIntent = 
            	CountdownWidget.getPendingIntent(configuration.context, "update", configuration.appWidgetId);

            	// The "update" pending intent for this widget is sent at once so the widget is
            	// asked to redraw with the new settings; a cancelled intent is only printed, and
            	// the save still completes.
            	try 
            	{
            		clockPendingIntent.send();
            	} 
            	catch (PendingIntent.CanceledException e) 
            	{
            		e.printStackTrace();
            	}

           		final 
            	Intent result = new Intent();
            	// A widget configuration activity returns RESULT_OK with the widget id so the host
            	// keeps the new widget.
            	result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
            	configuration.setResult(CountdownConfiguration.RESULT_OK, result);
            	configuration.finish();
    	}//end if weather on, and code has been found											
    																								
    	}
      }//end class
