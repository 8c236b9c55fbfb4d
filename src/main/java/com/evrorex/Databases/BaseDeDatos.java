/*
 * Copies a prebuilt SQLite file from the app's assets into the app's database directory and loads
 * its tables into the in-memory subway model. createDataBase copies the file when no readable copy
 * exists, openDataBase then opens it read-write into mDb, and crearMetro fills the Metro
 * singleton: lines with their frequencies and stations, then interchanges, favorites and drawing
 * coordinates. The shared station list is filled as a side effect of loading lines, so the
 * coordinate loaders that attach drawing data to stations by id must run after getAllLineas.
 * Favorite itineraries are inserted, deleted or replaced through the same handle. onCreate and
 * onUpgrade do nothing, so the schema and data come only from the copied file.
 */
package com.evrorex.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.evrorex.Aux.FechaFormat;
import com.evrorex.Aux.FechasHoras;
import com.evrorex.Coordinates.Coordenada;
import com.evrorex.Coordinates.CoordenadasEstaciones;
import com.evrorex.Coordinates.CoordenadasNombres;
import com.evrorex.Coordinates.CoordenadasOtros;
import com.evrorex.Coordinates.GeoPosicion;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Frecuencia;
import com.evrorex.Datamodel.Info_Estacion;
import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Linea;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Datamodel.Transbordo;
import com.evrorex.MadridSubway.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The helper's own open path is used only to create an empty file before the asset copy; every
 * query goes through mDb, which is opened directly on the copied file.
 */
public class BaseDeDatos extends SQLiteOpenHelper {

	// Nombre de las tablas
	public static final String Tabla_Lineas = "Lineas";
	public static final String Tabla_Estaciones = "Estaciones";
	public static final String Tabla_ItinerariosFavoritos = "Itinerarios_Favoritos";
	public static final String Tabla_Transbordos = "Transbordos";
	public static final String Tabla_Frecuencias = "Frecuencias";
	public static final String Tabla_Informacion_Estaciones = "Informacion_Estaciones";
	public static final String Tabla_Coordenadas = "Coordenadas_Plano_Estaciones";
	public static final String Tabla_CoordenadasNombres = "Coordenadas_Plano_Nombres";
	public static final String Tabla_CoordenadasOtros = "Coordenadas_Plano_Otros";
	public static final String Tabla_CoordenadasTransbordos = "Coordenadas_Plano_Transbordos";
	public static final String Tabla_Coordenadas_Otros_Nombres = "Coordenadas_Plano_Otros_Nombres";

