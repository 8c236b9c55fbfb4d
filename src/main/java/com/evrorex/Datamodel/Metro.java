/*
 * Holds the network model of lines, stations, transfers, saved itineraries and map-drawing
 * coordinates, and answers lookups over them. A single lazily created shared instance is reached
 * through getInstance, and its lists stay null until the setters fill them, so loading must come
 * before any query. Most queries scan a list linearly and return a new filtered list, the first
 * match, or null. Station lookups use listaAllEstaciones, while nearest-station, name-list and
 * station-count queries use listaOrdenadaEstaciones. Stations link to their neighbours by the ids
 * in getSiguiente/getAnterior, and transfers link station ids across lines.
 */
package com.evrorex.Datamodel;

import com.evrorex.Aux.FechasHoras;
import com.evrorex.Coordinates.Coordenada;
import com.evrorex.Coordinates.CoordenadasEstaciones;
import com.evrorex.Coordinates.CoordenadasNombres;
import com.evrorex.Coordinates.CoordenadasOtros;
import com.evrorex.Coordinates.GeoPosicion;
import com.evrorex.Enumerated.TiposLinea;
import com.evrorex.Enumerated.ZonasEstacion;
import com.evrorex.Enumerated.ZonasMetro;
import com.evrorex.Images.Imagenes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;



public class Metro {


    private static Metro INSTANCE = null;

    /**
     * Synchronized and re-checking null, so that concurrent first callers of getInstance create
     * only one Metro through this path.
     */
    private static synchronized void createInstance() {
        if (INSTANCE == null) { INSTANCE = new Metro(); }
    }

    /**
     * The shared instance starts empty: none of its lists is set until the matching setter runs.
     */
    public static Metro getInstance() {
        if (INSTANCE == null) { createInstance(); }
        return INSTANCE;
    }

    /**
     * Every line, indexed by getLineaByID on the assumption that line id n sits at index n-1.
     */
    private List<Linea> listaAllLineas;
    /**
     * Every station, used for id, name, zone, service and drawing lookups.
     */
    private List<Estacion> listaAllEstaciones;
    /**
     * Stations in the order the loader supplies; nearest-station, name-array, name-map and
     * station-count queries read this list, not listaAllEstaciones.
     */
    private List<Estacion> listaOrdenadaEstaciones;
    private List<ItinerarioFavorito> listaAllItinerariosFavoritos;
    private List<Transbordo> listaAllTransbordos;
    private List<CoordenadasOtros> listaCoordenadasDibujoOtros;
    private List<CoordenadasNombres> listaCoordenadasDibujoOtrosNombres;
    private List<CoordenadasOtros> listaCoordenadasDibujoTransbordos;
    private List<Estacion> listaEstacionesItinerario;


    public Metro(){ }

    /**
     * Sets only lines, transfers and favourites; both station lists and all drawing lists stay
     * null until their setters run.
     */
    public Metro(List<Linea> listalineas, List<Transbordo> listatransbordos, List<ItinerarioFavorito> listafavoritos){
        listaAllLineas = listalineas;
        listaAllTransbordos = listatransbordos;
        listaAllItinerariosFavoritos = listafavoritos;
    }


    /**
     * Scales by 10^digitos, rounds with Math.rint (ties go to the even integer) and scales back,
     * e.g. 3.14159 with 2 digits gives 314.159, then 314.0, then 3.14.
     */
    private static double redondear(double numero, int digitos) {
        int cifras = (int) Math.pow(10, digitos);
        return Math.rint(cifras*numero)/cifras;
    }

