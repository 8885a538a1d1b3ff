/*
 * Holds one DAO per entity for a single unit of work over a shared database. The constructor
 * copies each entity's DaoConfig from the map that DaoMaster built and gives the copy an identity
 * scope of the requested type. It then builds the DAO on that copy with a reference to this
 * session and registers it under its entity class, so AbstractDaoSession's generic methods can
 * find it. DaoMaster.newSession supplies the map and the scope type. clear empties all those
 * scopes.
 */
package br.com.vistoriapro.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import br.com.welvanix.vistoriapro.bahia.model.Camera;

/**
 * The session of the app's database: one DAO per entity.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; their identity scopes are what clear empties.
     */
    private final DaoConfig vistoriaDaoConfig;
    private final DaoConfig fotoDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig modalidadeMovelDaoConfig;
    private final DaoConfig modalidadeVideoConfigDaoConfig;
    private final DaoConfig localAutorizadoDaoConfig;
    private final DaoConfig instituicaoDaoConfig;
    private final DaoConfig vistoriaTipoVeiculoDaoConfig;
    private final DaoConfig blackListDaoConfig;
    private final DaoConfig autorizacaoDetranDaoConfig;
    private final DaoConfig cameraDaoConfig;

    /**
     * Each is created once in the constructor, so its getter returns the same instance for the
     * life of the session.
     */
    private final VistoriaDao vistoriaDao;
    private final FotoDao fotoDao;
    private final VideoDao videoDao;
    private final ModalidadeMovelDao modalidadeMovelDao;
    private final ModalidadeVideoConfigDao modalidadeVideoConfigDao;
    private final LocalAutorizadoDao localAutorizadoDao;
    private final InstituicaoDao instituicaoDao;
    private final VistoriaTipoVeiculoDao vistoriaTipoVeiculoDao;
    private final BlackListDao blackListDao;
    private final AutorizacaoDetranDao autorizacaoDetranDao;
    private final CameraDao cameraDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, and type applies to all
     * eleven DAOs alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives each session's initIdentityScope call its own config, instead of
        // replacing the cache on the config in DaoMaster's shared map. A missing map entry fails
        // here with a NullPointerException.
        vistoriaDaoConfig = daoConfigMap.get(VistoriaDao.class).clone();
        // With IdentityScopeType.None no cache is created; with Session, entities are cached by
        // key for this session.
        vistoriaDaoConfig.initIdentityScope(type);

        fotoDaoConfig = daoConfigMap.get(FotoDao.class).clone();
        fotoDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        modalidadeMovelDaoConfig = daoConfigMap.get(ModalidadeMovelDao.class).clone();
        modalidadeMovelDaoConfig.initIdentityScope(type);

        modalidadeVideoConfigDaoConfig = daoConfigMap.get(ModalidadeVideoConfigDao.class).clone();
        modalidadeVideoConfigDaoConfig.initIdentityScope(type);

        localAutorizadoDaoConfig = daoConfigMap.get(LocalAutorizadoDao.class).clone();
        localAutorizadoDaoConfig.initIdentityScope(type);

        instituicaoDaoConfig = daoConfigMap.get(InstituicaoDao.class).clone();
        instituicaoDaoConfig.initIdentityScope(type);

        vistoriaTipoVeiculoDaoConfig = daoConfigMap.get(VistoriaTipoVeiculoDao.class).clone();
        vistoriaTipoVeiculoDaoConfig.initIdentityScope(type);

        blackListDaoConfig = daoConfigMap.get(BlackListDao.class).clone();
        blackListDaoConfig.initIdentityScope(type);

        autorizacaoDetranDaoConfig = daoConfigMap.get(AutorizacaoDetranDao.class).clone();
        autorizacaoDetranDaoConfig.initIdentityScope(type);

        cameraDaoConfig = daoConfigMap.get(CameraDao.class).clone();
        cameraDaoConfig.initIdentityScope(type);

        // Each DAO must get the config prepared above; building it from the map entry directly
        // would bypass the scope set for this session.
        vistoriaDao = new VistoriaDao(vistoriaDaoConfig, this);
        fotoDao = new FotoDao(fotoDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        modalidadeMovelDao = new ModalidadeMovelDao(modalidadeMovelDaoConfig, this);
        modalidadeVideoConfigDao = new ModalidadeVideoConfigDao(modalidadeVideoConfigDaoConfig, this);
        localAutorizadoDao = new LocalAutorizadoDao(localAutorizadoDaoConfig, this);
        instituicaoDao = new InstituicaoDao(instituicaoDaoConfig, this);
        vistoriaTipoVeiculoDao = new VistoriaTipoVeiculoDao(vistoriaTipoVeiculoDaoConfig, this);
        blackListDao = new BlackListDao(blackListDaoConfig, this);
        autorizacaoDetranDao = new AutorizacaoDetranDao(autorizacaoDetranDaoConfig, this);
        cameraDao = new CameraDao(cameraDaoConfig, this);

        // Maps each entity class to its DAO for the generic session calls such as insert(entity)
        // and load(Class, key). Camera is the only entity from another package and is imported
        // above.
        registerDao(Vistoria.class, vistoriaDao);
        registerDao(Foto.class, fotoDao);
        registerDao(Video.class, videoDao);
        registerDao(ModalidadeMovel.class, modalidadeMovelDao);
        registerDao(ModalidadeVideoConfig.class, modalidadeVideoConfigDao);
        registerDao(LocalAutorizado.class, localAutorizadoDao);
        registerDao(Instituicao.class, instituicaoDao);
        registerDao(VistoriaTipoVeiculo.class, vistoriaTipoVeiculoDao);
        registerDao(BlackList.class, blackListDao);
        registerDao(AutorizacaoDetran.class, autorizacaoDetranDao);
        registerDao(Camera.class, cameraDao);
    }

    /**
     * Empties every entity cache of this session, so later loads build new objects from the
     * database instead of returning ones already held. Objects already handed out are not changed.
     */
    public void clear() {
        vistoriaDaoConfig.clearIdentityScope();
        fotoDaoConfig.clearIdentityScope();
        videoDaoConfig.clearIdentityScope();
        modalidadeMovelDaoConfig.clearIdentityScope();
        modalidadeVideoConfigDaoConfig.clearIdentityScope();
        localAutorizadoDaoConfig.clearIdentityScope();
        instituicaoDaoConfig.clearIdentityScope();
        vistoriaTipoVeiculoDaoConfig.clearIdentityScope();
        blackListDaoConfig.clearIdentityScope();
        autorizacaoDetranDaoConfig.clearIdentityScope();
        cameraDaoConfig.clearIdentityScope();
    }

    public VistoriaDao getVistoriaDao() {
        return vistoriaDao;
    }

    public FotoDao getFotoDao() {
        return fotoDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public ModalidadeMovelDao getModalidadeMovelDao() {
        return modalidadeMovelDao;
    }

    public ModalidadeVideoConfigDao getModalidadeVideoConfigDao() {
        return modalidadeVideoConfigDao;
    }

    public LocalAutorizadoDao getLocalAutorizadoDao() {
        return localAutorizadoDao;
    }

    public InstituicaoDao getInstituicaoDao() {
        return instituicaoDao;
    }

    public VistoriaTipoVeiculoDao getVistoriaTipoVeiculoDao() {
        return vistoriaTipoVeiculoDao;
    }

    public BlackListDao getBlackListDao() {
        return blackListDao;
    }

    public AutorizacaoDetranDao getAutorizacaoDetranDao() {
        return autorizacaoDetranDao;
    }

    /**
     * Returns the DAO bound to this session's own Camera cache, not a shared one.
     */
    public CameraDao getCameraDao() {
        return cameraDao;
    }
}
