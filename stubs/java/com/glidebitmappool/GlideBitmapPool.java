// Stand-in for the GlideBitmapPool library (com.glidebitmappool), written from its callers.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Iterator;
import java.util.LinkedList;

/** Pool of mutable bitmaps, reused by size and config, bounded in bytes (oldest dropped first). */
public class GlideBitmapPool {

    private static final int TAMANHO_PADRAO = 6 * 1024 * 1024;

    private static final LinkedList<Bitmap> pool = new LinkedList<>();
    private static int tamanhoMaximo = TAMANHO_PADRAO;
    private static int tamanhoAtual = 0;

    public static synchronized void initialize(int maxSize) {
        tamanhoMaximo = maxSize;
        reduzirPara(tamanhoMaximo);
    }

    /** A pooled bitmap of that size and config, cleared, or a new one. */
    public static synchronized Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        Iterator<Bitmap> it = pool.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = it.next();
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                it.remove();
                tamanhoAtual -= bitmap.getAllocationByteCount();
                bitmap.eraseColor(Color.TRANSPARENT);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /** Keeps the bitmap for reuse; immutable or recycled ones cannot be drawn on again and are skipped. */
    public static synchronized void putBitmap(Bitmap bitmap) {
        if (bitmap.isRecycled() || !bitmap.isMutable()) return;
        for (Bitmap b : pool) {
            if (b == bitmap) return;
        }
        int tamanho = bitmap.getAllocationByteCount();
        if (tamanho > tamanhoMaximo) return;
        pool.addLast(bitmap);
        tamanhoAtual += tamanho;
        reduzirPara(tamanhoMaximo);
    }

    private static void reduzirPara(int limite) {
        while (tamanhoAtual > limite && !pool.isEmpty()) {
            tamanhoAtual -= pool.removeFirst().getAllocationByteCount();
        }
    }
}
