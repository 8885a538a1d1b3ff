/*
 * Describes one inspection photo in the form the app exchanges as JSON. @SerializedName writes
 * every key in lower camel case while the Java fields stay capitalized. Images are referenced both
 * by integer binary codes and by the string fields Foto and FotoEditada.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import com.google.gson.annotations.SerializedName;

public class InspecaoMovelFotoApp {

    @SerializedName("posicao")
    public String Posicao;

    @SerializedName("nomeArquivo")
    public String NomeArquivo;

    @SerializedName("hashImagem")
    public String HashImagem;

    @SerializedName("codBinarioImagem")
    public int CodBinarioImagem;

    @SerializedName("codBinarioImagemEditada")
    public int CodBinarioImagemEditada;

    @SerializedName("codFonteCapturaImagem")
    public int CodFonteCapturaImagem;

    @SerializedName("informacaoAdicional")
    public String InformacaoAdicional;

    @SerializedName("codCategoriaFoto")
    public int CodCategoriaFoto;

    @SerializedName("descricao")
    public String Descricao;

    @SerializedName("codInspecaoMovel")
    public int CodInspecaoMovel;

    @SerializedName("naoPossuiImagem")
    public boolean NaoPossuiImagem;

    @SerializedName("processouEditada")
    public boolean ProcessouEditada;

    /**
     * Reenvio, Aplicavel and Reuso are boxed Booleans, so an absent key leaves them null, while
     * the primitive flags and ints default to false and 0.
     */
    @SerializedName("reenvio")
    public Boolean Reenvio;

    @SerializedName("aplicavel")
    public Boolean Aplicavel;

    @SerializedName("numeroAmostra")
    public int NumeroAmostra;

    @SerializedName("reuso")
    public Boolean Reuso;

    @SerializedName("foto")
    public String Foto;

    @SerializedName("fotoEditada")
    public String FotoEditada;

}
