// Stand-in for the GlideBitmapPool library's GlideBitmapFactory (com.glidebitmappool), written from its callers.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmap decoding entry point of the pool library. */
public class GlideBitmapFactory {

    /** Decodes the file; null when it is missing or not an image. */
    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }
}
