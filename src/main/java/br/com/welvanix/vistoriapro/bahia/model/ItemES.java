/*
 * Gson-mapped checklist item held by a SubGrupoES. It reads its code, a CodItemDETRAN code, a
 * description, situation, version and owning sub-group code from named JSON keys. It also keeps a
 * boolean marcado flag that has no explicit key name.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemES {

    @SerializedName("CodItem")
    private Integer codItem;

    @SerializedName("CodItemDETRAN")
    private Integer codItemDETRAN;

    @SerializedName("DescricaoItem")
    private String descricaoItem;

    /**
     * Situacao and Versao arrive as boxed Integers, so absent keys give null and callers must
     * check before unboxing.
     */
    @SerializedName("Situacao")
    private Integer situacao;

    @SerializedName("Versao")
    private Integer versao;

    @SerializedName("CodSubgrupo")
    private Integer codSubgrupo;

    @Expose
    private boolean marcado;


    public ItemES() {
    }

    public Integer getCodItem() {
        return codItem;
    }

    public void setCodItem(Integer codItem) {
        this.codItem = codItem;
    }

    public Integer getCodItemDETRAN() {
        return codItemDETRAN;
    }

    public void setCodItemDETRAN(Integer codItemDETRAN) {
        this.codItemDETRAN = codItemDETRAN;
    }

    public String getDescricaoItem() {
        return descricaoItem;
    }

    public void setDescricaoItem(String descricaoItem) {
        this.descricaoItem = descricaoItem;
    }

    public Integer getVersao() {
        return versao;
    }

    public void setVersao(Integer versao) {
        this.versao = versao;
    }

    public Integer getCodSubgrupo() {
        return codSubgrupo;
    }

    public void setCodSubgrupo(Integer codSubgrupo) {
        this.codSubgrupo = codSubgrupo;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public boolean isMarcado() {
        return marcado;
    }

    public void setMarcado(boolean marcado) {
        this.marcado = marcado;
    }
}
