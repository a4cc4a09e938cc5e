/*
 * Robolectric tests for the widget configuration screen. Each test opens CountdownConfiguration
 * for a widget id, works its check boxes, interval field, colour pickers and app pickers, then
 * reads back the shared "prefs" file, where every setting key ends with the widget id. Setup
 * installs two launcher apps so the app pickers have entries, and teardown resets service state
 * between tests. Saving is checked for the result it sends back, the keys it stores and the widget
 * it redraws.
 */
package factory.widgets.FlipClockAhManALLRED;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
	/**
	 * Check box keys that a save with every box ticked except weather must store as 1; each is
	 * read with the widget id appended, as in "checkweekno7".
	 */
	private static final String[] KEYS = ("checked checkedsys checkedbattempf checkednextalarm checkedmoonphase checkedweathertempf"
			+ " checkednoweatherdetail checkedweatherbottom checkednoskin checkedsamecolor checkedforecastalter checkedsunsetrise"
			+ " checkedbathrstab sunsetriseshow checkweekno").split(" ");
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * This is the same file the activity writes, so the assertions read its stored settings
	 * directly.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("prefs", 0);

	@Before
	public void installApps() throws Exception {
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers Notes and Alarm as launcher activities in the shadow package manager, which
		// gives the app pickers two known entries to list.
		for (String name : new String[] {"Notes", "Alarm"}) {
			ComponentName c = new ComponentName("com.example." + name, "com.example." + name + ".Main");
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(c).nonLocalizedLabel = name;
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, launcher);
		}
	}

	@After
	public void tearDown() {
		Host.stopService();
		// Puts the static update state back to 0 so that a setting made in one test does not carry
		// into the next.
		CountdownService.setUpdateState(0);
	}

	private static CountdownConfiguration open(int id) {
		// setup() takes the activity through create, start and resume, so its views are filled
		// from prefs before the test reads them.
		return Robolectric.buildActivity(CountdownConfiguration.class, new Intent().putExtra(EXTRA_APPWIDGET_ID, id)).setup().get();
	}

	private static CheckBox box(Activity a, int id) {
		return a.findViewById(id);
	}

	private static EditText interval(Activity a) {
		return a.findViewById(R.id.EditTextUpdateInterval);
	}

	private static int preview(Activity a, int id) {
		return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
	}

	private static AlertDialog click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs what the click posted, so the dialog it opens is the latest
		// one by the time it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(android.app.Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a colour picker, drags along the top of its square to pure red and presses a button. */
	private static void pick(Activity a, int buttonId, int which) {
		AlertDialog dialog = click(a, buttonId);
		View picker = dialog.findViewById(R.id.color_picker_view);
		int w = picker.getWidth();
		// A zero width would mean the picker had not been laid out, and the touches below would
		// not move its selection.
		assertTrue(w > 0);
		// The drag goes down at the left end of the top edge, then moves and lifts at the right
		// end; the tests expect this drag to pick pure red.
		for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, w}, {MotionEvent.ACTION_UP, w}}) {
			picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 0, 0));
		}
		press(dialog, which);
	}

	@Test
	public void opensWithTheSavedStateOfItsWidget() {
		// Keys are stored for widget 7 plus one for widget 8. Opening widget 7 must use only its
		// own keys, so the week box stays unchecked, and the minute colour, never stored, shows
		// white.
		prefs.edit().putLong("checkedsys7", 1).putLong("checkweekno8", 1).putInt("weatherUpdatedtimer7", 30)
				.putInt("colorhr7", Color.RED).commit();
		CountdownConfiguration c = open(7);
		assertTrue(box(c, R.id.checksys).isChecked());
		assertFalse(box(c, R.id.checkweekno).isChecked());
		assertEquals("30", interval(c).getText().toString());
		assertEquals(Color.RED, preview(c, R.id.colorhr_preview));
		assertEquals(Color.WHITE, preview(c, R.id.colormin_preview));
	}

	@Test
	public void withoutWidgetIdItFinishesCanceled() {
		Activity a = Robolectric.buildActivity(CountdownConfiguration.class, new Intent()).setup().get();
		// Without a widget id extra there is nothing to configure, so the activity finishes at
		// once with RESULT_CANCELED.
		assertTrue(a.isFinishing() && shadowOf(a).getResultCode() == RESULT_CANCELED);
	}

	@Test
	public void pickingTheHourColourStoresAndPreviewsIt() {
		CountdownConfiguration c = open(7);
		pick(c, R.id.colorhr, BUTTON_POSITIVE);
		assertEquals(Color.RED, prefs.getInt("colorhr7", 0));
		assertEquals(Color.RED, preview(c, R.id.colorhr_preview));
	}

	@Test
	public void cancelStoresNothingAndMinuteAndOtherColoursKeepTheirOwnKeys() {
		CountdownConfiguration c = open(7);
		for (int button : new int[] {R.id.colorhr, R.id.colormin, R.id.colorother}) {
			pick(c, button, BUTTON_NEGATIVE);
		}
		// Three cancelled pickers leave the file empty. Then two confirmed picks give exactly two
		// keys, which shows that the minute and other colours each write their own key and leave
		// colorhr7 alone.
		assertTrue(prefs.getAll().isEmpty());
		assertEquals(Color.WHITE, preview(c, R.id.colorhr_preview));
		pick(c, R.id.colormin, BUTTON_POSITIVE);
		pick(c, R.id.colorother, BUTTON_POSITIVE);
		assertEquals(2, prefs.getAll().size());
		assertEquals(Color.RED, prefs.getInt("colormin7", 0));
		assertEquals(Color.RED, prefs.getInt("colorother7", 0));
		assertEquals(Color.RED, preview(c, R.id.colormin_preview));
		assertEquals(Color.RED, preview(c, R.id.colorother_preview));
	}

	/** Opens an app picker from its button, confirms Notes in it, gives the choice stored as n. */
	private String chooseNotes(int buttonId, Class<? extends ListActivity> type, String n) throws Exception {
		CountdownConfiguration c = open(7);
		c.findViewById(buttonId).performClick();
		// The click only starts the picker, so the test builds the picker from the intent the
		// click sent.
		ListActivity picker = Robolectric.buildActivity(type, shadowOf(c).getNextStartedActivity()).setup().get();
		// The list adapter may be set later by background loading, so the test waits until one
		// exists.
		Host.waitFor(() -> picker.getListAdapter() != null);
		ListView list = picker.getListView();
		List<String> apps = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			apps.add(((ResolveInfo) list.getItemAtPosition(i)).activityInfo.packageName);
		}
		assertTrue(apps.toString(), apps.containsAll(List.of("com.example.Alarm", "com.example.Notes")));
		// Clicking Notes by its index and then confirming the dialog it raises is what stores the
		// choice.
		list.performItemClick(null, apps.indexOf("com.example.Notes"), 0);
		press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		assertTrue(picker.isFinishing() && shadowOf(picker).getResultCode() == RESULT_OK);
		// The minutes picker's progress dialog must be closed by the time the choice is confirmed.
		if (picker instanceof AppLauncherMins) {
			assertFalse(((AppLauncherMins) picker).progressDialog.isShowing());
		}
		// Suffix "1" holds the hours choice and "2" the minutes choice, as the two tests below
		// pass them.
		return prefs.getString("launcherPackage" + n, null) + "/" + prefs.getString("launcherClass" + n, null);
	}

	@Test
	public void hoursPickerListsInstalledAppsAndStoresTheConfirmedOne() throws Exception {
		assertEquals("com.example.Notes/com.example.Notes.Main", chooseNotes(R.id.app_hours, AppLauncher.class, "1"));
	}

	@Test
	public void minutesPickerLoadsInTheBackgroundAndStoresTheConfirmedOne() throws Exception {
		assertEquals("com.example.Notes/com.example.Notes.Main", chooseNotes(R.id.app_minutes, AppLauncherMins.class, "2"));
	}

	@Test
	public void saveWithWeatherOnAndNoLocationWarnsAndStaysOpen() {
		CountdownConfiguration c = open(7);
		// Weather is on but no weatherCode is stored for widget 7, so save shows a warning instead
		// of finishing.
		box(c, R.id.checkweatherenable).setChecked(true);
		AlertDialog alert = click(c, R.id.save);
		assertTrue(alert.isShowing());
		press(alert, BUTTON_POSITIVE);
		// Dismissing the warning keeps the screen open and leaves the result cancelled.
		assertFalse(alert.isShowing() || c.isFinishing());
		assertEquals(RESULT_CANCELED, shadowOf(c).getResultCode());
	}

	@Test
	public void emptyIntervalStores15AndZeroDoesOnlyWithWeatherOn() {
		// Only widget 8 gets a location, so its weather can be on without the warning.
		prefs.edit().putString("weatherCode8", "USNY0996").commit();
		// Widget 7 has empty text and weather off and stores 15; widget 8 has "0" and weather on
		// and stores 15; widget 9 has "0" and weather off and stores 0.
		String[] interval = {"", "0", "0"};
		for (int id = 7; id <= 9; id++) {
			CountdownConfiguration c = open(id);
			box(c, R.id.checkweatherenable).setChecked(id == 8);
			interval(c).setText(interval[id - 7]);
			click(c, R.id.save);
			assertTrue(c.isFinishing());
		}
		assertEquals("15 15 0", prefs.getInt("weatherUpdatedtimer7", -1) + " " + prefs.getInt("weatherUpdatedtimer8", -1)
				+ " " + prefs.getInt("weatherUpdatedtimer9", -1));
	}

	@Test
	public void saveStoresEveryKeyRedrawsTheWidgetAndFinishesOk() {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// A real widget gives the save something to redraw, and running the started services gives
		// it its first draw.
		int id = shadowOf(manager).createWidget(CountdownWidget.class, R.layout.widget);
		Host.runStartedServices();
		CountdownConfiguration c = open(id);
		interval(c).setText("30");
		// The check boxes are siblings of check1, so walking its parent reaches every one of them.
		ViewGroup form = (ViewGroup) c.findViewById(R.id.check1).getParent();
		for (int i = 0; i < form.getChildCount(); i++) {
			// every box but "Enable weather", which would need a location
			if (form.getChildAt(i) instanceof CheckBox box && box.getId() != R.id.checkweatherenable) {
				box.setChecked(true);
			}
		}
		click(c, R.id.save);
		for (String key : KEYS) {
			assertEquals(key, 1, prefs.getLong(key + id, -1));
		}
		// Weather enable was left unticked, so it is stored as 0.
		assertEquals(0, prefs.getLong("checkedweatherenabled" + id, -1));
		assertEquals(30, prefs.getInt("weatherUpdatedtimer" + id, -1));
		assertTrue(c.isFinishing() && shadowOf(c).getResultCode() == RESULT_OK);
		assertEquals(id, shadowOf(c).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
		// Runs the redraw that the save started, so the widget's date reflects the stored
		// week-number key.
		Host.runStartedServices();
		String date = ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.date)).getText().toString();
		assertTrue(date, date.endsWith(" W" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)));
	}
}