	// Pasaremos a las variables todos los nombre de campos de todas las tablas
	// de la base de datos
	// Identificadores basicos para todas las tablas
	public static final String KEY_ID_Linea = "_id";
	// Tabla Lineas
	public static final String KEY_NUMERO = "Numero";
	public static final String KEY_TIPO = "Tipo";
	/**
	 * Same column text as KEY_Estacion_Abierta; each constant is used only against its own table,
	 * so the clash is harmless.
	 */
	public static final String KEY_Linea_Abierta = "Abierta";
	public static final String KEY_TiempoEntreEstaciones = "Tiempo_Entre_Estaciones";
	// Tabla Estaciones
	public static final String KEY_ID_Estacion = "_id";
	public static final String KEY_ID_Linea_Estacion = "ID_Linea_Estacion";
	public static final String KEY_Nombre_Estacion = "Nombre";
	public static final String KEY_Zona_Estacion = "Zona";
	public static final String KEY_Zona_Metro = "Zona_Metro";
	/**
	 * Anterior and Siguiente hold neighbouring station ids and are read as ints, not as Estacion
	 * objects.
	 */
	public static final String KEY_ID_Estacion_Anterior = "ID_Anterior";
	public static final String KEY_ID_Estacion_Siguiente = "ID_Siguiente";
	public static final String KEY_Transbordo = "Transbordo";
	public static final String KEY_Estacion_Abierta = "Abierta";
	public static final String KEY_CambioTren_Estacion = "Cambio_Tren";
	/**
	 * Stored as text and parsed by GeoPosicion when stations are loaded.
	 */
	public static final String KEY_GEO_Lozalizacion = "Geo_Localizacion";
	// Tabla Itinerarios Favoritos
	public static final String KEY_ID_ItinerarioFavorito = "_id";
	public static final String KEY_ID_EstacionOrigen_Favorita = "ID_Estacion_Origen";
	public static final String KEY_ID_EstacionDestino_Favorita = "ID_Estacion_Destino";
	public static final String KEY_DuracionItinerario_Favorito = "Duracion_Itinerario";
	// Tabla Transbordos
	public static final String KEY_ID_Transbordo = "_id";
	public static final String KEY_ID_Estacion_Origen = "ID_Estacion_Origen";
	public static final String KEY_ID_Estacion_Destino = "ID_Estacion_Destino";
	public static final String KEY_Linea_Origen = "Linea_Origen";
	public static final String KEY_Linea_Destino = "Linea_Destino";
	public static final String KEY_Tiempo = "Tiempo";
	// Tabla Frecuencias
	public static final String KEY_ID_Linea_Horario = "ID_Linea";
	public static final String KEY_ID_Frecuencias = "_id";
	public static final String KEY_Hora_Inicio = "Hora_Inicio";
	public static final String KEY_Hora_Fin = "Hora_Fin";
	public static final String KEY_Laborables = "Laborables";
	public static final String KEY_Sabados = "Sabados";
	public static final String KEY_Domingos_Festivos = "Domingos_Festivos";
	// Tabla Punto Informacion
	public static final String KEY_ID_Info_Estacion = "_id";
	public static final String KEY_ID_Estacion_Info = "ID_Estacion";
	public static final String KEY_Cercanias = "Cercanias";
	public static final String KEY_Tren = "Tren";
	public static final String KEY_Autobus = "Autobuses";
	public static final String KEY_Intercambiador = "Intercambiador";
	public static final String KEY_Parking = "Parking";
	public static final String KEY_Punto_Informacion = "Punto_Informacion";
	public static final String KEY_Bibliometro = "Bibliometro";
	public static final String KEY_Acceso_Minusvalidos = "Acceso_Minusvalidos";
	// Tabla Coordenadas Plano
	public static final String KEY_ID_Coordenadas = "_id";
	public static final String KEY_ID_Estacion_Coordenadas = "ID_Estacion";
	public static final String KEY_Coordenadas_Estacion = "Coordenadas_Estacion";
	public static final String KEY_Coordenadas_Curva1 = "Coordenadas_Curva1";
	public static final String KEY_Coordenadas_Curva2 = "Coordenadas_Curva2";
	public static final String KEY_Coordenadas_Curva3 = "Coordenadas_Curva3";
	// Tabla Coordenadas Nombres de las Estaciones
	public static final String KEY_ID_CoordenadasNombres = "_id";
	public static final String KEY_ID_Estacion_Nombre = "ID_Estacion";
	public static final String KEY_Coordenada_Principal = "Coordenada_Principal";
	public static final String KEY_Coordenada_Secundaria = "Coordenada_Secundaria";
	// Tabla Coordenadas Otros elementos que pueden aparecer en el plano
	public static final String KEY_ID_CoordenadasOtros = "_id";
	public static final String KEY_Coordenadas_Otros = "Coordenadas";
	public static final String KEY_TipoDato_Coordenada = "TipoDato";
	// Tabla Coordenadas Otros elementos nombres
	public static final String KEY_ID_Coordenadas_Otros_Nombres = "_id";
	public static final String KEY_Nombre_Coordenadas_Otros = "Nombre";
	public static final String KEY_Coordenada_Principal_Otros_Nombres = "Coordenada_Principal";
	public static final String KEY_Coordenada_Secundaria_Otros_Nombres = "Coordenada_Secundaria";
	// Tabla Coordenadas Transbordos
	public static final String KEY_ID_CoordenadasTransbordos = "_id";
	public static final String KEY_Coordenada_Transbordos = "Coordenadas_Transbordo";

	// Las siguientes variables son un array por cada tabla para facilitar la
	// recuperacion de la informacion
	public static final String[] columnas_lineas = { KEY_ID_Linea, KEY_NUMERO,
			KEY_TIPO, KEY_Linea_Abierta, KEY_TiempoEntreEstaciones };

	/**
	 * The order of each column array fixes the cursor indexes the loaders read by position; for
	 * example index 7 here is Transbordo, read by getString(7), so reordering or inserting a name
	 * shifts every positional read in the matching loader.
	 */
	public static final String[] columnas_estaciones = {
			KEY_ID_Estacion, KEY_ID_Linea_Estacion,
			KEY_Nombre_Estacion, KEY_Zona_Estacion, KEY_Zona_Metro,
			KEY_ID_Estacion_Anterior, KEY_ID_Estacion_Siguiente, KEY_Transbordo,
			KEY_Estacion_Abierta, KEY_CambioTren_Estacion,
			KEY_GEO_Lozalizacion };

	public static final String[] columnas_favoritos = {
			KEY_ID_ItinerarioFavorito, KEY_ID_EstacionOrigen_Favorita,
			KEY_ID_EstacionDestino_Favorita, KEY_DuracionItinerario_Favorito };

