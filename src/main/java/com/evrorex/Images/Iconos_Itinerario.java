package com.evrorex.Images;

/**
 * Clase para coger las imagenes para poder informar en el itinerario.
 */

public class Iconos_Itinerario {

    /**
     * Texts start empty rather than null, so the getters return "" until a setter runs. The
     * setters still store whatever is passed, including null.
     */
    private String localName = "";
    private String localInfoName = "";
    private String localTextTiempoPaso = "";
    private String localTiempoPaso = "";
    /**
     * With no initializer this is 0 until setLocalImage is called.
     */
    private int localImage;


    /**
     * @return el objeto
     */
    public String getLocalName() {
        return localName;
    }


    /**
     * @return el objeto
     */
    public String getLocalInfoName() {
        return localInfoName;
    }


    /**
     * @return el objeto
     */
    public int getLocalImage() {
        return localImage;
    }

    /**
     * @param localName establece el objeto
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * @param localInfoName establece el objeto
     */
    public void setLocalInfoName(String localInfoName) {
        this.localInfoName = localInfoName;
    }


    /**
     * @param localImage establece el objeto
     */
    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    /**
     *
     * @return el objeto tiempo paso
     */
    public String getLocalTiempoPaso() {
        return localTiempoPaso;
    }

    /**
     * @param localTiempoPaso establece el objeto
     */
    public void setLocalTiempoPaso(String localTiempoPaso) {
        this.localTiempoPaso = localTiempoPaso;
    }

    /**
     * @return el objeto
     */
    public String getLocalTextTiempoPaso() {
        return localTextTiempoPaso;
    }

    /**
     * @param localTextTiempoPaso establece el objeto
     */
    public void setLocalTextTiempoPaso(String localTextTiempoPaso) {
        this.localTextTiempoPaso = localTextTiempoPaso;
    }
}
