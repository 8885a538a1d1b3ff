package br.com.welvanix.vistoriapro.bahia.model;

import java.io.Serializable;

/**
 * A company of the signed-in user, as the service sends it in Usuario.UsuarioEmpresas.
 */
public class EmpresaUsuario implements Serializable {

    private int CodigoEmpresa;
    private String CodigoOrgao;
    private String NomeEmpresa;
    private String Cidade;
    private String UF;
    // Posição e raio (metros) da empresa
    public Double Latitude;
    public Double Longitude;
    public Double Raio;

    public int getCodigoEmpresa() {
        return CodigoEmpresa;
    }

    public String getCodigoOrgao() {
        return CodigoOrgao;
    }

    public String getNomeEmpresa() {
        return NomeEmpresa;
    }

    public String getCidade() {
        return Cidade;
    }

    public String getUF() {
        return UF;
    }
}
