package com.evrorex.Graph;

import com.evrorex.Aux.FechasHoras;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.Linea;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Datamodel.Transbordo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jgrapht.alg.DijkstraShortestPath;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.DirectedWeightedMultigraph;
import org.jgrapht.util.VertexPair;

/**
 * Graph of the open stations, with one vertex per station-line pair, used to find itineraries with
 * Dijkstra. Edge weights are FechasHoras times plus TipoItinerario penalties.
 */
public class Grafo
{
	// grafo
	private DirectedWeightedMultigraph<VertexPair<Object>, DefaultWeightedEdge> grafo;
	// itinerario por el grafo
	private DijkstraShortestPath<VertexPair<Object>, DefaultWeightedEdge> itinerario;
	/**
	 * These four are set by getDatosItinerario. They give the minimum and maximum time of the
	 * plain fastest route and of the route with penalties removed.
	 */
	private Calendar tiempoItinerarioRapidoMax;
	private Calendar tiempoItinerarioRapidoMin;
	private Calendar tiempoItinerarioOtrosMax;
	private Calendar tiempoItinerarioOtrosMin;
    private List<Estacion> estacionesItinerario;
	// datos itinerario
    private Calendar diaSeleccionado;
	private Calendar horaSeleccionada;
	private TipoItinerario itinerarioSeleccionado;
	
	// clase usada para determinar el itinerario más corto
	
    public Grafo(Calendar diaItinerario, Calendar horaItinerario, TipoItinerario tipoItinerario)
    {
    	// Edge weights depend on the day, time and type, and are fixed when the graph is built
    	// here. Different values need a new Grafo.
    	diaSeleccionado = diaItinerario;
        horaSeleccionada = horaItinerario;
        itinerarioSeleccionado = tipoItinerario;
        
        // crear el grafo del metro
        CrearGrafo();
    }
    
    // crear grafo
    private void CrearGrafo()
    {
		// Vertices are VertexPair(station, line). Every later lookup builds a new pair, so it
		// finds the vertex only through VertexPair equality on both members.
		grafo = new DirectedWeightedMultigraph<VertexPair<Object>, DefaultWeightedEdge>(DefaultWeightedEdge.class);
		
    	// crear todos los vértices
    	crearVertices(grafo, Metro.getInstance().getAllEstaciones());
    	
    	// Every open station gets edges to its open transfer stations and to its next and previous
    	// stations when open. A getSiguiente or getAnterior value of 0 means there is no neighbour.
    	Estacion estacionDestino;
    	
    	// enlazar vértices
    	// recorrer cada línea
    	for (Linea linea: Metro.getInstance().getAllLineas())
    	{
    		// recorrer todas las estaciones de cada línea
    		for (Estacion estacion: Metro.getInstance().getEstacionesByLinea(linea.getId()))
    		{
    			// ignorar si la estación está cerrada
    			if (estacion.getAbierta()) 
	    		{
	    			// tiene transbordos?
	    			if (estacion.getTransbordo())
	    			{
	    				// enlazar todos los transbordos
	    				for (Transbordo transbordo: Metro.getInstance().getTransbordosByEstacion(estacion.getId()))
	    				{
	    					// estación a enlazar con uun transbordo
	    					estacionDestino = Metro.getInstance().getEstacionByID(transbordo.getIDEstacionDestino());
	    					if (!estacionDestino.getAbierta()) continue;
	    					
	    					// insertar arco
	    					insertarArco(grafo, estacion, estacionDestino);
	    					
	    					// insertar peso del arco
	    					setPesoArco(grafo, estacion, estacionDestino, true);
	    				}
	    			}
	    			
	    			// estación puede hacer una conexión siguiente?
	    			if (estacion.getSiguiente() != 0 && Metro.getInstance().getEstacionSiguiente(estacion).getAbierta())
	    			{
	    				// estación a enlazar con la siguiente
						estacionDestino = Metro.getInstance().getEstacionSiguiente(estacion);
						
						// insertar arco
						insertarArco(grafo, estacion, estacionDestino);
						
						// insertar peso del arco
						setPesoArco(grafo, estacion, estacionDestino, false);
	    			}
	    			
	    			// estación puede hacer una conexión anterior?
	    			if (estacion.getAnterior() != 0 && Metro.getInstance().getEstacionAnterior(estacion).getAbierta())
	    			{
	    				// estación a enlazar con la anterior
						estacionDestino = Metro.getInstance().getEstacionAnterior(estacion);
						
						// insertar arco
						insertarArco(grafo, estacion, estacionDestino);
						
						// insertar peso del arco
						setPesoArco(grafo, estacion, estacionDestino, false);
	    			}
	    		}
    		}
    	}
    }
    
