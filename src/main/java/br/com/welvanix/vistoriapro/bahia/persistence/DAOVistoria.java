package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.DaoSession;
import br.com.vistoriapro.db.Vistoria;
import br.com.vistoriapro.db.VistoriaDao;

import java.util.List;

/**
 * Singleton created lazily from the application context of the first Context given.
 */
public class DAOVistoria implements IDAO<Vistoria> {

    private static Context mContext;
    private static DaoSession mSession;
    private static VistoriaDao mDao;
    private static DAOVistoria instance;

    public static DAOVistoria getInstace(Context context) {
        if (instance == null) {
            instance = new DAOVistoria(context);
        }
        return instance;
    }

    private DAOVistoria(Context context) {
        mContext = context;
        mSession = ((ApplicationContext) context.getApplicationContext()).getDaoSession();
        mDao = mSession.getVistoriaDao();
    }

    /**
     * Null when no inspection has this key.
     */
    public Vistoria buscarVistoriaPorID(Long id) {
        return mDao.load(id);
    }

    /**
     * Deletes the inspection with its Foto and Video rows. Its fotos/videos lists are read again
     * first and stay on the entity, so Foto.deleteVistoriaFolder can still remove the files.
     */
    public void excluirVistoria(Vistoria vistoria) {
        vistoria.resetFotos();
        vistoria.resetVideos();
        mSession.getFotoDao().deleteInTx(vistoria.getFotos());
        mSession.getVideoDao().deleteInTx(vistoria.getVideos());
        mDao.delete(vistoria);
    }

    /**
     * Newest first.
     */
    @Override
    public List<Vistoria> buscarTodos() {
        return mDao.queryBuilder()
                .orderDesc(VistoriaDao.Properties.DataInicio, VistoriaDao.Properties.Id)
                .list();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Vistoria vistoria) {
        mDao.delete(vistoria);
    }

    @Override
    public void edit(Vistoria vistoria) {
        mDao.insertOrReplace(vistoria);
    }

    @Override
    public long insert(Vistoria vistoria) {
        return mDao.insert(vistoria);
    }
}