    /**
     * Haversine great-circle distance with R as the Earth's mean radius in kilometres, so the
     * result is in km, rounded to two decimals.
     */
    private double distHaversine(double lat1, double lon1, double lat2, double lon2) {
        int R = 6371;
        double dLat = Math.toRadians(lat2-lat1);
        double dLon = Math.toRadians(lon2-lon1);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        double a = Math.sin(dLat/2) * Math.sin(dLat/2) + Math.cos(lat1) * Math.cos(lat2) * (Math.sin(dLon/2) * Math.sin(dLon/2));
        // Capping sqrt(a) at 1 keeps asin in its domain when rounding pushes a slightly above 1
        // for near-antipodal points.
        double c = 2 * Math.asin(Math.min(1, Math.sqrt(a)));
        double d = R * c;
        return redondear(d, 2);
    }

    /**
     * The station must have a geolocation, since its latitude and longitude are read directly.
     */
    public double calcularDistanciaEstacion(GeoPosicion myPosition, Estacion estacion){
        return distHaversine(myPosition.getLatitud(), myPosition.getLongitud(), estacion.getGeoLocalizacion().getLatitud(), estacion.getGeoLocalizacion().getLongitud());
    }

    /**
     * Writes each station's distance into the station object itself before sorting, so the
     * distance seen through any other reference to that station also changes with each call.
     */
    public List<Estacion> getEstacionesMasCercanas(GeoPosicion myPosition){
        List<Estacion> distancias = new ArrayList<>();


        for (Estacion estacion: listaOrdenadaEstaciones){
            estacion.setDistance(calcularDistanciaEstacion(myPosition, estacion));
            distancias.add(estacion);
        }

        // Ascending by distance, so index 0 is the closest; Collections.sort is stable, so equal
        // distances keep the order of listaOrdenadaEstaciones.
        Collections.sort(distancias, new Comparator<Estacion>() {
            public int compare(Estacion lhs, Estacion rhs) {
                return lhs.getDistance().compareTo(rhs.getDistance());
            }
        });

        return distancias;
    }

    public List<Linea> getAllLineas(){ return listaAllLineas; }

    public List<Estacion> getAllEstaciones(){ return listaAllEstaciones; }

    public List<Estacion> getEstacionesOrderByNombre(){
        return listaOrdenadaEstaciones;
    }

    /**
     * Builds a name array in the same order as listaOrdenadaEstaciones, so position i matches
     * station i of getEstacionesOrderByNombre.
     */
    public String[] getNombreEstacionesOrderByNombre(){
        String[] estaciones = new String[listaOrdenadaEstaciones.size()];
        int position = 0;
        for (Estacion estacion:listaOrdenadaEstaciones){
            estaciones[position] = estacion.getNombre();
            position++;
        }

        return estaciones;
    }

    /**
     * One map per station, with "txt" holding the name and "img" holding, as a decimal string, the
     * int that Imagenes returns for the station's line.
     */
    public List<HashMap<String, String>> getNombreEstacionesHashMap(){

        List<HashMap<String,String>> aList = new ArrayList<>();
        Imagenes imagen = new Imagenes();

        for (Estacion estacion: listaOrdenadaEstaciones) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("txt", estacion.getNombre());
            hm.put("img", Integer.toString(imagen.getImagenLineaMed(estacion.getLineaEstacion())));
            aList.add(hm);
        }

