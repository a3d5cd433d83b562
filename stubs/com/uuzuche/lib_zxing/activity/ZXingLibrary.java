// Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served here.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Keeps the screen size and density that the scanning view is drawn with.
 */
public class ZXingLibrary {

    public static float density;
    public static int screenWidth;
    public static int screenHeight;

    public static void initDisplayOpinion(Context context) {
        if (context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
