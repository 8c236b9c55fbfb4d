package com.evrorex.Coordinates;

/**
 *          --> Objeto Coordenada <--
 *
 * Esta clase nos sirve para establecer
 * un nuevo objeto con el cual podremos
 * obtener las coordenadas X e Y.
 */

//***************************************************************************************//

public class Coordenada
{
    /**
     * NaN marks an axis that has not been set. The no-argument constructor leaves both axes this
     * way, and callers test it with Float.isNaN.
     */
    private float X = Float.NaN;                                            // Coordenada X
    private float Y = Float.NaN;                                            // Coordenada Y


    //***************************************************************************************//
    //                                CONSTRUCTOR DE LA CLASE
    //***************************************************************************************//

    public Coordenada()
    {
        //------**------**------**------------**------**------**------
        //              CONSTRUCTOR ---> "Coordenada"
        //------**------**------**------------**------**------**------
    }

    public Coordenada(float x, float y)
    {
        //------**------**------**------------**------**------**------
        //              CONSTRUCTOR ---> "Coordenada"
        //------**------**------**------------**------**------**------

        X = x;
        Y = y;
    }

    public Coordenada(String coordenadas)
    {
        //------**------**------**------------**------**------**------
        //              CONSTRUCTOR ---> "Coordenada"
        //------**------**------**------------**------**------**------

        SetCoordenadas(coordenadas);
    }

    // Establecemos el valor de las coordenadas
    public void SetCoordenadas(String coordenadas)
    {
        // Null or empty input resets both axes to NaN instead of throwing, so one object can be
        // cleared and reused.
        if(coordenadas != null && coordenadas.length() > 0)
        {
            // X is assigned before Y is parsed. Input without a comma updates X and then throws
            // ArrayIndexOutOfBoundsException from the Y lookup.
            X = obtenerCoordenaX(coordenadas);
            Y = obtenerCoordenaY(coordenadas);
        }
        else
        {
            X = Float.NaN;
            Y = Float.NaN;
        }

    }

    /**
     * Expects "x,y": "12.5,30" gives X 12.5 and Y 30. Text after a second comma is ignored, and a
     * non-numeric part throws NumberFormatException.
     */
    private float obtenerCoordenaX(String coordenadas)
    {
        return Float.parseFloat(coordenadas.split(",")[0]);
    }

    private float obtenerCoordenaY(String coordenadas)
    {
        return Float.parseFloat(coordenadas.split(",")[1]);
    }

    public float getX()
    {
        // Retornamos el valor de la coordenada X
        return X;
    }

    public float getY()
    {
        // Retornamos el valor de la coordenada Y
        return Y;
    }

    public void setX(float x)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setX"
        //------**------**------**------------**------**------**------

        X = x;
    }

    public void setY(float y)
    {
        //------**------**------**------------**------**------**------
        //      METODO ---> "setY"
        //------**------**------**------------**------**------**------

        Y = y;
    }
}
