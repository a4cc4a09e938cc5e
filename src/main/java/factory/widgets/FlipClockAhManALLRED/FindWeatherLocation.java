/*
 * Lets the user search for a weather location for one app widget and pick one of the matches.
 * onCreate reads the widget id and any saved name and code from the launch extras. Search clicks
 * go to SearchClickListener and result messages to SearchDoneHandler, both built with this
 * activity. showLocationPicker then turns the names collected in the static locationNames list
 * into a dialog whose choices go to LocationSelectListener.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class FindWeatherLocation extends Activity {
    /**
     * The list is static and raw, so it is shared by every instance and outlives any one activity.
     * showLocationPicker clears it after copying, so each picker shows only the names added since
     * the last one.
     */
    static ArrayList locationNames = new ArrayList();
    TextView statusText, locationText, codeText;
    Button searchButton;
    EditText locationInput;
    String weatherValue;
    ProgressDialog progressDialog;
    int appWidgetId;
    Context context = this;
    
    private View.OnClickListener buttonClickListener = new SearchClickListener(this);
    
    Handler updateHandler = new SearchDoneHandler(this);
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.weatherlocate);
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        
        Bundle extras = getIntent().getExtras();
        // Falls back to INVALID_APPWIDGET_ID when the launch intent carries no widget id.
        appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        statusText = (TextView)findViewById(R.id.TextView01);
        searchButton = (Button)findViewById(R.id.Button01);
        searchButton.setOnClickListener(buttonClickListener);
        locationInput = (EditText)findViewById(R.id.EditText01);
        locationText = (TextView)findViewById(R.id.TextViewLocation);
        codeText = (TextView)findViewById(R.id.TextViewCode);
		// If either extra is missing, toString() on null throws and both views get placeholder
		// labels, even when the code alone had already been set.
		try {
			String locationName = extras.getString("weatherName");
            String weatherCode = extras.getString("weatherCode");
            codeText.setText(weatherCode.toString());
            locationText.setText(locationName.toString());
		} catch (NullPointerException e) {
			codeText.setText("Location Code");
			locationText.setText("Location Name");
			e.printStackTrace();
		}
		Button closeButton = (Button) findViewById(R.id.wlclose);
        closeButton.setOnClickListener(new FinishClickListener(this));
    }
  public final void showLocationPicker(){
      Object[] loc = locationNames.toArray();
      String[] locName = new String[loc.length];
      for (int x=0; x < loc.length; x++){
  	  // replaceFirst drops the first "wc:" found anywhere in the string, so "wc:Paris" becomes
  	  // "Paris".
  	  locName[x] = ((String)loc[x]).replaceFirst("wc:", "");
      }
      locationNames.clear();
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Pick an item");
      // The listener gets the same stripped array the dialog shows, so a tapped position maps
      // straight to its name.
      builder.setItems(locName, new LocationSelectListener(this, locName)
      );  
      AlertDialog alert = builder.create();
      alert.show();
      // Hides the keyboard that may still be up from the search field, using the status text's
      // window token.
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(statusText.getWindowToken(), 0);
  }
  
}
