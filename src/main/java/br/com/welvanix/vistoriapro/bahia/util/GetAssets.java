package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Placeholder images of the video list, read once from the assets.
 */
public class GetAssets {

    private static GetAssets instance;
    private final Map<String, byte[]> cache = new HashMap<>();

    private GetAssets() {
    }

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
    private synchronized byte[] ler(Context context, String nome) {
        if (cache.containsKey(nome)) {
            return cache.get(nome);
        }
        try (InputStream in = context.getAssets().open(nome)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            cache.put(nome, bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
