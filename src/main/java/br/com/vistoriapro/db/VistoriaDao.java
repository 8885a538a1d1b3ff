/*
 * Maps Vistoria objects to and from the VISTORIA SQLite table on top of greenDAO's AbstractDao,
 * keyed by the Long id in the _id column. Properties gives each field an ordinal and a column
 * name. bindValues writes field n to statement parameter n + 1, and both readEntity methods read
 * it from cursor column offset + n, so Properties, those methods and the Vistoria constructor must
 * keep one order. Null values become SQL NULL, booleans 1 or 0, dates epoch milliseconds, and the
 * vehicle-type enum an integer through TipoVeiculoConsultadoConverter. Attached entities receive
 * this DAO's session for their lazy lists.
 */
package br.com.vistoriapro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;

/**
 * DAO for table "VISTORIA" (Vistoria).
 */
public class VistoriaDao extends AbstractDao<Vistoria, Long> {

    /**
     * Table name exposed for the base class and callers; createTable and dropTable repeat it as a
     * literal, so a rename must change all three.
     */
    public static final String TABLENAME = "VISTORIA";

    /**
     * Properties of entity Vistoria.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true; the column is _id rather than ID. Each
         * ordinal is also the cursor offset that readEntity uses and one less than the bind index
         * in bindValues: Placa, ordinal 2, is bound at parameter 3 and read from offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodInspecaoMovelUGC = new Property(1, Integer.class, "codInspecaoMovelUGC", false, "COD_INSPECAO_MOVEL_UGC");
        public final static Property Placa = new Property(2, String.class, "placa", false, "PLACA");
        public final static Property Chassi = new Property(3, String.class, "chassi", false, "CHASSI");
        public final static Property OS = new Property(4, String.class, "OS", false, "OS");
        public final static Property Renavam = new Property(5, String.class, "renavam", false, "RENAVAM");
        public final static Property CodLocalAutorizado = new Property(6, Integer.class, "codLocalAutorizado", false, "COD_LOCAL_AUTORIZADO");
        public final static Property CodInstituicao = new Property(7, Integer.class, "codInstituicao", false, "COD_INSTITUICAO");
        public final static Property TipoVistoria = new Property(8, Integer.class, "tipoVistoria", false, "TIPO_VISTORIA");
        public final static Property CodConsultaVeiculo = new Property(9, Integer.class, "codConsultaVeiculo", false, "COD_CONSULTA_VEICULO");
        public final static Property TipoPatioVistoriaMovel = new Property(10, Integer.class, "tipoPatioVistoriaMovel", false, "TIPO_PATIO_VISTORIA_MOVEL");
        public final static Property StatusReconhecimentoFacial = new Property(11, Integer.class, "statusReconhecimentoFacial", false, "STATUS_RECONHECIMENTO_FACIAL");
        public final static Property FormaEnvio = new Property(12, Integer.class, "formaEnvio", false, "FORMA_ENVIO");
        /**
         * Declared as primitive boolean; its column is NOT NULL and holds 1 or 0.
         */
        public final static Property ReenvioCompleto = new Property(13, boolean.class, "reenvioCompleto", false, "REENVIO_COMPLETO");
        public final static Property EmpresaDispositivo = new Property(14, Integer.class, "empresaDispositivo", false, "EMPRESA_DISPOSITIVO");
        public final static Property CodModalidadeMovel = new Property(15, Integer.class, "codModalidadeMovel", false, "COD_MODALIDADE_MOVEL");
        /**
         * Typed as Date for the entity, while the DATA_INICIO column holds the epoch milliseconds
         * that bindValues writes.
         */
        public final static Property DataInicio = new Property(16, java.util.Date.class, "dataInicio", false, "DATA_INICIO");
        public final static Property DataFim = new Property(17, java.util.Date.class, "dataFim", false, "DATA_FIM");
        public final static Property MotivoCorrecao = new Property(18, Integer.class, "motivoCorrecao", false, "MOTIVO_CORRECAO");
        public final static Property Latitude = new Property(19, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(20, String.class, "longitude", false, "LONGITUDE");
        public final static Property LoginUsuario = new Property(21, String.class, "loginUsuario", false, "LOGIN_USUARIO");
        public final static Property FaceInicio = new Property(22, byte[].class, "faceInicio", false, "FACE_INICIO");
        public final static Property FaceFim = new Property(23, byte[].class, "faceFim", false, "FACE_FIM");
        public final static Property BiometriaFim = new Property(24, byte[].class, "biometriaFim", false, "BIOMETRIA_FIM");
        public final static Property ImagemOCR = new Property(25, byte[].class, "imagemOCR", false, "IMAGEM_OCR");
        public final static Property PlacaOCR = new Property(26, String.class, "placaOCR", false, "PLACA_OCR");
        public final static Property CodInspecaoReutilizada = new Property(27, Integer.class, "codInspecaoReutilizada", false, "COD_INSPECAO_REUTILIZADA");
        public final static Property CodEmpresa = new Property(28, Integer.class, "codEmpresa", false, "COD_EMPRESA");
        public final static Property Eixos = new Property(29, Integer.class, "eixos", false, "EIXOS");
        public final static Property Grupos = new Property(30, String.class, "grupos", false, "GRUPOS");
        public final static Property ErroEnvioVistoriaMovel = new Property(31, String.class, "erroEnvioVistoriaMovel", false, "ERRO_ENVIO_VISTORIA_MOVEL");
        public final static Property ProgressoEnvio = new Property(32, Integer.class, "progressoEnvio", false, "PROGRESSO_ENVIO");
        public final static Property Status = new Property(33, Integer.class, "status", false, "STATUS");
        public final static Property TamanhoPacote = new Property(34, Double.class, "tamanhoPacote", false, "TAMANHO_PACOTE");
        /**
         * Typed Integer, the column type, not the enum, so query values for this property are the
         * converted Integer rather than a TipoVeiculoConsultadoEnum.
         */
        public final static Property TipoVeiculoConsultado = new Property(35, Integer.class, "tipoVeiculoConsultado", false, "TIPO_VEICULO_CONSULTADO");
        public final static Property TipoConsulta = new Property(36, Integer.class, "tipoConsulta", false, "TIPO_CONSULTA");
        public final static Property PBT = new Property(37, Double.class, "PBT", false, "PBT");
        public final static Property CMT = new Property(38, Double.class, "CMT", false, "CMT");
        public final static Property AutorizaLocaisVistoriaMovel = new Property(39, boolean.class, "autorizaLocaisVistoriaMovel", false, "AUTORIZA_LOCAIS_VISTORIA_MOVEL");
        public final static Property MarcaModelo = new Property(40, String.class, "marcaModelo", false, "MARCA_MODELO");
        public final static Property Especie = new Property(41, String.class, "especie", false, "ESPECIE");
        public final static Property ChassiBin = new Property(42, String.class, "chassiBin", false, "CHASSI_BIN");
        public final static Property Carrocaria = new Property(43, String.class, "carrocaria", false, "CARROCARIA");
        public final static Property CategoriaVeiculo = new Property(44, String.class, "categoriaVeiculo", false, "CATEGORIA_VEICULO");
        public final static Property Combustivel = new Property(45, String.class, "combustivel", false, "COMBUSTIVEL");
        public final static Property Cor = new Property(46, String.class, "cor", false, "COR");
        public final static Property AnoFabricacao = new Property(47, Integer.class, "anoFabricacao", false, "ANO_FABRICACAO");
        public final static Property AnoModelo = new Property(48, Integer.class, "anoModelo", false, "ANO_MODELO");
        public final static Property Cilindradas = new Property(49, Integer.class, "cilindradas", false, "CILINDRADAS");
        public final static Property Potencia = new Property(50, Integer.class, "potencia", false, "POTENCIA");
        public final static Property Passageiros = new Property(51, Integer.class, "passageiros", false, "PASSAGEIROS");
        public final static Property CapacidadeCarga = new Property(52, Double.class, "capacidadeCarga", false, "CAPACIDADE_CARGA");
        public final static Property IdsReconhecimentoFacial = new Property(53, String.class, "idsReconhecimentoFacial", false, "IDS_RECONHECIMENTO_FACIAL");
        /**
         * Highest ordinal, 54, so the table has 55 columns and bindValues uses parameters 1 to 55;
         * a new property would take ordinal 55.
         */
        public final static Property TempoValidadeEnvio = new Property(54, Long.class, "tempoValidadeEnvio", false, "TEMPO_VALIDADE_ENVIO");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * A single converter instance, used by bindValues for writing and by both readEntity methods
     * for reading the TIPO_VEICULO_CONSULTADO column.
     */
    private final TipoVeiculoConsultadoConverter tipoVeiculoConsultadoConverter = new TipoVeiculoConsultadoConverter();

    public VistoriaDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference besides passing the session to the base class, because attachEntity
     * hands it to every Vistoria.
     */
    public VistoriaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VISTORIA" and
        // does nothing when the table is already there; with false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an increasing id
        // that is not reused after deletes whenever none is bound. Only the two boolean columns
        // are NOT NULL; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_INSPECAO_MOVEL_UGC\" INTEGER ," + // 1: codInspecaoMovelUGC
                "\"PLACA\" TEXT ," + // 2: placa
                "\"CHASSI\" TEXT ," + // 3: chassi
                "\"OS\" TEXT ," + // 4: OS
                "\"RENAVAM\" TEXT ," + // 5: renavam
                "\"COD_LOCAL_AUTORIZADO\" INTEGER ," + // 6: codLocalAutorizado
                "\"COD_INSTITUICAO\" INTEGER ," + // 7: codInstituicao
                "\"TIPO_VISTORIA\" INTEGER ," + // 8: tipoVistoria
                "\"COD_CONSULTA_VEICULO\" INTEGER ," + // 9: codConsultaVeiculo
                "\"TIPO_PATIO_VISTORIA_MOVEL\" INTEGER ," + // 10: tipoPatioVistoriaMovel
                "\"STATUS_RECONHECIMENTO_FACIAL\" INTEGER ," + // 11: statusReconhecimentoFacial
                "\"FORMA_ENVIO\" INTEGER ," + // 12: formaEnvio
                "\"REENVIO_COMPLETO\" INTEGER NOT NULL ," + // 13: reenvioCompleto
                "\"EMPRESA_DISPOSITIVO\" INTEGER ," + // 14: empresaDispositivo
                "\"COD_MODALIDADE_MOVEL\" INTEGER ," + // 15: codModalidadeMovel
                "\"DATA_INICIO\" INTEGER ," + // 16: dataInicio
                "\"DATA_FIM\" INTEGER ," + // 17: dataFim
                "\"MOTIVO_CORRECAO\" INTEGER ," + // 18: motivoCorrecao
                "\"LATITUDE\" TEXT ," + // 19: latitude
                "\"LONGITUDE\" TEXT ," + // 20: longitude
                "\"LOGIN_USUARIO\" TEXT ," + // 21: loginUsuario
                "\"FACE_INICIO\" BLOB ," + // 22: faceInicio
                "\"FACE_FIM\" BLOB ," + // 23: faceFim
                "\"BIOMETRIA_FIM\" BLOB ," + // 24: biometriaFim
                "\"IMAGEM_OCR\" BLOB ," + // 25: imagemOCR
                "\"PLACA_OCR\" TEXT ," + // 26: placaOCR
                "\"COD_INSPECAO_REUTILIZADA\" INTEGER ," + // 27: codInspecaoReutilizada
                "\"COD_EMPRESA\" INTEGER ," + // 28: codEmpresa
                "\"EIXOS\" INTEGER ," + // 29: eixos
                "\"GRUPOS\" TEXT ," + // 30: grupos
                "\"ERRO_ENVIO_VISTORIA_MOVEL\" TEXT ," + // 31: erroEnvioVistoriaMovel
                "\"PROGRESSO_ENVIO\" INTEGER ," + // 32: progressoEnvio
                "\"STATUS\" INTEGER ," + // 33: status
                "\"TAMANHO_PACOTE\" REAL ," + // 34: tamanhoPacote
                "\"TIPO_VEICULO_CONSULTADO\" INTEGER ," + // 35: tipoVeiculoConsultado
                "\"TIPO_CONSULTA\" INTEGER ," + // 36: tipoConsulta
                "\"PBT\" REAL ," + // 37: PBT
                "\"CMT\" REAL ," + // 38: CMT
                "\"AUTORIZA_LOCAIS_VISTORIA_MOVEL\" INTEGER NOT NULL ," + // 39: autorizaLocaisVistoriaMovel
                "\"MARCA_MODELO\" TEXT ," + // 40: marcaModelo
                "\"ESPECIE\" TEXT ," + // 41: especie
                "\"CHASSI_BIN\" TEXT ," + // 42: chassiBin
                "\"CARROCARIA\" TEXT ," + // 43: carrocaria
                "\"CATEGORIA_VEICULO\" TEXT ," + // 44: categoriaVeiculo
                "\"COMBUSTIVEL\" TEXT ," + // 45: combustivel
                "\"COR\" TEXT ," + // 46: cor
                "\"ANO_FABRICACAO\" INTEGER ," + // 47: anoFabricacao
                "\"ANO_MODELO\" INTEGER ," + // 48: anoModelo
                "\"CILINDRADAS\" INTEGER ," + // 49: cilindradas
                "\"POTENCIA\" INTEGER ," + // 50: potencia
                "\"PASSAGEIROS\" INTEGER ," + // 51: passageiros
                "\"CAPACIDADE_CARGA\" REAL ," + // 52: capacidadeCarga
                "\"IDS_RECONHECIMENTO_FACIAL\" TEXT ," + // 53: idsReconhecimentoFacial
                "\"TEMPO_VALIDADE_ENVIO\" INTEGER);"); // 54: tempoValidadeEnvio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; when the table exists,
        // all its rows are removed with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Vistoria entity) {
        // Clears earlier parameters first. A null field is written as NULL by leaving its
        // parameter unbound, which only works if values bound for a previous entity on a reused
        // statement are gone.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite generates the key for the
        // AUTOINCREMENT column; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer codInspecaoMovelUGC = entity.getCodInspecaoMovelUGC();
        if (codInspecaoMovelUGC != null) {
            // Integer fields widen to long through bindLong; the parameter number is the Property
            // ordinal plus one, here ordinal 1 at parameter 2.
            stmt.bindLong(2, codInspecaoMovelUGC);
        }

