package com.evrorex.Images;

import android.content.Context;

import com.evrorex.MadridSubway.R;

/**
 * Clase para generar la lista de las imagenes necesarias para cada linea del metro.
 */
public class Imagenes {

    /**
     * Metodo para obtener las imagenes mini de las lineas.
     *
     * @param numLinea numero de la linea
     * @return identificador del recurso, 0 si la linea no existe
     */
    public int getImagenLineaMini(int numLinea) {
        // All line lookups in this class share one numbering: 1 to 12, then 13 for the ramal
        // resources and 14 to 16 for ml1 to ml3. Adding a line means adding the same case to every
        // switch here and an entry to R.array.array_lineasMetro at the matching position.
        int lin = 0;
        switch (numLinea) {
            case 1:
                lin = R.drawable.minilinea1;
                break;
            case 2:
                lin = R.drawable.minilinea2;
                break;
            case 3:
                lin = R.drawable.minilinea3;
                break;
            case 4:
                lin = R.drawable.minilinea4;
                break;
            case 5:
                lin = R.drawable.minilinea5;
                break;
            case 6:
                lin = R.drawable.minilinea6;
                break;
            case 7:
                lin = R.drawable.minilinea7;
                break;
            case 8:
                lin = R.drawable.minilinea8;
                break;
            case 9:
                lin = R.drawable.minilinea9;
                break;
            case 10:
                lin = R.drawable.minilinea10;
                break;
            case 11:
                lin = R.drawable.minilinea11;
                break;
            case 12:
                lin = R.drawable.minilinea12;
                break;
            case 13:
                lin = R.drawable.minilinearamal;
                break;
            case 14:
                lin = R.drawable.miniml1;
                break;
            case 15:
                lin = R.drawable.miniml2;
                break;
            case 16:
                lin = R.drawable.miniml3;
                break;
            // Any other number, including 0 and negatives, leaves lin at 0. Android never
            // generates 0 as a resource identifier, so 0 marks an unknown line.
            default:
                break;
        }
        return lin;
    }

    /**
     * Metodo para obtener las imagenes de las lineas pequenas
     *
     * @param numLinea numero de la linea
     * @return identificador del recurso, 0 si la linea no existe
     */
    public int getImagenLineaPeq(int numLinea) {
        // Same numbering and 0 fallback as getImagenLineaMini; only the peq resource set differs.
        int lin = 0;
        switch (numLinea) {
            case 1:
                lin = R.drawable.peqlinea1;
                break;
            case 2:
                lin = R.drawable.peqlinea2;
                break;
            case 3:
                lin = R.drawable.peqlinea3;
                break;
            case 4:
                lin = R.drawable.peqlinea4;
                break;
            case 5:
                lin = R.drawable.peqlinea5;
                break;
            case 6:
                lin = R.drawable.peqlinea6;
                break;
            case 7:
                lin = R.drawable.peqlinea7;
                break;
            case 8:
                lin = R.drawable.peqlinea8;
                break;
            case 9:
                lin = R.drawable.peqlinea9;
                break;
            case 10:
                lin = R.drawable.peqlinea10;
                break;
            case 11:
                lin = R.drawable.peqlinea11;
                break;
            case 12:
                lin = R.drawable.peqlinea12;
                break;
            case 13:
                lin = R.drawable.peqlinearamal;
                break;
            case 14:
                lin = R.drawable.peqml1;
                break;
            case 15:
                lin = R.drawable.peqml2;
                break;
            case 16:
                lin = R.drawable.peqml3;
                break;
            default:
                break;
        }
        return lin;
    }

    /**
     * Metodo para obtener las imagenes de las lineas medianas.
     *
     * @param numLinea numero de la linea
     * @return identificador del recurso, 0 si la linea no existe
     */
    public int getImagenLineaMed(int numLinea) {
        // Same numbering and 0 fallback as getImagenLineaMini, using the med resource set.
        int lin = 0;
        switch (numLinea) {
            case 1:
                lin = R.drawable.medlinea1;
                break;
            case 2:
                lin = R.drawable.medlinea2;
                break;
            case 3:
                lin = R.drawable.medlinea3;
                break;
            case 4:
                lin = R.drawable.medlinea4;
                break;
            case 5:
                lin = R.drawable.medlinea5;
                break;
            case 6:
                lin = R.drawable.medlinea6;
                break;
            case 7:
                lin = R.drawable.medlinea7;
                break;
            case 8:
                lin = R.drawable.medlinea8;
                break;
            case 9:
                lin = R.drawable.medlinea9;
                break;
            case 10:
                lin = R.drawable.medlinea10;
                break;
            case 11:
                lin = R.drawable.medlinea11;
                break;
            case 12:
                lin = R.drawable.medlinea12;
                break;
            case 13:
                lin = R.drawable.medlinearamal;
                break;
            case 14:
                lin = R.drawable.medml1;
                break;
            case 15:
                lin = R.drawable.medml2;
                break;
            case 16:
                lin = R.drawable.medml3;
                break;
            default:
                break;
        }
        return lin;
    }

