/*
 * Carries a condition code with its group and item codes; the constructor's last argument,
 * condicaoId, goes into Codigo.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

public class CondicaoItemModel {

    public CondicaoItemModel(int grupoId, int itemId, int condicaoId) {
        this.Codigo = condicaoId;
        this.CodigoGrupo = grupoId;
        this.CodigoItem = itemId;
    }

    public int Codigo;
    public int CodigoGrupo;
    public int CodigoItem;
}
