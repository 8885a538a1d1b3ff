/*
 * Lazily created single instance over the generated CameraDao from the application's DaoSession,
 * with plain CRUD and a count of cameras per kit code.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.model.Camera;
import br.com.vistoriapro.db.CameraDao;

import java.util.List;

public class DAOCamera implements IDAO<Camera> {

    private static Context mContext;
    private static CameraDao mDao;
    private static DAOCamera instance;

    /**
     * The first caller's context is kept and must be the ApplicationContext; later arguments are
     * ignored.
     */
    public static DAOCamera getInstace(Context context) {
        if (instance == null) {
            instance = new DAOCamera(context);
        }
        return instance;
    }

    private DAOCamera(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getCameraDao();
    }

    /**
     * Loads every camera of the kit and returns how many there are, 0 when none match.
     */
    public int getNumeroCameras(int codigoKit){
            return mDao.queryBuilder().where(CameraDao.Properties.CodKit.eq(codigoKit)).list().size();
    }

    @Override
    public List<Camera> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Camera camera) {
        mDao.delete(camera);
    }

    @Override
    public void edit(Camera camera) {
        mDao.insertOrReplace(camera);
    }

    @Override
    public long insert(Camera camera) {
        return mDao.insert(camera);
    }
}
