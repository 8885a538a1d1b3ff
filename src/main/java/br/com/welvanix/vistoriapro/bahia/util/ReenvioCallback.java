package br.com.welvanix.vistoriapro.bahia.util;

/**
 * Result of sending a list of inspections.
 */
public interface ReenvioCallback {
    void onResponse(boolean ok, String msg);
}
