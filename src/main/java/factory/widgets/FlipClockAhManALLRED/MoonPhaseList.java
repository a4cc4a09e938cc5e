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
import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;

/**
 * Lists this month's new moon, first quarter, full moon and last quarter with their dates, each
 * with its small moon image.
 */
public class MoonPhaseList extends Activity {

	private static final String[] PHASE_NAMES = {"New Moon", "First Quarter", "Full Moon", "Last Quarter"};

	/**
	 * Where the moon stands in its cycle at the start of a day, from 0 (new) through 1 (first
	 * quarter), 2 (full) and 3 (last quarter) up to 4: MoonPhase's lit percentage is negative while
	 * waning, down to -0.0 just before the new moon.
	 */
	private static double cyclePosition(int year, int month, int date) {
		double lit = MoonPhase.illuminationPercent(year, month, date);
		// copySign tells -0.0 from 0.0: 25 gives 0.5, -25 gives 3.5, and -0.0 gives 4.
		return Math.copySign(1, lit) > 0 ? lit / 50 : 4 + lit / 50;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moontoday);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The ad loads while hidden, and MoonPhaseListAdListener gets the outcome.
		mAdView.loadAd(new AdRequest.Builder().build());
		mAdView.setVisibility(View.GONE);
		mAdView.setAdListener(new MoonPhaseListAdListener(this, mAdView));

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
		// A phase falls on the day that the moon reaches it; the new moon where the cycle starts again.
		for (int date = 1; date <= day.getActualMaximum(Calendar.DAY_OF_MONTH); date++) {
			double start = cyclePosition(year, month, date);
			double end = cyclePosition(year, month, date + 1);
			for (int phase = 0; phase < PHASE_NAMES.length; phase++) {
				// A drop from near 4 back toward 0 marks the new moon. Another phase falls on the
				// day whose span reaches or passes its value: 1.8 to 2.1 gives the full moon.
				if (phase == 0 ? end < start : start < phase && end >= phase) {
					// day is moved to the phase date only to format it; the title was already
					// built.
					day.set(year, month, date);
					// This is the same plus one the widget's moon image uses.
					int age = MoonPhase.moonAgeDays(year, month, date) + 1;
					myRootLayout.addView(phaseRow(PHASE_NAMES[phase] + ": " + DateFormat.format("EEEE, MMMM d", day), age));
				}
			}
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
		// Each moon image is drawn at 35×35 px.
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
