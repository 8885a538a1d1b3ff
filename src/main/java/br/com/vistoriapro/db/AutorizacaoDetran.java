/*
 * Plain data holder for one AUTORIZACAO_DETRAN row, pairing a yard code with an authorisation
 * number. AutorizacaoDetranDao builds it with the three-argument constructor when reading rows and
 * uses the getters when writing them.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * DETRAN authorisation number of a yard.
 */
@Entity
public class AutorizacaoDetran {

    /**
     * Stays null until the first insert, when the DAO copies the new row id into it.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer codPatio;
    private String numero;

    public AutorizacaoDetran() {
    }

    public AutorizacaoDetran(Long id, Integer codPatio, String numero) {
        this.id = id;
        this.codPatio = codPatio;
        this.numero = numero;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodPatio() {
        return this.codPatio;
    }

    public void setCodPatio(Integer codPatio) {
        this.codPatio = codPatio;
    }

    public String getNumero() {
        return this.numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }
}
