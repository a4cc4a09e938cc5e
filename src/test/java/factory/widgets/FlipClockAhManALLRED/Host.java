package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.server.StubServer;

/**
 * The host's part in the tests: the stand-in server, the services that the app starts, and
 * waiting for background work to reach the main thread.
 */
final class Host {
	private static StubServer server;
	private static ServiceController<CountdownService> service;

	static void startServer() throws java.io.IOException {
		// The addresses are read back from the server after it starts, so these properties hold
		// the ones it actually got.
		server = StubServer.start(0, new File("stubs/server"));
		System.setProperty("weather.address", server.weatherAddress());
		System.setProperty("skins.address", server.skinsAddress());
	}

	static void stopServer() {
		server.stop();
	}

	/** Runs CountdownService for every start the app asked for, as the system does. */
	static void runStartedServices() {
		Application app = RuntimeEnvironment.getApplication();
		// Drain the main thread first, so that starts asked for by work already posted are queued
		// before the loop reads them.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
			// One instance serves every start until stopService, as the system keeps one running
			// service.
			if (service == null) {
				service = Robolectric.buildService(CountdownService.class, intent).create();
			}
			service.get().onStartCommand(intent, 0, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void stopService() {
		if (service != null) {
			service.destroy();
			service = null;
		}
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 400 passes of 10 ms, about 4 s. Each pass also runs queued starts and
		// main-thread work, so background results reach the UI.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			runStartedServices();
		}
		// Checked once more, so a condition that turned true on the last pass still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}
}
