package com.evrorex.Coordinates;

/**
 *          --> Objeto Coordenadas del METRO <--
 *
 * Esta clase nos sirve para establecer
 * un nuevo objeto con el cual podremos
 * obtener las coordenadas correspondiente
 * al Nombre de las estaciones del METRO.
 */

//***************************************************************************************//

public class CoordenadasNombres
{
    /**
     * Pairs a station name with two coordinates. The name is split between Nombre_Principal and
     * Nombre_Secundario depending on whether the secondary coordinate is set.
     */
    private int _id;                                                        // Identificador en base de datos
    private int ID_Estacion_Nombre;                                         // Identificador de la Estacion

    private Coordenada CoordenadaPrincipal;                                 // Coordenadas Principales de la Estacion Dibujada
    private Coordenada CoordenadaSecundaria;                                // Coordenadas Secundarias de la Estacion Dibujada
    /**
     * No constructor sets this, so it stays 0 until setMyColor is called.
     */
    private int myColor;                                                    // Color

    private String Nombre_Principal;                                        // Nombre Principal de la Estacion Dibujada
    private String Nombre_Secundario;                                       // Nombre Secundario de la Estacion Dibujada



    /**
     * Both Coordenada objects are created up front with NaN axes. The getters and setters that
     * delegate to them never meet null.
     */
    public CoordenadasNombres()
    {
        //------**------**------**------------**------**------**------
        //      CONSTRUCTOR ---> "CoordenadasNombres"
        //------**------**------**------------**------**------**------

        CoordenadaPrincipal = new Coordenada();
        CoordenadaSecundaria = new Coordenada();
    }

    public CoordenadasNombres(int _id, String coordenadaPrincial,
                              String coordenadaSecundaria, String nombre)
    {
        //------**------**------**------------**------**------**------
        //      CONSTRUCTOR ---> "CoordenadasNombres"
        //------**------**------**------------**------**------**------

        this._id = _id;
        // These must exist before the setters below, because those setters update the objects in
        // place instead of replacing them.
        CoordenadaPrincipal = new Coordenada();
        CoordenadaSecundaria = new Coordenada();
        // Coordinates are set before the name because setNombre reads the secondary coordinate to
        // decide whether to split the name.
        setCoordenadasPrincipales(coordenadaPrincial);              // Establecemos las coordenadas Principales
        setCoordenadasSecundarias(coordenadaSecundaria);            // Establecemos las Coordenadas Secundarias
        setNombre(nombre);                                          // Establecemos los nombres
    }


    // Metodos
    public void setCoordenadasPrincipales(String coordenadaPrincial)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setCoordenadasPrincipales"
        //------**------**------**------------**------**------**------

