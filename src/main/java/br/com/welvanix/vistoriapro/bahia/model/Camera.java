/*
 * Holds one camera record that Gson reads from the service's JSON and greenDAO stores as a table
 * row; the annotations tie each field to its JSON key, and the empty constructor plus plain
 * accessors let both libraries build and read it.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Camera of a kit (KitCamera.Cameras from the service), stored by CameraDao.
 */
@Entity
public class Camera {

    /**
     * Left null before the first insert so greenDAO assigns the next key; the same field is read
     * from the "Id" JSON key, so a non-null value from the service becomes the row key on insert.
     */
    @Id(autoincrement = true)
    @SerializedName("Id")
    private Long id;
    @SerializedName("Codigo")
    private Integer codigo;
    @SerializedName("Nome")
    private String nome;
    @SerializedName("URL")
    private String url;
    @SerializedName("CodKit")
    private Long codKit;
    @SerializedName("DataCadastro")
    private java.util.Date dataCadastro;

    public Camera() {
    }

    /**
     * Takes every column in field order, so one call rebuilds a full record.
     */
    public Camera(Long id, Integer codigo, String nome, String url, Long codKit, java.util.Date dataCadastro) {
        this.id = id;
        this.codigo = codigo;
        this.nome = nome;
        this.url = url;
        this.codKit = codKit;
        this.dataCadastro = dataCadastro;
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCodKit() {
        return this.codKit;
    }

    public void setCodKit(Long codKit) {
        this.codKit = codKit;
    }

    public java.util.Date getDataCadastro() {
        return this.dataCadastro;
    }

    public void setDataCadastro(java.util.Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }
}
