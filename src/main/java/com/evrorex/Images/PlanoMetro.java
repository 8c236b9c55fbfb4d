package com.evrorex.Images;

import android.graphics.drawable.Drawable;

/**
 * Pairs a description with a Drawable. Both are null until set, and the setter stores the Drawable
 * reference as passed, without copying.
 */
public class PlanoMetro {


    private String description;
    private Drawable imagenPlano;


    /**
     * @return el objeto
     */
    public Drawable getImagenPlano() {
        return imagenPlano;
    }


    /**
     * @return el objeto
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param imagenPlano establece el objeto
     */
    public void setImagenPlano(Drawable imagenPlano) {
        this.imagenPlano = imagenPlano;
    }


    /**
     * @param description establece el objeto
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
