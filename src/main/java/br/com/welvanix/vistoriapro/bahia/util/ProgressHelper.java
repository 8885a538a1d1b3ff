/*
 * Tints a progress bar's indeterminate drawable with one solid color, used for every view state
 * through ColorStateList.valueOf.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * Colors progress bars.
 */
public class ProgressHelper {

    public static void setColorOfProgressBar(ProgressBar progressBar, int cor) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(cor));
    }
}
