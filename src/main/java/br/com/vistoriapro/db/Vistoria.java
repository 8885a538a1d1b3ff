/*
 * Holds one inspection record as a greenDAO entity. VistoriaDao builds instances from cursor rows
 * with the all-arguments constructor and writes each persisted field back through its getter. Two
 * lazy lists, fotos and videos, are filled on first read from the Foto and Video rows whose
 * codVistoria equals this id, ordered by id ascending. Those reads need the session that
 * VistoriaDao.attachEntity stores in the transient daoSession field, so an object built with new
 * and never inserted or loaded throws on first access to an uncached list. The reset methods clear
 * a cached list so the next read queries again.
 */
package br.com.vistoriapro.db;

import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * A vehicle inspection; fotos and videos are its Foto/Video rows (codVistoria = id).
 */
@Entity
public class Vistoria {

    /**
     * Null until the row is inserted; VistoriaDao.updateKeyAfterInsert then stores the row id that
     * SQLite assigned. getFotos and getVideos pass this value as the codVistoria key for their
     * queries.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer codInspecaoMovelUGC;
    private String placa;
    private String chassi;
    /**
     * Starts as an empty string only with the no-argument constructor; an entity read from a row
     * whose OS column is NULL keeps null here.
     */
    private String OS;
    private String renavam;
    private Integer codLocalAutorizado;
    private Integer codInstituicao;
    private Integer tipoVistoria;
    private Integer codConsultaVeiculo;
    private Integer tipoPatioVistoriaMovel;
    private Integer statusReconhecimentoFacial;
    private Integer formaEnvio;
    /**
     * Primitive, so it can never be null: the column is INTEGER NOT NULL, written as 1 or 0 and
     * read back as true for any non-zero value. Defaults to false.
     */
    private boolean reenvioCompleto;
    private Integer empresaDispositivo;
    private Integer codModalidadeMovel;
    /**
     * Stored as getTime(), so the DATA_INICIO column holds a plain INTEGER count of milliseconds
     * since the epoch; dataFim is stored the same way.
     */
    private java.util.Date dataInicio;
    private java.util.Date dataFim;
    private Integer motivoCorrecao;
    private String latitude;
    private String longitude;
    private String loginUsuario;
    /**
     * This and the next three byte arrays go to BLOB columns. The getters and setters pass the
     * same array reference in and out, so changing a returned array changes this object's value
     * before the next save.
     */
    private byte[] faceInicio;
    private byte[] faceFim;
    private byte[] biometriaFim;
    private byte[] imagemOCR;
    private String placaOCR;
    private Integer codInspecaoReutilizada;
    private Integer codEmpresa;
    private Integer eixos;
    private String grupos;
    /**
     * Starts as an empty string with the no-argument constructor; a NULL column read through
     * VistoriaDao leaves it null.
     */
    private String erroEnvioVistoriaMovel;
    /**
     * Starts at 0 with the no-argument constructor; as an Integer it can still be null when loaded
     * from a row whose PROGRESSO_ENVIO column is NULL.
     */
    private Integer progressoEnvio;
    private Integer status;
    private Double tamanhoPacote;
    /**
     * The enum is not stored directly: TipoVeiculoConsultadoConverter turns it into an Integer for
     * the TIPO_VEICULO_CONSULTADO column and back on read, so any change to the converter's
     * mapping changes how existing rows are read.
     */
    @Convert(converter = TipoVeiculoConsultadoConverter.class, columnType = Integer.class)
    private TipoVeiculoConsultadoEnum tipoVeiculoConsultado;
    private Integer tipoConsulta;
    private Double PBT;
    private Double CMT;
    /**
     * Primitive like reenvioCompleto: a NOT NULL column holding 1 or 0, false by default.
     */
    private boolean autorizaLocaisVistoriaMovel;
    private String marcaModelo;
    private String especie;
    private String chassiBin;
    private String carrocaria;
    private String categoriaVeiculo;
    private String combustivel;
    private String cor;
    private Integer anoFabricacao;
    private Integer anoModelo;
    private Integer cilindradas;
    private Integer potencia;
    private Integer passageiros;
    private Double capacidadeCarga;
    private String idsReconhecimentoFacial;
    /**
     * Last persisted field, matching the last argument of the full constructor and cursor column
     * offset + 54 in VistoriaDao; those positions are read by order, so a new field has to be
     * appended after it in both places.
     */
    private Long tempoValidadeEnvio;

