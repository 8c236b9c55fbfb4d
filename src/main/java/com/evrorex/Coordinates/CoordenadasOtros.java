/*
 * Holds a rectangle given by four float edges, a database id and the kind of item to draw. The
 * edges come either from a comma-separated text of four numbers or from individual setters. The
 * text constructor and setCoordenadas share one rule: null or empty text leaves all four edges at
 * 0, otherwise the first four comma-separated parts are parsed in the order Left, Top, Right,
 * Bottom. The drawing kind can be set from the enum value itself or from its name as text.
 */
package com.evrorex.Coordinates;

import com.evrorex.Enumerated.TipoDato_Dibujado;

/**
 *          --> Objeto Coordenadas del METRO <--
 *
 * Esta clase nos sirve para establecer
 * un nuevo objeto con el cual podremos
 * obtener el tipo de datos que tenemos
 * que dibujar del Metro.
 */

//***************************************************************************************//

public class CoordenadasOtros
{
    /**
     * The four edges are independent values. Nothing here requires Left <= Right or Top <= Bottom,
     * so callers get back exactly what was parsed or set.
     */
    private float Left;                                                     // Posicion Izquierda
    private float Top;                                                      // Posicion Superior
    private float Right;                                                    // Posicion Derecha
    private float Bottom;                                                   // Posicion Inferior
    private int _id;                                                        // Identificador de la base de datos
    /**
     * Stays null after the no-argument constructor until one of the setTipoDibujado overloads is
     * called.
     */
    private TipoDato_Dibujado TipoDibujado;                                 // Tipo de Dato que se va a dibujar



    //***************************************************************************************//
    //                                CONSTRUCTOR DE LA CLASE
    //***************************************************************************************//

    public CoordenadasOtros()
    {
        //------**------**------**------------**------**------**------
        //      CONSTRUCTOR ---> "CoordenadasOtros"
        //------**------**------**------------**------**------**------
    }

    /**
     * Applies the same null/empty test as setCoordenadas before delegating, so the result matches
     * calling setCoordenadas directly. The drawing kind is stored as given, null included.
     */
    public CoordenadasOtros(String coordenadas, TipoDato_Dibujado tipoDibujado)
    {
        //------**------**------**------------**------**------**------
        //      CONSTRUCTOR ---> "CoordenadasOtros"
        //------**------**------**------------**------**------**------

        if(coordenadas != null && coordenadas.length() > 0)
        {
            // Establezco las coordenadas que me pasan
            setCoordenadas(coordenadas);
        }
        else
        {
            // Establezco las coordenadas minimas
            Left = 0;
            Top = 0;
            Right = 0;
            Bottom = 0;
        }

        // Establezco el tipo de Dato que se va a dibujar
        TipoDibujado = tipoDibujado;
    }


    // Metodos
    public void setCoordenadas(String coordenadas)
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "setCoordenadas"
        //------**------**------**------------**------**------**------

        if(coordenadas != null && coordenadas.length() > 0)
        {
            String[] arrayCoordenadas;
            // Splitting "10,20,110,80" gives four parts, so Left is 10, Top 20, Right 110 and
            // Bottom 80. Parts beyond the fourth are ignored.
            arrayCoordenadas = coordenadas.split(",");

            // Edges are assigned one at a time. Fewer than four parts throws
            // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException;
            // in either case the edges parsed before the failing one already hold their new
            // values. Float.parseFloat accepts surrounding spaces, so "10, 20, 110, 80" also
            // parses.
            Left = Float.parseFloat(arrayCoordenadas[0]);
            Top = Float.parseFloat(arrayCoordenadas[1]);
            Right = Float.parseFloat(arrayCoordenadas[2]);
            Bottom = Float.parseFloat(arrayCoordenadas[3]);
        }
        else
        {
            // Establezco las coordenadas minimas
            Left = 0;
            Top = 0;
            Right = 0;
            Bottom = 0;
        }
    }

    public float getLeft()
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "getLeft"
        //------**------**------**------------**------**------**------

        return Left;
    }

    public void setLeft(float left)
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "setLeft"
        //------**------**------**------------**------**------**------

        Left = left;
    }

    public float getTop()
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "getTop"
        //------**------**------**------------**------**------**------

        return Top;
    }

    public void setTop(float top)
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "setTop"
        //------**------**------**------------**------**------**------

        Top = top;
    }

    public float getRight()
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "getRight"
        //------**------**------**------------**------**------**------

        return Right;
    }

    public void setRight(float right)
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "setRight"
        //------**------**------**------------**------**------**------

        Right = right;
    }

    public float getBottom()
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "getBottom"
        //------**------**------**------------**------**------**------

        return Bottom;
    }

    public void setBottom(float bottom)
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "setBottom"
        //------**------**------**------------**------**------**------

        Bottom = bottom;
    }

    public int get_id()
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "get_id"
        //------**------**------**------------**------**------**------

        return _id;
    }

    /**
     * Neither constructor sets the id, so it stays 0 until this is called.
     */
    public void set_id(int _id)
    {
        //------**------**------**------------**------**------**------
        //               METODO ---> "set_id"
        //------**------**------**------------**------**------**------

        this._id = _id;
    }

    public TipoDato_Dibujado getTipoDibujado()
    {
        //------**------**------**------------**------**------**------
        //         METODO ---> "getTipoDibujado TipoDato_Dibujado"
        //------**------**------**------------**------**------**------

        return TipoDibujado;
    }

    public void setTipoDibujado(TipoDato_Dibujado tipoDibujado)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setTipoDibujado TipoDato_Dibujado"
        //------**------**------**------------**------**------**------

        TipoDibujado = tipoDibujado;
    }

    /**
     * Uppercases the text before the enum lookup, so any letter case of a constant's name is
     * accepted. A null argument throws NullPointerException, and a name matching no constant
     * throws IllegalArgumentException from valueOf.
     */
    public void setTipoDibujado(String tipoDibujado)
    {
        //------**------**------**------------**------**------**------
        //                 METODO ---> "setTipoDibujado String"
        //------**------**------**------------**------**------**------

        TipoDibujado = TipoDato_Dibujado.valueOf(tipoDibujado.toUpperCase());
    }
}
