/*
 * Builds the query body through setters alone, with no getters; a string field left unset stays
 * null and EmpresaId stays 0, so callers set each value the query needs.
 */
package br.com.welvanix.vistoriapro.bahia.model;

/**
 * Body of the state-base vehicle query (VistoriaApi.ConsultaBin).
 */
public class ConsultaBinPost {

    private String Chassi;
    private String Placa;
    private String Renavam;
    private String VeiculoUF;
    private int EmpresaId;

    public void setChassi(String chassi) {
        this.Chassi = chassi;
    }

    public void setPlaca(String placa) {
        this.Placa = placa;
    }

    public void setRenavam(String renavam) {
        this.Renavam = renavam;
    }

    public void setVeiculoUF(String veiculoUF) {
        this.VeiculoUF = veiculoUF;
    }

    public void setEmpresaId(int empresaId) {
        this.EmpresaId = empresaId;
    }
}
