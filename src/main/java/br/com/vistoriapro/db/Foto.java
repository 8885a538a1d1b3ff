/*
 * Holds one photo row of an inspection and deletes an inspection's media files from storage. Most
 * members are plain get/set pairs. Boxed fields such as aplicavel, reenvio and reutilizada can be
 * null, while primitives such as enviada and numeroAmostra always hold a value, false or 0 when
 * unset. deleteVistoriaFolder walks a Vistoria's photos and videos and passes each stored path to
 * apagar, which sends non-empty ones to FileHelper.deleteFile; database rows are left untouched.
 */
package br.com.vistoriapro.db;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A photo of an inspection (codVistoria); caminho is a name under the files dir.
 */
@Entity
public class Foto {

    /**
     * Null before the first insert, when greenDAO stores the generated key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Key of the owning inspection; nothing in this class checks that such an inspection exists.
     */
    private Long codVistoria;
    private Integer codCategoria;
    private String descricao;
    /**
     * Path passed to FileHelper.deleteFile when the inspection's files are deleted; caminhoEditada
     * is handled the same way.
     */
    private String caminho;
    private String caminhoEditada;
    private String informacaoAdicional;
    /**
     * Boxed, so it has three states: null, true or false. Code reading it must handle null before
     * unboxing.
     */
    private Boolean aplicavel;
    /**
     * Primitive, so a new Foto counts as not sent until it is set.
     */
    private boolean enviada;
    private Integer fonteCapturaImagem;
    /**
     * Also boxed; unboxing a null reenvio into a boolean throws NullPointerException.
     */
    private Boolean reenvio;
    /**
     * Primitive int, so it is 0 when never set.
     */
    private int numeroAmostra;
    private String nomeArquivo;
    private String hash;
    /**
     * Edited image bytes held in the object itself, apart from the caminhoEditada file that
     * deleteVistoriaFolder removes.
     */
    private byte[] fotoEditada;
    private Boolean reutilizada;
    /**
     * Kept as text rather than numbers, so the values are stored exactly as given.
     */
    private String latitude;
    private String longitude;

    public Foto() {
    }

    /**
     * Argument order matches the field order above, and any call that builds a Foto positionally
     * depends on it.
     */
    public Foto(Long id, Long codVistoria, Integer codCategoria, String descricao, String caminho, String caminhoEditada, String informacaoAdicional, Boolean aplicavel, boolean enviada, Integer fonteCapturaImagem, Boolean reenvio, int numeroAmostra, String nomeArquivo, String hash, byte[] fotoEditada, Boolean reutilizada, String latitude, String longitude) {
        this.id = id;
        this.codVistoria = codVistoria;
        this.codCategoria = codCategoria;
        this.descricao = descricao;
        this.caminho = caminho;
        this.caminhoEditada = caminhoEditada;
        this.informacaoAdicional = informacaoAdicional;
        this.aplicavel = aplicavel;
        this.enviada = enviada;
        this.fonteCapturaImagem = fonteCapturaImagem;
        this.reenvio = reenvio;
        this.numeroAmostra = numeroAmostra;
        this.nomeArquivo = nomeArquivo;
        this.hash = hash;
        this.fotoEditada = fotoEditada;
        this.reutilizada = reutilizada;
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

    public String getCaminhoEditada() {
        return this.caminhoEditada;
    }

    public void setCaminhoEditada(String caminhoEditada) {
        this.caminhoEditada = caminhoEditada;
    }

    public String getInformacaoAdicional() {
        return this.informacaoAdicional;
    }

    public void setInformacaoAdicional(String informacaoAdicional) {
        this.informacaoAdicional = informacaoAdicional;
    }

    public Boolean getAplicavel() {
        return this.aplicavel;
    }

    public void setAplicavel(Boolean aplicavel) {
        this.aplicavel = aplicavel;
    }

    public boolean getEnviada() {
        return this.enviada;
    }

    public void setEnviada(boolean enviada) {
        this.enviada = enviada;
    }

    public Integer getFonteCapturaImagem() {
        return this.fonteCapturaImagem;
    }

    public void setFonteCapturaImagem(Integer fonteCapturaImagem) {
        this.fonteCapturaImagem = fonteCapturaImagem;
    }

    public Boolean getReenvio() {
        return this.reenvio;
    }

    public void setReenvio(Boolean reenvio) {
        this.reenvio = reenvio;
    }

    public int getNumeroAmostra() {
        return this.numeroAmostra;
    }

    public void setNumeroAmostra(int numeroAmostra) {
        this.numeroAmostra = numeroAmostra;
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

    public byte[] getFotoEditada() {
        return this.fotoEditada;
    }

    public void setFotoEditada(byte[] fotoEditada) {
        this.fotoEditada = fotoEditada;
    }

    public Boolean getReutilizada() {
        return this.reutilizada;
    }

    public void setReutilizada(Boolean reutilizada) {
        this.reutilizada = reutilizada;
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
     * Deletes the inspection's files: each photo (and its edited copy) and each video. Call it
     * while vistoria still holds its lists (DAOVistoria.excluirVistoria loads them before deleting
     * the rows).
     */
    public static void deleteVistoriaFolder(Vistoria vistoria, ApplicationContext applicationContext) {
        // A null list from getFotos or getVideos throws a NullPointerException here.
        for (Foto foto : vistoria.getFotos()) {
            apagar(applicationContext, foto.getCaminho());
            // If a photo has no edited copy, a null or empty caminhoEditada is skipped by apagar,
            // so both paths can be passed unchecked.
            apagar(applicationContext, foto.getCaminhoEditada());
        }
        for (Video video : vistoria.getVideos()) {
            // Only each video's caminho is deleted here.
            apagar(applicationContext, video.getCaminho());
        }
    }

    /**
     * Shared guard for every path: null and empty paths are ignored, and anything else goes to
     * FileHelper.deleteFile, whose outcome is not checked.
     */
    private static void apagar(ApplicationContext applicationContext, String caminho) {
        if (caminho != null && !caminho.isEmpty()) {
            FileHelper.deleteFile(applicationContext, caminho);
        }
    }
}
