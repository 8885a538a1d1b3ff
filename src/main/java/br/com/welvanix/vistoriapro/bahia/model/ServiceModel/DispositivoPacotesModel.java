package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import java.util.List;

/**
 * Outbound only: there are setters but no getters, and Gson reads the fields when serializing.
 * PrimeiroEnvio stays false unless set.
 */
public class DispositivoPacotesModel {

    private String ChaveAcesso;
    private List<String> Pacotes;
    private boolean PrimeiroEnvio;

    public void setChaveAcesso(String chaveAcesso) {
        this.ChaveAcesso = chaveAcesso;
    }

    public void setPacotes(List<String> pacotes) {
        this.Pacotes = pacotes;
    }

    public void setPrimeiroEnvio(boolean primeiroEnvio) {
        this.PrimeiroEnvio = primeiroEnvio;
    }
}
