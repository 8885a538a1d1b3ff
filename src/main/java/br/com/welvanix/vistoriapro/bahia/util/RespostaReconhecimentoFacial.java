package br.com.welvanix.vistoriapro.bahia.util;

/**
 * The last face image returned by facial recognition, kept for the screen that started it.
 */
public class RespostaReconhecimentoFacial {

    private static byte[] faceFim;

    public static byte[] getFaceFim() {
        return faceFim;
    }

    public static void setFaceFim(byte[] faceFim) {
        RespostaReconhecimentoFacial.faceFim = faceFim;
    }
}
