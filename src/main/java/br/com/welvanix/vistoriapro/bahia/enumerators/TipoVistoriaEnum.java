package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * Inspection types; the value is the modality code sent by the service.
 */
public enum TipoVistoriaEnum {
    VISTORIA(1),
    VISTORIA_FINANCEIRA(2),
    VISTORIA_DELIVERY(3),
    VISTORIA_PUBLICO(4),
    VISTORIA_SEGURADORA(5),
    VISTORIA_PESADO(6),
    VISTORIA_PESADO4A9(7),
    VISTORIA_CIDADE_SEM_ECV(8),
    TREINAMENTO(9),
    VISTORIA_PROCEDIMENTO_ADMINISTRATIVO(10),
    AUTORIZADODETRAN(11);

    private final int value;

    TipoVistoriaEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Id of the checklist file on the service (ChecklistApi.Get). 0 means the file ships in the
     * assets and is copied from there; 200, the company's own checklist, is asked for apart.
     */
    public static int GetID(String xmlFileName) {
        switch (xmlFileName) {
            case "TabelaCheckListInterEstadual.xml":
                return 2;
            case "TabelaCheckListMera.xml":
                return 3;
            case "TabelaCheckListMeraSemMotor.xml":
                return 4;
            case "TabelaCheckListMovelMeraIdentificacao.xml":
                return 5;
            case "TabelaCheckListMovelVeiculosPesados.xml":
                return 6;
            case "TabelaCheckListMovelPatioPrivado.xml":
                return 7;
            case "TabelaCheckListMovelPatioComercial.xml":
                return 8;
            case "TabelaCheckListMovelPatioPublico.xml":
                return 9;
            case "TabelaCheckListVistoriaPerigosos.xml":
                return 10;
            case "TabelaCategoriasFotoVistoriaPerigosos.xml":
                return 11;
            default:
                // TabelaCheckList.xml, TabelaCategoriasFoto.xml
                return 0;
        }
    }
}
