/*
 * Displays current weather and a four-day forecast for one widget, read from a single
 * "="-separated string saved under "weatherValues" in the "prefs" preferences. onCreate binds the
 * views and reads the weather code, symbol, widget id and two sunrise flags from the launch
 * extras, mostly into static fields. It then wires the moon and refresh buttons and calls
 * loadForecast only when a real weather code was passed. loadForecast splits the string by
 * position, can swap the current icon and wording between day and night using SunTimes, fills the
 * views and starts the icon animations. Because the flags and codes are static, each launch
 * overwrites the values seen by every instance.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ForecastActivityAlter extends Activity {
	/**
	 * loadForecast fills this array from the split preference string. Each weather value sits at a
	 * fixed index, so the order of the saved string must not change.
	 */
	private String[] forecastValues;private static String latitude, longitude, timeZoneId;
	private static long sunsetRiseShow;
	/**
	 * These fields are static, so they are shared by every instance and keep the extras of the
	 * latest launch.
	 */
	static String weatherSymbol;static String weatherCode;static long sunsetRiseChecked;
	private TextView currentText, currentText2, sunriseSetText, dayLengthText, day1Text, day1Title, day1HighText, day1LowText, day2Text, day2Title, day2HighText, day2LowText, day3Text, day3Title, day3HighText, day3LowText, day4Text, day4Title, day4HighText, day4LowText;
	private ProgressBar  loadingBar, loadingBar1, loadingBar2, loadingBar3, loadingBar4;
	int appWidgetId;
	private ImageView currentIcon, day1Icon, day2Icon, day3Icon, day4Icon;
	Context context = this;
	String weatherDetails;
        ProgressDialog progressDialog;
        
	/**
	 * Maps a sky code straight to its icon: the code is parsed and used as the index, so only
	 * codes 0 to 47 have a drawable.
	 */
	final int[] skyIconIds = new int[] {R.drawable.skycode0, R.drawable.skycode1, R.drawable.skycode2, R.drawable.skycode3, R.drawable.skycode4, 
	                                    R.drawable.skycode5, R.drawable.skycode6, R.drawable.skycode7,  R.drawable.skycode8, R.drawable.skycode9, 
			                            R.drawable.skycode10, R.drawable.skycode11, R.drawable.skycode12, R.drawable.skycode13, R.drawable.skycode14, 
			                            R.drawable.skycode15, R.drawable.skycode16, R.drawable.skycode17, R.drawable.skycode18, R.drawable.skycode19, 
			                            R.drawable.skycode20, R.drawable.skycode21, R.drawable.skycode22, R.drawable.skycode23, R.drawable.skycode24, 
			                            R.drawable.skycode25, R.drawable.skycode26, R.drawable.skycode27, R.drawable.skycode28, R.drawable.skycode29, 
			                            R.drawable.skycode30, R.drawable.skycode31, R.drawable.skycode32, R.drawable.skycode33, R.drawable.skycode34, 
			                            R.drawable.skycode35, R.drawable.skycode36, R.drawable.skycode37, R.drawable.skycode38, R.drawable.skycode39, 
			                            R.drawable.skycode40, R.drawable.skycode41, R.drawable.skycode42, R.drawable.skycode43, R.drawable.skycode44,
			                            R.drawable.skycode45, R.drawable.skycode46, R.drawable.skycode47};

