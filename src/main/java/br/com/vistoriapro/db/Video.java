/*
 * Entity for one inspection video, persisted by greenDAO and also loadable from JSON with Gson.
 * Besides the file path, name and hash it keeps upload flags, an optional image as raw bytes and a
 * location as text. enviada is a primitive boolean and so always has a value, while aplicavel,
 * reenvio and reutilizada are nullable Booleans with three states.
 */
package br.com.vistoriapro.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The video of one category of an inspection (codVistoria); caminho is an absolute path.
 */
@Entity
public class Video {

    /**
     * Null until inserted; the DAO copies the generated rowid back here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Links the video to an inspection; the relation query in VideoDao selects videos by this
     * value.
     */
    private Long codVistoria;
    private Integer codCategoria;
    private String descricao;
    private String caminho;
    private String nomeArquivo;
    private String hash;
    /**
     * Defaults to false and is stored in a NOT NULL column, so it is always written, even when
     * never set.
     */
    private boolean enviada;
    private Boolean aplicavel;
    private Boolean reenvio;
    private Boolean reutilizada;
    /**
     * Stored as a BLOB; the array is held by reference, so changes made through the array that
     * getFoto returns alter this entity.
     */
    private byte[] foto;
    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens here.
     */
    private String latitude;
    private String longitude;

    public Video() {
    }

    public Video(Long id, Long codVistoria, Integer codCategoria, String descricao, String caminho, String nomeArquivo, String hash, boolean enviada, Boolean aplicavel, Boolean reenvio, Boolean reutilizada, byte[] foto, String latitude, String longitude) {
        this.id = id;
        this.codVistoria = codVistoria;
        this.codCategoria = codCategoria;
        this.descricao = descricao;
        this.caminho = caminho;
        this.nomeArquivo = nomeArquivo;
        this.hash = hash;
        this.enviada = enviada;
        this.aplicavel = aplicavel;
        this.reenvio = reenvio;
        this.reutilizada = reutilizada;
        this.foto = foto;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public Integer getCodCategoria() {
        return this.codCategoria;
    }

    public void setCodCategoria(Integer codCategoria) {
        this.codCategoria = codCategoria;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCaminho() {
        return this.caminho;
    }

    public void setCaminho(String caminho) {
        this.caminho = caminho;
    }

    public String getNomeArquivo() {
        return this.nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public String getHash() {
        return this.hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public boolean getEnviada() {
        return this.enviada;
    }

    public void setEnviada(boolean enviada) {
        this.enviada = enviada;
    }

    public Boolean getAplicavel() {
        return this.aplicavel;
    }

    public void setAplicavel(Boolean aplicavel) {
        this.aplicavel = aplicavel;
    }

    public Boolean getReenvio() {
        return this.reenvio;
    }

    public void setReenvio(Boolean reenvio) {
        this.reenvio = reenvio;
    }

    public Boolean getReutilizada() {
        return this.reutilizada;
    }

    public void setReutilizada(Boolean reutilizada) {
        this.reutilizada = reutilizada;
    }

    public byte[] getFoto() {
        return this.foto;
    }

    public void setFoto(byte[] foto) {
        this.foto = foto;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the same field as getEnviada.
     */
    public boolean isEnviada() {
        return this.enviada;
    }

    /**
     * A JSON array of videos, keys as the field names here (foto as an array of bytes).
     */
    public static List<Video> deserializeVideos(String json) {
        // The anonymous TypeToken subclass keeps the List<Video> element type at runtime, which
        // Gson needs to build Video objects instead of generic maps.
        Type type = new TypeToken<List<Video>>() {
        }.getType();
        // A new Gson is created on each call; JSON keys that match no field are ignored, and
        // missing keys leave the field at its Java default, which is null, or false for enviada.
        return new Gson().fromJson(json, type);
    }
}
