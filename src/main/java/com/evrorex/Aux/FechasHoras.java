package com.evrorex.Aux;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton holding two limit times, plus helpers that compare and convert Date and Calendar
 * values by day or by time of day.
 */
public class FechasHoras {



    // Metodos y atributos para Singleton
    private static FechasHoras INSTANCE = null;

    /**
     * Crea una instancia.
     * No es necesario llamarlo desde fuera ni es posible debido a que el constructor es private
     */
    private static synchronized void createInstance(){
        // Only hour, minute and second of the limits are set, so their date and milliseconds stay
        // at whenever the class was loaded.
        if (INSTANCE == null){

            horaLimiteMañana.set(Calendar.HOUR_OF_DAY, 6);
            horaLimiteMañana.set(Calendar.MINUTE, 0);
            // The morning limit is 06:00:01, one second past six.
            horaLimiteMañana.set(Calendar.SECOND, 1);

            horaLimiteNoche.set(Calendar.HOUR_OF_DAY, 2);
            horaLimiteNoche.set(Calendar.MINUTE, 0);
            horaLimiteNoche.set(Calendar.SECOND, 0);

            INSTANCE = new FechasHoras();
        }
    }
    /**
     * Obtiene una instancia de la clase
     *
     * @return La instancia
     */
    public static FechasHoras getInstance(){
        // The unsynchronized check only skips the lock; createInstance rechecks under the lock so
        // a single instance is built.
        if (INSTANCE == null){ createInstance(); }
        return INSTANCE;
    }


    //Atributos de la clase
    private static Calendar horaLimiteMañana = Calendar.getInstance(Locale.getDefault());
    private static Calendar horaLimiteNoche = Calendar.getInstance(Locale.getDefault());

    /**
     * Constructor de la clase
     */
    private FechasHoras(){
    }

    /**
     * Retorna la hora limite a 6:00:01
     */
    public Calendar getHoraLimiteMañana(){
        // This is the shared static object, so changing it also moves the limit used by
        // isHoraValida for every caller.
        return horaLimiteMañana;
    }

    /**
     * Retorna la hora limite por la noche de las 2:00
     */
    public Calendar getHoraLimiteNoche(){
        return horaLimiteNoche;
    }

    /**
     * Retorna un objeto Calendar con una fecha determinada
     */
    public Calendar getDate(int year, int month, int day){
        // Only the date is set, so the time fields keep the current time. month is 0-based, as in
        // Calendar (January is 0).
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal;
    }

