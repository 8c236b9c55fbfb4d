package com.evrorex.Graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrorex.Aux.FechasHoras;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Metro;
import com.evrorex.MadridSubway.R;
import com.evrorex.Pruebas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrafoTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Calendar lunesALas1030 = Pruebas.proximoLaborable(10, 30);

	@Before
	public void setUp() {
		Pruebas.cargarMetro();
	}

	private Grafo ruta(int tipo, String origen, String destino) {
		String opcion = context.getResources().getStringArray(R.array.array_opcionesItinerario)[tipo];
		return new Grafo(lunesALas1030, lunesALas1030, new TipoItinerario(context, opcion)).calcularItinerario(origen, destino);
	}

	private static List<String> paradas(Grafo grafo) {
		List<String> paradas = new ArrayList<String>();
		for (Estacion estacion : grafo.getEstacionesItinerario()) {
			paradas.add(estacion.getNombre() + "/" + estacion.getLineaEstacion());
		}
		return paradas;
	}

	private static double minutos(Calendar tiempo) {
		return FechasHoras.getInstance().getTime(tiempo) / 60;
	}

	@Test
	public void fewerTransfersTakesTheLongerDirectRide() {
		assertEquals("[Moncloa/6, Cuatro Caminos/6, Cuatro Caminos/2, Ópera/2, Sol/2]", paradas(ruta(0, "Moncloa", "Sol")).toString());
		Grafo directa = ruta(1, "Moncloa", "Sol");
		assertEquals("[Moncloa/3, Argüelles/3, Plaza de España/3, Callao/3, Sol/3]", paradas(directa).toString());
		// 16 minutes on line 3, plus up to its 5-minute headway.
		assertEquals(16, minutos(directa.getTiempoItinerarioOtrosMin()), 0);
		assertEquals(21, minutos(directa.getTiempoItinerarioOtrosMax()), 0);
	}

	@Test
	public void penaltiesWeighTheSearchButNotTheTimesShown() {
		// Fastest: line 3 to Sol, change to line 1 (4 min + 5 min headway), one stop: 15 minutes.
		Grafo rapida = ruta(0, "Embajadores", "Tribunal");
		assertEquals("[Embajadores/3, Sol/3, Sol/1, Tribunal/1]", paradas(rapida).toString());
		assertEquals(10, minutos(rapida.getTiempoItinerarioRapidoMin()), 0);
		assertEquals(20, minutos(rapida.getTiempoItinerarioRapidoMax()), 0);

		// No direct ride exists: same route, with the transfer penalty taken back out of its times.
		Grafo pocosTransbordos = ruta(1, "Embajadores", "Tribunal");
		assertEquals(paradas(rapida), paradas(pocosTransbordos));
		assertTrue(pocosTransbordos.getItinerario().getPathLength() > 100000);
		assertEquals(10, minutos(pocosTransbordos.getTiempoItinerarioOtrosMin()), 0);
		assertEquals(20, minutos(pocosTransbordos.getTiempoItinerarioOtrosMax()), 0);

		// Accessible: changing from Sol's line 3 (no step-free access) to an accessible line is
		// penalised, so the route changes at Plaza de España instead: 22 minutes.
		Grafo accesible = ruta(2, "Embajadores", "Tribunal");
		assertEquals("[Embajadores/3, Sol/3, Callao/3, Plaza de España/3, Plaza de España/10, Tribunal/10]", paradas(accesible).toString());
		assertEquals(17, minutos(accesible.getTiempoItinerarioOtrosMin()), 0);
		assertEquals(27, minutos(accesible.getTiempoItinerarioOtrosMax()), 0);
	}

	@Test
	public void closedStationsAreLeftOutOfTheRoutes() {
		// Station 49 is the only neighbour of Pitis, line 7's last station.
		Metro.getInstance().getEstacionByID(49).setAbierta(false);
		assertEquals("[Moncloa/6, Cuatro Caminos/6, Cuatro Caminos/2, Ópera/2, Sol/2]", paradas(ruta(0, "Moncloa", "Sol")).toString());
		assertNull(ruta(0, "Sol", "Pitis"));

		Metro.getInstance().getEstacionesByNombre("Pitis").get(0).setAbierta(false);
		assertNull(ruta(0, "Pitis", "Sol"));
	}
}
