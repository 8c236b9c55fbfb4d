package com.evrorex.Images;

/**
 * Holds a name and eight image slots, localImage to localImage7, which Imagenes fills by position
 * through setImagenesEstacion and setImagenesFavoritos.
 */
public class Iconos_EstacionLinea {


    private String localName;
    /**
     * Every image slot starts at 0, and a slot left at 0 holds no resource identifier. The name is
     * null until set.
     */
    private int localImage = 0;
    private int localImage1 = 0;
    private int localImage2 = 0;
    private int localImage3 = 0;
    private int localImage4 = 0;
    private int localImage5 = 0;
    private int localImage6 = 0;
    /**
     * This last slot is filled only by position 7 in Imagenes.setImagenesEstacion.
     * setImagenesFavoritos writes only slots 1 to 4, leaving localImage and slots 5 to 7 as they
     * were.
     */
    private int localImage7= 0;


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
     *
     * @param localImage5 establece el objeto
     */
    public void setLocalImage5(int localImage5) {
        this.localImage5 = localImage5;
    }

    /**
     *
     * @return el objeto
     */
    public int getLocalImage6() {
        return localImage6;
    }

    /**
     *
     * @param localImage6 establece el objeto
     */
    public void setLocalImage6(int localImage6) {
        this.localImage6 = localImage6;
    }

    /**
     *
     * @return el objeto
     */
    public int getLocalImage7() {
        return localImage7;
    }

    /**
     *
     * @param localImage7 establece el objeto
     */
    public void setLocalImage7(int localImage7) {
        this.localImage7 = localImage7;
    }

}
