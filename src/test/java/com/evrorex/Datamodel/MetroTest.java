package com.evrorex.Datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrorex.Aux.FechasHoras;
import com.evrorex.Coordinates.GeoPosicion;
import com.evrorex.Pruebas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetroTest {

	private Metro metro;

	@Before
	public void setUp() {
		metro = Pruebas.cargarMetro();
	}

	private int minutosDeEspera(int horas, int minutos, int diaSemana) {
		Calendar frecuencia = metro.getFrecuenciaLinea(FechasHoras.getInstance().getHour(horas, minutos, 0), metro.getLineaByID(1), diaSemana);
		return frecuencia.get(Calendar.MINUTE);
	}

	@Test
	public void headwayDependsOnTheDayTypeAndTheBand() {
		// At 10:30 a weekday gives 5 minutes, Saturday 6 and Sunday 7; the 6:00 band gives 4, and
		// the night band gives 8 both before and after midnight.
		assertEquals(5, minutosDeEspera(10, 30, Calendar.WEDNESDAY));
		assertEquals(6, minutosDeEspera(10, 30, Calendar.SATURDAY));
		assertEquals(7, minutosDeEspera(10, 30, Calendar.SUNDAY));
		assertEquals(4, minutosDeEspera(6, 0, Calendar.MONDAY));
		assertEquals(8, minutosDeEspera(23, 30, Calendar.FRIDAY));
		assertEquals(8, minutosDeEspera(1, 30, Calendar.FRIDAY));
		assertNull(metro.getFrecuenciaLinea(FechasHoras.getInstance().getHour(4, 0, 0), metro.getLineaByID(1), Calendar.MONDAY));
	}

	@Test
	public void nearestStationsComeFirstWithTheirDistanceInKilometres() {
		// The point is Sol's own position, so Sol comes first at 0 km and Callao next at 0.40.
		List<Estacion> cercanas = metro.getEstacionesMasCercanas(new GeoPosicion(40.4169, -3.7035));

		// Every station is returned in sorted order, not only the nearest few.
		assertEquals(metro.getNumEstaciones(), cercanas.size());
		assertEquals("Sol", cercanas.get(0).getNombre());
		assertEquals(0.0, cercanas.get(0).getDistance(), 0);
		assertEquals("Callao", cercanas.get(1).getNombre());
		assertEquals(0.40, cercanas.get(1).getDistance(), 0);
		for (int i = 1; i < cercanas.size(); i++) {
			assertTrue(cercanas.get(i - 1).getDistance() <= cercanas.get(i).getDistance());
		}
		assertEquals("Arganda del Rey", cercanas.get(cercanas.size() - 1).getNombre());
	}

	@Test
	public void transfersOfAStationAreOrderedByTheirLine() {
		Estacion avenidaDeAmerica = metro.getEstacionByNombre("Avenida de América", 4);
		List<Integer> lineas = new ArrayList<Integer>();
		for (Transbordo transbordo : metro.getTransbordosByEstacion(avenidaDeAmerica.getId())) {
			lineas.add(transbordo.getLineaDestino());
		}
		// Transfers come sorted by their destination line.
		assertEquals("[6, 7, 9]", lineas.toString());
	}

	@Test
	public void stationsOfOneNameAreOneStationInHashedSets() {
		List<Estacion> sol = metro.getEstacionesByNombre("Sol");
		assertEquals(3, sol.size());
		// Sol has three Estacion objects, one per line, and a HashSet keeps only one of them.
		assertEquals(1, new HashSet<Estacion>(sol).size());
	}
}
