/*
 * Opens the cartographic map from the maps tab and checks the image view's gestures through its
 * transform matrix. The map starts fitted to the view's width. Pinches zoom it, with the zoom
 * capped at ten times the fitted scale. Quick drags keep moving the image after the finger lifts,
 * and the test shows this by comparing translations before and after the main looper's clock is
 * advanced.
 */
package com.evrorex.MadridSubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evrorex.GestureImageView.GestureImageView;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlanoMetro_ActivityTest {

	/**
	 * Copies the view's image matrix before reading its nine values, so each call gives a snapshot
	 * that later gestures do not change.
	 */
	private static float[] valores(GestureImageView imagen) {
		float[] valores = new float[9];
		new Matrix(imagen.getImageMatrix()).getValues(valores);
		return valores;
	}

	@Test
	public void aMapRowOpensThatMapWhichZoomsWithinItsBoundsAndFlings() {
		Tabs_Activity tabs = Pruebas.abrirTabs();
		Pruebas.seleccionarPestana(tabs, 1);
		ListView planos = (ListView) tabs.findViewById(R.id.listPlanosMetro);
		assertEquals(5, planos.getCount());
		// Clicks row 2, whose map is shown below by the cartographic subtitle and drawable.
		planos.performItemClick(planos.getChildAt(2), 2, 2);

		PlanoMetro_Activity plano = Robolectric.buildActivity(PlanoMetro_Activity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
		assertEquals(plano.getString(R.string.planoMetroCartografico_text), plano.getSupportActionBar().getSubtitle());
		GestureImageView imagen = (GestureImageView) plano.findViewById(R.id.image);
		assertEquals(R.drawable.plano_cartografico, shadowOf(imagen.getDrawable()).getCreatedFromResId());

		// Fitted: the 1200 px wide map across the view.
		float ajuste = (float) imagen.getWidth() / 1200;
		assertEquals(ajuste, valores(imagen)[Matrix.MSCALE_X], 1e-4);
		float cx = imagen.getWidth() / 2f, cy = imagen.getHeight() / 2f;
		Pruebas.pellizcar(imagen, cx, cy);
		// Dividing by the fitted scale measures zoom relative to the fitted map, so the check does
		// not depend on the view's width.
		float escala = valores(imagen)[Matrix.MSCALE_X] / ajuste;
		assertTrue(escala > 2);
		// Five more fivefold pinches would go far past any limit, so the exact 10 below shows
		// where the zoom is capped.
		for (int i = 0; i < 5; i++) {
			Pruebas.pellizcar(imagen, cx, cy);
		}
		assertEquals(10, valores(imagen)[Matrix.MSCALE_X] / ajuste, 1e-3);

		// A quick drag towards the bottom right keeps moving after the finger leaves.
		imagen.dispatchTouchEvent(Pruebas.toque(1000, MotionEvent.ACTION_DOWN, 100, 100));
		// 20 px every 10 ms in both x and y, about 2 px per ms, ending at (200, 200), where the
		// finger lifts.
		for (int paso = 1; paso <= 5; paso++) {
			imagen.dispatchTouchEvent(Pruebas.toque(1000 + 10 * paso, MotionEvent.ACTION_MOVE, 100 + 20 * paso, 100 + 20 * paso));
		}
		imagen.dispatchTouchEvent(Pruebas.toque(1060, MotionEvent.ACTION_UP, 200, 200));
		float[] alSoltar = valores(imagen);
		// A second of main-looper time lets the animation frames posted after the release run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		float[] despues = valores(imagen);
		assertTrue(despues[Matrix.MTRANS_X] > alSoltar[Matrix.MTRANS_X]);
		assertTrue(despues[Matrix.MTRANS_Y] > alSoltar[Matrix.MTRANS_Y]);
		assertNotEquals(0, despues[Matrix.MTRANS_X], 0);

		// A level fling to the left glides on after its first frame too.
		imagen.dispatchTouchEvent(Pruebas.toque(2000, MotionEvent.ACTION_DOWN, 600, 300));
		for (int paso = 1; paso <= 5; paso++) {
			imagen.dispatchTouchEvent(Pruebas.toque(2000 + 10 * paso, MotionEvent.ACTION_MOVE, 600 - 20 * paso, 300));
		}
		imagen.dispatchTouchEvent(Pruebas.toque(2060, MotionEvent.ACTION_UP, 500, 300));
		// Advancing 16 ms runs about one animation frame, whose position is kept as the baseline.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		float primerPaso = valores(imagen)[Matrix.MTRANS_X];
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A smaller x translation after a further second means the image kept sliding left after
		// that first frame.
		assertTrue(valores(imagen)[Matrix.MTRANS_X] < primerPaso);
	}
}
