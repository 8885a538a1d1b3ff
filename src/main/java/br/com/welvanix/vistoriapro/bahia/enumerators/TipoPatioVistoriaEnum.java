/*
 * Maps each yard type to a fixed int code; getValue returns that code for storage, and the
 * constants carry no other state.
 */
package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * Yard types; the value is LocalAutorizado.tipoPatio and Vistoria.tipoPatioVistoriaMovel.
 */
public enum TipoPatioVistoriaEnum {
    ECV(1),
    SEGURADORA(2),
    PUBLICO(3),
    FINANCEIRA(4),
    REVENDA(5),
    AUTORIZADODETRAN(6);

    private final int value;

    TipoPatioVistoriaEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
