package com.prirevio.ubika.platform.catalogo.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Display;
import android.view.WindowManager;

import com.prirevio.ubika.logic.ConfigurationManager;

public class Functions {

    /**
     * Agrega el separador de miles
     * @param str
     * @param sep
     * @return
     */
    public static String addMilesSeparator(final String str, final char sep) {
        StringBuffer s = new StringBuffer();
        int len = str.length();
        int c = 1;
        for (int i = (len - 1); i >= 0; i--) {
            s.insert(0, str.charAt(i));
            if ((c % 3 == 0) && (i > 0) && (str.charAt(i - 1) != '-')){
                s.insert(0, sep);
            }
            c++;
        }
        return s.toString();
    }

    /**
     * Width at or above the ImgResolution.Threshold setting (default 480 px) picks the big image.
     */
    public static String chooseImageSize(Context context, String smallImage, String bigImage) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = w.getDefaultDisplay();
        int width = display.getWidth();
        int threshold = ConfigurationManager.getInstance().getIntValueNullable("ImgResolution.Threshold", Constants.IMGRESOLUTION_THRESHOLD_DEFAULT);

        if (width >= threshold) {
            return bigImage;
        } else {
            return smallImage;
        }
    }

    /**
     * Quita los caracteres no digitos
     * @param phoneNumber
     * @return
     */
    public static String cleanPhoneNumber(final String phoneNumber) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            if (c >= '0' && c <= '9'){
                s.append(c);
            }
        }
        return s.toString();

    }

    /**
     * Transforma la distancia en String
     * @param distance
     * @return
     */
    public static String distanceToString(double distance){
        StringBuffer s = new StringBuffer();
        if(distance >=0){
            if(distance<1){
                distance=distance*1000;
                s.append(Integer.toString((int)distance));
                s.append(" mts");
            }else{
                s.append(Functions.format(distance,2));
                s.append(" km");
            }
        }
        return s.toString();
    }


    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Redondea numeros con cierta cantidad de decimales
     * @param v: indica el valor
     * @param precision: indica la cantidad de decimales
     * @return
     */
    public static String format(double v, int precision){
        String value = new Double(round(v,precision)).toString();  //REDONDEO
        // Drops the sign of negative zero so 0 never prints as "(0)".
        if (v == 0 && value.startsWith("-")) {
            value = value.substring(1);
        }
        // Relies on Double.toString always containing a '.'; very large or tiny values print in
        // exponent form, which this parsing does not handle.
        int comaDec = value.indexOf(".");
        String intPart = value.substring(0, comaDec);
        String result;
        if (precision<=0){
            result = addMilesSeparator(intPart,'.');
        } else {
            String dec = value.substring(comaDec+1, value.length());
            if (dec.length()>precision){
                dec = dec.substring(0,precision);
            }else{
                while (dec.length()<precision){
                    dec+="0";
                }
            }
            result = addMilesSeparator(intPart,'.')+","+dec;
        }
        if(result.startsWith("-")) {
            result = "(" + result.substring(1) + ")";
        }
        return (result);
    }

    public static boolean isEmpty(final String s) {
        if (s == null)
            return true;
        else
            return (s.trim().length() == 0);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Redondea numero con una cantidad de decimales dada
     * @param val: valor que se redondea
     * @param precision: cantidad de decimales
     * @return
     */
    public static double round(double val, int precision) {

        boolean neg = false;

        if (val < 0) {
            neg = true;
        }

        if (neg==true) {
            val = -val;
        }

        double p = 1.;

        for (int i=0; i<precision; ++i) {
            p *= 10;
        }

        val *= p;
        double fract = val - Math.floor(val);

        if (fract >= .5) {
            val = Math.floor(val) + 1;
        } else {
            val = Math.floor(val);
        }

        val /= p;

        if(neg==true) {
            val = -val;
        }

        return val;

    }

    /**
     * Permite escalar una imagen a un tamaño especifico de ancho y alto
     * @param bitmap: imagen original
     * @param w: ancho
     * @param h: alto
     * @return
     */
    public static Bitmap scaleImage(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int newWidth = w;
        int newHeight = h;
        // Passing -1 for one side keeps the aspect ratio; 200x100 with w=-1, h=50 gives width 100.
        if (w == -1) {
            newWidth = (width * h) / height;
        }
        if (h == -1) {
            newHeight = (height * newWidth) / width;
        }

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return resizedBitmap;
    }

}
