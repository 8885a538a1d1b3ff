/*
 * Envelope for a web service reply, holding optional authentication data, a numeric return code, a
 * message and an untyped payload. The two-argument constructor builds a reply locally from a code
 * and a message, leaving DadosAuth and Data null.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import com.google.gson.annotations.SerializedName;

public class RetornoWS {

    @SerializedName("DadosAuth")
    private DadosAuth DadosAuth;

    @SerializedName("CodRetorno")
    private int CodRetorno;

    @SerializedName("MensagemRetorno")
    private String MensagemRetorno;

    /**
     * Declared as Object, so Gson fills it with generic structures: JSON objects become maps,
     * arrays become lists, and numbers become Double. An id of 5 therefore arrives as 5.0, and
     * readers must convert it.
     */
    @SerializedName("Data")
    private Object Data;


    public RetornoWS(int codRetorno, String MensagemRetorno) {
        this.CodRetorno = codRetorno;
        this.MensagemRetorno = MensagemRetorno;
    }
    public RetornoWS() {}

    public DadosAuth getDadosAuth() {
        return DadosAuth;
    }

    public void setDadosAuth(DadosAuth dadosAuth) {
        DadosAuth = dadosAuth;
    }

    public int getCodRetorno() {
        return CodRetorno;
    }

    public void setCodRetorno(int codRetorno) {
        CodRetorno = codRetorno;
    }

    public String getMensagemRetorno() {
        return MensagemRetorno;
    }

    public void setMensagemRetorno(String mensagemRetorno) {
        MensagemRetorno = mensagemRetorno;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "RetornoWS{" +
                "DadosAuth=" + DadosAuth +
                ", Data=" + Data +
                ", CodRetorno=" + CodRetorno +
                ", MensagemRetorno='" + MensagemRetorno + '\'' +
                '}';
    }
}
