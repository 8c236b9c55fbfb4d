/*
 * Opens the splash activity, runs its queued background load and the main looper, then follows the
 * activity it started into the tab screen. It prints the tab titles and the counts of lines,
 * stations and transfers. When the splash starts nothing, the load is taken as failed and the run
 * ends there.
 */
package com.evrorex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evrorex.Datamodel.Metro;
import com.evrorex.MadridSubway.Main_Activity;
import com.evrorex.MadridSubway.Tabs_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as a phone would, under Robolectric, and prints what it reached. Not part of the
 * test suite: README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrancarApp {

	@Test
	public void arrancar() {
		PausedExecutorService executor = new PausedExecutorService();
		// AsyncTasks queue on this paused executor and run only at runAll, after the splash is up.
		ShadowPausedAsyncTask.overrideExecutor(executor);

		Main_Activity splash = Robolectric.buildActivity(Main_Activity.class).setup().get();
		System.out.println("En pantalla: " + splash.getClass().getSimpleName() + ", cargando la red de metro");
		executor.runAll();
		// Idling delivers what the finished tasks posted to the main thread, such as the start of
		// the next activity.
		shadowOf(Looper.getMainLooper()).idle();

		Intent siguiente = shadowOf(splash).getNextStartedActivity();
		if (siguiente == null) {
			System.out.println("La carga falló; el splash se cerró: " + splash.isFinishing());
			return;
		}
		// The tab screen is built from the very Intent the splash started.
		Tabs_Activity tabs = Robolectric.buildActivity(Tabs_Activity.class, siguiente).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("En pantalla: " + tabs.getClass().getSimpleName() + " (splash cerrado: " + splash.isFinishing() + ")");
		StringBuilder titulos = new StringBuilder();
		for (int i = 0; i < tabs.getSupportActionBar().getTabCount(); i++) {
			titulos.append(i == 0 ? "" : " | ").append(tabs.getSupportActionBar().getTabAt(i).getText());
		}
		System.out.println("Pestañas: " + titulos);
		System.out.println("Cargadas: " + Metro.getInstance().getNumLineas() + " líneas, " + Metro.getInstance().getAllEstaciones().size()
				+ " estaciones, " + Metro.getInstance().getNumTransbordos() + " transbordos");
		// Echoes each log entry written under that tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv3-stand-in")) {
			System.out.println("Analítica (stand-in): " + item.msg);
		}
	}
}
