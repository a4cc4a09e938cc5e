/*
 * Checks the three moon screens against MoonPhase's own results for the current month, so what is
 * compared changes with the date the tests run. moon() builds the expected drawable name from
 * moonAgeDays plus one, and date() formats a day of this month in Locale.US, and both read the
 * shared now, year and month. assertButtons checks the four navigation buttons of each screen on a
 * newly built activity, since a click finishes the screen. The last test derives the expected list
 * of main phases from day-to-day changes in the illumination sign and size.
 */
package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoonTest {
	private final Calendar now = Calendar.getInstance();
	/**
	 * days is the length of the current month (28 to 31) and bounds every per-day loop.
	 */
	private final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH), days = now.getActualMaximum(Calendar.DAY_OF_MONTH);

	private static ViewGroup root(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen).setup().get().findViewById(R.id.myRootLayout);
	}

	private static String text(ViewGroup group, int i) {
		return ((TextView) group.getChildAt(i)).getText().toString();
	}

	private static String image(ViewGroup group, int i) {
		return group.getResources().getResourceEntryName(shadowOf(((ImageView) group.getChildAt(i)).getDrawable()).getCreatedFromResId());
	}

	private String moon(String size, int date) {
		// Age 0 becomes moon_small_01 or moon_large_01; %02d pads single digits.
		return String.format(Locale.US, "moon_%s_%02d", size, MoonPhase.moonAgeDays(year, month, date) + 1);
	}

	private String date(int date, String pattern) {
		// Works on a clone so that setting the day leaves now unchanged for the other helpers.
		Calendar day = (Calendar) now.clone();
		day.set(Calendar.DATE, date);
		return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
	}

	/** Each button opens the screen it names (close opens none) and closes this one. */
	private static void assertButtons(Class<? extends Activity> screen) {
		// Index 3 (button05) is expected to start nothing; only these four ids are tried.
		int[] buttons = {R.id.button01, R.id.button02, R.id.button04, R.id.button05};
		String[] opens = {Moontoday.class.getName(), Mooncalendar.class.getName(), MoonPhaseList.class.getName(), null};
		for (int i = 0; i < buttons.length; i++) {
			Activity shown = Robolectric.buildActivity(screen).setup().get();
			shown.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(shown).getNextStartedActivity();
			// A click that starts no activity gives a null intent, which must match the null in
			// opens.
			assertEquals(opens[i], next == null ? null : next.getComponent().getClassName());
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void todayShowsLargeMoonAgeIlluminationWeekdayAndDate() {
		// The texts and image sit inside the root layout's first child, at child positions 2 to 6.
		ViewGroup shown = (ViewGroup) root(Moontoday.class).getChildAt(0);
		int d = now.get(Calendar.DATE);
		assertEquals(moon("large", d), image(shown, 2));
		assertEquals("Moon age: " + MoonPhase.formatMoonAge(year, month, d), text(shown, 3));
		// MoonPhase gives it negative while waning
		assertEquals("Illumination " + MoonPhase.illuminationPercent(year, month, d) + "%", text(shown, 4));
		assertEquals(date(d, "EEEE"), text(shown, 5));
		assertEquals(date(d, "MMMM  d,  yyyy"), text(shown, 6));
		assertButtons(Moontoday.class);
	}

	@Test
	public void calendarShowsTheMonthsWeeksWithASmallMoonUnderEachDay() {
		Locale before = Locale.getDefault();
		try {
			// the weekdays line up whatever the device's language
			for (Locale locale : new Locale[] {Locale.GERMANY, Locale.US}) {
				Locale.setDefault(locale);
				ViewGroup root = root(Mooncalendar.class);
				// Runs of spaces are collapsed, so padding between month and year in the header
				// does not matter.
				assertEquals(date(1, "MMMM yyyy"), text((ViewGroup) root.getChildAt(0), 0).replaceAll(" +", " "));
				// Pattern u gives 1 for Monday to 7 for Sunday; % 7 turns Sunday into 0, so offset
				// is the number of blank cells before the 1st. A month starting on Wednesday gives
				// offset 3.
				int offset = Integer.parseInt(date(1, "u")) % 7; // Sunday first
				// Two header children, then one row of numbers and one row of moons per week; with
				// offset 3 and 31 days, (3 + 31 + 6) / 7 = 5 weeks, so 12 children.
				assertEquals(2 + 2 * ((offset + days + 6) / 7), root.getChildCount());
				for (int d = 1; d <= days; d++) {
					// With offset 3, day 10 lands in cell 12: row child 2 + 2 * 1 = 4, column 5,
					// and its moon in child 5.
					int cell = offset + d - 1, row = 2 + 2 * (cell / 7);
					assertEquals(String.valueOf(d), text((ViewGroup) root.getChildAt(row), cell % 7));
					assertEquals(moon("small", d), image((ViewGroup) root.getChildAt(row + 1), cell % 7));
				}
			}
		} finally {
			// Restores the default locale so later tests are not run in German.
			Locale.setDefault(before);
		}
		assertButtons(Mooncalendar.class);
	}

	@Test
	public void phaseListShowsTheMonthsMainPhasesWithDatesAndMoons() {
		ViewGroup root = root(MoonPhaseList.class);
		assertEquals("Moon phases, " + date(1, "MMMM yyyy"), text(root, 0));
		assertTrue(root.getChildCount() > 3);
		for (int i = 1; i < root.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) root.getChildAt(i);
			String label = text(row, 1);
			// The day number is whatever follows the last space, e.g. 14 in a label ending March
			// 14.
			int d = Integer.parseInt(label.replaceAll(".* ", ""));
			// Rebuilds the label from its phase-name prefix plus the expected weekday and date,
			// which checks the whole format.
			assertEquals(label.replaceAll(": .*", ": ") + date(d, "EEEE, MMMM d"), label);
			assertEquals(label, moon("small", d), image(row, 0));
		}
		assertButtons(MoonPhaseList.class);
	}

	@Test
	public void eachMainPhaseIsListedOnTheDayItHappens() {
		// during that day the lit share passes 0 (waning to waxing), +50, 100 (waxing to waning) or -50
		List<String> expected = new ArrayList<>();
		for (int d = 1; d <= days; d++) {
			double a = MoonPhase.illuminationPercent(year, month, d), b = MoonPhase.illuminationPercent(year, month, d + 1);
			// Double.compare ranks -0.0 below 0.0, so an illumination of -0.0 counts as waning,
			// where a plain a < 0 would not.
			boolean waningA = Double.compare(a, 0.0) < 0, waningB = Double.compare(b, 0.0) < 0;
			if (waningA && !waningB) expected.add("New Moon: " + d);
			if (!waningA && a < 50 && b >= 50) expected.add("First Quarter: " + d);
			if (!waningA && waningB) expected.add("Full Moon: " + d);
			// While waning the value runs from -100 towards 0, so the last quarter is the day it
			// rises past -50, e.g. from -60 to -40.
			if (a <= -50 && b > -50) expected.add("Last Quarter: " + d);
		}
		ViewGroup root = root(MoonPhaseList.class);
		List<String> shown = new ArrayList<>();
		for (int i = 1; i < root.getChildCount(); i++) {
			// The greedy match runs from ': ' to the last space, so a label ending March 14 is
			// reduced to its phase name followed by ': 14'.
			shown.add(text((ViewGroup) root.getChildAt(i), 1).replaceAll(": .* ", ": "));
		}
		// Order counts: the screen must list phases by day, and within a day in the order new,
		// first quarter, full, last quarter.
		assertEquals(expected, shown);
	}
}