        String placa = entity.getPlaca();
        if (placa != null) {
            stmt.bindString(3, placa);
        }

        String chassi = entity.getChassi();
        if (chassi != null) {
            stmt.bindString(4, chassi);
        }

        // An entity made with the no-argument constructor and never given another OS writes an
        // empty string here, not NULL.
        String OS = entity.getOS();
        if (OS != null) {
            stmt.bindString(5, OS);
        }

        String renavam = entity.getRenavam();
        if (renavam != null) {
            stmt.bindString(6, renavam);
        }

        Integer codLocalAutorizado = entity.getCodLocalAutorizado();
        if (codLocalAutorizado != null) {
            stmt.bindLong(7, codLocalAutorizado);
        }

        Integer codInstituicao = entity.getCodInstituicao();
        if (codInstituicao != null) {
            stmt.bindLong(8, codInstituicao);
        }

        Integer tipoVistoria = entity.getTipoVistoria();
        if (tipoVistoria != null) {
            stmt.bindLong(9, tipoVistoria);
        }

        Integer codConsultaVeiculo = entity.getCodConsultaVeiculo();
        if (codConsultaVeiculo != null) {
            stmt.bindLong(10, codConsultaVeiculo);
        }

        Integer tipoPatioVistoriaMovel = entity.getTipoPatioVistoriaMovel();
        // Each nullable Integer follows the same rule: bound when present, otherwise left as NULL
        // by the clearBindings call above.
        if (tipoPatioVistoriaMovel != null) {
            stmt.bindLong(11, tipoPatioVistoriaMovel);
        }