    // crea una lista de vértices en el grafo pasado
    private void crearVertices(
		DirectedWeightedMultigraph<VertexPair<Object>, DefaultWeightedEdge> grafoInsertarVertice , 
		List<Estacion> listaVerticesInsertar)
    {
    	// Closed stations get no vertex, so a route can neither pass through them nor start or end
    	// there.
    	for (Estacion estacion: listaVerticesInsertar)
    	{
    		// ignorar si la estación está cerrada
    		if (estacion.getAbierta())
    		{
    			// crear el vértice estación-línea
    			grafoInsertarVertice.addVertex(new VertexPair(estacion, Metro.getInstance().getLineaByID(estacion.getLineaEstacion())));
    		}
    	}
    }
    
    // inserta peso del arco del grafo, usado por "DijkstraShortestPath" de la biblioteca JgraphT
    private void setPesoArco(
		DirectedWeightedMultigraph<VertexPair<Object>, DefaultWeightedEdge> grafoInsertarPeso, 
		Estacion verticeOrigen, 
		Estacion verticeDestino,
		boolean esTransbordo)
    {
    	// peso del arco
    	double peso;
    	
    	// Transfer weight = transfer time + waiting time on the destination line + penalty. For
    	// example, 3 + 5 + 100000 = 100008 under the fewer-transfers option.
    	if (esTransbordo)
    	{
	    	// obtener el tiempo que cuesta realizar el transbordo de la estación
	    	peso = FechasHoras.getInstance().getTime(Metro.getInstance().getTransbordoByOrigenDestino(verticeOrigen.getId(), verticeDestino.getId()).getTiempoTransbordo());
	    	
	    	// + tiempo de espera del tren en la otra línea
	    	peso += FechasHoras.getInstance().getTime(Metro.getInstance().getFrecuenciaLinea(horaSeleccionada, Metro.getInstance().getLineaByID(verticeDestino.getLineaEstacion()), diaSeleccionado.get(Calendar.DAY_OF_WEEK)));
	    	
	    	// + peso adicional (penalización) al transbordo
	    	peso += itinerarioSeleccionado.getItinerarioMenosTransbordos();
	    	
	    	// + penalización de itinerario accesible si la estación de origen no es accesible y la de destino sí
	    	if (!Metro.getInstance().getInfoByEstacion(verticeOrigen.getId()).getMinusvalidos() 
	    			&& Metro.getInstance().getInfoByEstacion(verticeDestino.getId()).getMinusvalidos())
	    	{
	    		// This is added only when the origin has no accessibility and the destination has
	    		// it. getDatosItinerario must apply the same condition when it subtracts.
	    		peso += itinerarioSeleccionado.getItinerarioAccesible();
	    	}
    	}
    	else
    	{
    		// obtener el tiempo de esa línea entre estaciones
    		peso = FechasHoras.getInstance().getTime(Metro.getInstance().getLineaByID(verticeOrigen.getLineaEstacion()).getTiempoEntreEstaciones());
    	}
    	
    	// setear el peso del arco
    	grafoInsertarPeso.setEdgeWeight(grafo.getEdge(
    		new VertexPair(verticeOrigen, Metro.getInstance().getLineaByID(verticeOrigen.getLineaEstacion())),
			new VertexPair(verticeDestino, Metro.getInstance().getLineaByID(verticeDestino.getLineaEstacion()))),
			peso);
	}
    
    // inserta un arco en el grafo
    private void insertarArco(
		DirectedWeightedMultigraph<VertexPair<Object>, DefaultWeightedEdge> grafoInsertarArco, 
		Estacion verticeOrigen, 
		Estacion verticeDestino)
    {
		// addEdge on a multigraph adds a new edge on every call. Both vertices must already exist
		// from crearVertices.
		grafoInsertarArco.addEdge(
				new VertexPair(verticeOrigen, Metro.getInstance().getLineaByID(verticeOrigen.getLineaEstacion())),
				new VertexPair(verticeDestino, Metro.getInstance().getLineaByID(verticeDestino.getLineaEstacion()))
		);
	}
    
