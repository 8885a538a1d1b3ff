/*
 * Plain data holder for one BLACK_LIST row: a display name, a package name and whether that
 * package is installed. The id stays null until BlackListDao inserts the row and stores the
 * generated key.
 */
package br.com.vistoriapro.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * App package that must not be installed while inspecting.
 */
@Entity
public class BlackList {

    @Id(autoincrement = true)
    private Long id;
    private String nome;
    private String pacote;
    /**
     * Primitive, so a new object starts as false and the column can be NOT NULL; unlike the String
     * fields, it can never be null.
     */
    private boolean instalado;

    public BlackList() {
    }

    public BlackList(Long id, String nome, String pacote, boolean instalado) {
        this.id = id;
        this.nome = nome;
        this.pacote = pacote;
        this.instalado = instalado;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return this.nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPacote() {
        return this.pacote;
    }

    public void setPacote(String pacote) {
        this.pacote = pacote;
    }

    public boolean getInstalado() {
        return this.instalado;
    }

    public void setInstalado(boolean instalado) {
        this.instalado = instalado;
    }
}
