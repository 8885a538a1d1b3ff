package br.com.welvanix.vistoriapro.bahia.util;

/**
 * Shortens coordinate texts.
 */
public class GpsUtil {

    private static final int TAMANHO_PADRAO = 11;

    /**
     * Keeps the first tamanho characters, e.g. "-12.971234567891" with 11 gives "-12.9712345".
     */
    public static String recortar(String valor, int tamanho) {
        if (valor.length() > tamanho) {
            return valor.substring(0, tamanho);
        }
        return valor;
    }

    public static String recortar(String valor) {
        return recortar(valor, TAMANHO_PADRAO);
    }
}