        Integer statusReconhecimentoFacial = entity.getStatusReconhecimentoFacial();
        if (statusReconhecimentoFacial != null) {
            stmt.bindLong(12, statusReconhecimentoFacial);
        }

        Integer formaEnvio = entity.getFormaEnvio();
        if (formaEnvio != null) {
            stmt.bindLong(13, formaEnvio);
        }
        // Booleans have no null branch: false writes 0 and true writes 1 into the NOT NULL column.
        stmt.bindLong(14, entity.getReenvioCompleto() ? 1L: 0L);

        Integer empresaDispositivo = entity.getEmpresaDispositivo();
        if (empresaDispositivo != null) {
            stmt.bindLong(15, empresaDispositivo);
        }

        Integer codModalidadeMovel = entity.getCodModalidadeMovel();
        if (codModalidadeMovel != null) {
            stmt.bindLong(16, codModalidadeMovel);
        }

        java.util.Date dataInicio = entity.getDataInicio();
        if (dataInicio != null) {
            // Stored as getTime(), the milliseconds since the epoch; e.g. a Date one second after
            // the epoch is written as 1000.
            stmt.bindLong(17, dataInicio.getTime());
        }

        java.util.Date dataFim = entity.getDataFim();
        if (dataFim != null) {
            stmt.bindLong(18, dataFim.getTime());
        }

