package com.evrorex.MadridSubway;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.evrorex.Coordinates.CoordenadasEstaciones;
import com.evrorex.Coordinates.CoordenadasNombres;
import com.evrorex.Coordinates.CoordenadasOtros;
import com.evrorex.Datamodel.Estacion;
import com.evrorex.Datamodel.ItinerarioFavorito;
import com.evrorex.Datamodel.Metro;
import com.evrorex.Draws.DibujoEstacion;
import com.evrorex.Draws.DibujoLinea;
import com.evrorex.Enumerated.TipoDato_Dibujado;
import com.evrorex.Images.Imagenes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DibujarPlanoMetro extends SherlockFragmentActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ocultar la barra de estado
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new VistaDibujo(this));
	}

	private class VistaDibujo extends View implements View.OnTouchListener {
		private int colorFondo = Color.WHITE;

		private List<DibujoLinea> lineas = new ArrayList<DibujoLinea>();

		private List<DibujoEstacion> estaciones = new ArrayList<DibujoEstacion>();

		private List<DibujoEstacion> curvas = new ArrayList<DibujoEstacion>();

		private Paint paint = new Paint();

		private Canvas canvas = new Canvas();

		Matrix matrix = new Matrix();
		Matrix savedMatrix = new Matrix();

		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		static final int SELECTION = 3;
		int mode = NONE;

		// Remember some things for zooming
		PointF start = new PointF();
		PointF mid = new PointF();
		float oldDist = 1f;

		private long thisTime = 0;
		private long lastTouchTime = -1;
		private int count = 1;
		private boolean esDobleClickZoom = false; // Doble click Zoom

		/**
		 * Holds the nine entries of the 3×3 matrix read by getValues.
		 */
		private float[] matrixValues = new float[9];

		/**
		 * Bounds on the matrix scale factor; both the double tap and the pinch clamp against them.
		 */
		private float maxZoom = 7; // maximum zoom
		private float minZoom = 1f; // minimum zoom

		private float scale;

		private Estacion estacionSeleccionada; // estacion seleccionada

		private ItinerarioFavorito itinerarioFavoritoSelecionado; // Itinario
																	// Favorito
																	// selecionado

		private RectF viewRect;

		private float width;
		private float height;

		/**
		 * Raw map coordinates are divided by this before drawing.
		 */
		private final float escalaDibujado = 3;

		private final float grosorLineas = 1.5f;
		private final float radioEstacion = 1.7f;
		private final float radioCurvas = 0.7f;
		private final float tamañoTexto = 4;

		// Numero de la linea de Metro Ligero 1
		private int metroLigero1 = 14;

		private List<Estacion> listaEstacionesItinerario; // Estaciones de un
															// itinerario
															// determindo.

		// Puede ser del itinerario guardado o de la lista de itinerario.

		// Variable que indica si estoy mostrando en el mapa un itinerario
		// concreto,
		// sino muestro todo sin tener en cuenta si lo tengo o no en el
		// itinerario o Timetable

		private boolean esMostrarItinerario = false;

		private int numTabItinerario = 2; // numero Tab en el Itinerario

		public VistaDibujo(Context context) {
			super(context);

			this.setOnTouchListener(this);

			// Tomo la lista de estacionesItinerario
			listaEstacionesItinerario = Metro.getInstance()
					.getEstacionesItinerario();

			viewRect = new RectF(0, 0, width, height);
			matrix.setTranslate(1f, 1f);
			canvas.setMatrix(matrix);
		}

		@Override
		public void onDraw(Canvas canvas) {

			// Paint order sets the stacking: areas, their names, station names, lines, curves,
			// transfer ovals, then stations on top.
			canvas.drawColor(colorFondo);
			// Pan and zoom from onTouch apply to everything drawn below.
			canvas.concat(matrix);
			// Conseguir la anchura y altura del canvas
			width = getWidth();
			// width and height stay 0 until the first draw; the drag limits in onTouch read them.
			height = getHeight();

			paint.setColor(colorFondo);
			paint.setAntiAlias(true);

			paint.setStrokeWidth(grosorLineas);

			paint.setTextSize(tamañoTexto);

			// Dibujar toda la Otros (Rio y Parques)
			for (CoordenadasOtros coordenadaOtros : Metro.getInstance()
					.getCoordenadasDibujoOtros()) {
				if (coordenadaOtros.getTipoDibujado() == TipoDato_Dibujado.RIO) {
					paint.setColor(getResources().getColor(R.color.colorRio));
				} else {
					paint.setColor(getResources()
							.getColor(R.color.colorParque));
				}

				// Map data from Metro is divided by escalaDibujado here at draw time, unlike
				// lines, curves and stations, which were scaled when built.
				canvas.drawRect(coordenadaOtros.getLeft() / escalaDibujado,
						coordenadaOtros.getTop() / escalaDibujado,
						coordenadaOtros.getRight() / escalaDibujado,
						coordenadaOtros.getBottom() / escalaDibujado, paint);
			}

			// Pintar los nombre de otros (rio y parque)
			for (CoordenadasNombres coordenadasNombres : Metro.getInstance()
					.getCoordenadasDibujoOtrosNombres()) {

				paint.setColor(coordenadasNombres.getMyColor());

				canvas.drawText(coordenadasNombres.getNombre_Principal(),
						coordenadasNombres.getX() / escalaDibujado,
						coordenadasNombres.getY() / escalaDibujado,
						paint);

				if (coordenadasNombres.getNombre_Secundario() != null
						&& coordenadasNombres.getNombre_Secundario().length() > 0) {
					canvas.drawText(
							coordenadasNombres.getNombre_Secundario(),
							coordenadasNombres.getX1()
									/ escalaDibujado,
							coordenadasNombres.getY1()
									/ escalaDibujado, paint);
				}

			}

			// Dibujar los nombres
			for (CoordenadasNombres coordenadasNombres : Metro.getInstance()
					.getCoordenadasDibujoNombre()) {

				paint.setColor(coordenadasNombres.getMyColor());

				canvas.drawText(coordenadasNombres.getNombre_Principal(),
						coordenadasNombres.getX() / escalaDibujado,
						coordenadasNombres.getY() / escalaDibujado,
						paint);

				if (coordenadasNombres.getNombre_Secundario() != null
						&& coordenadasNombres.getNombre_Secundario().length() > 0) {
					canvas.drawText(
							coordenadasNombres.getNombre_Secundario(),
							coordenadasNombres.getX1()
									/ escalaDibujado,
							coordenadasNombres.getY1()
									/ escalaDibujado, paint);
				}

			}

			// Dibujar todas las lineas
			for (DibujoLinea dibujoLinea : lineas) {
				paint.setColor(dibujoLinea.getColor());
				canvas.drawLine(dibujoLinea.getX1(), dibujoLinea.getY1(),
						dibujoLinea.getX2(), dibujoLinea.getY2(), paint);
			}

			// Pintar las curvas
			for (DibujoEstacion dibujoCurva : curvas) {
				paint.setColor(dibujoCurva.getColor());
				canvas.drawCircle(dibujoCurva.getX1(), dibujoCurva.getY1(),
						dibujoCurva.getRadius(), paint);
			}

			// Pintar las transbordos
			for (CoordenadasOtros coordenadasTransbordo : Metro.getInstance()
					.getCoordenadasDibujoTransbordos()) {

				paint.setColor(Color.LTGRAY);

				canvas.drawOval(new RectF(coordenadasTransbordo.getLeft()
						/ escalaDibujado, coordenadasTransbordo.getTop()
						/ escalaDibujado, coordenadasTransbordo.getRight()
						/ escalaDibujado, coordenadasTransbordo.getBottom()
						/ escalaDibujado), paint);

			}

			// Pintar las estaciones al final para que se vean por encima
			for (DibujoEstacion dibujoEstacion : estaciones) {
				paint.setColor(dibujoEstacion.getColor());
				canvas.drawCircle(dibujoEstacion.getX1(),
						dibujoEstacion.getY1(), dibujoEstacion.getRadius(),
						paint);
			}

			// Kept so onTouch can set the pan and zoom matrix on it.
			this.canvas = canvas;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// ACTION_MASK drops the pointer index, so POINTER_DOWN and POINTER_UP match for any
			// finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:

				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());

				Date date = new Date();
				thisTime = date.getTime();

				// A second tap counts as a double tap only while count is exactly 2 and it lands
				// within 1600 ms of the first tap, which means exactly one MOVE in between. Any
				// other count restarts the timing and the count.
				if (count == 2) {
					if ((thisTime - lastTouchTime) < 1600) {
						savedMatrix.set(matrix);
						// The double tap zooms around the position of the second tap.
						mid.set(event.getX(0), event.getY(0));

						count = 1;
						lastTouchTime = 0;
						esDobleClickZoom = true;

						// Pongo modo ZOOM
						mode = ZOOM;
					} else {
						count = 1;
						lastTouchTime = 0;
						esDobleClickZoom = false;
					}
				} else {
					count = 1;
					lastTouchTime = thisTime;
					esDobleClickZoom = false;
					mode = DRAG;
				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// Only fingers more than 10 px apart start a pinch, which also keeps oldDist away
				// from zero when it later divides newDist. A pinch clears the double-tap state and
				// sets count to 0.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					esDobleClickZoom = false;
					lastTouchTime = 0;
					count = 0;

					mode = ZOOM;
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Lifting either finger of a pinch ends the gesture; the remaining finger does
				// nothing until a new ACTION_DOWN.
				mode = NONE;
				break;

			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {

					// Contabilizo las veces de MOVE
					count++;

					// Deltas are measured from the touch-down point, so the translation is rebuilt
					// from savedMatrix on each MOVE rather than added to the last one.
					matrix.set(savedMatrix);
					// Conseguir los valores de la matriz en ese momento.
					matrix.getValues(matrixValues);
					float transalteX = matrixValues[Matrix.MTRANS_X]; // Mx
					float translateY = matrixValues[Matrix.MTRANS_Y]; // My
					float scale = matrixValues[Matrix.MSCALE_X]; // => Sx o SY (EL
																	// mismo valor)

					float width = this.width * scale;
					// Content size at the current zoom, based on the view size recorded in the
					// last onDraw.
					float height = this.height * scale;

					// Both dx and dy must exceed 1 px in magnitude; a drag that keeps either axis
					// within ±1 px leaves the map unmoved.
					float dx = event.getX() - start.x;
					float dy = event.getY() - start.y;

					// Comprobar que el movimiento es superior a un punto
					if ((dx > 1 || dx < -1) && (dy > 1 || dy < -1)) {

						float newx = transalteX + dx;
						float newy = translateY + dy;

						RectF newRect = new RectF(newx, newy, (newx + width),
								(newy + height));

						// These offsets compare the moved, scaled content with viewRect. A
						// positive minimum means both edges overshoot on one side and a negative
						// maximum means both overshoot on the other. Adding it to the delta lines
						// the nearer edge back up with viewRect.
						float topPosition = Math.min(viewRect.bottom
								- newRect.bottom, viewRect.top - newRect.top);
						float bottonPosition = Math.max(viewRect.bottom
								- newRect.bottom, viewRect.top - newRect.top);

						float leftPosition = Math.min(viewRect.left
								- newRect.left, viewRect.right - newRect.right);
						float rightPosition = Math.max(viewRect.left
								- newRect.left, viewRect.right - newRect.right);

						if (topPosition > 0) {
							// La Y es menor
							dy += topPosition;
						}
						if (bottonPosition < 0) {

							// La Y es mayor al ancho
							dy += bottonPosition;
						}

						if (leftPosition > 0) {
							// La x es menor
							dx += leftPosition;

						}
						if (rightPosition < 0) {

							// La x es mayor que el ancho
							dx += rightPosition;
						}
						matrix.postTranslate(dx, dy); // Mx = Mx + T or My = My
														// + T

					}

				} else if (mode == ZOOM) {

					if (esDobleClickZoom) {
						// Restoring savedMatrix first makes every MOVE of one double-tap gesture
						// apply the same single step instead of compounding it.
						matrix.set(savedMatrix);

						// Consigo el nivel de Zoom anterior.
						matrix.getValues(matrixValues);

						// Zoom que tenia anteriormente
						float escalaPrevia = matrixValues[0];
						float escalaAnterior = escalaPrevia;
						float escalaActual;

						// El primer clik
						if (escalaAnterior == 1) {
							escalaAnterior = 0.5f;
						}

						// Worked steps: at scale 1 the step is 1.5, since 0.5 is used instead of
						// 1. Then 1.5 × 2.5 = 3.75. Then 3.75 × 4.75 would be about 17.8, so the
						// factor is cut to 7 / 3.75 and the total lands on maxZoom.
						escalaActual = 1 + escalaAnterior;

						// Comprobar que no sales del Maximo Zoom permitido
						if (escalaActual * escalaPrevia > maxZoom) {
							escalaActual = maxZoom / escalaPrevia;
						} else if (escalaActual * escalaPrevia < minZoom) {
							// La x es menor minZoom que el ancho
							escalaActual = minZoom / escalaPrevia;

						}

						// Hago el Zoom
						matrix.postScale(escalaActual, escalaActual, mid.x,
								mid.y);

					} else {
						float newDist = spacing(event);
						// As at POINTER_DOWN, a distance of 10 px or less is ignored.
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// The pinch factor is relative to the finger distance at POINTER_DOWN
							// and is applied to savedMatrix, so it never compounds between MOVEs.
							// Example: at scale 4, fingers twice as far apart would give 8, so the
							// factor is clamped to 7 / 4 = 1.75.
							scale = newDist / oldDist;

							// Conseguir los valores de la matriz en ese
							// momento.
							matrix.getValues(matrixValues);
							float actualScale = matrixValues[Matrix.MSCALE_X]; // =>
																				// Sx
																				// o
																				// SY
																				// (EL
																				// mismo
																				// valor)

							if (scale * actualScale > maxZoom) {
								scale = maxZoom / actualScale;
							} else if (scale * actualScale < minZoom) {
								// La x es menor minZoom que el ancho
								scale = minZoom / actualScale;

							}

							matrix.postScale(scale, scale, mid.x, mid.y);
						}
					}
				}

				break;
			default:
				break;
			}
			canvas.setMatrix(matrix);
			invalidate();

			// Returning true consumes ACTION_DOWN; otherwise Android stops delivering the MOVE and
			// UP events of the gesture.
			return true;
		}

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {

			float posDuenhoX = Float.NaN;
			float posDuenhoY = Float.NaN;

			float primeraPosXDuenho = Float.NaN;
			float primeraPosYDuenho = Float.NaN;

			Estacion estacionAnterior = null;

			int oldLinea = 0;

			boolean primeraVuelta = true;

			int colorLineaOscura = 0;
			int colorLineaClara = 0;
			Imagenes imagen = new Imagenes();

			// The drag limits in onTouch keep the content over this rectangle.
			viewRect = new RectF(0, 0, w, h);

			ponerColorNombres();

			// Crear las lineas vacias
			lineas = new ArrayList<DibujoLinea>();

			// All three lists are recreated on every size change so rebuilding never appends
			// duplicates.
			estaciones = new ArrayList<DibujoEstacion>();

			curvas = new ArrayList<DibujoEstacion>();

			// Pintar los puntos y las lineas conectores de las estaciones
			for (Estacion estacion : Metro.getInstance().getAllEstaciones()) {

				int colorDibujo = 0;

				// Coordenadas para buclar por estaciones
				CoordenadasEstaciones coordActualPut = estacion
						.getCoordenadasDibujoEstacion();

				int nuevaLinea = estacion.getLineaEstacion();

				posDuenhoX = coordActualPut.getPosicionEstacion().getX();
				posDuenhoY = coordActualPut.getPosicionEstacion().getY();

				// A segment joins consecutive entries of getAllEstaciones that share a line. The
				// first station and any change of line start a new run with no segment. ML1 is
				// skipped here and drawn afterwards by dibujarLineaML1.
				if (!primeraVuelta && (nuevaLinea == oldLinea)) {

					// La linea del ML1 se dibuja aparte
					if (nuevaLinea != metroLigero1) {

						// Comprobar que viajamos en ese itinerario
						if (esMostrarItinerario
								&& !exiteEnLista(listaEstacionesItinerario,
										estacionAnterior)) {
							colorLineaClara = getResources().getColor(
									imagen.getColorClaroLinea(nuevaLinea));
							colorDibujo = colorLineaClara;
						} else {

							// Si ha entrado en la estacion
							if (esMostrarItinerario
									&& exiteEnLista(listaEstacionesItinerario,
											estacionAnterior)
									&& !exiteEnLista(listaEstacionesItinerario,
											estacion)) {
								colorLineaClara = getResources().getColor(
										imagen.getColorClaroLinea(nuevaLinea));
								colorDibujo = colorLineaClara;

							} else if (esMostrarItinerario) {
								colorLineaOscura = getResources().getColor(
										imagen.getColorOscuroLinea(nuevaLinea));
								colorDibujo = colorLineaOscura;

							} else { // Si no estoy mostrando un itinerario
										// coloreamos la linea con su color
								colorLineaOscura = getResources().getColor(
										imagen.getColorLinea(nuevaLinea));
								colorDibujo = colorLineaOscura;
							}
						}

						// Linea desde el ultimo punto de la estacion anterior
						construirLineas(primeraPosXDuenho, primeraPosYDuenho,
								posDuenhoX, posDuenhoY, colorDibujo);
					}
				} else {
					primeraVuelta = false;
				}

				estacionAnterior = estacion;

				oldLinea = estacionAnterior.getLineaEstacion();

				// Punto estacion: saber si estamos en el Itinerario
				if (esMostrarItinerario
						&& !exiteEnLista(listaEstacionesItinerario, estacion)) {
					colorLineaClara = getResources().getColor(
							imagen.getColorClaroLinea(oldLinea));
					colorDibujo = colorLineaClara;
				} else if (esMostrarItinerario) {
					colorLineaOscura = getResources().getColor(
							imagen.getColorOscuroLinea(oldLinea));
					colorDibujo = colorLineaOscura;
				} else {
					colorLineaOscura = getResources().getColor(
							imagen.getColorLinea(oldLinea));
					colorDibujo = colorLineaOscura;
				}

				// Punto estacion
				primeraPosXDuenho = coordActualPut.getPosicionEstacion().getX();
				// From here primeraPos* track the end of this station's chain and move to each
				// curve point in turn. The next station on the same line therefore connects from
				// the last curve, not from the station.
				primeraPosYDuenho = coordActualPut.getPosicionEstacion().getY();

				// Dibujar todas las estaciones
				construirEstaciones(primeraPosXDuenho, primeraPosYDuenho,
						colorDibujo);

				// Si la estacion siguiente no esta en el itinerario
				if (esMostrarItinerario
						&& estacion.getSiguiente() != 0
						&& !exiteEnLista(
								listaEstacionesItinerario,
								Metro.getInstance().getEstacionByID(
										estacion.getSiguiente()))) {
					// The station dot has already been added, so only the curve segments after it
					// take this light color.
					colorLineaClara = getResources().getColor(
							imagen.getColorClaroLinea(oldLinea));
					colorDibujo = colorLineaClara;
				}

				// CURVAS
				if (!(Float.isNaN(coordActualPut.getPosicionCurva1().getX()) && Float
						.isNaN(coordActualPut.getPosicionCurva1().getY()))) {

					// POS CURVA 1
					posDuenhoX = coordActualPut.getPosicionCurva1().getX();
					// A curve point is skipped only when both X and Y are NaN. Curve 2 is read
					// only when curve 1 exists, and curve 3 only when curve 2 exists.
					posDuenhoY = coordActualPut.getPosicionCurva1().getY();

					// LINEA 1
					construirLineas(primeraPosXDuenho, primeraPosYDuenho,
							posDuenhoX, posDuenhoY, colorDibujo);

					// CURVA 1
					construirCurvas(posDuenhoX, posDuenhoY, colorDibujo);

					primeraPosXDuenho = coordActualPut.getPosicionCurva1()
							.getX();
					primeraPosYDuenho = coordActualPut.getPosicionCurva1()
							.getY();

					if (!(Float.isNaN(coordActualPut.getPosicionCurva2()
							.getX()) && Float.isNaN(coordActualPut
							.getPosicionCurva2().getY()))) {

						// POS CURVA 2
						posDuenhoX = coordActualPut.getPosicionCurva2().getX();
						posDuenhoY = coordActualPut.getPosicionCurva2().getY();

						// LINEA 2
						construirLineas(primeraPosXDuenho, primeraPosYDuenho,
								posDuenhoX, posDuenhoY, colorDibujo);

						// CURVA 2
						construirCurvas(posDuenhoX, posDuenhoY, colorDibujo);

						primeraPosXDuenho = coordActualPut.getPosicionCurva2()
								.getX();
						primeraPosYDuenho = coordActualPut.getPosicionCurva2()
								.getY();

						if (!(Float.isNaN(coordActualPut.getPosicionCurva3()
								.getX()) && Float.isNaN(coordActualPut
								.getPosicionCurva3().getY()))) {

							// POS CURVA 3
							posDuenhoX = coordActualPut.getPosicionCurva3()
									.getX();
							posDuenhoY = coordActualPut.getPosicionCurva3()
									.getY();

							// LINEA 3
							construirLineas(primeraPosXDuenho,
									primeraPosYDuenho, posDuenhoX, posDuenhoY,
									colorDibujo);

							// CURVA 3
							construirCurvas(posDuenhoX, posDuenhoY, colorDibujo);

							primeraPosXDuenho = coordActualPut
									.getPosicionCurva3().getX();
							primeraPosYDuenho = coordActualPut
									.getPosicionCurva3().getY();
						}
					}
				}
			}

			// Pintar toda la línea de ml1
			dibujarLineaML1();

		}

		private boolean exiteEnLista(List<Estacion> listaEstaciones,
				Estacion estacion) {
			boolean existe = false;
			if (listaEstaciones != null && listaEstaciones.size() > 0) {
				for (Estacion estacionItinerario : listaEstaciones) {
					// Matches by id; a null or empty list yields false.
					if (estacion.getId() == estacionItinerario.getId()) {
						existe = true;
						break;
					}
				}
			}
			return existe;
		}

		// Comprobar por nombre si la estacion esta en la lista
		private boolean exiteEnListaNombre(List<Estacion> listaEstaciones,
				Estacion estacion) {
			boolean existe = false;
			if (listaEstaciones != null && listaEstaciones.size() > 0) {
				for (Estacion estacionItinerario : listaEstaciones) {
					// Names are compared ignoring case, so stations sharing a name on different
					// lines count as the same station.
					if (estacion
							.getNombre()
							.toUpperCase(Locale.getDefault())
							.compareToIgnoreCase(
									estacionItinerario.getNombre()
											.toUpperCase(Locale.getDefault())) == 0) {
						existe = true;
						break;
					}
				}
			}
			return existe;
		}

		// Poner el color de los nombres de las estaciones (gris si no estan
		// en el itinerario, negro si no)
		private void ponerColorNombres() {

			for (Estacion estacion : Metro.getInstance().getAllEstaciones()) {

				if (esMostrarItinerario
						&& !exiteEnListaNombre(listaEstacionesItinerario,
								estacion)) {
					// Because matching is by name, a name found in the itinerary on any line keeps
					// every label with that name black.
					estacion.getCoordenadasDibujoNombre().setMyColor(
							Color.LTGRAY);
				} else {
					estacion.getCoordenadasDibujoNombre().setMyColor(
							Color.BLACK);
				}

			}
		}

		// ML1. Dibujar la linea del Metro Ligero 1
		private void dibujarLineaML1() {
			int colorDibujada = 0;

			// Coordenadas de la ultima estacion del ML1
			CoordenadasEstaciones ultCoord = Metro.getInstance()
					.getUltimaEstacionLinea(metroLigero1)
					.getCoordenadasDibujoEstacion();
			Imagenes imagen = new Imagenes();

			if (esMostrarItinerario) {
				for (Estacion estacionML1 : Metro.getInstance()
						.getEstacionesByLinea(metroLigero1)) {

					if (exiteEnListaNombre(listaEstacionesItinerario,
							estacionML1)) {
						Estacion estacionSiguiente = Metro.getInstance()
								.getEstacionSiguiente(estacionML1);

						if (estacionSiguiente != null) {

							// Si esta estacion está en el Itinerario
							if (exiteEnListaNombre(listaEstacionesItinerario,
									estacionSiguiente)) {

								colorDibujada = getResources().getColor(
										imagen.getColorOscuroLinea(metroLigero1));
							} else {

								colorDibujada = getResources().getColor(
										imagen.getColorClaroLinea(metroLigero1));
							}

							CoordenadasEstaciones or = estacionML1
									.getCoordenadasDibujoEstacion();
							CoordenadasEstaciones des = estacionSiguiente
									.getCoordenadasDibujoEstacion();
							// In itinerary mode each ML1 segment is drawn horizontally at the Y of
							// the line's last station. Outside it, one straight line runs from the
							// first station to the last.
							construirLineas(
									or.getPosicionEstacion().getX(),
									ultCoord.getPosicionEstacion().getY(),
									des.getPosicionEstacion().getX(),
									ultCoord.getPosicionEstacion().getY(),
									colorDibujada);

						}

					}

				}
			} else {

				// Dibujar la linea del ML1 de la primera a la ultima estacion
				CoordenadasEstaciones primeraCoord = Metro.getInstance()
						.getPrimeraEstacionLinea(metroLigero1)
						.getCoordenadasDibujoEstacion();

				colorDibujada = getResources().getColor(R.color.colorml1);
				construirLineas(primeraCoord.getPosicionEstacion().getX(),
						primeraCoord.getPosicionEstacion().getY(),
						ultCoord.getPosicionEstacion().getX(),
						ultCoord.getPosicionEstacion().getY(), colorDibujada);
			}

		}

		// Crear la lineas
		private void construirLineas(float xInicial, float yInicial,
				float xFinal, float yFinal, int color) {

			DibujoLinea lineaDibujada = new DibujoLinea();
			// Coordinates are divided by escalaDibujado when stored, so the lists hold drawing
			// units: a raw x of 300 becomes 100.
			lineaDibujada.setInicio(xInicial / escalaDibujado, yInicial
					/ escalaDibujado);
			lineaDibujada.setFin(xFinal / escalaDibujado, yFinal
					/ escalaDibujado);

			lineaDibujada.setColor(color);

			// Agregar la linea a la lista
			lineas.add(lineaDibujada);
		}

		// Dibujar las Estaciones
		private void construirEstaciones(float x, float y, int color) {

			DibujoEstacion estacionDibuajda = new DibujoEstacion();
			estacionDibuajda.setPosicion(x / escalaDibujado, y / escalaDibujado);
			// The radius is used as is, not divided by escalaDibujado.
			estacionDibuajda.setRadius(radioEstacion);
			estacionDibuajda.setColor(color);

			// Agregar la estacion a la lista
			estaciones.add(estacionDibuajda);
		}

		// Dibujar las Curvas en las estaciones
		private void construirCurvas(float x, float y, int color) {

			DibujoEstacion curvaDibujada = new DibujoEstacion();
			curvaDibujada.setPosicion(x / escalaDibujado, y / escalaDibujado);
			curvaDibujada.setRadius(radioCurvas);
			curvaDibujada.setColor(color);

			// Agregar la curva a la lista
			curvas.add(curvaDibujada);
		}

		/**
		 * Needs at least two pointers down, since getX(1) fails with a single finger.
		 */
		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
	}
}
