/*
 * Carries a list of integer ids, set in one call and kept by reference.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import java.util.ArrayList;

public class VerificacaoVistorias {

    private ArrayList<Integer> Ids;

    public VerificacaoVistorias()
    {
    }

    public void setIds(ArrayList<Integer> Ids) {
        this.Ids = Ids;
    }
}
