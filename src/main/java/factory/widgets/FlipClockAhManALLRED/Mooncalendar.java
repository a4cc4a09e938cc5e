/*
 * Builds the current month's calendar with a moon image under each day. onCreate finds the weekday
 * of January 1 of the current year, then walks all twelve months. It pads each month's list with "
 * - " up to its starting weekday and carries the weekday forward, so every month lines up under
 * the Sun..Sat headers. It takes the current month's list, cuts it into weeks with splitIntoWeeks,
 * and adds to myRootLayout a title row, a weekday header row, and for each week one row of day
 * numbers and one row of moon images whose ids come from MoonPhase.moonAgeDays.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Mooncalendar extends Activity{
	
	/**
	 * Weekday column of the next day to place, from 0 for Sunday to 6 for Saturday. It is static,
	 * and each onCreate sets it afresh from January 1 before the month loop uses it.
	 */
	private static int dayOffset;

	private TextView dayView;

	private static String monthName;
	/**
	 * Image id for the day cell being built; the week loop recomputes it for each day.
	 */
	private int moonImageResId;
	private int year;
	private Date currentDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moontoday);
		setContentView(R.layout.moontoday);
		
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mAdView.loadAd(adRequestBuilder.build());
		
		mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new MoonCalendarAdListener(this, mAdView));
		
		LinearLayout screen = (LinearLayout)findViewById(R.id.parentLayout);
		screen.setBackgroundResource(R.drawable.main_bg4);
		
		Button todayButton = (Button)findViewById(R.id.button01);
		todayButton.setOnClickListener(new MoonCalendarTodayListener(this));

		Button restartButton = (Button)findViewById(R.id.button02);
		restartButton.setOnClickListener(new MoonCalendarRestartListener(this));
		
		Button phaseListButton = (Button)findViewById(R.id.button04);
		phaseListButton.setOnClickListener(new MoonCalendarPhaseListListener(this));
		
		
		Button closeButton = (Button)findViewById(R.id.button05);
		closeButton.setOnClickListener(new MoonCalendarCloseListener(this));

		// Date object
		currentDate = new Date();
		
		SimpleDateFormat yFormat=new SimpleDateFormat("yyyy");
		String strYear = yFormat.format(currentDate);
		// The year of today's date, used both for the leap-year test and for each moon age lookup.
		year = Integer.parseInt(strYear);
		
		Date firstDateOfYear = new GregorianCalendar(year, Calendar.JANUARY, 1).getTime();
		
		SimpleDateFormat dayFormatter= new SimpleDateFormat("EEEE", Locale.ENGLISH);
		String firstDate =dayFormatter.format(firstDateOfYear);
		
		// The weekday name is English whatever the default locale, so one branch always matches.
		if (firstDate.equals("Sunday"))   // checking the day
		{
			// For example, January 1 on a Sunday gives 0, so January gets no leading placeholders.
			dayOffset = 0;
		}
		if (firstDate.equals("Monday"))
		{
			dayOffset = 1;
		}
		if (firstDate.equals("Tuesday"))
		{
			dayOffset = 2;
		}
		if (firstDate.equals("Wednesday"))
		{
			dayOffset = 3;
		}
		if (firstDate.equals("Thursday"))
		{
			dayOffset = 4;
		}
		if (firstDate.equals("Friday"))
		{
			dayOffset = 5;
		}
		if (firstDate.equals("Saturday"))
		{
			dayOffset = 6;
		}

		LinearLayout myRootLayout;
		myRootLayout = (LinearLayout) findViewById(R.id.myRootLayout);
		
		ArrayList janDays = new ArrayList();
		ArrayList febDays = new ArrayList();
		ArrayList marDays = new ArrayList();
		ArrayList aprDays = new ArrayList();
		ArrayList mayDays = new ArrayList();
		ArrayList junDays = new ArrayList();
		ArrayList julDays = new ArrayList();
		ArrayList augDays = new ArrayList();
		ArrayList sepDays = new ArrayList();
		ArrayList octDays = new ArrayList();
		ArrayList novDays = new ArrayList();
		ArrayList decDays = new ArrayList();

		ArrayList months = new ArrayList();

		// Months run from 1 to 12 here. The list built for month n ends up at index n-1 in months,
		// which matches the 0-based Calendar.MONTH used below.
		for (int month = 1; month <= 12; month++) {
			int daysThisMonth = 0;

			switch (month) {

			case 1:
				daysThisMonth = 31;
				break;
			case 2:

				// Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400. So a
				// year divisible by 100 but not by 400 gets 28 days.
				if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
					daysThisMonth = 29;
				} else {
					daysThisMonth = 28;
				}

				break;

			case 3:
				daysThisMonth = 31;
				break;
			case 4:
				daysThisMonth = 30;
				break;
			case 5:
				daysThisMonth = 31;
				break;
			case 6:
				daysThisMonth = 30;
				break;
			case 7:
				daysThisMonth = 31;
				break;
			case 8:
				daysThisMonth = 31;
				break;
			case 9:
				daysThisMonth = 30;
				break;
			case 10:
				daysThisMonth = 31;
				break;
			case 11:
				daysThisMonth = 30;
				break;
			case 12:
				daysThisMonth = 31;
				break;
			}

			// Adds one " - " per weekday before day 1; for example, dayOffset 3 adds three
			// placeholders so that day 1 lands in the Wed column.
			for (int i = 1; i <= dayOffset; i++) {
				System.out.print("      ");
				if (month == 1)
				{

					janDays.add(" - ");
				}

				if (month == 2){ febDays.add(" - ");}
				if (month == 3)
				{

					marDays.add(" - ");
				}
				if (month == 4){ aprDays.add(" - ");}
				if (month == 5)
				{
					mayDays.add(" - ");
				}
				if (month == 6){ junDays.add(" - ");}
				if (month == 7)
				{

					julDays.add(" - ");
				}
				if (month == 8){ augDays.add(" - ");}
				if (month == 9)
				{
					sepDays.add(" - ");
				}
				if (month == 10){ octDays.add(" - ");}
				if (month == 11)
				{
					novDays.add(" - ");
				}
				if (month == 12){ decDays.add(" - ");}
			}

			for (int day = 1; day <= daysThisMonth; day++) {
				if (month == 1)
				{
					janDays.add(day);
				}
				if (month == 2){ febDays.add(day);}
				if (month == 3)
				{
					marDays.add(day);
				}
				if (month == 4){ aprDays.add(day);}
				if (month == 5)
				{
					mayDays.add(day);
				}
				if (month == 6){ junDays.add(day);}
				if (month == 7)
				{
					julDays.add(day);
				}
				if (month == 8){ augDays.add(day);}
				if (month == 9)
				{
					sepDays.add(day);
				}
				if (month == 10){ octDays.add(day);}
				if (month == 11)
				{
					novDays.add(day);
				}
				if (month == 12){ decDays.add(day);}

				// Counts every placed day, so after the month dayOffset is the start column plus
				// the month's length.
				dayOffset = dayOffset + 1;
			}

			// Reduces that sum to the next month's start column: a start of 4 plus 31 days is 35,
			// and 35 % 7 = 0, so the next month begins on Sunday.
			dayOffset = dayOffset % 7;

		}


		months.add(janDays);
		months.add(febDays);
		months.add(marDays);
		months.add(aprDays);
		months.add(mayDays);
		months.add(junDays);
		months.add(julDays);
		months.add(augDays);
		months.add(sepDays);
		months.add(octDays);
		months.add(novDays);
		months.add(decDays);


		String[] daysOfWeek = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

		// 0-based month (0 = January), which is exactly the index of that month's list in months.
		int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
		// Weeks of up to 7 entries; only the last one can be shorter.
		List month = splitIntoWeeks( (List)months.get(currentMonth) );


		// currentMonth is always 0..11, so exactly one branch sets monthName.
		if (currentMonth == 0)
		{
			monthName = "January ";
		}

		if (currentMonth == 1)
		{
			monthName = "February";
		}
		if (currentMonth == 2)
		{
			monthName = "March";
		}
		if (currentMonth == 3)
		{
			monthName = "April";
		}
		if (currentMonth == 4)
		{
			monthName = "May";
		}
		if (currentMonth == 5)
		{
			monthName = "June";
		}
		if (currentMonth == 6)
		{
			monthName = "July";
		}
		if (currentMonth == 7)
		{
			monthName = "August";
		}
		if (currentMonth == 8)
		{
			monthName = "September";
		}
		if (currentMonth == 9)
		{
			monthName = "October";
		}
		if (currentMonth == 10)
		{
			monthName = "November";
		}
		if (currentMonth == 11)
		{
			monthName = "December";
		}


		LinearLayout monthLayout;
		monthLayout = new LinearLayout(this);
		monthLayout.setOrientation(LinearLayout.HORIZONTAL);
		monthLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		monthLayout.setBackgroundColor(0xFF390D61);
		monthLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView monthLabel;
		monthLabel = new TextView(this);
		monthLabel.setText(monthName + "  "+String.valueOf(year));
		monthLabel.setTextColor(Color.WHITE);
		monthLabel.setTextSize(20);
		monthLayout.addView(monthLabel);
		myRootLayout.addView(monthLayout);

		LinearLayout dayNamesLayout;
		dayNamesLayout = new LinearLayout(this);
		dayNamesLayout.setOrientation(LinearLayout.HORIZONTAL);
		dayNamesLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


		// Seven labels with weight 1 share the header width evenly, the same way the day cells
		// below do, so the columns line up.
		for (int dayI = 0; dayI < 7; dayI++) {

			// labels for the horizontal layout
			TextView woLabel;
			woLabel = new TextView(this);
			woLabel.setText(daysOfWeek[dayI]);
			woLabel.setTextColor(Color.WHITE);
			woLabel.setWidth(30);
			woLabel.setGravity(Gravity.CENTER);

			LayoutParams wolabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
			woLabel.setLayoutParams(wolabelParams);

			dayNamesLayout.addView(woLabel);

		}

		myRootLayout.addView(dayNamesLayout);

		// each week gets a row of day numbers followed by a row of moon images
		for (int weekNumber = 0; weekNumber < month.size(); weekNumber ++ ) {
			LinearLayout weekNumberNamesLayout;
			weekNumberNamesLayout = new LinearLayout(this);
			weekNumberNamesLayout.setOrientation(LinearLayout.HORIZONTAL);
			weekNumberNamesLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			weekNumberNamesLayout.setGravity(Gravity.LEFT);

			// weekDays mixes " - " strings and Integer day numbers, as the month loop filled them
			// in.
			Object[] weekDays = ((List)month.get(weekNumber)).toArray();
			for (int l = 0; l < weekDays.length; l++) {


				dayView =new TextView(this);
				dayView.setText(weekDays[l].toString());
				dayView.setGravity(Gravity.CENTER);


				dayView.setTextSize(20);
				dayView.setWidth(30);
				LayoutParams tLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
				dayView.setLayoutParams(tLayoutParams);

				weekNumberNamesLayout.addView(dayView);
			}

			// Only a final short week has fewer than 7 entries. For example, 4 placeholders plus
			// 28 days is 32 entries, split 7+7+7+7+4, so 3 filler cells complete the last row.
			if (weekDays.length<7)
			{
				for (int l = 0; l < 7-(weekDays.length); l++) {


					dayView =new TextView(this);
					dayView.setText(" - ");
					dayView.setGravity(Gravity.CENTER);
					dayView.setWidth(30);
					LayoutParams tLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
					dayView.setLayoutParams(tLayoutParams);

					weekNumberNamesLayout.addView(dayView);
				}
			}


			myRootLayout.addView(weekNumberNamesLayout);

			LinearLayout pictureLayout;
			pictureLayout = new LinearLayout(this);
			pictureLayout.setOrientation(LinearLayout.HORIZONTAL);
			pictureLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			pictureLayout.setGravity(Gravity.LEFT);

			for (int l = 0; l < weekDays.length; l++) {



				// This compares references. The placeholders are all the same " - " string
				// literal, which Java interns, so they match here, while Integer day numbers never
				// do.
				if (weekDays[l] == " - ")
				{
					TextView  pictureText =new TextView(this);
					pictureText.setText("   ");
					pictureText.setGravity(Gravity.CENTER);

					pictureText.setWidth(30);
					LayoutParams tLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
					pictureText.setLayoutParams(tLayoutParams);

					pictureLayout.addView(pictureText);

				} 
				else
				{

					// The entry is an Integer day, so its text parses back to the day of the
					// month.
					int dayOfMonth = Integer.valueOf(weekDays[l].toString());
					// MoonPhase takes a 0-based month, which currentMonth already is. Adding 1
					// gives the age that steps the image id.
					int age = (MoonPhase.moonAgeDays(year, currentMonth, dayOfMonth)+1);
					ImageView  moonPictureS = new ImageView(this);

					// the small moon drawables follow one another in order of moon age
					moonImageResId = age + 2130837691;

					moonPictureS.setImageResource(moonImageResId);


					moonPictureS.setMinimumWidth(30);
					// 35 by 35 with weight 1, matching the filler cells after a short week so the
					// image row keeps its 7 columns aligned.
					moonPictureS.setLayoutParams(new LayoutParams(35, 35, 1f));

					pictureLayout.addView(moonPictureS);
				}


			}

			if (weekDays.length<7)
			{
				for (int l = 0; l < 7-(weekDays.length); l++) {

					TextView  pictureText =new TextView(this);
					pictureText.setText("   ");
					pictureText.setGravity(Gravity.CENTER);

					pictureText.setWidth(30);
					// The same 35 by 35 size as the moon images, so a short last week's image row
					// keeps the same height.
					LayoutParams tLayoutParams = new LayoutParams(35, 35, 1f);
					pictureText.setLayoutParams(tLayoutParams);

					pictureLayout.addView(pictureText);
				}
			}


			myRootLayout.addView(pictureLayout);

		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // A cancelled result closes this screen too, whatever the request code.
	   switch(resultCode){
	     case RESULT_CANCELED:
	       setResult(RESULT_CANCELED);
	       finish();
	       break;
	   }
	super.onActivityResult(requestCode, resultCode, data);
	} 

	/**
	 * Cuts days into consecutive sublists of 7 and copies each one, so it does not share storage
	 * with days. An empty input gives no weeks.
	 */
	private static List splitIntoWeeks(List days) {
		List weeks     = new ArrayList();
		List currWeek;

		int size = days.size();
		for (int i = 0; i < size; i += 7) {

			// Math.min caps the last chunk at size; for example, size 32 gives a final chunk of
			// indexes 28 to 31.
			currWeek     = new ArrayList(days.subList(i, Math.min(size, i+7)));
			weeks.add(currWeek);
		}

		return weeks;  

	}

	
}