        return aList;
    }

    public List<ItinerarioFavorito> getAllFavoritos ()  { return listaAllItinerariosFavoritos; }

    public List<Transbordo> getAllTransbordos ()  { return listaAllTransbordos; }


    public int getNumLineas() { return listaAllLineas.size(); }

    public int getNumEstaciones() { return listaOrdenadaEstaciones.size(); }

    public int getNumTransbordos() { return listaAllTransbordos.size(); }

    public int getNumFavoritos() { return listaAllItinerariosFavoritos.size(); }


    /**
     * Positional lookup: id 1 reads index 0. An id outside 1..size throws
     * IndexOutOfBoundsException, and a list stored out of id order returns the wrong line.
     */
    public Linea getLineaByID(int id) { return listaAllLineas.get(id-1); }


    public List<Linea> getLineasByTipo(TiposLinea tipo){
        List<Linea> lineas = new ArrayList<>();
        for (Linea linea: listaAllLineas){
            if (linea.getTipo() == tipo)
                lineas.add(linea);
        }
        return lineas;
    }


    public List<Linea> getLineasAbiertas(){
        List<Linea> lineas = new ArrayList<>();
        for (Linea linea: listaAllLineas){
            if (linea.getAbierta())
                lineas.add(linea);
        }
        return lineas;
    }

    /**
     * True when at least one station matches the name case-insensitively; null returns false
     * before the name is uppercased.
     */
    public boolean existeEstacion(String estacion){
        if (estacion == null)
            return false;

        List<Estacion> estaciones = getEstacionesByNombre(estacion);
        if (estaciones.size() == 0)
            return false;
        else
            return true;
    }

    public Estacion getEstacionByID(int idEstacion) {
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getId() == idEstacion)
                return estacion;

        return null;
    }

    /**
     * Searches only the stations of line idLinea and returns null if the id is not among them; the
     * line id itself must be valid for getLineaByID.
     */
    public Estacion getEstacionByIDLinea(int idLinea, int idEstacion) {


        Linea linea = getLineaByID(idLinea);
        List<Estacion> estaciones = linea.getEstaciones();



        for (Estacion estacion: estaciones)
            if (estacion.getId() == idEstacion)
                return estacion;


        return null;
    }


    /**
     * Both names are uppercased in the default locale and then compared ignoring case, so "sol"
     * matches "SOL"; nombre must not be null.
     */
    public List<Estacion> getEstacionesByNombre(String nombre){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getNombre().toUpperCase(Locale.getDefault()).compareToIgnoreCase(nombre.toUpperCase(Locale.getDefault())) == 0)
                estaciones.add(estacion);

        return estaciones;
    }

    /**
     * Both the name and the station's own line id must match. The non-short-circuit & evaluates
     * both tests, which changes nothing here because neither has side effects.
     */
    public Estacion getEstacionByNombre(String nombre, int idLinea){

        List<Estacion> estaciones = getLineaByID(idLinea).getEstaciones();
        for (Estacion estacion: estaciones) {
            boolean coincidenNombres = estacion.getNombre().toUpperCase(Locale.getDefault()).compareToIgnoreCase(nombre.toUpperCase(Locale.getDefault())) == 0;
            boolean coincidenIds = estacion.getLineaEstacion() == idLinea;
            if (coincidenNombres & coincidenIds)
                return estacion;
        }

        return null;
    }


    public List<Estacion> getEstacionesByZona(ZonasEstacion zona){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getZonaEstacion() == zona)
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByZonaMetro(ZonasMetro zona_metro){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getZonaMetro() == zona_metro)
                estaciones.add(estacion);
        return estaciones;
    }


    /**
     * Returns the list from the first line whose id matches, or a new empty list when none does.
     */
    public List<Estacion> getEstacionesByLinea(int id){
        List<Estacion> estaciones = new ArrayList<>();

        for (Linea linea: listaAllLineas)
            if (linea.getId() == id){
                estaciones = linea.getEstaciones();
                break;
            }

        return estaciones;
    }


    public List<Estacion> getEstacionesByCercanias(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getCercanias())
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByTren(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getTren())
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByAutobuses(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getAutobus())
                estaciones.add(estacion);

        return estaciones;
    }

    public List<Estacion> getEstacionesByIntercambiador(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getIntercambiador())
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByPuntoInformacion(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getPuntoInformacion())
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByParking(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getParking())
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByBibliometro(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getBibliometro())
                estaciones.add(estacion);

        return estaciones;
    }


    public List<Estacion> getEstacionesByAccesoMinusvalidos(){
        List<Estacion> estaciones = new ArrayList<>();
        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getInformacion().getMinusvalidos())
                estaciones.add(estacion);

        return estaciones;
    }

    /**
     * Uses the first station with that name and reads its info through its id. A name with no
     * match makes get(0) throw IndexOutOfBoundsException.
     */
    public boolean tieneAccesoMinusvalidos(String nombreEstacion){
        Info_Estacion info = getInfoByEstacion(getEstacionesByNombre(nombreEstacion).get(0).getId());
        return info.getMinusvalidos();
    }


    /**
     * Finds the terminus the train runs towards. If a destination candidate is the origin's next
     * station, the direction is the line's last station; if it is the previous one, the direction
     * is the first. The first adjacent candidate in list order decides, and null means none is
     * adjacent.
     */
    public Estacion getDireccionEstacion(Estacion estacionOrigen, List<Estacion> listEstacionesDestino){
        for (Estacion estacion: listEstacionesDestino)
            if (estacionOrigen.getSiguiente() == estacion.getId())
                return getUltimaEstacionLinea(estacionOrigen.getLineaEstacion());
            else if (estacionOrigen.getAnterior() == estacion.getId()){
                return getPrimeraEstacionLinea(estacionOrigen.getLineaEstacion());
            }
        return null;
    }

    /**
     * First element of the line's station list; an unknown line gives an empty list and get(0)
     * throws.
     */
    public Estacion getPrimeraEstacionLinea(int linea) {
        return getEstacionesByLinea(linea).get(0);
    }


    /**
     * Last element of the line's station list; with an unknown line the index becomes -1 and get
     * throws.
     */
    public Estacion getUltimaEstacionLinea(int linea) {
        List<Estacion> estaciones = getEstacionesByLinea(linea);
        int numEstaciones = estaciones.size();
        return estaciones.get(numEstaciones - 1);
    }

    /**
     * A next id of 0 marks the end of the line and yields null, as does an id not found in
     * listaAllEstaciones.
     */
    public Estacion getEstacionSiguiente(Estacion estacion){

        Estacion estacionSiguiente = null;

        if (estacion.getSiguiente() != 0){
            estacionSiguiente = getEstacionByID(estacion.getSiguiente());
        }
        return estacionSiguiente;
    }

    public Estacion getEstacionAnterior(Estacion estacion){

        Estacion estacionAnterior = null;

        if (estacion.getAnterior() != 0){
            estacionAnterior = getEstacionByID(estacion.getAnterior());
        }
        return estacionAnterior;
    }


    public void setListaFavoritos(List<ItinerarioFavorito> itinerarioFavoritos){
        listaAllItinerariosFavoritos = itinerarioFavoritos;
    }


    public List<ItinerarioFavorito> getListaAllItinerariosFavoritos(){
        return listaAllItinerariosFavoritos;
    }


    public Transbordo getTransbordoByID(int id) {
        for (Transbordo transbordo: listaAllTransbordos)
            if (transbordo.getId() == id)
                return transbordo;

        return null;
    }

    /**
     * Directional: only a record from idOrigen to idDestino matches, not the reverse. The first
     * such record in list order is returned.
     */
    public Transbordo getTransbordoByOrigenDestino(int idOrigen, int idDestino) {
        boolean coincidenOrigenDestino;

        for (Transbordo transbordo: listaAllTransbordos) {
            coincidenOrigenDestino = (transbordo.getIDEstacionOrigen() == idOrigen) & (transbordo.getIDEstacionDestino() == idDestino);
            if (coincidenOrigenDestino)
                return transbordo;
        }

        return null;
    }

    /**
     * Collects transfers leaving station id, sorted by destination line ascending.
     */
    public List<Transbordo> getTransbordosByEstacion(int id) {
        List<Transbordo> transbordos = new ArrayList<>();

        for (Transbordo transbordo: listaAllTransbordos)
            if (transbordo.getIDEstacionOrigen() == id)
                transbordos.add(transbordo);


        // Explicit three-way comparison; ties return 0, and the stable sort keeps equal lines in
        // their listaAllTransbordos order.
        Collections.sort(transbordos, new Comparator<Transbordo>() {
            public int compare(Transbordo lhs, Transbordo rhs) {
                return lhs.getLineaDestino() > rhs.getLineaDestino() ? 1 : (lhs.getLineaDestino() < rhs.getLineaDestino()) ? -1 : 0;
            }
        });

        return transbordos;
    }

    public List<Transbordo> getAllTransbordosLinea(int id){
        List<Transbordo> transbordos = new ArrayList<>();

        for (Transbordo transbordo: listaAllTransbordos)
            if (transbordo.getLineaOrigen() == id)
                transbordos.add(transbordo);

        return transbordos;
    }


    /**
     * Returns the time of the first transfer record from origin to destination, or null if there
     * is none.
     */
    public Calendar getTiempoTransbordoEstaciones(Estacion estacionOrigen, Estacion estacionDestino){
        for (Transbordo transbordo: listaAllTransbordos)
            if ((transbordo.getIDEstacionOrigen() == estacionOrigen.getId()) && (transbordo.getIDEstacionDestino() == estacionDestino.getId()))
                return transbordo.getTiempoTransbordo();

        return null;
    }


    /**
     * Both stations must carry the transfer flag, and a record must go from origin to destination;
     * a record in the reverse direction alone gives false.
     */
    public boolean esTransbordo(Estacion origen, Estacion destino){
        if (origen.getTransbordo() && destino.getTransbordo()) {
            List<Transbordo> transbordosOrigen = getTransbordosByEstacion(origen.getId());
            for (Transbordo transbordo: transbordosOrigen)
                if (transbordo.getIDEstacionDestino() == destino.getId())
                    return true;
            return false;
        }
        return false;
    }


    /**
     * Uses the first Frecuencia whose start compares at or below hora and whose end compares at or
     * above it under FechasHoras.compareHoras. It returns null when no interval matches.
     */
    public Calendar getFrecuenciaLinea(Calendar hora, Linea linea, int diaSemana){

        List<Frecuencia> listaHorario = linea.getFrecuenciaLinea();
        Calendar frec = null;

        for (Frecuencia horario: listaHorario){
            if ((FechasHoras.getInstance().compareHoras(hora, horario.getIntervaloInicio()) >= 0) && (FechasHoras.getInstance().compareHoras(hora, horario.getIntervaloFin()) <= 0)){
                // diaSemana follows java.util.Calendar DAY_OF_WEEK: 1 Sunday uses the Sundays and
                // holidays value, 7 Saturday uses the Saturday value, and 2 to 6 use the weekday
                // value. Any other number leaves frec null.
                switch (diaSemana){
                    case 1:
                        frec = horario.getDomingosFestivos();
                        break;
                    case 7:
                        frec = horario.getSabados();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        frec = horario.getLaborables();
                        break;
                }
                // Stops at the first matching interval even if the day switch set nothing, so
                // later intervals are never consulted.
                break;
            }
        }
        return frec;
    }


    /**
     * Returns null when no station has the id.
     */
    public Info_Estacion getInfoByEstacion(int id){

        Info_Estacion informaciones = null;

        for (Estacion estacion: listaAllEstaciones)
            if (estacion.getId() == id) {
                informaciones = estacion.getInformacion();
                break;
            }

        return informaciones;
    }


    public void setListaLineas(List<Linea> lineas) {
        listaAllLineas = lineas;
    }

    public void setListaEstaciones(List<Estacion> estaciones) {
        listaAllEstaciones = estaciones;
    }

    public void setListaOrdenaEstaciones(List<Estacion> estaciones){
        listaOrdenadaEstaciones = estaciones;
    }


    public void setListaTransbordos(List<Transbordo> transbordos)
    {
        listaAllTransbordos = transbordos;
    }


    /**
     * Builds a new list each call from each station's drawing coordinates, in listaAllEstaciones
     * order. A null or empty station list returns null rather than an empty list.
     */
    public List<CoordenadasEstaciones> getCoordenadasDibujoEstaciones(){

        List<CoordenadasEstaciones> listaCoordenadas = new ArrayList<>();

        if ((listaAllEstaciones != null) && (listaAllEstaciones.size() > 0)) {
            for (Estacion estacion : listaAllEstaciones)
                listaCoordenadas.add(estacion.getCoordenadasDibujoEstacion());
        }
        else
            listaCoordenadas = null;

        return listaCoordenadas;
    }


    public List<CoordenadasOtros> getCoordenadasDibujoOtros(){
        return listaCoordenadasDibujoOtros;
    }


    public void setCoordenadasDibujoOtros(List<CoordenadasOtros> listaCoordenadasDibujoRio){
        this.listaCoordenadasDibujoOtros = listaCoordenadasDibujoRio;
    }


    public List<CoordenadasNombres> getCoordenadasDibujoNombre(){

        List<CoordenadasNombres> listaCoordenadas = new ArrayList<>();
        if ((listaAllEstaciones != null) && (listaAllEstaciones.size() > 0)) {
            for (Estacion estacion : listaAllEstaciones)
                listaCoordenadas.add(estacion.getCoordenadasDibujoNombre());
        }
        else
            listaCoordenadas = null;

        return listaCoordenadas;
    }


    public List<CoordenadasOtros> getCoordenadasDibujoTransbordos(){
        return listaCoordenadasDibujoTransbordos;
    }


    public void setCoordenadasDibujoTransbordos(List<CoordenadasOtros> listaCoordenadasDibujoTransbordos){
        this.listaCoordenadasDibujoTransbordos = listaCoordenadasDibujoTransbordos;
    }


    public List<Estacion> getEstacionesItinerario(){
        return listaEstacionesItinerario;
    }


    public void setEstacionesItinerario(List<Estacion> listaEstacionesItinerario){
        this.listaEstacionesItinerario = listaEstacionesItinerario;
    }


    public List<CoordenadasNombres> getCoordenadasDibujoOtrosNombres(){
        return listaCoordenadasDibujoOtrosNombres;
    }


    public void setCoordenadasDibujoOtrosNombres(List<CoordenadasNombres> listaCoordenadasDibujoOtrosNombres){
        this.listaCoordenadasDibujoOtrosNombres = listaCoordenadasDibujoOtrosNombres;
    }


    /**
     * Hit test: a station matches when its drawn position lies within 12 units of the point on
     * both axes, bounds included. A point at (100, 200) matches a station at (110, 190) but not
     * one at (113, 200). The first match in station order wins. Stations must be loaded, because
     * getCoordenadasDibujoEstaciones returns null otherwise.
     */
    public Estacion getEstacionPorCoordenadasDibujo(Coordenada coordenadaEstacion){

        List<CoordenadasEstaciones> listEstaciones = getCoordenadasDibujoEstaciones();

        for (CoordenadasEstaciones coordenadas: listEstaciones){
            if ((coordenadas.getPosicionEstacion().getX() >= (coordenadaEstacion.getX() - 12)) && (coordenadas.getPosicionEstacion().getX() <= (coordenadaEstacion.getX() + 12))) {
                if ((coordenadas.getPosicionEstacion().getY() >= (coordenadaEstacion.getY() - 12)) && (coordenadas.getPosicionEstacion().getY() <= (coordenadaEstacion.getY() + 12))) {
                    return getEstacionByID(coordenadas.getID_Estacion_Dibujado());
                }
            }
        }

        return null;
    }


    /**
     * Matches on the drawn station id against the station's id and returns null when absent;
     * stations must be loaded for the same reason as the hit test.
     */
    public CoordenadasEstaciones getCoordenadasDibujadoEstacion(Estacion estacion){

        List<CoordenadasEstaciones> listCoordenadasEstaciones = getCoordenadasDibujoEstaciones();

        for (CoordenadasEstaciones coordenada: listCoordenadasEstaciones)
            if (coordenada.getID_Estacion_Dibujado() == estacion.getId())
                return coordenada;

        return null;
    }

}
