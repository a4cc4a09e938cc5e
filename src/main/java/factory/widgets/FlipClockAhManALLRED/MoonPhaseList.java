package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.util.Calendar;

/**
 * Lists this month's new moon, first quarter, full moon and last quarter with their dates, each
 * with its small moon image.
 */
public class MoonPhaseList extends Activity {

	/** Moon ages in whole days at which each main phase begins. */
	private static final int[] PHASE_AGES = {0, 7, 15, 22};
	private static final String[] PHASE_NAMES = {"New Moon", "First Quarter", "Full Moon", "Last Quarter"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moontoday);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.a(new c_2().a());
		mAdView.setVisibility(View.GONE);
		mAdView.a(new MoonPhaseListAdListener(this, mAdView));

		findViewById(R.id.parentLayout).setBackgroundResource(R.drawable.main_bg4);
		findViewById(R.id.button01).setOnClickListener(new MoonPhaseListTodayListener(this));
		findViewById(R.id.button02).setOnClickListener(new MoonPhaseListCalendarListener(this));
		findViewById(R.id.button04).setOnClickListener(new MoonPhaseListRestartListener(this));
		findViewById(R.id.button05).setOnClickListener(new MoonPhaseListCloseListener(this));

		LinearLayout myRootLayout = (LinearLayout) findViewById(R.id.myRootLayout);
		Calendar day = Calendar.getInstance();
		TextView title = new TextView(this);
		title.setText("Moon phases, " + DateFormat.format("MMMM yyyy", day));
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0xFF390D61);
		title.setTextSize(22);
		title.setGravity(Gravity.CENTER);
		myRootLayout.addView(title);

		int year = day.get(Calendar.YEAR);
		int month = day.get(Calendar.MONTH);
		// The day before the 1st gives the age that the month starts from.
		int previousAge = MoonPhase.moonAgeDays(year, month, 0);
		for (int date = 1; date <= day.getActualMaximum(Calendar.DAY_OF_MONTH); date++) {
			int age = MoonPhase.moonAgeDays(year, month, date);
			for (int phase = 0; phase < PHASE_AGES.length; phase++) {
				// a phase falls on the first day whose age reaches it; the new moon where the age starts again
				boolean reached = phase == 0 ? age < previousAge : previousAge < PHASE_AGES[phase] && age >= PHASE_AGES[phase];
				if (reached) {
					day.set(year, month, date);
					myRootLayout.addView(phaseRow(PHASE_NAMES[phase] + ": " + DateFormat.format("EEEE, MMMM d", day), age + 1));
				}
			}
			previousAge = age;
		}
	}

	private LinearLayout phaseRow(String text, int age) {
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(8, 8, 8, 8);
		ImageView moonPicture = new ImageView(this);
		// the small moon drawables follow one another in order of moon age, as in Mooncalendar
		moonPicture.setImageResource(2130837691 + age);
		row.addView(moonPicture, new LayoutParams(35, 35));
		TextView label = new TextView(this);
		label.setText(text);
		label.setTextColor(Color.WHITE);
		label.setTextSize(18);
		label.setPadding(12, 0, 0, 0);
		row.addView(label);
		return row;
	}
}
