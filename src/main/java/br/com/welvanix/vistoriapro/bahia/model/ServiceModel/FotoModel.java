/*
 * Represents one captured photo or video of an inspection: server and inspection codes, file paths
 * for the original and edited image, descriptive text, category and capture-source ids, send and
 * resend flags, sample number, file name, hash, and the raw bytes of both images. The full
 * constructor fills every field except the video flag, going through the setters. The static
 * helper counts how many images a list of these photos holds once edited copies are included.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import java.util.List;

public class FotoModel {

    /**
     * CodFoto and CodigoInspecaoMovel are boxed Longs, so they stay null when the no-argument
     * constructor is used; the full constructor always gives them values.
     */
    private Long CodFoto;
    private Long CodigoInspecaoMovel;
    private String FilePath;
    private String Descricao;
    private String Posicao;
    private int IdCategoriaFoto;
    private String FilePathImagemEditada;
    private String InformacaoAdicional;
    private boolean aplicavel;
    private boolean Enviada;
    private int IdFonteCapturaImagem;
    private boolean Reenvio;
    private int NumeroAmostra;
    private String NomeArquivo;
    private String HashImagem;
    /**
     * Image bytes are held here alongside FilePath and FilePathImagemEditada; the setters store
     * the given array reference without copying.
     */
    private byte[] Foto;
    private byte[] FotoEditada;
    /**
     * Reutilizada is a nullable Boolean and is passed through unchanged, unlike Enviada and
     * aplicavel, which are primitives.
     */
    private Boolean Reutilizada;
    /**
     * Starts false and changes only through setVideo; neither constructor sets it.
     */
    private Boolean isVideo = false;


    public FotoModel() {
    }

    public FotoModel(
            long codFoto,
            long codInspecao,
            String filePath,
            String filePathImagemEditada,
            String descricao,
            String posicao,
            int idCategoriaFoto,
            String informacaoAdicional,
            Boolean enviada,
            Boolean aplicavel,
            int idFonteCapturaImagem,
            boolean reenvio,
            int numeroAmostra,
            String nomeArquivo,
            String hashImagem,
            byte[] foto,
            byte[] fotoEditada,
            Boolean reutilizada) {
        // The long arguments box into Long here, so these two fields are never null after this
        // constructor.
        setCodFoto(codFoto);
        setCodigoInspecaoMovel(codInspecao);
        setFilePath(filePath);
        setDescricao(descricao);
        setPosicao(posicao);
        setIdCategoriaFoto(idCategoriaFoto);
        setFilePathImagemEditada(filePathImagemEditada);
        setInformacaoAdicional(informacaoAdicional);

        // A null Boolean for aplicavel or enviada becomes false, because the target fields are
        // primitive booleans and unboxing null would throw.
        setAplicavel(aplicavel == null ? false : aplicavel);
        setEnviada(enviada != null ? enviada : false);
        setIdFonteCapturaImagem(idFonteCapturaImagem);
        setReenvio(reenvio);
        setNumeroAmostra(numeroAmostra);
        setNomeArquivo(nomeArquivo);
        setHashImagem(hashImagem);
        setFoto(foto);
        setFotoEditada(fotoEditada);
        setReutilizada(reutilizada);
    }

    public void setCodFoto(Long codFoto) {
        CodFoto = codFoto;
    }

    public Long getCodFoto() {
        return this.CodFoto;
    }

    public void setCodigoInspecaoMovel(Long codigoInspecaoMovel) {
        this.CodigoInspecaoMovel = codigoInspecaoMovel;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        this.Descricao = descricao;
    }

    public String getPosicao() {
        return Posicao;
    }

    public void setPosicao(String posicao) {
        this.Posicao = posicao;
    }

    public int getIdCategoriaFoto() {
        return this.IdCategoriaFoto;
    }

    public void setIdCategoriaFoto(int idCategoriaFoto) {
        this.IdCategoriaFoto = idCategoriaFoto;
    }

    public void setFilePathImagemEditada(String filePathImagemEditada) {
        this.FilePathImagemEditada = filePathImagemEditada;
    }

    public String getInformacaoAdicional() {
        return this.InformacaoAdicional;
    }

    public void setInformacaoAdicional(String informacaoAdicional) {
        this.InformacaoAdicional = informacaoAdicional;
    }

    /**
     * getAplicavel and isAplicavel both read the same field, as do getEnviada and isEnviada.
     */
    public boolean getAplicavel() {
        return aplicavel;
    }

    public void setAplicavel(boolean aplicado) {
        this.aplicavel = aplicado;
    }

    public boolean getEnviada() {
        return Enviada;
    }

    public void setEnviada(boolean enviada) {
        this.Enviada = enviada;
    }

    public void setIdFonteCapturaImagem(int idFonteCapturaImagem) {
        this.IdFonteCapturaImagem = idFonteCapturaImagem;
    }

    public int getIdFonteCapturaImagem() { return this.IdFonteCapturaImagem; }

    public boolean isReenvio() { return Reenvio; }

    public void setReenvio(boolean reenvio) { Reenvio = reenvio; }

    public int getNumeroAmostra() { return NumeroAmostra; }

    public void setNumeroAmostra(int numeroAmostra) {NumeroAmostra = numeroAmostra;}

    public String getNomeArquivo() {
        return NomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        NomeArquivo = nomeArquivo;
    }

    public String getHashImagem() {
        return HashImagem;
    }

    public void setHashImagem(String hashImagem) {
        HashImagem = hashImagem;
    }

    public byte[] getFoto() {
        return Foto;
    }

    public void setFoto(byte[] foto) {
        Foto = foto;
    }

    public byte[] getFotoEditada() {
        return FotoEditada;
    }

    public void setFotoEditada(byte[] fotoEditada) {
        FotoEditada = fotoEditada;
    }

    public Boolean getReutilizada() { return Reutilizada; }

    public void setReutilizada(Boolean reutilizada) { Reutilizada = reutilizada; }

    public String getFilePathImagemEditada() {
        return this.FilePathImagemEditada;
    }

    // Total de fotos, contando uma a mais para cada foto que possui imagem editada
    public static Integer getQuantidade(List<FotoModel> fotos) {
        // Starts from the list size and adds one per non-empty edited path: three photos with
        // edited paths "", "a.jpg" and "" give 4. An empty list gives 0. A null list, or any entry
        // whose edited path is null, makes the call throw NullPointerException, so entries without
        // an edit must carry an empty string.
        Integer fotoquantidade = fotos.size();
        for (int i = 0; i < fotos.size(); i++) {
            if (!fotos.get(i).getFilePathImagemEditada().equals("")) {
                fotoquantidade += 1;
            }
        }
        return  fotoquantidade;
    }

    public Long getCodigoInspecaoMovel() {
        return CodigoInspecaoMovel;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public boolean isEnviada() {
        return Enviada;
    }

    public boolean isAplicavel() {
        return aplicavel;
    }

    public  Boolean getVideo() {
        return isVideo;
    }

    public void setVideo(Boolean video) {
        isVideo = video;
    }
}