    // obtiene el itinerario más corto entre las estaciones con esos nombres
    public Grafo calcularItinerario(String origen, String destino)
    {
    	// reiniciar itinerario
    	itinerario = null;
    	
    	// recorrer estaciones con el mismo nombre por si existe ligada a más de una linea, C.L, etc...
    	for (Estacion estacionOrigen: Metro.getInstance().getEstacionesByNombre(origen))
    	{
    		// Tries every origin × destination with these names and keeps the lowest path length.
    		// Two origins and three destinations mean six Dijkstra runs.
    		for (Estacion estacionDestino: Metro.getInstance().getEstacionesByNombre(destino))
    		{
    			// A closed station has no vertex to start or end at.
    			if (!estacionOrigen.getAbierta() || !estacionDestino.getAbierta()) continue;
    			// ya se calculó un itinerario anteriormente?
    	    	if (itinerario != null)
    	    	{
    	    		// obtener itinerario
    	    		DijkstraShortestPath<VertexPair<Object>, DefaultWeightedEdge> itinerarioLargo = new DijkstraShortestPath<VertexPair<Object>, DefaultWeightedEdge>(
    	    	        grafo,
    	    	        new VertexPair(estacionOrigen, Metro.getInstance().getLineaByID(estacionOrigen.getLineaEstacion())),
    	    	        new VertexPair(estacionDestino, Metro.getInstance().getLineaByID(estacionDestino.getLineaEstacion())));
    	    		
    	    		// quedarse con el itinerario más corto
    	    		if (itinerario.getPathLength() > itinerarioLargo.getPathLength()) itinerario = itinerarioLargo;
    	    	}
    	    	else
    	    	{
    	    		// obtener el itinerario más corto
    	       		itinerario = new DijkstraShortestPath<VertexPair<Object>, DefaultWeightedEdge>(
    		        grafo,
    		        new VertexPair(estacionOrigen, Metro.getInstance().getLineaByID(estacionOrigen.getLineaEstacion())),
    		        new VertexPair(estacionDestino, Metro.getInstance().getLineaByID(estacionDestino.getLineaEstacion())));
    	    	}
	    	}
    	}
    	
    	// No open station of either name, or no path between them: no route.
    	if (itinerario == null || itinerario.getPath() == null) return null;
    	
    	// tratar el itinerario y obtener datos
    	getDatosItinerario(itinerario.getPathEdgeList());
    	
    	// Returns this so the time and station getters can be chained (null above when no route).
    	return this;
	}
    
