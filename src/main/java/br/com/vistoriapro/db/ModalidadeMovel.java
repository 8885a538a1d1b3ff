/*
 * Holds the settings of one inspection modality as plain fields with getters and setters, and has
 * no logic of its own. Its codigo is what LocalAutorizado.GetPatiosPorVistoria compares with a
 * yard's modalidades text, so changing a modality's code changes which yards match it. The flags
 * use Boolean wrappers, so each can be true, false or null, and callers that unbox them must
 * handle null. categoriasVideo is kept as text and is not parsed here.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Inspection modality from the service; categoriasVideo is a JSON array of CategoriaVideo.
 */
@Entity
public class ModalidadeMovel {

    /**
     * Local key; it stays null until the record is stored.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Compared as a string against the codes in LocalAutorizado.modalidades, so 12 matches the
     * piece "12".
     */
    private Integer codigo;
    private String nome;
    private String validacaoGeoPosicao;
    private Integer tipoPatio;
    /**
     * A wrapper type, so null means unset; unboxing it directly in a condition would throw
     * NullPointerException.
     */
    private Boolean consultaBase;
    private String instituicao;
    private String fonteDadosConsulta;
    /**
     * Same three-state Boolean as consultaBase: true, false or null.
     */
    private Boolean reconhecimentoFacialInicial;
    private Boolean avisaFaltaFilmagem;
    private String categoriasVideo;

    public ModalidadeMovel() {
    }

    /**
     * Assigns every field exactly as given, nulls included, with no checks.
     */
    public ModalidadeMovel(Long id, Integer codigo, String nome, String validacaoGeoPosicao, Integer tipoPatio, Boolean consultaBase, String instituicao, String fonteDadosConsulta, Boolean reconhecimentoFacialInicial, Boolean avisaFaltaFilmagem, String categoriasVideo) {
        this.id = id;
        this.codigo = codigo;
        this.nome = nome;
        this.validacaoGeoPosicao = validacaoGeoPosicao;
        this.tipoPatio = tipoPatio;
        this.consultaBase = consultaBase;
        this.instituicao = instituicao;
        this.fonteDadosConsulta = fonteDadosConsulta;
        this.reconhecimentoFacialInicial = reconhecimentoFacialInicial;
        this.avisaFaltaFilmagem = avisaFaltaFilmagem;
        this.categoriasVideo = categoriasVideo;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodigo() {
        return this.codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return this.nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getValidacaoGeoPosicao() {
        return this.validacaoGeoPosicao;
    }

    public void setValidacaoGeoPosicao(String validacaoGeoPosicao) {
        this.validacaoGeoPosicao = validacaoGeoPosicao;
    }

    public Integer getTipoPatio() {
        return this.tipoPatio;
    }

    public void setTipoPatio(Integer tipoPatio) {
        this.tipoPatio = tipoPatio;
    }

    public Boolean getConsultaBase() {
        return this.consultaBase;
    }

    public void setConsultaBase(Boolean consultaBase) {
        this.consultaBase = consultaBase;
    }

    public String getInstituicao() {
        return this.instituicao;
    }

    public void setInstituicao(String instituicao) {
        this.instituicao = instituicao;
    }

    public String getFonteDadosConsulta() {
        return this.fonteDadosConsulta;
    }

    public void setFonteDadosConsulta(String fonteDadosConsulta) {
        this.fonteDadosConsulta = fonteDadosConsulta;
    }

    public Boolean getReconhecimentoFacialInicial() {
        return this.reconhecimentoFacialInicial;
    }

    public void setReconhecimentoFacialInicial(Boolean reconhecimentoFacialInicial) {
        this.reconhecimentoFacialInicial = reconhecimentoFacialInicial;
    }

    public Boolean getAvisaFaltaFilmagem() {
        return this.avisaFaltaFilmagem;
    }

    public void setAvisaFaltaFilmagem(Boolean avisaFaltaFilmagem) {
        this.avisaFaltaFilmagem = avisaFaltaFilmagem;
    }

    public String getCategoriasVideo() {
        return this.categoriasVideo;
    }

    public void setCategoriasVideo(String categoriasVideo) {
        this.categoriasVideo = categoriasVideo;
    }
}
