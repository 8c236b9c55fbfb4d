/*
 * Creates, edits and deletes a favourite itinerary through DBConnect, and after each call checks
 * that the Metro's favourites follow. Every favourite here has id 1, origin Sol and a duration
 * built as an hour of day, whose minutes field is read back.
 */
package com.evrorex.Databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrorex.Aux.FechasHoras;
import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Pruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DBConnectTest {

	@Test
	public void favouritesAreCreatedEditedAndDeletedInTheDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		Metro metro = Pruebas.cargarMetro();
		DBConnect db = DBConnect.getInstance();
		// A name plus a line picks one station; favourites store the station ids.
		int sol = metro.getEstacionByNombre("Sol", 1).getId();
		int callao = metro.getEstacionByNombre("Callao", 3).getId();
		int goya = metro.getEstacionByNombre("Goya", 2).getId();

		assertTrue(db.create_ItinerarioFavorito(context, new ItinerarioFavorito(1, sol, callao, FechasHoras.getInstance().getHour(0, 12, 0))));
		// A second favourite with id 1 and the same origin is refused, and the first one stays
		// unchanged.
		assertFalse(db.create_ItinerarioFavorito(context, new ItinerarioFavorito(1, sol, goya, FechasHoras.getInstance().getHour(0, 9, 0))));
		assertEquals(1, metro.getNumFavoritos());
		assertEquals(callao, metro.getAllFavoritos().get(0).getId_EstacionDestino());
		assertEquals(12, metro.getAllFavoritos().get(0).getDuracion().get(Calendar.MINUTE));

		// The edit replaces destination and duration in place, and the count stays at 1.
		assertTrue(db.editar_ItinerarioFavorito(context, new ItinerarioFavorito(1, sol, goya, FechasHoras.getInstance().getHour(0, 9, 0))));
		assertEquals(1, metro.getNumFavoritos());
		assertEquals(goya, metro.getAllFavoritos().get(0).getId_EstacionDestino());
		assertEquals(9, metro.getAllFavoritos().get(0).getDuracion().get(Calendar.MINUTE));

		assertTrue(db.delete_ItinerarioFavorito(context, metro.getAllFavoritos().get(0)));
		assertEquals(0, metro.getNumFavoritos());
		// Once the favourite is deleted, both delete and edit of id 1 return false; the delete
		// call is given no duration and still returns without error.
		assertFalse(db.delete_ItinerarioFavorito(context, new ItinerarioFavorito(1, sol, goya, null)));
		assertFalse(db.editar_ItinerarioFavorito(context, new ItinerarioFavorito(1, sol, goya, FechasHoras.getInstance().getHour(0, 9, 0))));
	}
}