	public static final String[] columnas_transbordos = { KEY_ID_Transbordo,
			KEY_ID_Estacion_Origen, KEY_ID_Estacion_Destino, KEY_Linea_Origen,
			KEY_Linea_Destino, KEY_Tiempo };

	public static final String[] columnas_frecuencias = { KEY_ID_Frecuencias,
			KEY_ID_Linea_Horario, KEY_Hora_Inicio, KEY_Hora_Fin, KEY_Laborables,
			KEY_Sabados, KEY_Domingos_Festivos };

	public static final String[] columnas_info_estaciones = {
			KEY_ID_Info_Estacion, KEY_ID_Estacion_Info, KEY_Cercanias,
			KEY_Tren, KEY_Autobus, KEY_Intercambiador, KEY_Parking,
			KEY_Punto_Informacion, KEY_Bibliometro, KEY_Acceso_Minusvalidos };

	public static final String[] columnas_coordenadas = { KEY_ID_Coordenadas,
			KEY_ID_Estacion_Coordenadas, KEY_Coordenadas_Estacion,
			KEY_Coordenadas_Curva1, KEY_Coordenadas_Curva2,
			KEY_Coordenadas_Curva3 };

	public static final String[] columnas_coordenadasNombres = {
			KEY_ID_CoordenadasNombres, KEY_ID_Estacion_Nombre,
			KEY_Coordenada_Principal, KEY_Coordenada_Secundaria };

	public static final String[] columnas_coordenadasOtros = {
			KEY_ID_CoordenadasOtros, KEY_Coordenadas_Otros,
			KEY_TipoDato_Coordenada };

	public static final String[] columnas_coordenadasTransbordos = {
			KEY_ID_CoordenadasTransbordos, KEY_Coordenada_Transbordos };

	/**
	 * Nombre sits at index 1 and the two coordinates at 2 and 3, which is the order
	 * getCoordenadasOtrosNombres reads.
	 */
	public static final String[] columnas_coordenadasOtrosNombres = {
			KEY_ID_Coordenadas_Otros_Nombres, KEY_Nombre_Coordenadas_Otros,
			KEY_Coordenada_Principal_Otros_Nombres,
			KEY_Coordenada_Secundaria_Otros_Nombres };

	// Contantes variables
	private final Context myContext;
	/**
	 * Directory where the helper keeps DB_NAME, taken from the context in the constructor, so that
	 * the existence check, the copy and the helper all use the same file.
	 */
	private static String DB_PATH;
	/**
	 * Used both as the asset name to copy from and as the file name under DB_PATH, so the two must
	 * match.
	 */
	private static String DB_NAME = "madrid_subway_bd";
	/**
	 * createDataBase copies only when no readable file exists and onUpgrade is empty, so changing
	 * this number does not by itself replace an installed copy.
	 */
	private static int version_BD = 1;

	/**
	 * Set by openDataBase; every loader and favorite method dereferences it, so they need
	 * openDataBase to have run first.
	 */
	private SQLiteDatabase mDb;

	/**
	 * DB_PATH is static, so every new instance overwrites it with the path derived from its own
	 * context.
	 */
	public BaseDeDatos(Context context) {
		super(context, DB_NAME, null, version_BD);
		this.myContext = context;
		// The parent of the database file plus a trailing slash, so DB_PATH + DB_NAME is the full
		// file path used by the check, the copy and the open.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		// Reached when the read-only open fails; getReadableDatabase has the helper create an
		// empty file, and onCreate adds nothing to it, so the copy overwrites a bare file in the
		// right directory.
		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path of your application
			// so we are gonna be able to overwrite that database with our
			// database.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (IOException e) {
				// Copy failure surfaces as java.lang.Error rather than the declared IOException,
				// so a catch for IOException around createDataBase does not intercept it.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		// Any SQLiteException, whether from a missing file or one that cannot be opened, leaves
		// checkDB null and counts as absent, which leads createDataBase to copy over it.
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}

		if (checkDB != null) {
			checkDB.close();
		}

