/*
 * One transfer record between two stations: origin and destination station ids, the lines they
 * belong to, and a Calendar transfer time. Metro matches these records by origin id and
 * destination id, sorts them by destination line, and returns their time. Setters allow the loader
 * to fill an empty instance field by field.
 */
package com.evrorex.Datamodel;

import java.util.Calendar;


public class Transbordo {

    private int _id;
    private int ID_Estacion_Origen;
    private int ID_Estacion_Destino;
    private int Linea_Origen;
    private int Linea_Destino;
    /**
     * Stored and returned as the same Calendar object, so a caller that changes the result of
     * getTiempoTransbordo changes this record.
     */
    private Calendar TiempoTransbordo;


    public Transbordo(){ }

    /**
     * Arguments are stored as given with no validation; the record covers one direction, origin to
     * destination.
     */
    public Transbordo(int id, int estacion_Origen, int estacion_Destino, int linea_Origen, int linea_Destino, Calendar tiempo){
        this._id = id;
        this.ID_Estacion_Origen = estacion_Origen;
        this.ID_Estacion_Destino = estacion_Destino;
        this.Linea_Origen = linea_Origen;
        this.Linea_Destino = linea_Destino;
        this.TiempoTransbordo = tiempo;
    }


    public int getId(){
        return _id;
    }


    public int getIDEstacionOrigen(){
        return ID_Estacion_Origen;
    }


    public int getIDEstacionDestino(){
        return ID_Estacion_Destino;
    }


    public int getLineaOrigen(){
        return Linea_Origen;
    }


    public int getLineaDestino(){
        return Linea_Destino;
    }


    public Calendar getTiempoTransbordo(){ return TiempoTransbordo; }


    public void setId(int id){
        this._id = id;
    }


    public void setIDEstacionOrigen(int id_estacion){
        this.ID_Estacion_Origen = id_estacion;
    }


    public void setIDEstacionDestino(int id_estacion){
        this.ID_Estacion_Destino = id_estacion;
    }


    public void setLineaOrigen(int lineaOrigen){
        this.Linea_Origen = lineaOrigen;
    }


    public void setLineaDestino(int lineaDestino){
        this.Linea_Destino = lineaDestino;
    }


    public void setTiempoTransbordo(Calendar tiempo){
        this.TiempoTransbordo = tiempo;
    }
}
