/*
 * Holds a latitude and longitude as doubles, built from two numbers, from a comma-separated text,
 * or left at zero. The pair (0, 0) serves as the marker for an unset position: the no-argument
 * constructor produces it and esPosicionNula tests for it. Values can be read and replaced one at
 * a time through the getters and setters.
 */
package com.evrorex.Coordinates;

/**
 *          --> Objeto Posicion GEO <--
 *
 * Esta clase nos sirve para establecer
 * un nuevo objeto con el cual podremos
 * obtener la Latitud y la Longitud.
 */

//***************************************************************************************//

public class GeoPosicion
{
    private double Latitud;                         // Latitud en la que estoy
    private double Longitud;                        // Longitud en la que estoy



    //***************************************************************************************//
    //                                CONSTRUCTOR DE LA CLASE
    //***************************************************************************************//

    public GeoPosicion()
    {
        //------**------**------**------------**------**------**------
        //              CONSTRUCTOR ---> "GeoPosicion"
        //------**------**------**------------**------**------**------

        this.Latitud = 0;
        // Both values are zero, so esPosicionNula reports true for a position built without data.
        this.Longitud = 0;
    }

    public GeoPosicion(double latitud, double longitud)
    {
        //------**------**------**------------**------**------**------
        //              CONSTRUCTOR ---> "GeoPosicion"
        //------**------**------**------------**------**------**------

        this.Latitud = latitud;
        this.Longitud = longitud;
    }

    /**
     * Expects "latitude,longitude": "40.4,-3.7" gives Latitud 40.4 and Longitud -3.7. The text is
     * split once for each field, and any parts after the second are ignored.
     */
    public GeoPosicion(String coordenadas)
    {
        //------**------**------**------------**------**------**------
        //              CONSTRUCTOR ---> "GeoPosicion"
        //------**------**------**------------**------**------**------

        this.Latitud = obtenerLatitud(coordenadas);
        this.Longitud = obtenerLongitud(coordenadas);
    }

    /**
     * A null text throws NullPointerException from split, and a non-numeric first part throws
     * NumberFormatException, so the object is never built.
     */
    private double obtenerLatitud(String coordenadas)
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "obtenerLatitud"
        //------**------**------**------------**------**------**------

        return Double.parseDouble(coordenadas.split(",")[0]);
    }

    /**
     * Text without a comma has only one part, so index 1 throws ArrayIndexOutOfBoundsException and
     * the constructor fails.
     */
    private double obtenerLongitud(String coordenadas)
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "obtenerLongitud"
        //------**------**------**------------**------**------**------

        return Double.parseDouble(coordenadas.split(",")[1]);
    }

    public boolean esPosicionNula()
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "esPosicionNula"
        //------**------**------**------------**------**------**------

        boolean booleanValorRetorno = false;

        // Uses exact comparison: both values must be 0 (-0.0 also matches). A real place at
        // latitude 0 and longitude 0 therefore looks the same as an unset position, while 0.0001,0
        // counts as set.
        if (Latitud == 0 && Longitud == 0)
        {
            booleanValorRetorno = true;
        }

        return booleanValorRetorno;
    }

    /**
     * Returns this same object, not a copy, so later setter calls made through either reference
     * are seen by both.
     */
    public GeoPosicion getGeoPosicion()
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "getGeoPosicion"
        //------**------**------**------------**------**------**------

        return this;
    }

    public double getLatitud()
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "getLatitud"
        //------**------**------**------------**------**------**------

        return Latitud;
    }

    public double getLongitud()
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "getLongitud"
        //------**------**------**------------**------**------**------

        return Longitud;
    }

    public void setLatitud(double latitud)
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "setLatitud"
        //------**------**------**------------**------**------**------

        Latitud = latitud;
    }

    public void setLongitud(double longitud)
    {
        //------**------**------**------------**------**------**------
        //              METODO ---> "setLongitud"
        //------**------**------**------------**------**------**------

        Longitud = longitud;
    }
}
