package com.evrorex.Images;

/**
 * Clase para coger las imagenes para poder poner las imagenes en la lista de favoritos
 */

public class Iconos_Favoritos {


    /**
     * Nothing is initialised here: the names are null and the images 0 until set, unlike
     * Iconos_Itinerario, whose texts start empty.
     */
    private String localName;
    private String infoName;
    private int localImage;
    private int localImage1;
    private int localImage2;
    private int localImage3;

    public Iconos_Favoritos() {
    }

    /**
     * The image comes first and the position second, the reverse of Imagenes.setImagenesEstacion.
     * Positions 0 to 3 fill localImage to localImage3; any other position is ignored without
     * error.
     */
    public void ponerImagenesLinea(int imagenLinea, int posicionImagen) {
        switch (posicionImagen) {
            case 0:
                setLocalImage(imagenLinea);
                break;
            case 1:
                setLocalImage1(imagenLinea);
                break;
            case 2:
                setLocalImage2(imagenLinea);
                break;
            case 3:
                setLocalImage3(imagenLinea);
                break;
            default:
                break;
        }

    }

    /**
     * @return el objeto
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * @param localName establece el objeto
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * @return el objeto
     */
    public String getinfoName() {
        return infoName;
    }

    /**
     * @param infoName establece el objeto
     */
    public void setinfoName(String infoName) {
        this.infoName = infoName;
    }

    /**
     * @return el objeto
     */
    public int getLocalImage() {
        return localImage;
    }

    /**
     * @param localImage establece el objeto
     */
    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    /**
     * @return el objeto
     */
    public int getLocalImage1() {
        return localImage1;
    }

    /**
     * @param localImage1 establece el objeto
     */
    public void setLocalImage1(int localImage1) {
        this.localImage1 = localImage1;
    }

    /**
     * @return el objeto
     */
    public int getLocalImage2() {
        return localImage2;
    }

    /**
     * @param localImage2 establece el objeto
     */
    public void setLocalImage2(int localImage2) {
        this.localImage2 = localImage2;
    }

    /**
     * @return el objeto
     */
    public int getLocalImage3() {
        return localImage3;
    }

    /**
     * @param localImage3 establece el objeto
     */
    public void setLocalImage3(int localImage3) {
        this.localImage3 = localImage3;
    }
}