        CoordenadaPrincipal.SetCoordenadas(coordenadaPrincial);
    }

    public void setCoordenadasSecundarias(String coordenadaSecundaria)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setCoordenadasSecundarias"
        //------**------**------**------------**------**------**------

        CoordenadaSecundaria.SetCoordenadas(coordenadaSecundaria);
    }

    public void setNombre(String nombre)
    {
        //------**------**------**------------**------**------**------
        //           METODO ---> "setNombre"
        //------**------**------**------------**------**------**------

        if((Float.isNaN(getX1())) && (Float.isNaN(getY1())))
        {
            // When X1 and Y1 are both NaN, the whole name is stored unsplit and Nombre_Secundario
            // is left untouched. A null name is simply stored here. If only one of the two axes is
            // set, the split path below is taken.
            Nombre_Principal = nombre;
        }
        else
        {
            // Splits on single spaces into at most two lines of up to two words each. "Uno Dos
            // Tres Cuatro Cinco" gives "Uno Dos" and "Tres Cuatro", and the fifth word is dropped.
            // "Uno Dos" gives "Uno" and "Dos".
            // A null name throws NullPointerException on this path. Consecutive spaces produce
            // empty words that count toward the length.
            String[] arrayNombre = nombre.split(" ");

            // Branches run from most words to fewest. With a single word, Nombre_Secundario keeps
            // its previous value, which is null on a new object.
            if(arrayNombre.length > 3)
            {
                // Nombre principal: dos primeras palabras
                Nombre_Principal = arrayNombre[0] + " " + arrayNombre[1];

                // Nombre secundario: tercera y cuarta palabra
                Nombre_Secundario = arrayNombre[2] + " " + arrayNombre[3];
            }
            else if(arrayNombre.length > 2)
            {
                // Nombre principal: dos primeras palabras
                Nombre_Principal = arrayNombre[0] + " " + arrayNombre[1];

                // Nombre secundario: tercera palabra
                Nombre_Secundario = arrayNombre[2];
            }
            else if(arrayNombre.length > 1)
            {
                // Nombre principal: primera palabra
                Nombre_Principal = arrayNombre[0];

                // Nombre secundario: segunda palabra
                Nombre_Secundario = arrayNombre[1];
            }
            else
            {
                // Nombre principal: primera palabra
                Nombre_Principal = arrayNombre[0];
            }
        }
    }

    public int get_id()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "get_id"
        //------**------**------**------------**------**------**------

        return _id;
    }

    /**
     * getX and getY read the main coordinate, while getX1 and getY1 read the secondary one. NaN
     * means the axis is not set.
     */
    public float getX()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getX"
        //------**------**------**------------**------**------**------

        return CoordenadaPrincipal.getX();
    }

    public float getY()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getY"
        //------**------**------**------------**------**------**------

        return CoordenadaPrincipal.getY();
    }

    public float getX1()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getX1"
        //------**------**------**------------**------**------**------

        return CoordenadaSecundaria.getX();
    }

    public float getY1()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getY1"
        //------**------**------**------------**------**------**------

        return CoordenadaSecundaria.getY();
    }

    public String getNombre_Principal()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getNombre_Principal"
        //------**------**------**------------**------**------**------

        return Nombre_Principal;
    }

    public String getNombre_Secundario()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getNombre_Secundario"
        //------**------**------**------------**------**------**------

        return Nombre_Secundario;
    }

    public int getMyColor()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getMyColor"
        //------**------**------**------------**------**------**------

        return myColor;
    }

    public void setMyColor(int mColor)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setMyColor"
        //------**------**------**------------**------**------**------

        myColor = mColor;
    }

    public int getID_Estacion_Nombre()
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "getID_Estacion_Nombre"
        //------**------**------**------------**------**------**------

        return ID_Estacion_Nombre;
    }

    public void setID_Estacion_Nombre(int iD_Estacion_Nombre)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setID_Estacion_Nombre"
        //------**------**------**------------**------**------**------

        ID_Estacion_Nombre = iD_Estacion_Nombre;
    }

    public void set_id(int _id)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "set_id"
        //------**------**------**------------**------**------**------

        this._id = _id;
    }

    public void setX(float x)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setX"
        //------**------**------**------------**------**------**------

        CoordenadaPrincipal.setX(x);
    }

    public void setY(float y)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setY"
        //------**------**------**------------**------**------**------

        CoordenadaPrincipal.setY(y);
    }

    /**
     * Changing X1 or Y1 after construction does not re-split the name; call setNombre again for
     * that.
     */
    public void setX1(float x1)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setX1"
        //------**------**------**------------**------**------**------

        CoordenadaSecundaria.setX(x1);
    }

    public void setY1(float y1)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setY1"
        //------**------**------**------------**------**------**------

        CoordenadaSecundaria.setY(y1);
    }

    public void setNombre_Principal(String nombre_Principal)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setNombre_Principal"
        //------**------**------**------------**------**------**------

        Nombre_Principal = nombre_Principal;
    }

    public void setNombre_Secundario(String nombre_Secundario)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setNombre_Secundario"
        //------**------**------**------------**------**------**------

        Nombre_Secundario = nombre_Secundario;
    }
}
