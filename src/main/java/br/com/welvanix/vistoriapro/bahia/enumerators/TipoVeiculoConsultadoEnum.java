package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * Vehicle class found by the state-base query; NAOCONSULTADO until the query runs.
 */
public enum TipoVeiculoConsultadoEnum {
    NAOCONSULTADO(0),
    LEVE(1),
    PESADO(2),
    OUTROS(3);

    private final int value;

    TipoVeiculoConsultadoEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
