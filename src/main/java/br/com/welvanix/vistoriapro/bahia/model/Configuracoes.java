/*
 * Holds the minute limits read from the stored portal settings, one per kind of inspection; each
 * getter returns its field unchanged, and a limit never set stays 0.
 */
package br.com.welvanix.vistoriapro.bahia.model;

/**
 * Company settings from the portal (pref "configuracoesPortal"): minutes allowed to issue the report.
 */
public class Configuracoes {

    /**
     * General limit; the five fields below give separate limits for heavy vehicles, finance,
     * delivery, public yard and insurer inspections.
     */
    private int MinutosEmissaoLaudoSP;
    private int MinutosEmissaoLaudoSPVeiculoPesado;
    private int MinutosEmissaoLaudoSPFinanceira;
    private int MinutosEmissaoLaudoSPDelivery;
    private int MinutosEmissaoLaudoSPPatioPublico;
    private int MinutosEmissaoLaudoSPSeguradora;

    public int getMinutosEmissaoLaudoSP() {
        return MinutosEmissaoLaudoSP;
    }

    public int getMinutosEmissaoLaudoSPVeiculoPesado() {
        return MinutosEmissaoLaudoSPVeiculoPesado;
    }

    public int getMinutosEmissaoLaudoSPFinanceira() {
        return MinutosEmissaoLaudoSPFinanceira;
    }

    public int getMinutosEmissaoLaudoSPDelivery() {
        return MinutosEmissaoLaudoSPDelivery;
    }

    public int getMinutosEmissaoLaudoSPPatioPublico() {
        return MinutosEmissaoLaudoSPPatioPublico;
    }

    public int getMinutosEmissaoLaudoSPSeguradora() {
        return MinutosEmissaoLaudoSPSeguradora;
    }
}
