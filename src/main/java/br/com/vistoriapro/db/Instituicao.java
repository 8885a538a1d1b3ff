/*
 * Plain record of one institution holding a local id, a code and a display name, with nothing
 * beyond accessors and toString.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Institution an inspection may be made for; listed by its name.
 */
@Entity
public class Instituicao {

    /**
     * Null until the row is stored, at which point the generated key is filled in.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer codigo;
    private String nome;

    public Instituicao() {
    }

    public Instituicao(Long id, Integer codigo, String nome) {
        this.id = id;
        this.codigo = codigo;
        this.nome = nome;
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

    /**
     * Returns nome directly, so a null name gives null, and any widget that renders items through
     * toString shows the name.
     */
    @Override
    public String toString() {
        return nome;
    }
}
