/*
 * Holds one authorised yard and offers two static lookups over a list of yards supplied by the
 * caller. getByCodigo finds a yard by its code. GetPatiosPorVistoria keeps the yards whose
 * comma-separated modalidades text contains the code of a given ModalidadeMovel. Neither lookup
 * touches the database.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * Yard authorised for mobile inspections: position, radius (metres), type and the modality
 * codes it serves.
 */
@Entity
public class LocalAutorizado {

    @Id(autoincrement = true)
    private Long id;
    private Integer codigo;
    private String nome;
    private Double latitude;
    private Double longitude;
    private Double raio;
    private String cidade;
    private Integer tipoPatio;
    /**
     * Stored as a Long, so null means no value was given.
     */
    private Long tempoEnvio;
    /**
     * Comma-separated codes such as "3, 12"; spaces around a code are tolerated because
     * GetPatiosPorVistoria trims each piece.
     */
    private String modalidades;

    public LocalAutorizado() {
    }

    public LocalAutorizado(Long id, Integer codigo, String nome, Double latitude, Double longitude, Double raio, String cidade, Integer tipoPatio, Long tempoEnvio, String modalidades) {
        this.id = id;
        this.codigo = codigo;
        this.nome = nome;
        this.latitude = latitude;
        this.longitude = longitude;
        this.raio = raio;
        this.cidade = cidade;
        this.tipoPatio = tipoPatio;
        this.tempoEnvio = tempoEnvio;
        this.modalidades = modalidades;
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

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getRaio() {
        return this.raio;
    }

    public void setRaio(Double raio) {
        this.raio = raio;
    }

    public String getCidade() {
        return this.cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public Integer getTipoPatio() {
        return this.tipoPatio;
    }

    public void setTipoPatio(Integer tipoPatio) {
        this.tipoPatio = tipoPatio;
    }

    public Long getTempoEnvio() {
        return this.tempoEnvio;
    }

    public void setTempoEnvio(Long tempoEnvio) {
        this.tempoEnvio = tempoEnvio;
    }

    public String getModalidades() {
        return this.modalidades;
    }

    public void setModalidades(String modalidades) {
        this.modalidades = modalidades;
    }

    /**
     * The yard with this code, or null.
     */
    public static LocalAutorizado getByCodigo(List<LocalAutorizado> patios, int codigo) {
        // Linear scan that returns the first match, so any later yard with the same code is
        // ignored; an empty list gives null.
        for (LocalAutorizado patio : patios) {
            // The null check comes first because comparing a null Integer with an int would unbox
            // it and throw NullPointerException.
            if (patio.getCodigo() != null && patio.getCodigo() == codigo) {
                return patio;
            }
        }
        return null;
    }

    /**
     * The yards whose modalidades list (comma-separated codes) holds the modality's code.
     */
    public static List<LocalAutorizado> GetPatiosPorVistoria(List<LocalAutorizado> patios, ModalidadeMovel modalidade) {
        List<LocalAutorizado> result = new ArrayList<>();
        for (LocalAutorizado patio : patios) {
            // Yards with no modalidades text are skipped rather than split.
            if (patio.getModalidades() == null) {
                continue;
            }
            // Codes must match exactly. For "3, 12" and modality code 12, the pieces "3" and " 12"
            // trim to "3" and "12", so the yard is added; code 1 would not match "12".
            for (String codigo : patio.getModalidades().split(",")) {
                if (codigo.trim().equals(String.valueOf(modalidade.getCodigo()))) {
                    result.add(patio);
                    // Stops at the first match, so a code listed twice still adds the yard only
                    // once.
                    break;
                }
            }
        }
        // Keeps the input order, and is empty when no yard matches.
        return result;
    }
}
