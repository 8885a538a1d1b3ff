package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * Inspection status as stored in Vistoria.status; toString is the label shown in the list.
 */
public enum StatusVistoriaEnum {
    INCOMPLETA(0, "Incompleta"),
    PRONTA(1, "Pronta"),
    ENVIANDO(2, "Enviando"),
    ENVIADA(3, "Enviada"),
    ERRO(4, "Erro"),
    CANCELADA(5, "Cancelada"),
    ALERTA(6, "Alerta");

    private final int value;
    private final String descricao;

    StatusVistoriaEnum(int value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null when no status has this value.
     */
    public static StatusVistoriaEnum getFromInt(int value) {
        for (StatusVistoriaEnum status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