		// True only when the open succeeded; that handle is already closed, so no connection leaks
		// from the check.
		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns the byte count or -1 at end of stream, and the loop stops on anything not
		// positive; a 2500-byte asset is written as 1024, 1024 and 452 bytes, then read gives -1.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		// Output is closed before input; both stay open if a read or write throws, since no
		// finally block is used.
		myOutput.close();
		myInput.close();

	}

	/**
	 * Opens the copied file for reading and writing. All loaders and the favorite writers use this
	 * handle.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		try {
			// Read-write because the favorite methods insert and delete through this same handle.
			mDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLException mSQLException) {
			// Rethrows with only the original message, so the original exception is not attached
			// as the cause.
			throw new SQLException(mSQLException.getMessage());
		}
	}

	@Override
	public synchronized void close() {
		// mDb was opened outside the helper, so super.close() alone would leave it open; both are
		// closed here.
		if (mDb != null)
			mDb.close();
		super.close();

	}

	/**
	 * Left empty so the helper adds nothing to the freshly created file that copyDataBase then
	 * replaces.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Evitamos que lo borre
	}

	/**
	 * Left empty, so a version change leaves the copied tables untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//Evitamos que borre la base de datos
	}

	/*******************************************************************************************/
	// Inicializar variables metro, estaciones, itinerarios favoritos, etc...
	private Metro metro;
	/**
	 * Every station of every line, appended by getEstacionesByLinea in line order and then station
	 * id order; the coordinate loaders index it by station id minus one.
	 */
	private List<Estacion> listaEstaciones;
	private List<ItinerarioFavorito> listaItinerarioFavoritos;

	// Creamos el metro
	public void crearMetro() 
	{
		// Creamos el metro
		metro = Metro.getInstance();
		// Fresh lists on each call, so calling crearMetro again does not append to the previous
		// run's stations.
		listaEstaciones = new ArrayList<Estacion>();
		listaItinerarioFavoritos = new ArrayList<ItinerarioFavorito>();

		// Must run first: loading lines is what fills listaEstaciones, which the following calls
		// hand to Metro and index into.
		metro.setListaLineas(getAllLineas());
		// Passes the list reference itself, already filled by the previous call.
		metro.setListaEstaciones(listaEstaciones);
		metro.setListaTransbordos(getAllTransbordos());
		metro.setListaFavoritos(getAllFavoritos());
		// Both coordinate loaders attach data to stations in listaEstaciones, so they run before
		// the sorted copy is built; the sorted list holds the same objects with their coordinates.
		getAllCoordenadasNombres();
		getAllCoordenadasDibujarEstaciones();
		metro.setListaOrdenaEstaciones(getListaEstacionesOrdenadas());
		metro.setCoordenadasDibujoOtros(getAllCoordenadasOtros());
		metro.setCoordenadasDibujoTransbordos(getAllCoordenadasTransbordos());
		metro.setCoordenadasDibujoOtrosNombres(getCoordenadasOtrosNombres());
	}
	
	/**
	 * Builds a second list from listaEstaciones without repeats and sorts it; repeats are judged
	 * by Estacion.equals and order by Estacion's compareTo, so both rules live in Estacion.
	 */
	private List<Estacion> getListaEstacionesOrdenadas()
	{
		List<Estacion> listOrdenEstaciones = new ArrayList<Estacion>();
		
		for (Estacion estacion: listaEstaciones)
		{
			if (!listOrdenEstaciones.contains(estacion))
			{
				listOrdenEstaciones.add(estacion);
			}
		}
		
		Collections.sort(listOrdenEstaciones);
		
		return listOrdenEstaciones;
	}

	/**
	 * Reads every row of the station drawing table and attaches each to the station whose id it
	 * names, rather than returning a list.
	 */
	private void getAllCoordenadasDibujarEstaciones() {
		Cursor c = mDb.query(true, Tabla_Coordenadas, columnas_coordenadas,
				null, null, null, null, null, null);
		if (c != null) {
			int numEstacionesCoordenadas = c.getCount();
			CoordenadasEstaciones coordenadasDibujoEstacion;
			// With an empty table getCount is 0, so the loop body never runs and nothing is
			// attached.
			c.moveToFirst();

			for (int i = 0; i < numEstacionesCoordenadas; i++) {
				coordenadasDibujoEstacion = new CoordenadasEstaciones();
				coordenadasDibujoEstacion.set_id(c.getInt(0));
				// This id is used below as a list index: ID_Estacion 5 goes to listaEstaciones
				// index 4, which assumes ids start at 1 and match load order without gaps; an id
				// beyond the list size throws IndexOutOfBoundsException.
				coordenadasDibujoEstacion.setID_Estacion_Dibujado(c.getInt(1));
				coordenadasDibujoEstacion.setPosicionEstacion((new Coordenada(
						c.getString(2))));
				coordenadasDibujoEstacion.setPosicionCurva1(new Coordenada(c
						.getString(3)));
				coordenadasDibujoEstacion.setPosicionCurva2(new Coordenada(c
						.getString(4)));
				coordenadasDibujoEstacion.setPosicionCurva3(new Coordenada(c
						.getString(5)));

				// Le decimos a la estacion que despues de crado ya tiene sus
				// coordenadas de dibujo de estacion
				// Solo queda localizarlo en la posicion correcta
				listaEstaciones
						.get(coordenadasDibujoEstacion
								.getID_Estacion_Dibujado() - 1)
						.setCoordenadasDibujoEstacion(coordenadasDibujoEstacion);

				c.moveToNext();
			}
			c.close();
		}
	}

	/**
	 * Same id-minus-one attachment as the station drawing loader, but it also copies the station
	 * name into the coordinate object.
	 */
	private void getAllCoordenadasNombres() {
		Cursor c = mDb.query(true, Tabla_CoordenadasNombres,
				columnas_coordenadasNombres, null, null, null, null, null,
				null);
		if (c != null) {
			int numNombreEstaciones = c.getCount();
			CoordenadasNombres coordenadasDibujoNombre;
			c.moveToFirst();

			for (int i = 0; i < numNombreEstaciones; i++) {
				coordenadasDibujoNombre = new CoordenadasNombres();
				coordenadasDibujoNombre.set_id(c.getInt(0));
				coordenadasDibujoNombre.setID_Estacion_Nombre(c.getInt(1));
				coordenadasDibujoNombre.setCoordenadasPrincipales(c.getString(2));
				coordenadasDibujoNombre.setCoordenadasSecundarias(c.getString(3));

				Estacion estacion = listaEstaciones.get(coordenadasDibujoNombre
								.getID_Estacion_Nombre() - 1);
				String nombreEstacion;
				// toUpperCase follows the device's default locale, so the drawn text can differ
				// between locales.
				if (estacion.getTransbordo()) {
					// Si la estacion es trasbordo entonces su nombre ha de ir
					// en mayusculas
					nombreEstacion = estacion.getNombre().toUpperCase(
							Locale.getDefault());
				} else {
					nombreEstacion = estacion.getNombre();
				}

				// Only the drawn text is uppercased; the station's own name keeps the value read
				// from the table.
				coordenadasDibujoNombre.setNombre(nombreEstacion);

				estacion.setCoordenadasDibujoNombre(coordenadasDibujoNombre);

				c.moveToNext();
			}
			c.close();
		}
	}

	/**
	 * Returns an empty list, not null, when the table has no rows; the third column is kept as the
	 * element's draw type.
	 */
	private List<CoordenadasOtros> getAllCoordenadasOtros() {
		Cursor c = mDb.query(true, Tabla_CoordenadasOtros,
				columnas_coordenadasOtros, null, null, null, null, null, null);
		List<CoordenadasOtros> listaCoordenadasDibujoOtros = new ArrayList<CoordenadasOtros>();
		if (c != null) {
			int numCoordenadasOtros = c.getCount();
			CoordenadasOtros coordenada;
			c.moveToFirst();

			for (int i = 0; i < numCoordenadasOtros; i++) {
				coordenada = new CoordenadasOtros();
				coordenada.set_id(c.getInt(0));
				coordenada.setCoordenadas(c.getString(1));
				coordenada.setTipoDibujado(c.getString(2));
				listaCoordenadasDibujoOtros.add(coordenada);

				c.moveToNext();
			}
			c.close();
		}
		return listaCoordenadasDibujoOtros;
	}

	/**
	 * Labels not tied to any station: the name comes from the table itself and every label gets
	 * black as its colour.
	 */
	private List<CoordenadasNombres> getCoordenadasOtrosNombres() {
		Cursor c = mDb.query(true, Tabla_Coordenadas_Otros_Nombres,
				columnas_coordenadasOtrosNombres, null, null, null, null, null,
				null);
		List<CoordenadasNombres> listaCoordenadasOtrosNombres = new ArrayList<CoordenadasNombres>();
		if (c != null) {
			int numCoordenadasOtros = c.getCount();
			CoordenadasNombres coordenada;
			c.moveToFirst();

			for (int i = 0; i < numCoordenadasOtros; i++) {
				coordenada = new CoordenadasNombres();
				coordenada.set_id(c.getInt(0));
				coordenada.setCoordenadasPrincipales(c.getString(2));
				coordenada.setCoordenadasSecundarias(c.getString(3));
				coordenada.setNombre(c.getString(1));
				coordenada.setMyColor(Color.BLACK);

				listaCoordenadasOtrosNombres.add(coordenada);

				c.moveToNext();
			}
			c.close();
		}
		return listaCoordenadasOtrosNombres;
	}

	/**
	 * Only the id and the coordinate text are read; the draw type stays unset on these elements.
	 */
	private List<CoordenadasOtros> getAllCoordenadasTransbordos() {
		Cursor c = mDb.query(true, Tabla_CoordenadasTransbordos,
				columnas_coordenadasTransbordos, null, null, null, null, null,
				null);
		List<CoordenadasOtros> listaCoordenadasDibujoTransbordos = new ArrayList<CoordenadasOtros>();
		if (c != null) {
			int numCoordenadasOtros = c.getCount();
			CoordenadasOtros coordenada;
			c.moveToFirst();

			for (int i = 0; i < numCoordenadasOtros; i++) {
				coordenada = new CoordenadasOtros();
				coordenada.set_id(c.getInt(0));
				coordenada.setCoordenadas(c.getString(1));
				listaCoordenadasDibujoTransbordos.add(coordenada);

				c.moveToNext();
			}
			c.close();
		}
		return listaCoordenadasDibujoTransbordos;
	}

	/**
	 * Lines come back ordered by _id; for each one the loader runs further queries for its
	 * frequencies and stations, and station info per station.
	 */
	private List<Linea> getAllLineas() {
		Cursor c = mDb.query(true, Tabla_Lineas, columnas_lineas, null, null,
				null, null, KEY_ID_Linea, null);

		// Stays null only if the cursor is null; otherwise an empty table gives an empty list.
		List<Linea> lineas = null;

		if (c != null) {
			lineas = new ArrayList<Linea>();
			Linea linea;

			c.moveToFirst();
			int numLineas = c.getCount();
			for (int i = 0; i < numLineas; i++) {
				linea = new Linea();
				linea.setId(c.getInt(0));
				// Configuracion campo numero
				linea.setNumero(c.getInt(1));

				// Configuracion campo tipo
				linea.setTipo(c.getString(2));

				// Configuracion campo abierta
				linea.setAbierta(c.getString(3).contains("true"));

				// Configuracion campo intervalo entre estaciones
				linea.setTiempoEntreEstaciones(FechasHoras.getInstance()
						.getHour(c.getString(4)));
				
				// Recogemos las frecuencias de paso
				linea.setFrecuenciaLinea(getFrecuenciaByLinea(linea.getId()));

				// Obtenemos las estaciones
				List<Estacion> estacionesLinea = getEstacionesByLinea(linea
						.getId());
				// getEstacionesByLinea has already appended these stations to listaEstaciones as
				// well.
				linea.setEstaciones(estacionesLinea);

				// Obtenemos la cabecera y la ultima estacion de la linea
				linea.setPrimeraEstacion(getCabecera(linea.getNumero(), estacionesLinea));
				linea.setUltimaEstacion(getUltimaEstacion(linea.getNumero(), estacionesLinea));

				// Agregamos todos los datos a la lista de lineas
				lineas.add(linea);
				c.moveToNext();
			}
			c.close();
		}

		return lineas;
	}

	/***
	 * Metodo que obtiene el nombre de la cabecera de la linea: un nombre fijo
	 * para las lineas 6, 12 y 13, y la primera estacion para las demas
	 */
	private String getCabecera(int numLinea, List<Estacion> estacionesLinea) {
		String cabecera;
		switch (numLinea) {
		case 6:
			cabecera = this.myContext.getString(R.string.nombreLineaCircular);
			break;
		case 12:
			cabecera = this.myContext.getString(R.string.nombreLineaMetroSur);
			break;

		case 13:
			cabecera = this.myContext.getString(R.string.nombreLineaRamal);
			break;

		default:
			cabecera = estacionesLinea.get(0).getNombre();
			break;
		}

		return cabecera;
	}

	/**
	 * Mirrors getCabecera but takes the last station: with stations A, B, C the result is C, at
	 * index size - 1 = 2.
	 */
	private String getUltimaEstacion(int numLinea, List<Estacion> estacionesLinea) {
		String ultimaEstacion;
		switch (numLinea) {
		case 6:
			ultimaEstacion = this.myContext.getString(R.string.nombreLineaCircular);
			break;

		case 12:
			ultimaEstacion = this.myContext.getString(R.string.nombreLineaMetroSur);
			break;
			
		case 13:
			ultimaEstacion = this.myContext.getString(R.string.nombreLineaRamal);
			break;

		default:
			ultimaEstacion = estacionesLinea.get(estacionesLinea.size() - 1).getNombre();
			break;
		}

		return ultimaEstacion;
	}

	/***
	 * Metodo que obtiene todas la estaciones correspondientes a una linea
	 * 
	 * @param linea
	 * @return
	 */
	private List<Estacion> getEstacionesByLinea(int linea) {
		// The line id is bound as a selection argument for the "=?" placeholder instead of being
		// pasted into the SQL.
		String tags[] = { String.valueOf(linea) };
		// Stations come back in station-id order within the line. The id-1 lookups in the
		// coordinate readers depend on that order.
		Cursor c = mDb.query(true, Tabla_Estaciones, columnas_estaciones,
				KEY_ID_Linea_Estacion + "=?", tags, null, null, KEY_ID_Estacion,
				null);

		List<Estacion> estacionesLinea = new ArrayList<Estacion>();

		if (c != null) {
			int numEstaciones = c.getCount();
			Estacion estacion;
			Info_Estacion info;

			c.moveToFirst();

			for (int i = 0; i < numEstaciones; i++) {
				estacion = new Estacion();
				estacion.setId(c.getInt(0));
				estacion.setLineaEstacion(c.getInt(1));
				estacion.setNombre(c.getString(2));
				estacion.setZonaEstacion(c.getString(3));
				estacion.setZonaMetro(c.getString(4));
				estacion.setAnterior(c.getInt(5));
				estacion.setSiguiente(c.getInt(6));
				// The three flags use the same substring test as the line's Abierta column, so
				// only values containing lowercase "true" are true.
				estacion.setTransbordo(c.getString(7).contains("true"));
				estacion.setAbierta(c.getString(8).contains("true"));
				estacion.setCambioTren(c.getString(9).contains("true"));
				
				GeoPosicion posicion = new GeoPosicion(c.getString(10));
				estacion.setGeoLocalizacion(posicion);
				// Obtenemos la información de cada estacion
				info = getInfoByEstacion(estacion.getId());
				estacion.setInformacion(info);

				estacionesLinea.add(estacion);
				// Added to both the per-line list and the shared all-stations list; the shared one
				// drives the coordinate attachment later.
				listaEstaciones.add(estacion);

				c.moveToNext();
			}
			c.close();
		}
		return estacionesLinea;
	}

	/**
	 * Metodo que obtiene todos los Transbordos
	 * 
	 */
	private List<Transbordo> getAllTransbordos() {
		Cursor c = mDb.query(true, Tabla_Transbordos, columnas_transbordos,
				null, null, null, null, KEY_ID_Estacion_Origen, null);

		List<Transbordo> transbordos = new ArrayList<Transbordo>();

		if (c != null) {
			int numTransbordos = c.getCount();
			Transbordo transbordo;
			c.moveToFirst();

			for (int i = 0; i < numTransbordos; i++) {
				transbordo = new Transbordo();
				transbordo.setId(c.getInt(0));
				transbordo.setIDEstacionOrigen(c.getInt(1));
				transbordo.setIDEstacionDestino(c.getInt(2));
				transbordo.setLineaOrigen(c.getInt(3));
				transbordo.setLineaDestino(c.getInt(4));
				transbordo.setTiempoTransbordo(FechasHoras.getInstance()
						.getHour(c.getString(5)));

				transbordos.add(transbordo);

				c.moveToNext();
			}
			c.close();
		}
		return transbordos;
	}

	/**
	 * Public so callers can reread favorites after writing them; it builds a new sorted list from
	 * the table each time.
	 */
	public List<ItinerarioFavorito> getAllFavoritos() {
		Cursor c = mDb.query(true, Tabla_ItinerariosFavoritos,
				columnas_favoritos, null, null, null, null, null, null);

		List<ItinerarioFavorito> itinerariosFavoritos = new ArrayList<ItinerarioFavorito>();

		if (c != null) {
			c.moveToFirst();
			ItinerarioFavorito itinerarioFavorito;
			// getCount is evaluated on each pass, but the cursor does not change inside the loop,
			// so the count stays fixed.
			for (int i = 0; i < c.getCount(); i++) {
				itinerarioFavorito = new ItinerarioFavorito();
				itinerarioFavorito.set_id(c.getInt(0));
				itinerarioFavorito.setId_EstacionOrigen(c.getInt(1));
				itinerarioFavorito.setId_EstacionDestino(c.getInt(2));
				itinerarioFavorito.setDuracion(FechasHoras.getInstance().getHour(c.getString(3)));

				itinerariosFavoritos.add(itinerarioFavorito);
				c.moveToNext();
			}
			c.close();

			// Sorted by ItinerarioFavorito's compareTo; this happens only when a cursor was
			// returned.
			Collections.sort(itinerariosFavoritos);
		}

		return itinerariosFavoritos;
	}

	/**
	 * The object's own _id is written explicitly, so an id already in the table makes the insert
	 * fail, which gives false.
	 */
	public boolean create_ItinerarioFavorito(ItinerarioFavorito itinerarioFavorito) {
		boolean result = false;

		ContentValues value = new ContentValues();
		value.put(KEY_ID_ItinerarioFavorito, itinerarioFavorito.get_id());
		value.put(KEY_ID_EstacionOrigen_Favorita, itinerarioFavorito.getId_EstacionOrigen());
		value.put(KEY_ID_EstacionDestino_Favorita, itinerarioFavorito.getId_EstacionDestino());
		// This line runs outside the try, so an exception from reading or formatting the duration
		// reaches the caller instead of turning into false.
		value.put(KEY_DuracionItinerario_Favorito, FechaFormat.formatHora(itinerarioFavorito.getDuracion().getTime()));

		try {
			// insert returns the new row id or -1 on error, so only a positive row id counts as
			// success.
			if (mDb.insert(Tabla_ItinerariosFavoritos, null, value) > 0) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	/***
	 * Metodo que actualiza un itinerario en la Base de datos
	 * 
	 * @param itinerarioFavorito
	 *            que se ha de actualizar despues de haber cambio los parametros
	 *            que dese sobre el mismo
	 * @return true o false si no se puede actualizar
	 */
	public boolean update_ItinerarioFavorito(
			ItinerarioFavorito itinerarioFavorito) {
		boolean result = false;

		try {
			// Implemented as delete then insert with the same _id; if no row was deleted the
			// insert is skipped, and if the delete succeeds but the insert fails the row stays
			// removed and false is returned.
			if (delete_ItinerarioFavorito(itinerarioFavorito)
					&& create_ItinerarioFavorito(itinerarioFavorito)) {
				result = true;
			}
		} catch (Exception e) {
			
		}

		return result;
	}
	
	public boolean delete_ItinerarioFavorito(
			ItinerarioFavorito itinerarioFavorito)
	{
		boolean result = false;
		try {
			// The id is concatenated into the where clause; true only when at least one row was
			// removed.
			if (mDb.delete(Tabla_ItinerariosFavoritos, KEY_ID_ItinerarioFavorito + "=" + itinerarioFavorito.get_id(), null) > 0)
			{
				result = true;
			}
		} catch (Exception e) {
		}
		
		return result;
		
	}

	/***
	 * Metodo que obtiene todos los horarios de una linea
	 * 
	 * @param idLinea
	 * @return
	 */
	private List<Frecuencia> getFrecuenciaByLinea(int idLinea) {
		String tags[] = { String.valueOf(idLinea) };
		Cursor c = mDb.query(true, Tabla_Frecuencias, columnas_frecuencias,
				KEY_ID_Linea_Horario + "=?", tags, null, null, null, null);

		List<Frecuencia> horariosLinea = new ArrayList<Frecuencia>();

		if (c != null) {
			int numFrecuencias = c.getCount();
			Frecuencia frecuencia;

			c.moveToFirst();

			for (int i = 0; i < numFrecuencias; i++) {
				frecuencia = new Frecuencia();
				frecuencia.setID(c.getInt(0));
				frecuencia.setID_Linea(c.getInt(1));
				frecuencia.setIntervaloInicio(FechasHoras.getInstance().getHour(c.getString(2)));
				frecuencia.setIntervaloFin(FechasHoras.getInstance().getHour(c.getString(3)));
				frecuencia.setLaborables(FechasHoras.getInstance().getHour(c.getString(4)));
				frecuencia.setSabados(FechasHoras.getInstance().getHour(c.getString(5)));
				frecuencia.setDomingosFestivos(FechasHoras.getInstance().getHour(c.getString(6)));

				horariosLinea.add(frecuencia);

				c.moveToNext();
			}
			c.close();
		}

		return horariosLinea;
	}

	/***
	 * Metodo que obtiene el punto de información para una estacion
	 * 
	 * @param idEstacion
	 * @return
	 */
	private Info_Estacion getInfoByEstacion(int idEstacion) {
		String tags[] = { String.valueOf(idEstacion) };
		Cursor c = mDb.query(true, Tabla_Informacion_Estaciones,
				columnas_info_estaciones, KEY_ID_Estacion_Info + "=?", tags,
				null, null, null, null);

		List<Info_Estacion> listaInfoEstacion = new ArrayList<Info_Estacion>();

		if (c != null) {
			int numInfo = c.getCount();
			Info_Estacion info;

			c.moveToFirst();

			for (int i = 0; i < numInfo; i++) {
				info = new Info_Estacion();
				info.setId(c.getInt(0));
				info.setIdEstacion(c.getInt(1));
				info.setCercanias(c.getString(2).contains("true"));
				info.setTren(c.getString(3).contains("true"));
				info.setAutobus(c.getString(4).contains("true"));
				info.setIntercambiador(c.getString(5).contains("true"));
				info.setParking(c.getString(6).contains("true"));
				info.setPuntoInformacion(c.getString(7).contains("true"));
				info.setBibliometro(c.getString(8).contains("true"));
				info.setMinusvalidos(c.getString(9).contains("true"));

				listaInfoEstacion.add(info);

				c.moveToNext();
			}
			c.close();
		}

		return listaInfoEstacion.size() > 0 ? listaInfoEstacion.get(0) : null;
	}
}
