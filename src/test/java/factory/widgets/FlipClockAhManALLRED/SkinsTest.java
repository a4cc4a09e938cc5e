/*
 * Drives the skin screens against the local HTTP server that Host starts and whose addresses it
 * puts in system properties: listing and downloading skins, the installed list, storing the chosen
 * skin in the "skinchoice" preference, the widget background, the tab container and the gallery
 * preview. setUp gives each test a running server, no skins folder on external storage and empty
 * "prefs" preferences, so no downloaded file or chosen skin reaches the next test. Background work
 * is awaited with Host.waitFor, which polls every 10 ms for about 4 s and runs started services in
 * between. The downloads controller is a field so tearDown can destroy it when a test fails
 * midway.
 */
package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {
	private final File skins = new File(Environment.getExternalStorageDirectory(), "factory.widgets.skins/large");
	private SharedPreferences prefs;
	private ActivityController<LazyLoadMainActivity> downloads;

	@Before
	public void setUp() throws Exception {
		Host.startServer();
		// Deletes the parent as well, which also removes the plain file one test puts at that
		// path.
		delete(skins.getParentFile());
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
		// commit writes synchronously, so the preferences are empty before the test starts.
		prefs.edit().clear().commit();
	}

	@After
	public void tearDown() {
		if (downloads != null) {
			// Null when no downloads screen was opened or when the test already destroyed it
			// itself.
			downloads.destroy();
		}
		Host.stopService();
		Host.stopServer();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or a missing path, which ends the recursion before
		// the file itself is deleted.
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	private void install(String... names) throws Exception {
		skins.mkdirs();
		for (String name : names) {
			// Copies the server's own skin files, so installed skins match downloaded ones byte
			// for byte; Files.copy throws if the target already exists.
			Files.copy(new File("stubs/server/skins", name).toPath(), new File(skins, name).toPath());
		}
	}

	private LazyLoadMainActivity openDownloads() throws Exception {
		downloads = Robolectric.buildActivity(LazyLoadMainActivity.class).setup();
		LazyLoadMainActivity activity = downloads.get();
		// The activity's skinList field is not set while setup returns, so this waits for it.
		Host.waitFor(() -> activity.skinList != null);
		return activity;
	}

	private static List<String> rows(ListView list) {
		// populateItems makes the ListView create its rows; without it getChildCount is 0 and
		// nothing is read.
		shadowOf(list).populateItems();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
		}
		return titles;
	}

	private static boolean thumbnailsShown(ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// A thumbnail counts as loaded once its row's image holds a BitmapDrawable.
			if (!(((ImageView) list.getChildAt(i).findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable)) {
				return false;
			}
		}
		return true;
	}

	private static int pixel(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// The centre pixel is enough to tell which coloured skin is shown.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static void tap(ListView list, int position) {
		shadowOf(list).populateItems();
		// Rows are populated first so getChildAt(position) is not null when the click is sent.
		list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
	}

	@Test
	public void downloadedSkinIsAppliedAsWidgetBackground() throws Exception {
		ListView list = openDownloads().skinList;
		List<String> offered = rows(list);
		// Sorted because the order the server lists skins in is not checked.
		assertEquals(Arrays.asList("skin_blue.png", "skin_green.png", "skin_red.png"), offered.stream().sorted().toList());
		Host.waitFor(() -> thumbnailsShown(list));

		tap(list, offered.indexOf("skin_red.png"));
		// Tapping a row shows a progress dialog that hides once the file is saved, with progress
		// at 100.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Host.waitFor(() -> !progress.isShowing());
		assertEquals(100, progress.getProgress());
		File red = new File(skins, "skin_red.png");
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/skins/skin_red.png").toPath()), Files.readAllBytes(red.toPath()));

		ListView installed = Robolectric.buildActivity(ShowSkins.class).setup().get().skinList;
		// The installed list drops the extension and shows underscores as spaces: skin_red.png
		// becomes skin red.
		assertEquals(Arrays.asList("skin red"), rows(installed));
		Host.waitFor(() -> thumbnailsShown(installed));
		tap(installed, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work posted by the click runs before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(red.getPath(), prefs.getString("skinchoice", null));

		var widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		// The created widget's provider asks for CountdownService, which runStartedServices then
		// runs so the widget shows the chosen skin.
		int id = widgets.createWidget(CountdownWidget.class, R.layout.widget);
		Host.runStartedServices();
		int bg = pixel(((ImageView) widgets.getViewFor(id).findViewById(R.id.widget_bg)).getDrawable());
		// The pixel's hex value is the failure message; the skin must come out clearly red.
		assertTrue(Integer.toHexString(bg), Color.red(bg) > 200 && Color.green(bg) < 60 && Color.blue(bg) < 60);
	}

	@Test
	public void tabsOfferInstalledThenDownloadSkins() throws Exception {
		ShadowTabHost tabs = shadowOf(Robolectric.buildActivity(TabsContainer.class).setup().get().getTabHost());
		// The installed tab, tagged one, is the tab shown first.
		assertEquals("one", tabs.getCurrentTabSpec().getTag());
		String[][] expected = {{"one", "Installed Skins", ShowSkins.class.getName()}, {"two", "Download Skins", LazyLoadMainActivity.class.getName()}};
		for (String[] tab : expected) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(tabs.getSpecByTag(tab[0]));
			assertEquals(tab[1], spec.getIndicatorLabel());
			assertEquals(tab[2], spec.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void serverDownGivesEmptyListThenRefreshFetchesAndCloseStopsLoading() throws Exception {
		// With the server down the first fetch fails, and the list must still appear, empty.
		Host.stopServer();
		LazyLoadMainActivity activity = openDownloads();
		assertEquals(0, activity.skinList.getCount());

		Host.startServer();
		activity.findViewById(R.id.button1).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.waitFor(() -> activity.skinList.getCount() == 3);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		rows(activity.skinList);
		// The adapter is kept so a second refresh can be seen to replace it.
		SkinListAdapter fetched = activity.skinAdapter;
		activity.findViewById(R.id.button1).performClick();
		Host.waitFor(() -> activity.skinAdapter != fetched);

		activity.findViewById(R.id.button2).performClick();
		assertTrue(activity.isFinishing());
		downloads.destroy();
		// Cleared so tearDown does not destroy the same activity twice.
		downloads = null;
		// After the screen is destroyed, the loader's worker thread must end within 2 s.
		fetched.loader.workerThread.join(2000);
		assertFalse(fetched.loader.workerThread.isAlive());
	}

	@Test
	public void cancelStoresNothingAndInstalledListFollowsTheFolder() throws Exception {
		install("skin_blue.png");
		var controller = Robolectric.buildActivity(ShowSkins.class).setup();
		ListView installed = controller.get().skinList;
		tap(installed, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(prefs.getString("skinchoice", null));

		install("skin_green.png");
		// Pausing and resuming makes the screen read the folder again and show the newly added
		// skin.
		controller.pause().resume();
		assertEquals(Arrays.asList("skin blue", "skin green"), rows(controller.get().skinList).stream().sorted().toList());
	}

	@Test
	public void installedSkinsListsNothingWhereTheFolderCannotBeMade() throws Exception {
		// A plain file where the skins' parent folder belongs means the folder cannot be made.
		assertTrue(skins.getParentFile().createNewFile());
		assertEquals(0, Robolectric.buildActivity(ShowSkins.class).setup().get().skinList.getCount());
	}

	@Test
	public void galleryShowsTappedSkinInPreview() throws Exception {
		install("skin_red.png", "skin_blue.png", "down.conf");
		HelloGallery gallery = Robolectric.buildActivity(HelloGallery.class).setup().get();
		Gallery images = gallery.findViewById(R.id.Gallery01);
		// down.conf is left out, so only the two images are counted.
		assertEquals(2, images.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// The listener is called directly, with a null view and the position as id.
			images.getOnItemClickListener().onItemClick(images, null, i, i);
			int shown = pixel(gallery.previewImage.getDrawable());
			boolean red = ((String) images.getAdapter().getItem(i)).endsWith("skin_red.png");
			assertTrue(Integer.toHexString(shown), (red ? Color.red(shown) : Color.blue(shown)) > 200);
		}
	}
}
