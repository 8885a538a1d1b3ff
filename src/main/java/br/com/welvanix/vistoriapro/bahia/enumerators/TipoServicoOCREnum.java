package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * How the plate OCR service runs.
 */
public enum TipoServicoOCREnum {
    COMPLETA
}