@Override
 public void onCreate(Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.demomain);
  AdView adView = (AdView)this.findViewById(R.id.adView);
  adView.loadAd(new AdRequest.Builder().build());
  
  // The ad view starts hidden, and AlterAdListener receives the view along with this activity.
  adView.setVisibility(View.GONE);
  
  adView.setAdListener(new AlterAdListener(this, adView));
  
  sunriseSetText = (TextView)findViewById(R.id.sunriseset);
  dayLengthText = (TextView)findViewById(R.id.daylengthleft);
  currentText = (TextView)findViewById(R.id.text_current);
   currentText2 = (TextView)findViewById(R.id.text2_current);
   currentIcon = (ImageView)findViewById(R.id.weather_current);
   loadingBar = (ProgressBar)findViewById(R.id.progress);
   loadingBar1 = (ProgressBar)findViewById(R.id.progress1);
   loadingBar2 = (ProgressBar)findViewById(R.id.progress2);
   loadingBar3 = (ProgressBar)findViewById(R.id.progress3);
   loadingBar4 = (ProgressBar)findViewById(R.id.progress4);
   day1Icon = (ImageView)findViewById(R.id.weather_day1);
   day1Title = (TextView)findViewById(R.id.title_day1);
   day1Text = (TextView)findViewById(R.id.text_day1);
   day1HighText = (TextView)findViewById(R.id.high_day1);
   day1LowText = (TextView)findViewById(R.id.low_day1);
   day2Title = (TextView)findViewById(R.id.title_day2);
   day2HighText = (TextView)findViewById(R.id.high_day2);
   day2LowText = (TextView)findViewById(R.id.low_day2);
   day2Icon = (ImageView)findViewById(R.id.weather_day2);
   day2Text = (TextView)findViewById(R.id.text_day2);
   day3Title = (TextView)findViewById(R.id.title_day3);
   day3HighText = (TextView)findViewById(R.id.high_day3);
   day3LowText = (TextView)findViewById(R.id.low_day3);
   day3Icon = (ImageView)findViewById(R.id.weather_day3);
   day3Text = (TextView)findViewById(R.id.text_day3);
   day4Title = (TextView)findViewById(R.id.title_day4);
   day4HighText = (TextView)findViewById(R.id.high_day4);
   day4LowText = (TextView)findViewById(R.id.low_day4);
   day4Icon = (ImageView)findViewById(R.id.weather_day4);
   day4Text = (TextView)findViewById(R.id.text_day4);
   Intent launchIntent = getIntent();
   
   Bundle extras = launchIntent.getExtras();
   weatherCode = extras.getString("weatherCode");
   weatherSymbol = extras.getString("wsymbol");
   appWidgetId = extras.getInt("appWidgetId");
   sunsetRiseChecked = extras.getLong("checkedsunsetrise");
   sunsetRiseShow = extras.getLong("sunsetriseshow");
   // A value of 0 hides the sunrise and day-length lines and 1 shows them; any other value leaves
   // the layout's own visibility.
   if (sunsetRiseShow == 0){
	   sunriseSetText.setVisibility(View.GONE);
	   dayLengthText.setVisibility(View.GONE);
   }else if (sunsetRiseShow == 1){
	   sunriseSetText.setVisibility(View.VISIBLE); 
	   dayLengthText.setVisibility(View.VISIBLE); 
   }
   
   final Button launchMoonButton = (Button) findViewById(R.id.launchmoon);
   launchMoonButton.setOnClickListener(new AlterMoontodayClickListener(this));
   final Button refreshForecastButton = (Button) findViewById(R.id.refreshforecast);
   refreshForecastButton.setOnClickListener(new AlterUpdateClickListener(this));

    // With no code, or with the "WEATHER_CODE_EMPTY" marker, nothing is loaded and only a toast is
    // shown.
    if (weatherCode != null && !weatherCode.equals("WEATHER_CODE_EMPTY")){
     loadForecast();     
      }else
     {
      Toast.makeText(getApplicationContext(), "no weather code found", Toast.LENGTH_SHORT).show();
     }
 }

 Command resultCallback = new AlterResultCallback(this);
  
 Handler refreshHandler = new AlterUpdateHandler(this);

 
 @Override
 protected void onDestroy() {
  super.onDestroy();
 }
 
 final void loadForecast(){
SharedPreferences data = context.getSharedPreferences("prefs", MODE_PRIVATE);
// The default "WEATHER_STRING_EMPTY" contains no "=", so splitting it gives a one-element array.
// The first read past index 0 is then caught below, and the views are left untouched.
String weatherValue = data.getString("weatherValues", "WEATHER_STRING_EMPTY") ;

try {
	forecastValues = weatherValue.split("=");
} catch (Exception e) {
	e.printStackTrace();
}
 // displays current conditions and the four-day forecast
System.out.println("Diplaying weather...");
// Fields are read by position. Indexes 0 to 6 are current temperature, code, text, humidity, wind,
// title and feels-like. Each day then takes seven slots (low, high, icon code, text, an unread
// slot, precipitation and title), starting at 7, 14, 21 and 28. Indexes 37 to 39 hold latitude,
// longitude and time zone, so the string needs at least 40 parts.
try {	
String cTemp = forecastValues[0];
       String cCode = forecastValues[1];
       
       String cText = forecastValues[2];
       String humVal = forecastValues[3];
       String windVal = forecastValues[4];
       String title = forecastValues[5];
       String feelsVal = forecastValues[6];
       String fday1LowVal = forecastValues[7];
       String fday1HighVal = forecastValues[8];
       String fday1IconCode = forecastValues[9];
       String fday1Text = forecastValues[10];
       String fday1PrecipVal = forecastValues[12];
       String fday1Title = forecastValues[13];
       String fday2LowVal = forecastValues[14];
       String fday2HighVal = forecastValues[15];
       String fday2IconCode = forecastValues[16];
       String fday2Text = forecastValues[17];
       String fday2PrecipVal = forecastValues[19];
       String fday2Title = forecastValues[20];
       String fday3LowVal = forecastValues[21];
       String fday3HighVal = forecastValues[22];
       String fday3IconCode = forecastValues[23];
       String fday3Text = forecastValues[24];
       String fday3PrecipVal = forecastValues[26];
       String fday3Title = forecastValues[27];
       String fday4LowVal = forecastValues[28];
       String fday4HighVal = forecastValues[29];
       String fday4IconCode = forecastValues[30];
       String fday4Text = forecastValues[31];
       String fday4PrecipVal = forecastValues[33];
       String fday4Title = forecastValues[34];
       latitude =forecastValues[37];
       longitude =forecastValues[38];
       timeZoneId =forecastValues[39];
       // timings holds sunrise, sunset, day length and hours left at indexes 0 to 3, as the labels
       // below use them.
       String[] timings = SunTimes.getSunTimes(Double.parseDouble(latitude), Double.parseDouble(longitude), timeZoneId);
       // The loading bars are hidden and the results shown only after every field has been read
       // and the sun times computed.
       loadingBar.setVisibility(View.GONE);
       loadingBar1.setVisibility(View.GONE);
   	loadingBar2.setVisibility(View.GONE);
   	loadingBar3.setVisibility(View.GONE);
   	loadingBar4.setVisibility(View.GONE);
   	currentText.setVisibility(View.VISIBLE);
       currentIcon.setVisibility(View.VISIBLE);
   	day1Text.setVisibility(View.VISIBLE); 
   	day1Icon.setVisibility(View.VISIBLE);
   	day2Text.setVisibility(View.VISIBLE); 
   	day2Icon.setVisibility(View.VISIBLE);
   	day3Text.setVisibility(View.VISIBLE); 
   	day3Icon.setVisibility(View.VISIBLE);  	
   	day4Text.setVisibility(View.VISIBLE); 
   	day4Icon.setVisibility(View.VISIBLE);
       // An empty current code defaults to 44, so the icon lookup still gets an index.
       if (cCode.equals(null) || cCode.equals("")){
       	cCode="44";}
       String day = "Day";
       
       // With the sunrise check on, computeSunTimes returns 0 or 1. A 0 sets "Night", remaps the
       // code through mapCodeToIndex and turns "Sunny" into "Clear" ignoring case; a 1 does the
       // reverse with mapIndexToCode. Any other result keeps the code and the word "Day". Only the
       // current icon is remapped; forecast icons are used as given.
       if(sunsetRiseChecked == 1){
           Double latitude2 = Double.parseDouble(latitude); 
        	   Double longitude2 = Double.parseDouble(longitude); 
               int times = SunTimes.computeSunTimes(latitude2, longitude2, timeZoneId);
               if (times == 0){
               	day = "Night"; 
               	cCode = Integer.toString(SunTimes.mapCodeToIndex(Integer.parseInt((cCode))));
               	cText = cText.replaceAll("(?i)Sunny", "Clear");}
               if (times == 1){
               	day = "Day"; 
               	cCode = Integer.toString(SunTimes.mapIndexToCode(Integer.parseInt((cCode))));
               	cText = cText.replaceAll("(?i)Clear", "Sunny");
               }
       }
           // The code, after any remap, must lie within 0 to 47 to index skyIconIds.
           currentIcon.setImageResource(skyIconIds[Integer.parseInt(cCode)]);
           
           currentText.setText(title + "\n" + cText + " " + cTemp + "\u00B0");
           currentText2.setText("Feels: " + feelsVal + "\u00B0 Humidity: " + humVal + "%\nWind: " + windVal);
           sunriseSetText.setText( "Sunrise: " + timings[0] + "\nSunset: " + timings[1]);
           dayLengthText.setText(day + " Length: " +timings[2] + "\nHours Left: " + timings[3]);
           day1Title.setText(fday1Title);
           // The precipitation chance comes first with "% p", for example "40% p" above the day's
           // text.
           day1Text.setText(fday1PrecipVal + "% p" + "\n" + fday1Text);
           day1HighText.setText(fday1HighVal + "\u00B0 ");
           day1LowText.setText(fday1LowVal + "\u00B0");
           // Each forecast icon gets the same fallback of 44 when its code is empty.
           if (fday1IconCode.equals(null) || fday1IconCode.equals("")){
           	fday1IconCode="44";
           }
           day1Icon.setImageResource(skyIconIds[Integer.parseInt(fday1IconCode)]); 
           
           day2Title.setText(fday2Title);
           day2Text.setText(fday2PrecipVal + "% p" + "\n" + fday2Text);
           day2HighText.setText(fday2HighVal + "\u00B0 ");
           day2LowText.setText(fday2LowVal + "\u00B0");
           if (fday2IconCode.equals(null) || fday2IconCode.equals("")){
           	fday2IconCode="44";
           }
           day2Icon.setImageResource(skyIconIds[Integer.parseInt(fday2IconCode)]);
           
           day3Title.setText(fday3Title);
           day3Text.setText(fday3PrecipVal + "% p" + "\n" + fday3Text);
           day3HighText.setText(fday3HighVal + "\u00B0 ");
           day3LowText.setText(fday3LowVal + "\u00B0");
           if (fday3IconCode.equals(null) || fday3IconCode.equals("")){
           	fday3IconCode="44";
           }
           day3Icon.setImageResource(skyIconIds[Integer.parseInt(fday3IconCode)]);
           
           day4Title.setText(fday4Title);
           day4Text.setText(fday4PrecipVal + "% p" + "\n" + fday4Text);
           day4HighText.setText(fday4HighVal + "\u00B0 ");
           day4LowText.setText(fday4LowVal + "\u00B0");
           if (fday4IconCode.equals(null) || fday4IconCode.equals("")){
           	fday4IconCode="44";
           }
           day4Icon.setImageResource(skyIconIds[Integer.parseInt(fday4IconCode)]);
           
       }catch (ArrayIndexOutOfBoundsException e) {}

       // The current icon animates at once, and then the four day icons slide up one after
       // another.
       Animation slidebt = AnimationUtils.loadAnimation(this, R.anim.scaleanimation);
       slidebt.reset();
       currentIcon.clearAnimation();
       currentIcon.startAnimation(slidebt);
       
       Animation slidebt1 = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top);
       Animation slidebt2 = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top);
       Animation slidebt3 = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top);
       Animation slidebt4 = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top);
       // Offsets grow by 400 ms per day, so day 4 starts 1600 ms after the call.
       slidebt1.setStartOffset(400);
       day1Icon.startAnimation(slidebt1);
       slidebt2.setStartOffset(800);
       day2Icon.startAnimation(slidebt2);
       slidebt3.setStartOffset(1200);
       day3Icon.startAnimation(slidebt3);
       slidebt4.setStartOffset(1600);
       day4Icon.startAnimation(slidebt4);
       
       
}

/**
 * Joins the items with the separator, the reverse of the split in loadForecast, so
 * {"12","30","Cloudy"} with "=" gives "12=30=Cloudy". A null array or separator returns null, and
 * an empty array returns "".
 */
public static String joinWithSeparator(String[] array, String separator) {
      if (array == null || separator == null) return null;
      StringBuilder sb = new StringBuilder();
      if (array.length > 0){
          sb.append(array[0]);
          for (int i = 1; i < array.length; i++) {
           sb.append(separator);
           sb.append(array[i]);

          }
      }
      return sb.toString();
  }
}