    /** Loaded from FOTO by codVistoria on first use; setFotos replaces it. */
    @ToMany(referencedJoinProperty = "codVistoria")
    @OrderBy("id ASC")
    private List<Foto> fotos;

    /**
     * Same lazy pattern as fotos, backed by Video rows whose codVistoria equals this id, ordered
     * by id ascending.
     */
    @ToMany(referencedJoinProperty = "codVistoria")
    @OrderBy("id ASC")
    private List<Video> videos;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The all-arguments constructor, which VistoriaDao.readEntity uses, skips these three
     * defaults. A loaded row whose OS, ERRO_ENVIO_VISTORIA_MOVEL or PROGRESSO_ENVIO column is NULL
     * therefore still yields null fields.
     */
    public Vistoria() {
        // The list, the status notice and the send task read these without a null check.
        this.OS = "";
        this.erroEnvioVistoriaMovel = "";
        this.progressoEnvio = 0;
    }

    /**
     * Assigns every persisted field in the positional order VistoriaDao.readEntity passes them;
     * e.g. the fifth argument is OS, read from cursor column offset + 4. fotos, videos and
     * daoSession stay null, so the lists load lazily once the DAO attaches a session.
     */
    public Vistoria(Long id, Integer codInspecaoMovelUGC, String placa, String chassi, String OS, String renavam, Integer codLocalAutorizado, Integer codInstituicao, Integer tipoVistoria, Integer codConsultaVeiculo, Integer tipoPatioVistoriaMovel, Integer statusReconhecimentoFacial, Integer formaEnvio, boolean reenvioCompleto, Integer empresaDispositivo, Integer codModalidadeMovel, java.util.Date dataInicio, java.util.Date dataFim, Integer motivoCorrecao, String latitude, String longitude, String loginUsuario, byte[] faceInicio, byte[] faceFim, byte[] biometriaFim, byte[] imagemOCR, String placaOCR, Integer codInspecaoReutilizada, Integer codEmpresa, Integer eixos, String grupos, String erroEnvioVistoriaMovel, Integer progressoEnvio, Integer status, Double tamanhoPacote, TipoVeiculoConsultadoEnum tipoVeiculoConsultado, Integer tipoConsulta, Double PBT, Double CMT, boolean autorizaLocaisVistoriaMovel, String marcaModelo, String especie, String chassiBin, String carrocaria, String categoriaVeiculo, String combustivel, String cor, Integer anoFabricacao, Integer anoModelo, Integer cilindradas, Integer potencia, Integer passageiros, Double capacidadeCarga, String idsReconhecimentoFacial, Long tempoValidadeEnvio) {
        this.id = id;
        this.codInspecaoMovelUGC = codInspecaoMovelUGC;
        this.placa = placa;
        this.chassi = chassi;
        this.OS = OS;
        this.renavam = renavam;
        this.codLocalAutorizado = codLocalAutorizado;
        this.codInstituicao = codInstituicao;
        this.tipoVistoria = tipoVistoria;
        this.codConsultaVeiculo = codConsultaVeiculo;
        this.tipoPatioVistoriaMovel = tipoPatioVistoriaMovel;
        this.statusReconhecimentoFacial = statusReconhecimentoFacial;
        this.formaEnvio = formaEnvio;
        this.reenvioCompleto = reenvioCompleto;
        this.empresaDispositivo = empresaDispositivo;
        this.codModalidadeMovel = codModalidadeMovel;
        this.dataInicio = dataInicio;
        this.dataFim = dataFim;
        this.motivoCorrecao = motivoCorrecao;
        this.latitude = latitude;
        this.longitude = longitude;
        this.loginUsuario = loginUsuario;
        this.faceInicio = faceInicio;
        this.faceFim = faceFim;
        this.biometriaFim = biometriaFim;
        this.imagemOCR = imagemOCR;
        this.placaOCR = placaOCR;
        this.codInspecaoReutilizada = codInspecaoReutilizada;
        this.codEmpresa = codEmpresa;
        this.eixos = eixos;
        this.grupos = grupos;
        this.erroEnvioVistoriaMovel = erroEnvioVistoriaMovel;
        this.progressoEnvio = progressoEnvio;
        this.status = status;
        this.tamanhoPacote = tamanhoPacote;
        this.tipoVeiculoConsultado = tipoVeiculoConsultado;
        this.tipoConsulta = tipoConsulta;
        this.PBT = PBT;
        this.CMT = CMT;
        this.autorizaLocaisVistoriaMovel = autorizaLocaisVistoriaMovel;
        this.marcaModelo = marcaModelo;
        this.especie = especie;
        this.chassiBin = chassiBin;
        this.carrocaria = carrocaria;
        this.categoriaVeiculo = categoriaVeiculo;
        this.combustivel = combustivel;
        this.cor = cor;
        this.anoFabricacao = anoFabricacao;
        this.anoModelo = anoModelo;
        this.cilindradas = cilindradas;
        this.potencia = potencia;
        this.passageiros = passageiros;
        this.capacidadeCarga = capacidadeCarga;
        this.idsReconhecimentoFacial = idsReconhecimentoFacial;
        this.tempoValidadeEnvio = tempoValidadeEnvio;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodInspecaoMovelUGC() {
        return this.codInspecaoMovelUGC;
    }

    public void setCodInspecaoMovelUGC(Integer codInspecaoMovelUGC) {
        this.codInspecaoMovelUGC = codInspecaoMovelUGC;
    }

    public String getPlaca() {
        return this.placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getChassi() {
        return this.chassi;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public String getOS() {
        return this.OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getRenavam() {
        return this.renavam;
    }

    public void setRenavam(String renavam) {
        this.renavam = renavam;
    }

    public Integer getCodLocalAutorizado() {
        return this.codLocalAutorizado;
    }

    public void setCodLocalAutorizado(Integer codLocalAutorizado) {
        this.codLocalAutorizado = codLocalAutorizado;
    }

    public Integer getCodInstituicao() {
        return this.codInstituicao;
    }

    public void setCodInstituicao(Integer codInstituicao) {
        this.codInstituicao = codInstituicao;
    }

    public Integer getTipoVistoria() {
        return this.tipoVistoria;
    }

    public void setTipoVistoria(Integer tipoVistoria) {
        this.tipoVistoria = tipoVistoria;
    }

    public Integer getCodConsultaVeiculo() {
        return this.codConsultaVeiculo;
    }

    public void setCodConsultaVeiculo(Integer codConsultaVeiculo) {
        this.codConsultaVeiculo = codConsultaVeiculo;
    }

    public Integer getTipoPatioVistoriaMovel() {
        return this.tipoPatioVistoriaMovel;
    }

    public void setTipoPatioVistoriaMovel(Integer tipoPatioVistoriaMovel) {
        this.tipoPatioVistoriaMovel = tipoPatioVistoriaMovel;
    }

    public Integer getStatusReconhecimentoFacial() {
        return this.statusReconhecimentoFacial;
    }

    public void setStatusReconhecimentoFacial(Integer statusReconhecimentoFacial) {
        this.statusReconhecimentoFacial = statusReconhecimentoFacial;
    }

    public Integer getFormaEnvio() {
        return this.formaEnvio;
    }

    public void setFormaEnvio(Integer formaEnvio) {
        this.formaEnvio = formaEnvio;
    }

    public boolean getReenvioCompleto() {
        return this.reenvioCompleto;
    }

    public void setReenvioCompleto(boolean reenvioCompleto) {
        this.reenvioCompleto = reenvioCompleto;
    }

    public Integer getEmpresaDispositivo() {
        return this.empresaDispositivo;
    }

    public void setEmpresaDispositivo(Integer empresaDispositivo) {
        this.empresaDispositivo = empresaDispositivo;
    }

    public Integer getCodModalidadeMovel() {
        return this.codModalidadeMovel;
    }

    public void setCodModalidadeMovel(Integer codModalidadeMovel) {
        this.codModalidadeMovel = codModalidadeMovel;
    }

    public java.util.Date getDataInicio() {
        return this.dataInicio;
    }

    public void setDataInicio(java.util.Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public java.util.Date getDataFim() {
        return this.dataFim;
    }

    public void setDataFim(java.util.Date dataFim) {
        this.dataFim = dataFim;
    }

    public Integer getMotivoCorrecao() {
        return this.motivoCorrecao;
    }

    public void setMotivoCorrecao(Integer motivoCorrecao) {
        this.motivoCorrecao = motivoCorrecao;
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

    public String getLoginUsuario() {
        return this.loginUsuario;
    }

    public void setLoginUsuario(String loginUsuario) {
        this.loginUsuario = loginUsuario;
    }

    public byte[] getFaceInicio() {
        return this.faceInicio;
    }

    public void setFaceInicio(byte[] faceInicio) {
        this.faceInicio = faceInicio;
    }

    public byte[] getFaceFim() {
        return this.faceFim;
    }

    public void setFaceFim(byte[] faceFim) {
        this.faceFim = faceFim;
    }

    public byte[] getBiometriaFim() {
        return this.biometriaFim;
    }

    public void setBiometriaFim(byte[] biometriaFim) {
        this.biometriaFim = biometriaFim;
    }

    public byte[] getImagemOCR() {
        return this.imagemOCR;
    }

    public void setImagemOCR(byte[] imagemOCR) {
        this.imagemOCR = imagemOCR;
    }

    public String getPlacaOCR() {
        return this.placaOCR;
    }

    public void setPlacaOCR(String placaOCR) {
        this.placaOCR = placaOCR;
    }

    public Integer getCodInspecaoReutilizada() {
        return this.codInspecaoReutilizada;
    }

    public void setCodInspecaoReutilizada(Integer codInspecaoReutilizada) {
        this.codInspecaoReutilizada = codInspecaoReutilizada;
    }

    public Integer getCodEmpresa() {
        return this.codEmpresa;
    }

    public void setCodEmpresa(Integer codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public Integer getEixos() {
        return this.eixos;
    }

    public void setEixos(Integer eixos) {
        this.eixos = eixos;
    }

    public String getGrupos() {
        return this.grupos;
    }

    public void setGrupos(String grupos) {
        this.grupos = grupos;
    }

    public String getErroEnvioVistoriaMovel() {
        return this.erroEnvioVistoriaMovel;
    }

    public void setErroEnvioVistoriaMovel(String erroEnvioVistoriaMovel) {
        this.erroEnvioVistoriaMovel = erroEnvioVistoriaMovel;
    }

    public Integer getProgressoEnvio() {
        return this.progressoEnvio;
    }

    public void setProgressoEnvio(Integer progressoEnvio) {
        this.progressoEnvio = progressoEnvio;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getTamanhoPacote() {
        return this.tamanhoPacote;
    }

    public void setTamanhoPacote(Double tamanhoPacote) {
        this.tamanhoPacote = tamanhoPacote;
    }

    public TipoVeiculoConsultadoEnum getTipoVeiculoConsultado() {
        return this.tipoVeiculoConsultado;
    }

    public void setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum tipoVeiculoConsultado) {
        this.tipoVeiculoConsultado = tipoVeiculoConsultado;
    }

    public Integer getTipoConsulta() {
        return this.tipoConsulta;
    }

    public void setTipoConsulta(Integer tipoConsulta) {
        this.tipoConsulta = tipoConsulta;
    }

    public Double getPBT() {
        return this.PBT;
    }

    public void setPBT(Double PBT) {
        this.PBT = PBT;
    }

    public Double getCMT() {
        return this.CMT;
    }

    public void setCMT(Double CMT) {
        this.CMT = CMT;
    }

    public boolean getAutorizaLocaisVistoriaMovel() {
        return this.autorizaLocaisVistoriaMovel;
    }

    public void setAutorizaLocaisVistoriaMovel(boolean autorizaLocaisVistoriaMovel) {
        this.autorizaLocaisVistoriaMovel = autorizaLocaisVistoriaMovel;
    }

    public String getMarcaModelo() {
        return this.marcaModelo;
    }

    public void setMarcaModelo(String marcaModelo) {
        this.marcaModelo = marcaModelo;
    }

    public String getEspecie() {
        return this.especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getChassiBin() {
        return this.chassiBin;
    }

    public void setChassiBin(String chassiBin) {
        this.chassiBin = chassiBin;
    }

    public String getCarrocaria() {
        return this.carrocaria;
    }

    public void setCarrocaria(String carrocaria) {
        this.carrocaria = carrocaria;
    }

    public String getCategoriaVeiculo() {
        return this.categoriaVeiculo;
    }

    public void setCategoriaVeiculo(String categoriaVeiculo) {
        this.categoriaVeiculo = categoriaVeiculo;
    }

    public String getCombustivel() {
        return this.combustivel;
    }

    public void setCombustivel(String combustivel) {
        this.combustivel = combustivel;
    }

    public String getCor() {
        return this.cor;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public Integer getAnoFabricacao() {
        return this.anoFabricacao;
    }

    public void setAnoFabricacao(Integer anoFabricacao) {
        this.anoFabricacao = anoFabricacao;
    }

    public Integer getAnoModelo() {
        return this.anoModelo;
    }

    public void setAnoModelo(Integer anoModelo) {
        this.anoModelo = anoModelo;
    }

    public Integer getCilindradas() {
        return this.cilindradas;
    }

    public void setCilindradas(Integer cilindradas) {
        this.cilindradas = cilindradas;
    }

    public Integer getPotencia() {
        return this.potencia;
    }

    public void setPotencia(Integer potencia) {
        this.potencia = potencia;
    }

    public Integer getPassageiros() {
        return this.passageiros;
    }

    public void setPassageiros(Integer passageiros) {
        this.passageiros = passageiros;
    }

    public Double getCapacidadeCarga() {
        return this.capacidadeCarga;
    }

    public void setCapacidadeCarga(Double capacidadeCarga) {
        this.capacidadeCarga = capacidadeCarga;
    }

    public String getIdsReconhecimentoFacial() {
        return this.idsReconhecimentoFacial;
    }

    public void setIdsReconhecimentoFacial(String idsReconhecimentoFacial) {
        this.idsReconhecimentoFacial = idsReconhecimentoFacial;
    }

    public Long getTempoValidadeEnvio() {
        return this.tempoValidadeEnvio;
    }

    public void setTempoValidadeEnvio(Long tempoValidadeEnvio) {
        this.tempoValidadeEnvio = tempoValidadeEnvio;
    }

    /**
     * To-many relationship, resolved on first access (and after resetFotos()).
     */
    public List<Foto> getFotos() {
        // Queries only when no list is cached; an empty list from an earlier query counts as
        // cached, so it is not queried again until resetFotos clears it.
        if (fotos == null) {
            // Read into a local so the null check and the DAO lookup use the same session value.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Raised when the entity was never attached by VistoriaDao, for example one
                // created with new and not yet inserted or loaded, or when the DAO was built
                // without a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            FotoDao targetDao = daoSession.getFotoDao();
            // The query runs outside the lock, so two threads that both see null may each run it.
            List<Foto> fotosNew = targetDao._queryVistoria_Fotos(id);
            synchronized (this) {
                // Second check under the lock: the first stored result wins, and a list set
                // meanwhile by setFotos is not overwritten.
                if (fotos == null) {
                    fotos = fotosNew;
                }
            }
        }
        // Returns the cached list itself; this class writes none of its changes to the FOTO table.
        return fotos;
    }

    /**
     * Only replaces the cached list; nothing is queried or saved. The next getFotos returns this
     * list, and passing null makes it query again.
     */
    public void setFotos(List<Foto> fotos) {
        this.fotos = fotos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFotos() {
        // Drops only the cache; no FOTO rows are changed.
        fotos = null;
    }

    /**
     * To-many relationship, resolved on first access (and after resetVideos()).
     */
    public List<Video> getVideos() {
        // Same steps as getFotos: check the cache, require a session, query Video rows by this id
        // outside the lock, and keep the first result stored under the lock.
        if (videos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            List<Video> videosNew = targetDao._queryVistoria_Videos(id);
            synchronized (this) {
                if (videos == null) {
                    videos = videosNew;
                }
            }
        }
        return videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVideos() {
        videos = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called from VistoriaDao.attachEntity after the base class attaches the entity. A null
        // argument leaves the lazy getters throwing DaoException whenever nothing is cached.
        this.daoSession = daoSession;
    }
}