    /**
     * Retorna un objeto Calendar con hora determinada, es creado a partir de un String que debe estar en formato
     * HH:MM:SS
     */
    public Calendar getHour(String completeHour){
        // Needs at least three colon-separated numeric fields, otherwise it throws. Text after a
        // space in the seconds field is dropped, so "14:05:30 h" gives 14:05:30 on today's date.
        String[] hour = completeHour.split(":");
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour[0]));
        cal.set(Calendar.MINUTE, Integer.valueOf(hour[1]));
        if(hour[2].split(" ").length > 1){
            cal.set(Calendar.SECOND, Integer.valueOf(hour[2].split(" ")[0]));
        } else {
            cal.set(Calendar.SECOND, Integer.valueOf(hour[2]));
        }
        return cal;
    }

    /**
     * Retorna el objeto Calendar asociado con la hora dada por Hours, Minutes y Seconds
     */
    public Calendar getHour(int hours, int minutes, int seconds){
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Calendar is lenient by default, so out-of-range values roll over, e.g. hours 25 becomes
        // 01:00 the next day.
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minutes);
        cal.set(Calendar.SECOND, seconds);
        return cal;
    }



    /**
     * Compara dos objetos de tipo Date basandose en el dia, mes y año. Devuelve 0 si son iguales,
     * -1 si y solo si el primer Date es anterior
     * y 1 si y solo si el segundo Date es anterior
     */
    public int compararFechas(Date firstDate, Date secondDate){
        // A null second argument gives 1 even when both are null. A null first argument alone
        // gives -1.
        int resultado = 1;
        if(secondDate == null){
            resultado = 1;
        } else if(firstDate == null){
            resultado = -1;
        } else{
            Calendar calFecha = Calendar.getInstance();
            calFecha.setTime(firstDate);
            Calendar calOther = Calendar.getInstance();
            calOther.setTime(secondDate);

            // When the first value is greater at any level, no branch assigns, and the initial 1
            // is returned.
            if(calFecha.get(Calendar.YEAR) <= calOther.get(Calendar.YEAR)){
                if(calFecha.get(Calendar.YEAR) < calOther.get(Calendar.YEAR)){
                    resultado = -1;
                }
                else{
                    if(calFecha.get(Calendar.MONTH) <= calOther.get(Calendar.MONTH)){
                        if(calFecha.get(Calendar.MONTH) < calOther.get(Calendar.MONTH)){
                            resultado = -1;
                        }
                        else{
                            if(calFecha.get(Calendar.DAY_OF_MONTH) <= calOther.get(Calendar.DAY_OF_MONTH)){
                                if(calFecha.get(Calendar.DAY_OF_MONTH) < calOther.get(Calendar.DAY_OF_MONTH)){
                                    resultado = -1;
                                }
                                else{
                                    resultado = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultado;
    }

    /**
     * Compara dos objetos de tipo Calendar basandose en el dia, mes y año. Devuelve 0 si son iguales,
     * -1 si y solo si el primer Calendar es anterior
     * y 1 si y solo si el segundo Calendar es anterior
     */
    public int compararFechas(Calendar firstDate, Calendar secondDate){
        int resultado=1;
        if(secondDate == null){
            resultado = 1;
        }
        else if(firstDate == null){
            resultado = -1;
        }
        else {
            if (firstDate.get(Calendar.YEAR) <= secondDate.get(Calendar.YEAR)) {
                if (firstDate.get(Calendar.YEAR) < secondDate.get(Calendar.YEAR)) {
                    resultado = -1;
                } else {
                    if (firstDate.get(Calendar.MONTH) <= secondDate.get(Calendar.MONTH)) {
                        if (firstDate.get(Calendar.MONTH) < secondDate.get(Calendar.MONTH)) {
                            resultado = -1;
                        } else {
                            if (firstDate.get(Calendar.DAY_OF_MONTH) <= secondDate.get(Calendar.DAY_OF_MONTH)) {
                                if (firstDate.get(Calendar.DAY_OF_MONTH) < secondDate.get(Calendar.DAY_OF_MONTH)) {
                                    resultado = -1;
                                } else {
                                    resultado = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultado;
    }


    /**
     * Compara dos objetos de tipo Date por hora y minuto. Las horas entre las 0 y las 2 se consideran
     * posteriores a las horas a partir de las 6. Devuelve 0 si son iguales, -1 si el primero es anterior
     * y 1 en otro caso
     */
    public int compareHoras(Date firstDate, Date secondDate){
        int resultado=1;
        if(secondDate == null){
            resultado = 1;
        }
        else if(firstDate == null){
            resultado = -1;
        }
        else {
            Calendar calFecha = Calendar.getInstance();
            calFecha.setTime(firstDate);
            Calendar calOther = Calendar.getInstance();
            calOther.setTime(secondDate);
            // Hours 0 to 2 count as later than any hour from 6 on, so 01:30 against 23:00 gives 1.
            // Hours 3 to 5 are compared plainly.
            if (((calFecha.get(Calendar.HOUR_OF_DAY) == 0) ||
                    (calFecha.get(Calendar.HOUR_OF_DAY) == 1) ||
                    (calFecha.get(Calendar.HOUR_OF_DAY) == 2)) &&
                    (calOther.get(Calendar.HOUR_OF_DAY) >= 6)) {
                resultado = 1;
            } else {
                if (((calOther.get(Calendar.HOUR_OF_DAY) == 0) ||
                        (calOther.get(Calendar.HOUR_OF_DAY) == 1) ||
                        (calOther.get(Calendar.HOUR_OF_DAY) == 2)) &&
                        (calFecha.get(Calendar.HOUR_OF_DAY) >= 6)) {
                    resultado = -1;
                } else {
                    // Within the same band, hour and then minute decide. Seconds are ignored, so
                    // 10:15:59 equals 10:15:00.
                    if (calFecha.get(Calendar.HOUR_OF_DAY) <= calOther.get(Calendar.HOUR_OF_DAY)) {
                        if (calFecha.get(Calendar.HOUR_OF_DAY) < calOther.get(Calendar.HOUR_OF_DAY)) {
                            resultado = -1;
                        } else {
                            if (calFecha.get(Calendar.MINUTE) <= calOther.get(Calendar.MINUTE)) {
                                if (calFecha.get(Calendar.MINUTE) < calOther.get(Calendar.MINUTE)) {
                                    resultado = -1;
                                } else {
                                    resultado = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultado;
    }

    /**
     * Compara dos objetos de tipo Calendar por hora y minuto. Las horas entre las 0 y las 2 se consideran
     * posteriores a las horas a partir de las 6. Devuelve 0 si son iguales, -1 si el primero es anterior
     * y 1 en otro caso
     */
    public int compareHoras(Calendar firstDate, Calendar secondDate){
        int resultado=1;
        if(secondDate == null){
            resultado = 1;
        }
        else if(firstDate == null){
            resultado = -1;
        }
        else {
            if (((firstDate.get(Calendar.HOUR_OF_DAY) == 0) ||
                    (firstDate.get(Calendar.HOUR_OF_DAY) == 1) ||
                    (firstDate.get(Calendar.HOUR_OF_DAY) == 2)) &&
                    (secondDate.get(Calendar.HOUR_OF_DAY) >= 6)) {
                resultado = 1;
            } else {
                if (((secondDate.get(Calendar.HOUR_OF_DAY) == 0) ||
                        (secondDate.get(Calendar.HOUR_OF_DAY) == 1) ||
                        (secondDate.get(Calendar.HOUR_OF_DAY) == 2)) &&
                        (firstDate.get(Calendar.HOUR_OF_DAY) >= 6)) {
                    resultado = -1;
                } else {
                    if (firstDate.get(Calendar.HOUR_OF_DAY) <= secondDate.get(Calendar.HOUR_OF_DAY)) {
                        if (firstDate.get(Calendar.HOUR_OF_DAY) < secondDate.get(Calendar.HOUR_OF_DAY)) {
                            resultado = -1;
                        } else {
                            if (firstDate.get(Calendar.MINUTE) <= secondDate.get(Calendar.MINUTE)) {
                                if (firstDate.get(Calendar.MINUTE) < secondDate.get(Calendar.MINUTE)) {
                                    resultado = -1;
                                } else {
                                    resultado = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultado;
    }


    /**
     * Seconds since midnight, ignoring the date. For example, 01:02:03 gives 3723.
     */
    public double getTime(Calendar hora){
        return (hora.get(Calendar.HOUR_OF_DAY)*3600) + (hora.get(Calendar.MINUTE)*60) + hora.get(Calendar.SECOND);
    }

    public Calendar setTime(double tiempoSegundos){
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Inverse of getTime on today's date: 3723 gives 01:02:03, and fractions are truncated.
        // Values of 86400 or more roll into the next day.
        cal.set(Calendar.HOUR_OF_DAY, (int)tiempoSegundos/3600);
        cal.set(Calendar.MINUTE, (int)tiempoSegundos / 60 % 60);
        cal.set(Calendar.SECOND, ((int)tiempoSegundos % 60));
        return cal;
    }

    /**
     * Accepts times from 06:00 through 02:00 of the next night under the compareHoras order.
     * Seconds are ignored, so 06:00:00 passes and 02:00:59 still passes, while 02:01 and 03:00 to
     * 05:59 do not.
     */
    public boolean isHoraValida(Calendar hora){
        return compareHoras(hora, horaLimiteMañana) >= 0 &&
                compareHoras(hora, horaLimiteNoche) <= 0;
    }


    /**
     * The other Calendar's hour, minute and second are used as an interval, and its date is
     * ignored. hora is left untouched, and the result may cross midnight, e.g. 23:30 plus 01:15
     * gives 00:45 the next day.
     */
    public Calendar sumarHoras(Calendar hora, Calendar otroIntervalo){
        Calendar myHora = Calendar.getInstance(Locale.getDefault());
        myHora.setTime(hora.getTime());
        myHora.add(Calendar.SECOND, otroIntervalo.get(Calendar.SECOND));
        myHora.add(Calendar.MINUTE, otroIntervalo.get(Calendar.MINUTE));
        myHora.add(Calendar.HOUR_OF_DAY, otroIntervalo.get(Calendar.HOUR_OF_DAY));
        return myHora;
    }



    /**
     * Mirror of sumarHoras. The result may fall on the previous day, e.g. 00:10 minus 00:20 gives
     * 23:50.
     */
    public Calendar restarHoras(Calendar hora, Calendar otroIntervalo){
        Calendar myHora = Calendar.getInstance(Locale.getDefault());
        myHora.setTime(hora.getTime());
        myHora.add(Calendar.SECOND, -otroIntervalo.get(Calendar.SECOND));
        myHora.add(Calendar.MINUTE, -otroIntervalo.get(Calendar.MINUTE));
        myHora.add(Calendar.HOUR_OF_DAY, -otroIntervalo.get(Calendar.HOUR_OF_DAY));
        return myHora;
    }
}
