/*
 * Wraps one CondicaoItemModel under the field CondicaoVistoria, passing the three ids on in the
 * same order.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

public class CondicaoModel {

    public CondicaoModel(int grupoId, int itemId, int condicaoId) {
        this.CondicaoVistoria = new CondicaoItemModel(grupoId, itemId, condicaoId);
    }

    public CondicaoItemModel CondicaoVistoria;
}
