package com.evrorex.Images;

/**
 * Holds a name, the distance as text in localDistance and up to seven image identifiers. Images
 * left unset stay 0. Instances sort by localDistance; see compareTo.
 */
public class Iconos_EstacionCercana implements Comparable<Iconos_EstacionCercana>  {

    private String localName;
    private String localDistance;
    private int localImage = 0;
    private int localImage1 = 0;
    private int localImage2 = 0;
    private int localImage3 = 0;
    private int localImage4 = 0;
    private int localImage5 = 0;
    private int localImage6 = 0;


    /**
     * @return el objeto	 */

    public String getLocalName() {
        return localName;
    }

    /**
     * @param localName establece el objeto 	 */

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * @return el objeto	 */

    public String getLocalDistance() {
        return localDistance;
    }

    /**
     * @param localDistance establece el objeto 	 */

    public void setLocalDistance(String localDistance) {
        this.localDistance = localDistance;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage() {
        return localImage;
    }

    /**
     * @param localImage establece el objeto 	 */

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage1() {
        return localImage1;
    }

    /**
     * @param localImage1 establece el objeto 	 */

    public void setLocalImage1(int localImage1) {
        this.localImage1 = localImage1;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage2() {
        return localImage2;
    }

    /**
     * @param localImage2 establece el objeto 	 */

    public void setLocalImage2(int localImage2) {
        this.localImage2 = localImage2;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage3() {
        return localImage3;
    }

    /**
     * @param localImage3 establece el objeto 	 */

    public void setLocalImage3(int localImage3) {
        this.localImage3 = localImage3;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage4() {
        return localImage4;
    }

    /**
     * @param localImage4 establece el objeto 	 */

    public void setLocalImage4(int localImage4) {
        this.localImage4 = localImage4;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage5() {
        return localImage5;
    }

    /**
     * @param localImage5 establece el objeto 	 */

    public void setLocalImage5(int localImage5) {
        this.localImage5 = localImage5;
    }

    /**
     * @return el objeto	 */

    public int getLocalImage6() {
        return localImage6;
    }

    /**
     * @param localImage6 establece el objeto 	 */

    public void setLocalImage6(int localImage6) {
        this.localImage6 = localImage6;
    }

    /**
     * Positions 0 to 4 fill localImage to localImage4. Any other position, including 5 and 6, is
     * ignored, so localImage5 and localImage6 change only through their own setters.
     */
    public void setImagenesEstacion(int numImagen, int imagen){
        switch (numImagen) {
            case 0:
                setLocalImage(imagen);
                break;
            case 1:
                setLocalImage1(imagen);
                break;
            case 2:
                setLocalImage2(imagen);
                break;
            case 3:
                setLocalImage3(imagen);
                break;
            case 4:
                setLocalImage4(imagen);
                break;
            default:
                break;
        }
    }

    @Override
    public int compareTo(Iconos_EstacionCercana another) {
        // Compares localDistance as numbers, not as text, so "9" sorts before "10" and "0.5" before
        // "1.2". Both values must parse: null throws NullPointerException and non-numeric text
        // throws NumberFormatException, which aborts any sort using this order.
        return Double.compare(Double.parseDouble(localDistance),Double.parseDouble(another.localDistance));
    }

}
