package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;

/**
 * Address of the inspection web service, kept in the "endpoint" preference.
 */
public class EndpointUtil {

    private static final String ENDPOINT_PADRAO = "http://127.0.0.1:8089/";

    public static String getEndpoint(Context context) {
        return context.getSharedPreferences("VistoriaPro", Context.MODE_PRIVATE)
                .getString("endpoint", ENDPOINT_PADRAO);
    }
}