        Integer motivoCorrecao = entity.getMotivoCorrecao();
        if (motivoCorrecao != null) {
            stmt.bindLong(19, motivoCorrecao);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(20, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(21, longitude);
        }

        String loginUsuario = entity.getLoginUsuario();
        if (loginUsuario != null) {
            stmt.bindString(22, loginUsuario);
        }

        byte[] faceInicio = entity.getFaceInicio();
        if (faceInicio != null) {
            // The array is bound as is. An empty array binds an empty BLOB, which is not NULL,
            // while a null array leaves NULL.
            stmt.bindBlob(23, faceInicio);
        }

        byte[] faceFim = entity.getFaceFim();
        if (faceFim != null) {
            stmt.bindBlob(24, faceFim);
        }

        byte[] biometriaFim = entity.getBiometriaFim();
        if (biometriaFim != null) {
            stmt.bindBlob(25, biometriaFim);
        }

        byte[] imagemOCR = entity.getImagemOCR();
        if (imagemOCR != null) {
            stmt.bindBlob(26, imagemOCR);
        }

        String placaOCR = entity.getPlacaOCR();
        if (placaOCR != null) {
            stmt.bindString(27, placaOCR);
        }

        Integer codInspecaoReutilizada = entity.getCodInspecaoReutilizada();
        if (codInspecaoReutilizada != null) {
            stmt.bindLong(28, codInspecaoReutilizada);
        }

        Integer codEmpresa = entity.getCodEmpresa();
        if (codEmpresa != null) {
            stmt.bindLong(29, codEmpresa);
        }

        Integer eixos = entity.getEixos();
        if (eixos != null) {
            stmt.bindLong(30, eixos);
        }

        String grupos = entity.getGrupos();
        if (grupos != null) {
            stmt.bindString(31, grupos);
        }

        // Like OS, this is an empty string rather than null for entities from the no-argument
        // constructor, so it is written as empty text.
        String erroEnvioVistoriaMovel = entity.getErroEnvioVistoriaMovel();
        if (erroEnvioVistoriaMovel != null) {
            stmt.bindString(32, erroEnvioVistoriaMovel);
        }

        // Entities from the no-argument constructor start at 0, so they write 0 here rather than
        // NULL.
        Integer progressoEnvio = entity.getProgressoEnvio();
        if (progressoEnvio != null) {
            stmt.bindLong(33, progressoEnvio);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(34, status);
        }

        Double tamanhoPacote = entity.getTamanhoPacote();
        if (tamanhoPacote != null) {
            // Doubles go to the REAL column unchanged through bindDouble.
            stmt.bindDouble(35, tamanhoPacote);
        }

        TipoVeiculoConsultadoEnum tipoVeiculoConsultado = entity.getTipoVeiculoConsultado();
        if (tipoVeiculoConsultado != null) {
            // The converter's result is unboxed into bindLong; a null enum leaves the column NULL
            // without calling the converter.
            stmt.bindLong(36, tipoVeiculoConsultadoConverter.convertToDatabaseValue(tipoVeiculoConsultado));
        }

        Integer tipoConsulta = entity.getTipoConsulta();
        if (tipoConsulta != null) {
            stmt.bindLong(37, tipoConsulta);
        }

        Double PBT = entity.getPBT();
        if (PBT != null) {
            stmt.bindDouble(38, PBT);
        }

        Double CMT = entity.getCMT();
        if (CMT != null) {
            stmt.bindDouble(39, CMT);
        }
        // Second boolean, ordinal 39 at parameter 40, again written as 1 or 0.
        stmt.bindLong(40, entity.getAutorizaLocaisVistoriaMovel() ? 1L: 0L);

        String marcaModelo = entity.getMarcaModelo();
        if (marcaModelo != null) {
            stmt.bindString(41, marcaModelo);
        }

        String especie = entity.getEspecie();
        if (especie != null) {
            stmt.bindString(42, especie);
        }

        String chassiBin = entity.getChassiBin();
        if (chassiBin != null) {
            stmt.bindString(43, chassiBin);
        }

        String carrocaria = entity.getCarrocaria();
        if (carrocaria != null) {
            stmt.bindString(44, carrocaria);
        }

        String categoriaVeiculo = entity.getCategoriaVeiculo();
        if (categoriaVeiculo != null) {
            stmt.bindString(45, categoriaVeiculo);
        }

        String combustivel = entity.getCombustivel();
        if (combustivel != null) {
            stmt.bindString(46, combustivel);
        }

        String cor = entity.getCor();
        if (cor != null) {
            stmt.bindString(47, cor);
        }

        Integer anoFabricacao = entity.getAnoFabricacao();
        if (anoFabricacao != null) {
            stmt.bindLong(48, anoFabricacao);
        }

        Integer anoModelo = entity.getAnoModelo();
        if (anoModelo != null) {
            stmt.bindLong(49, anoModelo);
        }

        Integer cilindradas = entity.getCilindradas();
        if (cilindradas != null) {
            stmt.bindLong(50, cilindradas);
        }

        Integer potencia = entity.getPotencia();
        if (potencia != null) {
            stmt.bindLong(51, potencia);
        }

        Integer passageiros = entity.getPassageiros();
        if (passageiros != null) {
            stmt.bindLong(52, passageiros);
        }

        Double capacidadeCarga = entity.getCapacidadeCarga();
        if (capacidadeCarga != null) {
            stmt.bindDouble(53, capacidadeCarga);
        }

        String idsReconhecimentoFacial = entity.getIdsReconhecimentoFacial();
        if (idsReconhecimentoFacial != null) {
            stmt.bindString(54, idsReconhecimentoFacial);
        }

        Long tempoValidadeEnvio = entity.getTempoValidadeEnvio();
        if (tempoValidadeEnvio != null) {
            // Last parameter, 55, for ordinal 54; it stays the highest index as long as Properties
            // ends at ordinal 54.
            stmt.bindLong(55, tempoValidadeEnvio);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Vistoria entity) {
        // Wraps the raw Android statement so both statement types share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Vistoria entity) {
        // The base attach runs first, then the session is handed to the entity so its lazy fotos
        // and videos getters can query. With a null daoSession field the entity still cannot load
        // them.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Vistoria readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the all-arguments constructor, so the no-argument defaults
        // (empty OS, empty error text, progress 0) are not applied and NULL columns give null
        // fields. Each argument reads column offset + ordinal, so the same code reads a row whose
        // columns start at a non-zero position. Booleans use getShort != 0 with no null check
        // because their columns are NOT NULL, dates are rebuilt from milliseconds, and the enum
        // column goes back through the converter.
        Vistoria entity = new Vistoria( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codInspecaoMovelUGC
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // placa
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chassi
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // renavam
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // codLocalAutorizado
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // codInstituicao
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // tipoVistoria
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // codConsultaVeiculo
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // tipoPatioVistoriaMovel
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // statusReconhecimentoFacial
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // formaEnvio
            cursor.getShort(offset + 13) != 0, // reenvioCompleto
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // empresaDispositivo
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // codModalidadeMovel
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // dataInicio
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // dataFim
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // motivoCorrecao
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // latitude
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // longitude
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // loginUsuario
            cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22), // faceInicio
            cursor.isNull(offset + 23) ? null : cursor.getBlob(offset + 23), // faceFim
            cursor.isNull(offset + 24) ? null : cursor.getBlob(offset + 24), // biometriaFim
            cursor.isNull(offset + 25) ? null : cursor.getBlob(offset + 25), // imagemOCR
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // placaOCR
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // codInspecaoReutilizada
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // codEmpresa
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // eixos
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // grupos
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // erroEnvioVistoriaMovel
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // progressoEnvio
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // status
            cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34), // tamanhoPacote
            cursor.isNull(offset + 35) ? null : tipoVeiculoConsultadoConverter.convertToEntityProperty(cursor.getInt(offset + 35)), // tipoVeiculoConsultado
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // tipoConsulta
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // PBT
            cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38), // CMT
            cursor.getShort(offset + 39) != 0, // autorizaLocaisVistoriaMovel
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // marcaModelo
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // especie
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // chassiBin
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // carrocaria
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // categoriaVeiculo
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // combustivel
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // cor
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // anoFabricacao
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // anoModelo
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // cilindradas
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // potencia
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // passageiros
            cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52), // capacidadeCarga
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // idsReconhecimentoFacial
            cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54) // tempoValidadeEnvio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Vistoria entity, int offset) {
        // Overwrites every persisted field of an existing instance from the row, setting null
        // wherever a column is NULL. The cached fotos and videos lists and the session are left as
        // they were, so a cached list is kept until resetFotos or resetVideos clears it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodInspecaoMovelUGC(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPlaca(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChassi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOS(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRenavam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCodLocalAutorizado(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCodInstituicao(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTipoVistoria(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCodConsultaVeiculo(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTipoPatioVistoriaMovel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStatusReconhecimentoFacial(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFormaEnvio(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Read as getShort(...) != 0, so any non-zero stored value gives true.
        entity.setReenvioCompleto(cursor.getShort(offset + 13) != 0);
        entity.setEmpresaDispositivo(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCodModalidadeMovel(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // new Date(millis) rebuilds the value that bindValues stored with getTime(); e.g. a stored
        // 1000 becomes a Date one second after the epoch.
        entity.setDataInicio(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setDataFim(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setMotivoCorrecao(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setLatitude(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLongitude(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLoginUsuario(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFaceInicio(cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22));
        entity.setFaceFim(cursor.isNull(offset + 23) ? null : cursor.getBlob(offset + 23));
        entity.setBiometriaFim(cursor.isNull(offset + 24) ? null : cursor.getBlob(offset + 24));
        entity.setImagemOCR(cursor.isNull(offset + 25) ? null : cursor.getBlob(offset + 25));
        entity.setPlacaOCR(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCodInspecaoReutilizada(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setCodEmpresa(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setEixos(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setGrupos(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setErroEnvioVistoriaMovel(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setProgressoEnvio(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setStatus(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setTamanhoPacote(cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34));
        // A NULL column gives null without calling the converter; any stored integer goes to
        // convertToEntityProperty.
        entity.setTipoVeiculoConsultado(cursor.isNull(offset + 35) ? null : tipoVeiculoConsultadoConverter.convertToEntityProperty(cursor.getInt(offset + 35)));
        entity.setTipoConsulta(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setPBT(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setCMT(cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38));
        entity.setAutorizaLocaisVistoriaMovel(cursor.getShort(offset + 39) != 0);
        entity.setMarcaModelo(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setEspecie(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setChassiBin(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCarrocaria(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCategoriaVeiculo(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCombustivel(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCor(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setAnoFabricacao(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setAnoModelo(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setCilindradas(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setPotencia(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setPassageiros(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setCapacidadeCarga(cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52));
        entity.setIdsReconhecimentoFacial(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        // Last column read, offset + 54, matching the final Property ordinal.
        entity.setTempoValidadeEnvio(cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54));
    }

    @Override
    protected final Long updateKeyAfterInsert(Vistoria entity, long rowId) {
        // Stores SQLite's row id as the entity's id. Because _id is declared INTEGER PRIMARY KEY,
        // the row id and _id are the same value; e.g. an insert returning row id 7 leaves getId()
        // equal to 7.
        entity.setId(rowId);
        // The returned key is the one the base class uses to attach the newly inserted entity.
        return rowId;
    }

    @Override
    public Long getKey(Vistoria entity) {
        // Accepts null: a null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Vistoria entity) {
        // Expects a non-null entity; returns true once an id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that the DAO may change this entity's fields,
        // including its key, as updateKeyAfterInsert does.
        return true;
    }
}
