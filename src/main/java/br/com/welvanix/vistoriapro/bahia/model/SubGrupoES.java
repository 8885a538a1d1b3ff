/*
 * Middle level of the Gson checklist tree: a GrupoES holds SubGrupoES entries, and each holds the
 * ItemES entries read from the "Itens" key, along with its codes and a description.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubGrupoES {

    @SerializedName("CodSubGrupo")
    private Integer codSubGrupo;

    @SerializedName("CodSubGrupoDETRAN")
    private Integer codSubGrupoDETRAN;


    @SerializedName("DescricaoSubGrupo")
    private String descricaoSubGrupo;


    @SerializedName("Itens")
    private ArrayList<ItemES> itens;


    /**
     * The explicit no-argument constructor lets Gson and callers create an empty sub-group to fill
     * through setters or add.
     */
    public SubGrupoES() {

    }

    public Integer getCodSubGrupo() {
        return codSubGrupo;
    }

    public void setCodSubGrupo(Integer codSubGrupo) {
        this.codSubGrupo = codSubGrupo;
    }

    public Integer getCodSubGrupoDETRAN() {
        return codSubGrupoDETRAN;
    }

    public void setCodSubGrupoDETRAN(Integer codSubGrupoDETRAN) {
        this.codSubGrupoDETRAN = codSubGrupoDETRAN;
    }

    public String getDescricaoSubGrupo() {
        return descricaoSubGrupo;
    }

    public void setDescricaoSubGrupo(String descricaoSubGrupo) {
        this.descricaoSubGrupo = descricaoSubGrupo;
    }

    public ArrayList<ItemES> getItens() {
        return itens;
    }

    public void setItens(ArrayList<ItemES> itens) {
        this.itens = itens;
    }

    /**
     * Creates the list on first use, so getItens returns null for a sub-group that never had items
     * added, set or present in the JSON.
     */
    public void add(ItemES itemES) {
        if (getItens() == null) {
            itens = new ArrayList<>();
        }
        itens.add(itemES);
    }
}
