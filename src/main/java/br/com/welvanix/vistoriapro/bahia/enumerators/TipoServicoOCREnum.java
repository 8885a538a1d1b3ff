package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * How the plate OCR service runs: full recognition or capture only.
 */
public enum TipoServicoOCREnum {
    COMPLETA,
    SOMENTE_CAPTURA
}
