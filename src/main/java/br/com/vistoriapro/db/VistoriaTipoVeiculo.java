/*
 * Holds one row that links an inspection, by its id, to the numeric code of the vehicle type
 * consulted for it; greenDAO fills it through the full constructor and the setters.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Vehicle type (TipoVeiculoConsultadoEnum value) recorded for an inspection.
 */
@Entity
public class VistoriaTipoVeiculo {

    @Id(autoincrement = true)
    private Long id;
    private Long codVistoria;
    private Integer tipoVeiculo;

    public VistoriaTipoVeiculo() {
    }

    public VistoriaTipoVeiculo(Long id, Long codVistoria, Integer tipoVeiculo) {
        this.id = id;
        this.codVistoria = codVistoria;
        this.tipoVeiculo = tipoVeiculo;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodVistoria() {
        return this.codVistoria;
    }

    public void setCodVistoria(Long codVistoria) {
        this.codVistoria = codVistoria;
    }

    public Integer getTipoVeiculo() {
        return this.tipoVeiculo;
    }

    public void setTipoVeiculo(Integer tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    /**
     * Builds an unsaved row from an inspection: id stays null so the insert assigns one, and
     * tipoVeiculo stays null when the inspection has no consulted type.
     */
    public VistoriaTipoVeiculo(Vistoria vistoria) {
        this.codVistoria = vistoria.getId();
        this.tipoVeiculo = vistoria.getTipoVeiculoConsultado() != null
                ? vistoria.getTipoVeiculoConsultado().getValue() : null;
    }
}
