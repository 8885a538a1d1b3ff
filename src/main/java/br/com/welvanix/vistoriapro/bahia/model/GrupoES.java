/*
 * Gson-mapped group of a checklist: its own code, a CodGrupoDETRAN code, the checklist code, a
 * description and nested SubGrupoES entries, which in turn hold ItemES entries. The
 * @SerializedName values fix the JSON keys, so renaming a Java field keeps the wire format, while
 * editing an annotation changes it.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GrupoES {

    /**
     * Boxed Integer fields stay null when their JSON key is absent instead of defaulting to zero,
     * so callers must check them before unboxing.
     */
    @SerializedName("CodGrupo")
    private Integer codGrupo;

    @SerializedName("CodGrupoDETRAN")
    private Integer codGrupoDETRAN;

    @SerializedName("CodChecklist")
    private Integer codChecklist;

    @SerializedName("DescricaoGrupo")
    private String descricaoGrupo;

    @SerializedName("SubGrupos")
    private ArrayList<SubGrupoES> subGrupos;

    public Integer getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Integer codGrupo) {
        this.codGrupo = codGrupo;
    }

    public Integer getCodGrupoDETRAN() {
        return codGrupoDETRAN;
    }

    public void setCodGrupoDETRAN(Integer codGrupoDETRAN) {
        this.codGrupoDETRAN = codGrupoDETRAN;
    }

    public String getDescricaoGrupo() {
        return descricaoGrupo;
    }

    public void setDescricaoGrupo(String descricaoGrupo) {
        this.descricaoGrupo = descricaoGrupo;
    }

    public ArrayList<SubGrupoES> getSubGrupos() {
        return subGrupos;
    }

    public void setSubGrupos(ArrayList<SubGrupoES> subGrupos) {
        this.subGrupos = subGrupos;
    }

    public Integer getCodChecklist() {
        return codChecklist;
    }

    public void setCodChecklist(Integer codChecklist) {
        this.codChecklist = codChecklist;
    }

    /**
     * Creates the sub-group list on first use; getSubGrupos returns null before any add, set or
     * JSON value.
     */
    public void add(SubGrupoES subGrupoES) {
        if (getSubGrupos() == null) {
            subGrupos = new ArrayList<>();
        }
        subGrupos.add(subGrupoES);
    }
}