    /**
     * Metodo para obtener las imagenes grandes de las lineas.
     *
     * @param numLinea numero de la linea
     * @return identificador del recurso, 0 si la linea no existe
     */
    public int getImagenLineaGran(int numLinea) {
        // The large set has no size prefix: linea1 to linea12, linearamal and ml1 to ml3. The 0
        // fallback is the same.
        int lin = 0;
        switch (numLinea) {
            case 1:
                lin = R.drawable.linea1;
                break;
            case 2:
                lin = R.drawable.linea2;
                break;
            case 3:
                lin = R.drawable.linea3;
                break;
            case 4:
                lin = R.drawable.linea4;
                break;
            case 5:
                lin = R.drawable.linea5;
                break;
            case 6:
                lin = R.drawable.linea6;
                break;
            case 7:
                lin = R.drawable.linea7;
                break;
            case 8:
                lin = R.drawable.linea8;
                break;
            case 9:
                lin = R.drawable.linea9;
                break;
            case 10:
                lin = R.drawable.linea10;
                break;
            case 11:
                lin = R.drawable.linea11;
                break;
            case 12:
                lin = R.drawable.linea12;
                break;
            case 13:
                lin = R.drawable.linearamal;
                break;
            case 14:
                lin = R.drawable.ml1;
                break;
            case 15:
                lin = R.drawable.ml2;
                break;
            case 16:
                lin = R.drawable.ml3;
                break;
            default:
                break;
        }
        return lin;
    }

    /**
     * Metodo para obtener el nombre de una linea.
     *
     * @param ctx contexto para acceder a los recursos
     * @param numLinea numero de la linea, empezando en 1
     * @return nombre de la linea
     */
    public String getImagenNombre(Context ctx, int numLinea) {
        String linName;
        linName = ctx.getResources().getStringArray(R.array.array_lineasMetro)[numLinea - 1];
        return linName;
    }


    /**
     * Metodo para obtener la imagen de transbordo.
     *
     * @return identificador del recurso
     */
    public int getImagenTransbordo() {
        int linName;
        // Takes no line number and never returns 0.
        linName = R.drawable.ic_transbordo;
        return linName;
    }

    /**
     * Metodo para ir incorporando las imagenes, hasta 8, dependiendo de las lineas de la estacion
     *
     * @param lin objeto que recibe la imagen
     * @param numImagen posicion de la imagen
     * @param imagen identificador de la imagen
     */
    public void setImagenesEstacion(Iconos_EstacionLinea lin, int numImagen, int imagen) {
        // Positions 0 to 7 map to localImage to localImage7. Any other position, such as 8 or -1,
        // is dropped without error, so only eight images can be placed.
        switch (numImagen) {
            case 0:
                lin.setLocalImage(imagen);
                break;
            case 1:
                lin.setLocalImage1(imagen);
                break;
            case 2:
                lin.setLocalImage2(imagen);
                break;
            case 3:
                lin.setLocalImage3(imagen);
                break;
            case 4:
                lin.setLocalImage4(imagen);
                break;
            case 5:
                lin.setLocalImage5(imagen);
                break;
            case 6:
                lin.setLocalImage6(imagen);
                break;
            case 7:
                lin.setLocalImage7(imagen);
                break;
            default:
                break;
        }
    }

    /**
     * Metodo para ir incorporando las imagenes, hasta 5, dependiendo de las lineas de la estacion
     *
     * @param lin objeto que recibe la imagen
     * @param numImagen posicion de la imagen
     * @param imagen identificador de la imagen
     */
    public void setImagenesEstacion(Iconos_EstacionCercana lin, int numImagen, int imagen) {
        // This overload stops at position 4. Iconos_EstacionCercana has seven slots, but only
        // localImage to localImage4 are reachable here, and positions 5 and above are ignored.
        switch (numImagen) {
            case 0:
                lin.setLocalImage(imagen);
                break;
            case 1:
                lin.setLocalImage1(imagen);
                break;
            case 2:
                lin.setLocalImage2(imagen);
                break;
            case 3:
                lin.setLocalImage3(imagen);
                break;
            case 4:
                lin.setLocalImage4(imagen);
                break;
            default:
                break;
        }
    }