    // tratar datos para mostrarlo por pantalla
    private void getDatosItinerario(
    		List<DefaultWeightedEdge> listaItinerario)
    {
    	// crear variables
    	estacionesItinerario = new ArrayList<Estacion>();
    	// estacionAnterior starts at the origin, so the first edge is compared with the origin
    	// station itself.
    	Estacion estacionAnterior = (Estacion)itinerario.getPath().getStartVertex().getFirst();
    	// tiempo a quitar al transbordo más rápido por el tiempo max/min
    	double correcionTiempoItinerarioOtro = 0;
    	// The first sum collects the penalties setPesoArco added on transfers; the second collects
    	// the waits on the lines changed to. For example, with length 100020, one penalty of
    	// 100000, a wait of 5 and a first-line frequency of 4: fastest max 100024, fastest min
    	// 100015, others max 24, others min 15.
    	double correcionTiempoItinerarioMasCortoPosible = 0;
    	
    	// obtener todas las estaciones por las que se pasa
    	for(DefaultWeightedEdge arista: listaItinerario)
    	{
    		// añadir estación
    		Estacion estacionItinerario = (Estacion)grafo.getEdgeSource(arista).getFirst();
    		// Only edge sources are added here. The end station is added after the loop.
    		estacionesItinerario.add(estacionItinerario);
    		
    		// está haciendo un transbordo?
    		if (Metro.getInstance().esTransbordo(estacionAnterior, estacionItinerario)) 
    		{
    			// el argumento es por si se quiere saber el itinerario más rápido posible, así se obtiene el itinerario más rápido poniendo 0 y poniendo
    			// el valor máximo para obtener por ejemplo un itinerario adaptado o con menos transbordos
    			
    			// quita el tiempo extra penalizado menos transbordos
    			correcionTiempoItinerarioOtro += itinerarioSeleccionado.getItinerarioMenosTransbordos();
    			
    			// sumarle el tiempo frecuencia del metro 
    			correcionTiempoItinerarioMasCortoPosible += FechasHoras.getInstance()
    					.getTime(Metro.getInstance()
    							.getFrecuenciaLinea(
    									horaSeleccionada, 
    									Metro.getInstance().getLineaByID(estacionItinerario.getLineaEstacion()), 
    									diaSeleccionado.get(Calendar.DAY_OF_WEEK)));
    			
    			// esto solo se añadirá si la estacion de salida del transbordo no es accesible pero la siguiente si lo es
    	    	if (!Metro.getInstance().getInfoByEstacion(estacionAnterior.getId()).getMinusvalidos() 
    	    			&& Metro.getInstance().getInfoByEstacion(estacionItinerario.getId()).getMinusvalidos())
    	    	{
    	    		// This mirrors the accessible condition in setPesoArco, so exactly the penalty
    	    		// Dijkstra paid is removed.
    	    		correcionTiempoItinerarioOtro += itinerarioSeleccionado.getItinerarioAccesible();
    	    	}
    		}
    		
    		// setear la estación anterior
    		estacionAnterior = estacionItinerario;
       	}
    	
    	// añadir estación final
    	estacionesItinerario.add((Estacion)itinerario.getPath().getEndVertex().getFirst());
    	
    	// el argumento es por si se quiere saber el itinerario más rápido posible, así se obtiene el itinerario más rápido poniendo 0 y poniendo
    	// el valor máximo para obtener por ejemplo un itinerario adaptado o con menos transbordos
    	
    	// obtener la frecuencia de la línea de la primera estación
    	double frecuenciaPrimeraEstacion = FechasHoras.getInstance()
				.getTime(Metro.getInstance()
						.getFrecuenciaLinea(
								horaSeleccionada, 
								Metro.getInstance().getLineaByID(((Estacion)itinerario.getPath().getStartVertex().getFirst()).getLineaEstacion()), 
								diaSeleccionado.get(Calendar.DAY_OF_WEEK)));
				
    	// tiempo máximo del itinerario más rápido
		tiempoItinerarioRapidoMax = FechasHoras.getInstance().setTime(itinerario.getPathLength() + frecuenciaPrimeraEstacion);
		
    	// tiempo mínimo del itinerario más rápido
		tiempoItinerarioRapidoMin = FechasHoras.getInstance().setTime(itinerario.getPathLength() - correcionTiempoItinerarioMasCortoPosible);
		
		// tiempo máximo de los otros itinerarios
		tiempoItinerarioOtrosMax = FechasHoras.getInstance().setTime(itinerario.getPathLength() - correcionTiempoItinerarioOtro + frecuenciaPrimeraEstacion);
		
    	// tiempo mínimo de los otros itinerarios
		tiempoItinerarioOtrosMin = FechasHoras.getInstance().setTime(itinerario.getPathLength() - correcionTiempoItinerarioOtro - correcionTiempoItinerarioMasCortoPosible);
    }
    
	// get. set.
	public DirectedWeightedMultigraph<VertexPair<Object>, DefaultWeightedEdge> getGrafo() 
	{
		return grafo;
	}
	/**
	 * Null until calcularItinerario has run. The same holds for the station list and the four
	 * times.
	 */
	public DijkstraShortestPath<VertexPair<Object>, DefaultWeightedEdge> getItinerario() 
	{
		return itinerario;
	}
	public List<Estacion> getEstacionesItinerario()
	{
		return estacionesItinerario;
	}

	// tiempos
	public Calendar getTiempoItinerarioRapidoMax() 
	{
        return tiempoItinerarioRapidoMax;
    }
	public Calendar getTiempoItinerarioRapidoMin() 
	{
        return tiempoItinerarioRapidoMin;
    }
	public Calendar getTiempoItinerarioOtrosMax() 
	{
        return tiempoItinerarioOtrosMax;
    }
	public Calendar getTiempoItinerarioOtrosMin() 
	{
        return tiempoItinerarioOtrosMin;
    }
}
