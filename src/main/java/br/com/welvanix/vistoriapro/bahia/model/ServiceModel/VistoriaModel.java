/*
 * Builds a flat snapshot of one stored Vistoria record in a single constructor pass, with no logic
 * after construction. It copies the scalar fields, renders the start and end dates as text, and
 * Base64-encodes the face, biometry and OCR byte arrays. Photos and videos that carry a non-empty
 * hash become FotoModel entries; videos are marked with setVideo(true). The JSON groups string is
 * parsed with Gson, and only the marked conditions are collected as group, item and condition id
 * triples.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import android.util.Base64;

import br.com.welvanix.vistoriapro.bahia.model.Condicao;
import br.com.welvanix.vistoriapro.bahia.model.Grupo;
import br.com.welvanix.vistoriapro.bahia.model.Item;
import br.com.welvanix.vistoriapro.bahia.model.ItemES;
import br.com.welvanix.vistoriapro.bahia.util.DataHelper;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VistoriaModel {
    /**
     * Codigo and CodInspecaoMovelUGC both receive the same value, getCodInspecaoMovelUGC, in the
     * constructor.
     */
    public Integer Codigo;
    public Integer CodInspecaoMovelUGC;
    public String Placa;
    public String Chassi;
    public String OrdemServico;
    public String RENAVAM;
    public Integer CodPatioVistoriaMovel;
    public Integer CodInstituicaoVistoriaMovel;
    public Integer CodTipoInspecaoMovel;
    public Integer CodConsultaVeiculo;
    public Integer CodTipoPatioVistoria;
    public Integer StatusReconhecimentoFacial;
    private Integer FormaEnvio;
    public boolean EhReenvioCompleto;
    private Integer CodEmpresaDispositivo;

    /**
     * Stays null unless the record's modality code is above 100; see the constructor.
     */
    public Integer CodConfiguracaoModalidadeMovel;

    public String DataInicio;
    public String DataFim;
    public Integer MotivoCorrecaoPlaca;
    public String Latitude;
    public String Longitude;
    private String LoginUsuario;
    private String FaceInicioVistoria;
    private String FaceFimVistoria;
    private String BiometriaFimVistoria;
    private String ImagemOCR;
    private String PlacaOCR;
    public Integer CodInspecaoReutilizada;
    public Integer CodEmpresa;
    public Integer QuantidadeEixos;
    /**
     * Both lists hold FotoModel objects; video entries differ only by the video flag and the
     * fields they leave unset.
     */
    public List<FotoModel> Fotos;
    public List<FotoModel> Videos;
    /**
     * Null when the record has no photo list; otherwise the count of every stored photo, including
     * those skipped for lacking a hash, so it can be larger than Fotos.size().
     */
    public Integer QuantidadeFotos;
    public List<CondicaoModel> Condicoes;
    public List<ItemES> ItensChecklist;

    public VistoriaModel(Vistoria vistoria) throws ParseException{
        // Dates are rendered in this day-first pattern and then passed to DataHelper.PtBRToUsUS; a
        // null start or end date makes format throw.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Codigo = vistoria.getCodInspecaoMovelUGC();
        CodInspecaoMovelUGC = vistoria.getCodInspecaoMovelUGC();
        Placa = vistoria.getPlaca();

        Chassi = vistoria.getChassi();
        OrdemServico = vistoria.getOS();
        RENAVAM = vistoria.getRenavam();
        CodPatioVistoriaMovel = (vistoria.getCodLocalAutorizado() == null ? null : vistoria.getCodLocalAutorizado());
        CodInstituicaoVistoriaMovel = vistoria.getCodInstituicao();
        CodTipoInspecaoMovel = vistoria.getTipoVistoria();
        CodConsultaVeiculo = (vistoria.getCodConsultaVeiculo() == null ? null : vistoria.getCodConsultaVeiculo());
        CodTipoPatioVistoria = vistoria.getTipoPatioVistoriaMovel();
        StatusReconhecimentoFacial = vistoria.getStatusReconhecimentoFacial();
        FormaEnvio = vistoria.getFormaEnvio();
        EhReenvioCompleto = vistoria.getReenvioCompleto();
        CodEmpresaDispositivo = vistoria.getEmpresaDispositivo();
        // Codes of 100 or less are sent as null, so 150 is kept and 100 becomes null.
        if(vistoria.getCodModalidadeMovel() > 100){
            CodConfiguracaoModalidadeMovel = vistoria.getCodModalidadeMovel();
        } else {
            CodConfiguracaoModalidadeMovel = null;
        }
        DataInicio = DataHelper.PtBRToUsUS(format.format(vistoria.getDataInicio()));
        DataFim =  DataHelper.PtBRToUsUS(format.format(vistoria.getDataFim()));

        MotivoCorrecaoPlaca =  vistoria.getMotivoCorrecao();
        Latitude = vistoria.getLatitude();
        Longitude = vistoria.getLongitude();
        LoginUsuario = vistoria.getLoginUsuario();

        // Each capture is encoded with Base64.DEFAULT, which wraps the text every 76 characters; a
        // null array leaves the field null.
        if(vistoria.getFaceInicio() != null)
            FaceInicioVistoria =  Base64.encodeToString(vistoria.getFaceInicio(), Base64.DEFAULT);
        if(vistoria.getFaceFim() != null)
            FaceFimVistoria = Base64.encodeToString(vistoria.getFaceFim(), Base64.DEFAULT);
        if(vistoria.getBiometriaFim() != null)
            BiometriaFimVistoria = Base64.encodeToString(vistoria.getBiometriaFim(), Base64.DEFAULT);
        if(vistoria.getImagemOCR() != null)
            ImagemOCR = Base64.encodeToString(vistoria.getImagemOCR(), Base64.DEFAULT);
        PlacaOCR = vistoria.getPlacaOCR();

        CodInspecaoReutilizada = vistoria.getCodInspecaoReutilizada();
        CodEmpresa = vistoria.getCodEmpresa();
        QuantidadeEixos = vistoria.getEixos();


        Fotos = new ArrayList<>();
        Videos =  new ArrayList<>();

        FotoModel fotoTemp;
        if(vistoria.getFotos() != null){
            for (Foto f : vistoria.getFotos()) {

                // Ignora a imagem se não tiver o hash
                if (f.getHash() == null || f.getHash().isEmpty()) {
                    continue;
                }

                // Latitude and longitude are joined by a semicolon, e.g. "-12.9;-38.5"; a null
                // coordinate appears as the text "null".
                String posicao = f.getLatitude() + ";" + f.getLongitude();
                // Null Boolean flags default to false so that unboxing cannot throw.
                boolean aplicavel = f.getAplicavel() == null ? false : f.getAplicavel();
                boolean reenvio = f.getReenvio() == null ? false : f.getReenvio();
                fotoTemp = new FotoModel();
                fotoTemp.setCodFoto(f.getId());
                fotoTemp.setIdCategoriaFoto(f.getCodCategoria());
                fotoTemp.setFilePath(f.getCaminho());
                fotoTemp.setDescricao(f.getDescricao());
                fotoTemp.setPosicao(posicao);
                fotoTemp.setIdCategoriaFoto(f.getCodCategoria());
                fotoTemp.setFilePathImagemEditada(f.getCaminhoEditada());
                fotoTemp.setInformacaoAdicional(f.getInformacaoAdicional());
                fotoTemp.setAplicavel(aplicavel);
                fotoTemp.setEnviada(f.getEnviada());
                // A missing capture source is sent as 0.
                fotoTemp.setIdFonteCapturaImagem(f.getFonteCapturaImagem() == null? 0 : f.getFonteCapturaImagem());
                fotoTemp.setReenvio(reenvio);
                fotoTemp.setNumeroAmostra(f.getNumeroAmostra());
                fotoTemp.setNomeArquivo(f.getNomeArquivo());
                fotoTemp.setHashImagem(f.getHash());
                fotoTemp.setFotoEditada(f.getFotoEditada());
                fotoTemp.setReutilizada(f.getReutilizada());
                Fotos.add(fotoTemp);

            }
            QuantidadeFotos = vistoria.getFotos().size();
        }

        FotoModel videoTemp;

        if(vistoria.getVideos() != null){
            for (Video video: vistoria.getVideos()) {
                // Videos follow the photo mapping but leave the edited path, extra info, sent
                // flag, capture source and edited flag unset.
                if (video.getHash() == null || video.getHash().isEmpty()) {
                    continue;
                }
                String posicao = video.getLatitude() + ";" + video.getLongitude();
                boolean aplicavel = video.getAplicavel() == null ? false : video.getAplicavel();
                boolean reenvio = video.getReenvio() == null ? false : video.getReenvio();
                videoTemp = new FotoModel();
                videoTemp.setCodFoto(video.getId());
                videoTemp.setIdCategoriaFoto(video.getCodCategoria());
                videoTemp.setFilePath(video.getCaminho());
                videoTemp.setDescricao(video.getDescricao());
                videoTemp.setPosicao(posicao);
                videoTemp.setIdCategoriaFoto(video.getCodCategoria());
                videoTemp.setAplicavel(aplicavel);
                videoTemp.setReenvio(reenvio);
                // The sample number is set to 1 only for an applicable video with a non-empty file
                // path; otherwise it keeps FotoModel's default.
                if(videoTemp.isAplicavel() && videoTemp.getFilePath() != null && !videoTemp.getFilePath().isEmpty())
                    videoTemp.setNumeroAmostra(1);
                videoTemp.setNomeArquivo(video.getNomeArquivo());
                videoTemp.setHashImagem(video.getHash());
                videoTemp.setReutilizada(video.getReutilizada());
                videoTemp.setVideo(true);
                Videos.add(videoTemp);
            }
        }
        Gson gson = new Gson();
        Condicoes = new ArrayList<>();
        // The TypeToken keeps the generic ArrayList<Grupo> type, so Gson builds Grupo objects
        // rather than maps.
        Type type = new TypeToken<ArrayList<Grupo>>() {}.getType();
        ArrayList<Grupo> grupos = gson.fromJson(vistoria.getGrupos(), type);
        // Gson returns null for a null or empty JSON string, which leaves Condicoes as an empty
        // list.
        if (grupos != null) {
            for (Grupo grupo : grupos) {
                for (Item item : grupo.getItens()) {
                    for (Condicao condicao : item.getCondicoes()) {
                        // Each marked condition adds one entry, so two marked conditions under one
                        // item give two entries that share the same group and item ids.
                        if (condicao.isMarcado()){
                            Condicoes.add(new CondicaoModel(grupo.getId(), item.getId(), condicao.getId()));
                        }
                    }
                }
            }
        }
    }

}
