package com.evrorex.Databases;

import android.content.Context;
import android.database.SQLException;

import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Metro;

/**
 *          --> Connect with DATABASE <--
 *
 * Esta clase nos sirve para administrar
 * la conexion con la base de datos de la APP.
 */

//***************************************************************************************//


public class DBConnect
{
    //---------------------------------------------------------------------------------------//
    // VARIABLES
    //---------------------------------------------------------------------------------------//

    private static DBConnect INSTANCE = null;                               // Instancia de la clase
    /**
     * Set on the first successful open and then kept. Calls made while still connected ignore the
     * Context they pass.
     */
    private Context myContext = null;                                       // Context de la APP
    private BaseDeDatos mDatabase;                                          // Base de datos de la APP
    /**
     * Set to true only after openDataBase returns without throwing. The public methods test it to
     * reuse an open connection instead of reopening.
     */
    private boolean isConnect = false;


    //***************************************************************************************//
    //                                METODOS DE LA CLASE
    //***************************************************************************************//

    // Crear la instancia
    private static synchronized void createInstance()
    {
        //------**------**------**------------**------**------**------
        //        METODO ---> "createInstance"
        //------**------**------**------------**------**------**------

        if (INSTANCE == null)
        {
            // Checked again inside the synchronized method so that two threads passing the
            // unsynchronized check in getInstance still create only one instance.
            INSTANCE = new DBConnect();
        }
    }

    // Conseguir la instancia
    public static DBConnect getInstance()
    {
        //------**------**------**------------**------**------**------
        //        METODO ---> "getInstance"
        //------**------**------**------------**------**------**------

        if (INSTANCE == null)
        {
            createInstance();
        }

        return INSTANCE;
    }

    // Conectar con la base de datos
    private boolean open_Database(Context contextActivity)
    {
        //------**------**------**------------**------**------**------
        //           METODO ---> "open_Database"
        //------**------**------**------------**------**------**------

        boolean valorRetorno = false;
        // Any exception from creating or opening is swallowed and reported as false, and isConnect
        // stays false.
        try
        {
            // Establezco el Context (the application's, which outlives the calling Activity)
            myContext = contextActivity.getApplicationContext();

            // Creo la instancia de la base de datos
            mDatabase = new BaseDeDatos(myContext);
            // createDataBase runs before openDataBase so that there is a database to open.
            mDatabase.createDataBase();

            // Abro la base de datos
            mDatabase.openDataBase();
            isConnect = true;

            // Establezco el retorno
            valorRetorno = isConnect;
        }
        catch(Exception e)
        {
        }

        return valorRetorno;
    }

    // Desconectar con la base de datos
    private void close_Database()
    {
        //------**------**------**------------**------**------**------
        //           METODO ---> "close_Database"
        //------**------**------**------------**------**------**------

        try
        {
            // Cierro la base de datos
            mDatabase.close();
            // Reset only when close succeeds. If close throws, isConnect stays true.
            isConnect = false;
        }
        catch(Exception e)
        {
        }
    }

    // Crear el metro en la base de datos
    public void createMetro(Context contextActivity)
    {
        //------**------**------**------------**------**------**------
        //           METODO ---> "createMetro"
        //------**------**------**------------**------**------**------

        if(isConnect || open_Database(contextActivity))
        {
            // Opens the connection if needed, builds the data and then closes it, so the next call
            // reopens it.
            mDatabase.crearMetro();
            close_Database();
        }
        else
        {
            // The caller shows its loading error.
            throw new SQLException("No se pudo abrir la base de datos");
        }
    }

    // Crear itinerario favorito
    public boolean create_ItinerarioFavorito(Context contextActivity, ItinerarioFavorito itinerarioFavoritoCreate)
    {
        //------**------**------**------------**------**------**------
        //       METODO ---> "create_ItinerarioFavorito"
        //------**------**------**------------**------**------**------

        boolean valorRetorno = false;

        if(isConnect || open_Database(contextActivity))
        {
            try
            {
                // On success the connection stays open for later calls, and the favourites list in
                // the Metro singleton is reloaded from the database. A false result closes the
                // connection. An exception is swallowed, returns false and leaves the connection
                // as it was.
                if (mDatabase.create_ItinerarioFavorito(itinerarioFavoritoCreate))
                {
                    // Establezco los datos en el singleton
                    Metro.getInstance().setListaFavoritos(mDatabase.getAllFavoritos());
                    valorRetorno = true;
                }
                else
                {
                    // Cierro la base de datos
                    close_Database();
                }
            }
            catch (Exception e)
            {
            }
        }

        return valorRetorno;
    }

    // Borra itinerario favorito
    public boolean delete_ItinerarioFavorito(Context contextActivity, ItinerarioFavorito itinerarioFavoritoDelete)
    {
        //------**------**------**------------**------**------**------
        //       METODO ---> "delete_ItinerarioFavorito"
        //------**------**------**------------**------**------**------

        if(isConnect || open_Database(contextActivity))
        {
            try
            {
                // Same pattern as creation: reload the favourites and stay open on success, close
                // on a false result.
                if(mDatabase.delete_ItinerarioFavorito(itinerarioFavoritoDelete))
                {
                    // Establezco los datos en el singleton
                    Metro.getInstance().setListaFavoritos(mDatabase.getAllFavoritos());
                    return true;
                }
                else
                {
                    // Cierro la base de datos
                    close_Database();
                }
            }
            catch(Exception e)
            {
            }
        }

        return false;
    }

    // Edita itinerario favorito
    public boolean editar_ItinerarioFavorito(Context contextActivity, ItinerarioFavorito itinerarioFavoritoUpdate)
    {
        //------**------**------**------------**------**------**------
        //        METODO ---> "editar_ItinerarioFavorito"
        //------**------**------**------------**------**------**------

        if(isConnect || open_Database(contextActivity))
        {
            try
            {
                // Same pattern, using update_ItinerarioFavorito: reload the favourites and stay
                // open on success, close on a false result.
                if(mDatabase.update_ItinerarioFavorito(itinerarioFavoritoUpdate))
                {
                    // Establezco los datos en el singleton
                    Metro.getInstance().setListaFavoritos(mDatabase.getAllFavoritos());
                    return true;
                }
                else
                {
                    // Cierro la base de datos
                    close_Database();
                }
            }
            catch(Exception e)
            {
            }
        }

        return false;
    }
}
