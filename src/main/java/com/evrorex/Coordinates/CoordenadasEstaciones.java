package com.evrorex.Coordinates;

/**
 *          --> Objeto Coordenadas del METRO <--
 *
 * Esta clase nos sirve para establecer
 * un nuevo objeto con el cual podremos
 * obtener las coordenadas correspondientes
 * a las estaciones del METRO.
 */

//***************************************************************************************//

public class CoordenadasEstaciones
{
    /**
     * Holds one station's drawing position plus three curve points. No constructor here creates
     * the Coordenada objects, so each stays null until its setter runs.
     */
    private int _id;                                                        // Identificador en base de datos
    /**
     * Kept separate from the database _id. Both ids default to 0.
     */
    private int ID_Estacion_Dibujado;                                       // Identificador de la Estacion

    private Coordenada posicionEstacion;                                    // Posicion de la estacion en el mapa
    private Coordenada posicionCurva1;                                      // Posicion de la curva 1 de la estacion en el mapa
    private Coordenada posicionCurva2;                                      // Posicion de la curva 2 de la estacion en el mapa
    private Coordenada posicionCurva3;                                      // Posicion de la curva 3 de la estacion en el mapa

    /**
     * Leaves both ids at 0 and all four positions null. Callers must set the positions before
     * reading X or Y from them.
     */
    public CoordenadasEstaciones()
    {
        //------**------**------**------------**------**------**------
        //      CONSTRUCTOR ---> "CoordenadasEstaciones"
        //------**------**------**------------**------**------**------
    }

    /**
     * The positions are assigned by reference, so this object and obj share the same Coordenada
     * instances. Changing X or Y through either one is seen by both.
     */
    public CoordenadasEstaciones(CoordenadasEstaciones obj)
    {
        // A null obj throws NullPointerException here, before any field is assigned.
        this._id = obj._id;                                             // Establezco el identificador en base de datos
        this.ID_Estacion_Dibujado = obj.ID_Estacion_Dibujado;           // Establezco el identificador de la estacion
        this.posicionEstacion = obj.posicionEstacion;                   // Establezco la posicion
        this.posicionCurva1 = obj.posicionCurva1;                       // Establezco la posicion de las curvas (1)
        this.posicionCurva2 = obj.posicionCurva2;                       // Establezco la posicion de las curvas (2)
        this.posicionCurva3 = obj.posicionCurva3;                       // Establezco la posicion de las curvas (3)
    }

    public int get_id()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "get_id"
        //------**------**------**------------**------**------**------

        return _id;
    }

    public void set_id(int _id)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "set_id"
        //------**------**------**------------**------**------**------

        this._id = _id;
    }

    /**
     * Returns the stored object itself, not a copy. Calling setX or setY on the result moves this
     * station's position.
     */
    public Coordenada getPosicionEstacion()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getPosicionEstacion"
        //------**------**------**------------**------**------**------

        return posicionEstacion;
    }

    /**
     * Stores the reference passed in. Later changes to that Coordenada show through this object
     * too, and null is accepted.
     */
    public void setPosicionEstacion(Coordenada posicionEstacion)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setPosicionEstacion"
        //------**------**------**------------**------**------**------

        this.posicionEstacion = posicionEstacion;
    }

    public Coordenada getPosicionCurva1()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getPosicionCurva1"
        //------**------**------**------------**------**------**------

        return posicionCurva1;
    }

    public void setPosicionCurva1(Coordenada posicionCurva1)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setPosicionCurva1"
        //------**------**------**------------**------**------**------

        this.posicionCurva1 = posicionCurva1;
    }

    public Coordenada getPosicionCurva2()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getPosicionCurva2"
        //------**------**------**------------**------**------**------

        return posicionCurva2;
    }

    public void setPosicionCurva2(Coordenada posicionCurva2)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setPosicionCurva2"
        //------**------**------**------------**------**------**------

        this.posicionCurva2 = posicionCurva2;
    }

    public Coordenada getPosicionCurva3()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getPosicionCurva3"
        //------**------**------**------------**------**------**------

        return posicionCurva3;
    }

    public void setPosicionCurva3(Coordenada posicionCurva3)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setPosicionCurva3"
        //------**------**------**------------**------**------**------

        this.posicionCurva3 = posicionCurva3;
    }

    public int getID_Estacion_Dibujado()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getID_Estacion_Dibujado"
        //------**------**------**------------**------**------**------

        return ID_Estacion_Dibujado;
    }

    public void setID_Estacion_Dibujado(int ID_Estacion_Dibujado)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setID_Estacion_Dibujado"
        //------**------**------**------------**------**------**------

        this.ID_Estacion_Dibujado = ID_Estacion_Dibujado;
    }
}
