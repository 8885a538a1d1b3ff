/*
 * Plain greenDAO entity holding a minimum and a maximum video length for one modality code and one
 * vehicle type. Every field is a nullable boxed value, and the two Int getters turn null into 0
 * for callers that need a primitive.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Video length limits (seconds) of a modality for one vehicle type (TipoVeiculoConsultadoEnum value).
 */
@Entity
public class ModalidadeVideoConfig {

    /**
     * Primary key, null until the row is inserted; the DAO then fills it with the generated rowid.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer codModalidade;
    private Integer tipoVeiculo;
    private Integer duracaoMax;
    private Integer duracaoMin;

    public ModalidadeVideoConfig() {
    }

    public ModalidadeVideoConfig(Long id, Integer codModalidade, Integer tipoVeiculo, Integer duracaoMax, Integer duracaoMin) {
        this.id = id;
        this.codModalidade = codModalidade;
        this.tipoVeiculo = tipoVeiculo;
        this.duracaoMax = duracaoMax;
        this.duracaoMin = duracaoMin;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodModalidade() {
        return this.codModalidade;
    }

    public void setCodModalidade(Integer codModalidade) {
        this.codModalidade = codModalidade;
    }

    public Integer getTipoVeiculo() {
        return this.tipoVeiculo;
    }

    public void setTipoVeiculo(Integer tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    public Integer getDuracaoMax() {
        return this.duracaoMax;
    }

    public void setDuracaoMax(Integer duracaoMax) {
        this.duracaoMax = duracaoMax;
    }

    public Integer getDuracaoMin() {
        return this.duracaoMin;
    }

    public void setDuracaoMin(Integer duracaoMin) {
        this.duracaoMin = duracaoMin;
    }

    /** Maximum length in seconds; 0 when unset. */
    public int getDuracaoMaxInt() {
        // Unboxes without risking a NullPointerException: a null duracaoMax gives 0 and 90 gives
        // 90, so to callers a stored 0 and an unset value look the same.
        return duracaoMax != null ? duracaoMax : 0;
    }

    /** Minimum length in seconds; 0 when unset. */
    public int getDuracaoMinInt() {
        return duracaoMin != null ? duracaoMin : 0;
    }
}
