/*
 * Checks how FechasHoras orders hours, with times after midnight counting as later than the
 * evening. It also checks which hours count as in service, and that dates compare by day alone.
 */
package com.evrorex.Aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class FechasHorasTest {

	private final FechasHoras fechasHoras = FechasHoras.getInstance();

	private Calendar hora(int horas, int minutos, int segundos) {
		return fechasHoras.getHour(horas, minutos, segundos);
	}

	@Test
	public void hoursAfterMidnightComeAfterTheEvening() {
		// 1:30 comes after 23:00, yet 4:00 and 5:00 keep clock order.
		assertEquals(1, fechasHoras.compareHoras(hora(1, 30, 0), hora(23, 0, 0)));
		assertEquals(-1, fechasHoras.compareHoras(hora(23, 0, 0), hora(1, 30, 0)));
		assertEquals(-1, fechasHoras.compareHoras(hora(4, 0, 0), hora(5, 0, 0)));
		assertEquals(-1, fechasHoras.compareHoras(hora(10, 14, 0), hora(10, 15, 0)));
		// Seconds are ignored: 10:15:59 equals 10:15:00.
		assertEquals(0, fechasHoras.compareHoras(hora(10, 15, 59), hora(10, 15, 0)));
	}

	@Test
	public void serviceRunsFromSixToTwo() {
		assertTrue(fechasHoras.isHoraValida(hora(6, 0, 0)));
		assertTrue(fechasHoras.isHoraValida(hora(23, 59, 0)));
		assertTrue(fechasHoras.isHoraValida(hora(0, 30, 0)));
		// 2:00:59 is still valid and 2:01 is not, while 5:59 falls just before service opens.
		assertTrue(fechasHoras.isHoraValida(hora(2, 0, 59)));
		assertFalse(fechasHoras.isHoraValida(hora(2, 1, 0)));
		assertFalse(fechasHoras.isHoraValida(hora(5, 59, 0)));
	}

	@Test
	public void datesCompareByDayIgnoringTheTime() {
		Calendar hoy = fechasHoras.getDate(2026, Calendar.MARCH, 10);
		Calendar hoyMasTarde = fechasHoras.getDate(2026, Calendar.MARCH, 10);
		// Shifts 5 hours towards midday, so the second date stays on the same day whatever the
		// hour of the first.
		hoyMasTarde.add(Calendar.HOUR_OF_DAY, hoy.get(Calendar.HOUR_OF_DAY) < 12 ? 5 : -5);
		assertEquals(0, fechasHoras.compararFechas(hoy, hoyMasTarde));
		assertEquals(-1, fechasHoras.compararFechas(hoy, fechasHoras.getDate(2026, Calendar.MARCH, 11)));
		assertEquals(-1, fechasHoras.compararFechas(hoy, fechasHoras.getDate(2027, Calendar.JANUARY, 1)));
		assertEquals(1, fechasHoras.compararFechas(hoy, fechasHoras.getDate(2026, Calendar.FEBRUARY, 28)));
		// The Date overload gives the same ordering.
		assertEquals(1, fechasHoras.compararFechas(hoy.getTime(), fechasHoras.getDate(2025, Calendar.DECEMBER, 31).getTime()));
	}
}
