/*
 * Runs the splash screen with AsyncTask work held on a paused executor and checks its three
 * outcomes. With the bundled database, the network is loaded and the tabs screen opens. With a
 * database file that lacks the network's tables, an error toast appears and the splash closes. A
 * screen-view hit for the splash shows up in the log.
 */
package com.evrorex.MadridSubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.evrorex.Datamodel.Metro;
import com.evrorex.Pruebas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own executor.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void setUp() {
		// The executor override comes before any activity is built. Resetting singletons makes the
		// splash load the network itself rather than find it already loaded by an earlier test.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Pruebas.reiniciarSingletons();
	}

	private Main_Activity abrirSplash() {
		Main_Activity splash = Robolectric.buildActivity(Main_Activity.class).setup().get();
		// Runs the queued loading task, then idles the main looper so its result and the screen
		// change it causes happen before returning.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	@Test
	public void splashLoadsTheNetworkAndOpensTheTabs() {
		Main_Activity splash = abrirSplash();

		Intent siguiente = shadowOf(splash).getNextStartedActivity();
		assertEquals(Tabs_Activity.class.getName(), siguiente.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// With 16 lines and 95 stations, the whole network came from the database, not just part
		// of it.
		assertEquals(16, Metro.getInstance().getNumLineas());
		assertEquals(95, Metro.getInstance().getAllEstaciones().size());
		assertEquals("Sol", Metro.getInstance().getEstacionByID(6).getNombre());
	}

	@Test
	public void unreadableDatabaseShowsTheErrorAndCloses() {
		// A database file without the network's tables is taken as already copied.
		Context context = RuntimeEnvironment.getApplication();
		// The empty file is created before the splash is built, so it already exists when the
		// splash opens the database.
		File fichero = context.getDatabasePath("madrid_subway_bd");
		fichero.getParentFile().mkdirs();
		SQLiteDatabase.openOrCreateDatabase(fichero, null).close();

		Main_Activity splash = abrirSplash();

		assertEquals(context.getString(R.string.error_loadingDB), ShadowToast.getTextOfLatestToast());
		// No screen is started, and the splash still finishes.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void screensAreSentThroughTheAppTracker() {
		// Clearing the log first leaves only this run's messages to search.
		ShadowLog.clear();
		abrirSplash();

		assertNotNull(MadridSubwayApp.getGaTracker());
		boolean enviada = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// A hit counts when one message carries both the splash screen's name and the appview
			// hit type. The |= keeps any earlier match across all log items.
			enviada |= item.msg.contains("&cd=Activity_SplashScreen") && item.msg.contains("&t=appview");
		}
		assertTrue(enviada);
	}
}