    /**
     * Metodo para poner las imagenes de favoritos, desplazadas una posicion
     *
     * @param lin objeto que recibe la imagen
     * @param numImagen posicion de la imagen
     * @param imagen identificador de la imagen
     */
    public void setImagenesFavoritos(Iconos_EstacionLinea lin, int numImagen, int imagen) {
        // Positions are shifted up by one: 0 goes to localImage1 and 3 to localImage4. localImage
        // is never written here, and positions beyond 3 are ignored.
        switch (numImagen) {
            case 0:
                lin.setLocalImage1(imagen);
                break;
            case 1:
                lin.setLocalImage2(imagen);
                break;
            case 2:
                lin.setLocalImage3(imagen);
                break;
            case 3:
                lin.setLocalImage4(imagen);
                break;

            default:
                break;
        }
    }


    /**
     * Metodo para obtener el color de una linea
     *
     * @param numLinea numero de la linea
     * @return identificador del color, 0 si la linea no existe
     */

    public int getColorLinea(int numLinea) {
        // Returns an R.color identifier, not an ARGB value, so it must be resolved through the
        // resources before it is used as a color. Same 1 to 16 numbering, and 0 for anything else.
        int color = 0;
        switch (numLinea) {
            case 1:
                color = R.color.colorlinea1;
                break;
            case 2:
                color = R.color.colorlinea2;
                break;
            case 3:
                color = R.color.colorlinea3;
                break;
            case 4:
                color = R.color.colorlinea4;
                break;
            case 5:
                color = R.color.colorlinea5;
                break;
            case 6:
                color = R.color.colorlinea6;
                break;
            case 7:
                color = R.color.colorlinea7;
                break;
            case 8:
                color = R.color.colorlinea8;
                break;
            case 9:
                color = R.color.colorlinea9;
                break;
            case 10:
                color = R.color.colorlinea10;
                break;
            case 11:
                color = R.color.colorlinea11;
                break;
            case 12:
                color = R.color.colorlinea12;
                break;
            case 13:
                color = R.color.colorramal;
                break;
            case 14:
                color = R.color.colorml1;
                break;
            case 15:
                color = R.color.colorml2;
                break;
            case 16:
                color = R.color.colorml3;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * Metodo para obtener el color claro de una linea.
     *
     * @param numLinea numero de la linea
     * @return identificador del color, 0 si la linea no existe
     */
    public int getColorClaroLinea(int numLinea) {
        // Same numbering and 0 fallback as getColorLinea, picking the colorClaro variant of each
        // line.
        int color = 0;
        switch (numLinea) {
            case 1:
                color = R.color.colorClarolinea1;
                break;
            case 2:
                color = R.color.colorClarolinea2;
                break;
            case 3:
                color = R.color.colorClarolinea3;
                break;
            case 4:
                color = R.color.colorClarolinea4;
                break;
            case 5:
                color = R.color.colorClarolinea5;
                break;
            case 6:
                color = R.color.colorClarolinea6;
                break;
            case 7:
                color = R.color.colorClarolinea7;
                break;
            case 8:
                color = R.color.colorClarolinea8;
                break;
            case 9:
                color = R.color.colorClarolinea9;
                break;
            case 10:
                color = R.color.colorClarolinea10;
                break;
            case 11:
                color = R.color.colorClarolinea11;
                break;
            case 12:
                color = R.color.colorClarolinea12;
                break;
            case 13:
                color = R.color.colorClaroramal;
                break;
            case 14:
                color = R.color.colorClaroml1;
                break;
            case 15:
                color = R.color.colorClaroml2;
                break;
            case 16:
                color = R.color.colorClaroml3;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * Metodo para obtener el color oscuro de una linea
     *
     * @param numLinea numero de la linea
     * @return identificador del color, 0 si la linea no existe
     */
    public int getColorOscuroLinea(int numLinea) {
        // Same numbering and 0 fallback as getColorLinea, picking the colorOscuro variant of each
        // line.
        int color = 0;
        switch (numLinea) {
            case 1:
                color = R.color.colorOscurolinea1;
                break;
            case 2:
                color = R.color.colorOscurolinea2;
                break;
            case 3:
                color = R.color.colorOscurolinea3;
                break;
            case 4:
                color = R.color.colorOscurolinea4;
                break;
            case 5:
                color = R.color.colorOscurolinea5;
                break;
            case 6:
                color = R.color.colorOscurolinea6;
                break;
            case 7:
                color = R.color.colorOscurolinea7;
                break;
            case 8:
                color = R.color.colorOscurolinea8;
                break;
            case 9:
                color = R.color.colorOscurolinea9;
                break;
            case 10:
                color = R.color.colorOscurolinea10;
                break;
            case 11:
                color = R.color.colorOscurolinea11;
                break;
            case 12:
                color = R.color.colorOscurolinea12;
                break;
            case 13:
                color = R.color.colorOscuroramal;
                break;
            case 14:
                color = R.color.colorOscuroml1;
                break;
            case 15:
                color = R.color.colorOscuroml2;
                break;
            case 16:
                color = R.color.colorOscuroml3;
                break;
            default:
                break;
        }
        return color;
    }


}
