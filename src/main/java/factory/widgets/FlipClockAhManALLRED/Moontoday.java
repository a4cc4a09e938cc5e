/*
 * Shows today's moon phase. onCreate reads today's year, month and day and asks MoonPhase for the
 * moon age, the illumination and the age text. It stacks a title, a large moon image, those
 * values, the weekday and the full date in a vertical layout inside myRootLayout. The image id is
 * offset from a base by the age. The buttons are tied to listeners given this activity, and a
 * cancelled result from a started activity closes this one as well.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Moontoday extends Activity{

	/**
	 * Image id chosen from the moon age in onCreate.
	 */
	private int moonImageResId;
	private Date today;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moontoday);
		setContentView(R.layout.moontoday);
		
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mAdView.loadAd(adRequestBuilder.build());
		
		// The ad view is hidden right after the request is sent, and the listener is given the
		// same view.
		mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new MoonTodayAdListener(this, mAdView));
		
		LinearLayout screen = (LinearLayout)findViewById(R.id.parentLayout);
		screen.setBackgroundResource(R.drawable.main_bg4);
		
		LinearLayout myRootLayout;
		myRootLayout = (LinearLayout) findViewById(R.id.myRootLayout);
		
		Button restartButton = (Button)findViewById(R.id.button01);
		restartButton.setOnClickListener(new MoonTodayRestartListener(this));

		Button calendarButton = (Button)findViewById(R.id.button02);
		calendarButton.setOnClickListener(new MoonTodayCalendarListener(this));
		
		
		Button phaseListButton = (Button)findViewById(R.id.button04);
		phaseListButton.setOnClickListener(new MoonTodayPhaseListListener(this));
		
		Button closeButton = (Button)findViewById(R.id.button05);
		closeButton.setOnClickListener(new MoonTodayCloseListener(this));
		
		today = new Date();
		SimpleDateFormat dayFormatter= new SimpleDateFormat("d");
		SimpleDateFormat yFormat=new SimpleDateFormat("yyyy");
		
		
		// "M" gives the month without padding, 1 for January, so it parses straight to an int; "d"
		// and "yyyy" do the same for the day and the year.
		SimpleDateFormat mFormat = new SimpleDateFormat("M");
		String yValue = yFormat.format(today);
		String mValue = mFormat.format(today);
		String dValue = dayFormatter.format(today);
		int theYear = Integer.parseInt(yValue);
		int theMonth = Integer.parseInt(mValue);
		int theDay = Integer.parseInt(dValue);
		
		// The "M" month is 1-based while MoonPhase takes a 0-based month, hence theMonth-1. The
		// same shift is used for the age text and the illumination below.
		int age = (MoonPhase.moonAgeDays(theYear, theMonth-1, theDay)+1);
		
		
		LinearLayout pictureLayout;
		pictureLayout = new LinearLayout(this);
		pictureLayout.setOrientation(LinearLayout.VERTICAL);
		pictureLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		pictureLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
	    // These texts come from Android's DateFormat patterns: MMMM gives the full month name and
	    // EEEE the full weekday name.
	    CharSequence monthName  = DateFormat.format("MMMM", new Date());
	    CharSequence dayName  = dayFormatter.format(today);
	    CharSequence weekName  = DateFormat.format("EEEE", new Date());
	    CharSequence year  = DateFormat.format("yyyy", new Date());
	    
	    TextView  dayLabelT =new TextView(this);
	    dayLabelT.setText("Current Moonphase");
	    dayLabelT.setTextColor(Color.WHITE);
	    dayLabelT.setBackgroundColor(0xFF390D61);
	    dayLabelT.setTextSize(25);
	    dayLabelT.setGravity(Gravity.CENTER);
	    pictureLayout.addView(dayLabelT);
	    
	    TextView  dayLab0 =new TextView(this);
	    // A line of blank text that spaces the title from the image.
	    dayLab0.setText("\n");
	    dayLab0.setTextColor(Color.WHITE);
	    
	    dayLab0.setTextSize(25);
	    dayLab0.setGravity(Gravity.CENTER);
	    pictureLayout.addView(dayLab0);
		ImageView  moonPictureS = new ImageView(this);

		// the large moon drawables follow one another in order of moon age
		moonImageResId = age + 2130837660;

		moonPictureS.setImageResource(moonImageResId);


		moonPictureS.setMinimumWidth(30);
		// Takes the content width and the full parent height, and is centred by the vertical
		// layout's horizontal gravity.
		LayoutParams moonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		moonPictureS.setLayoutParams(moonParams);

		pictureLayout.addView(moonPictureS);
		
		 //moon age
	    TextView  moonAge =new TextView(this);
	    moonAge.setText("Moon age: "+ MoonPhase.formatMoonAge(theYear, theMonth-1, theDay));
	    moonAge.setTextColor(Color.WHITE);
	    moonAge.setTextSize(20);
	    moonAge.setGravity(Gravity.CENTER);
	    pictureLayout.addView(moonAge);
	    
	    //illumination
	    TextView  illuminationPercent =new TextView(this);
	    // The illumination value is shown as returned, followed by a percent sign.
	    illuminationPercent.setText("Illumination "+ String.valueOf(MoonPhase.illuminationPercent(theYear, theMonth-1, theDay))+"%");
	    
	    illuminationPercent.setTextColor(Color.WHITE);
	    illuminationPercent.setTextSize(20);
	    illuminationPercent.setGravity(Gravity.CENTER);
	    pictureLayout.addView(illuminationPercent);

	    //weekday
	    TextView  dayName1 =new TextView(this);
	    dayName1.setText(weekName);
	    dayName1.setTextColor(Color.WHITE);
	    
	    dayName1.setTextSize(20);
	    dayName1.setGravity(Gravity.CENTER);
	    pictureLayout.addView(dayName1);
	    
	  //full month, date, year
	    TextView  dayName2 =new TextView(this);
	    // Two spaces follow the month name and the comma. The day uses the unpadded "d" pattern,
	    // so day 7 shows as 7.
	    dayName2.setText(monthName+ "  "+ dayName+",  "+year);
	    dayName2.setTextColor(Color.WHITE);
	    
	    dayName2.setTextSize(20);
	    dayName2.setGravity(Gravity.CENTER);
	    pictureLayout.addView(dayName2);
		
		myRootLayout.addView(pictureLayout);
				
		}
	
	/**
	 * A cancelled result finishes this activity as well and passes it on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   switch(resultCode){
	     case RESULT_CANCELED:
	       setResult(RESULT_CANCELED);
	       finish();
	       break;
	   }
	super.onActivityResult(requestCode, resultCode, data);
	} 

	@Override
	protected void onResume(){
	    // Only passes through to the superclass, so the screen keeps the values computed in
	    // onCreate.
	    super.onResume();
	}

	
}
