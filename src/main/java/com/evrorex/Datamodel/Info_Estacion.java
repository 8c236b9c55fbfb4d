/*
 * Plain record that ties an int id and an int station id to eight boolean flags, with a getter and
 * setter for each and no further logic.
 */
package com.evrorex.Datamodel;

/**
 * Has no equals or hashCode override, so two records holding the same values are still different
 * objects to collections.
 */
public class Info_Estacion {

	private int _id;
	/**
	 * Kept as a plain int, not a reference to an Estacion.
	 */
	private int ID_Estacion;
	private boolean Acceso_Minusvalidos;
	private boolean Parking;
	private boolean Autobus;
	private boolean Cercanias;
	private boolean Tren;
	private boolean Intercambiador;
	private boolean Punto_Informacion;
	private boolean Bibliometro;
	
	/**
	 * Leaves both ids at 0 and every flag false until the setters run.
	 */
	public Info_Estacion(){}
	
	public Info_Estacion(int id, int id_estacion, boolean minusvalidos, boolean parking, boolean autobus,
						 boolean cercanias, boolean tren, boolean intercambiador, boolean punto_informacion, boolean bibliometro)
	{
		_id = id;
		ID_Estacion = id_estacion;
		Acceso_Minusvalidos = minusvalidos;
		Parking = parking;
		Autobus = autobus;
		Cercanias = cercanias;
		Tren = tren;
		Intercambiador = intercambiador;
		Punto_Informacion = punto_informacion;
		Bibliometro = bibliometro;
	}

	// Getters y Setters

	public int getId() {return _id;}

	public int getIdEstacion() {return ID_Estacion;}

	public boolean getMinusvalidos() {return Acceso_Minusvalidos;}

	public boolean getParking() {return Parking;}

	public boolean getAutobus() {return Autobus;}

	public boolean getCercanias() {return Cercanias;}

	public boolean getTren() {return Tren;}

	public boolean getIntercambiador() {return Intercambiador;}

	public boolean getPuntoInformacion() {return Punto_Informacion;}

	public boolean getBibliometro() {return Bibliometro;}

	public void setId(int id) {_id = id;}

	public void setIdEstacion(int id) {ID_Estacion = id;}

	public void setMinusvalidos(boolean tiene) {Acceso_Minusvalidos = tiene;}

	public void setParking(boolean tiene) {Parking = tiene;}

	public void setAutobus(boolean tiene) {Autobus = tiene;}

	public void setCercanias(boolean tiene) {Cercanias = tiene;}

	public void setTren(boolean tiene) {Tren = tiene;}

	public void setIntercambiador(boolean tiene) {Intercambiador = tiene;}

	public void setPuntoInformacion(boolean tiene) {Punto_Informacion = tiene;}

	public void setBibliometro(boolean tiene) {Bibliometro = tiene;}
}
