// Stand-in for the material camera CameraUtil (com.otaliastudios.cameraview.material.util), written from its callers.
package com.otaliastudios.cameraview.material.util;

import android.graphics.Color;

/** Colour helper used by the recording screen. */
public class CameraUtil {

    /** The same colour with its alpha multiplied by factor (0.3f gives 30% of the alpha). */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
