/*
 * Turns a Date into text, either as a spoken-style duration built from its hour-of-day and minute
 * fields or as a 24-hour clock time. Both read the Date in the default time zone.
 */
package com.evrorex.Aux;

import android.content.Context;

import com.evrorex.MadridSubway.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FechaFormat {
    public static String formatDuracion(Context ctx, Date fecha){
        Calendar mTime = Calendar.getInstance(Locale.getDefault());
        mTime.setTime(fecha);
        String textDuracion="";
        // Each unit is added only when its value is positive, and gets an appended "s" when above
        // one. For example, 2:05 gives "2 <hora>s 5 <minuto>s ". Seconds are ignored, and 0:00
        // returns an empty string.
        if(mTime.get(Calendar.HOUR_OF_DAY) > 1){
            textDuracion = String.valueOf(mTime.get(Calendar.HOUR_OF_DAY)) + " "
                    + ctx.getResources().getString(R.string.mensajeHora) + "s ";
        }else if(mTime.get(Calendar.HOUR_OF_DAY) == 1){
            textDuracion = String.valueOf(mTime.get(Calendar.HOUR_OF_DAY)) + " "
                    + ctx.getResources().getString(R.string.mensajeHora) + " ";
        }
        if(mTime.get(Calendar.MINUTE)>1){
            textDuracion += String.valueOf(mTime.get(Calendar.MINUTE)) + " "
                    + ctx.getResources().getString(R.string.mensajeMinuto) + "s ";
        }else if(mTime.get(Calendar.MINUTE)==1){
            textDuracion += String.valueOf(mTime.get(Calendar.MINUTE)) + " "
                    + ctx.getResources().getString(R.string.mensajeMinuto) + " ";
        }
        return textDuracion;
    }

    public static String formatHora(Date fecha){
        // Hours run 00–23, so 14:03:09 formats as "14:03:09".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(fecha);
    }
}
