/*
 * Reads the video list's placeholder images from the app's assets as byte arrays. Each getter
 * picks the dark-theme file when isDark is set. One lazily created instance is shared, and both
 * getters go through a single private reader that copies the asset stream into memory.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Placeholder images of the video list, read from the assets.
 */
public class GetAssets {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static GetAssets instance;

    private GetAssets() {
    }

    /**
     * synchronized so that two threads calling at the same time do not each create an instance.
     */
    public static synchronized GetAssets getInstance() {
        if (instance == null) {
            instance = new GetAssets();
        }
        return instance;
    }

    public byte[] getNaoAplicavel(Context context, boolean isDark) {
        return ler(context, isDark ? "nao_aplicavel_dark.png" : "nao_aplicavel.png");
    }

    public byte[] getDiaphragm(Context context, boolean isDark) {
        return ler(context, isDark ? "diaphragm_dark.png" : "diaphragm.png");
    }

    /**
     * Null when the asset cannot be read.
     */
    private byte[] ler(Context context, String nome) {
        // try-with-resources closes the asset stream on both the normal path and the IOException
        // path.
        try (InputStream in = context.getAssets().open(nome)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the asset in chunks of up to 8192 bytes until read reports the end of the
            // stream with -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
