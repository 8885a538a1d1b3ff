/*
 * Wraps the greenDAO LocalAutorizado table behind IDAO: one shared instance holds the table's DAO
 * in a static field and each method forwards to it.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.LocalAutorizadoDao;

import java.util.List;

/**
 * Singleton created lazily from the application context of the first Context given.
 */
public class DAOLocalAutorizado implements IDAO<LocalAutorizado> {

    private static Context mContext;
    private static LocalAutorizadoDao mDao;
    private static DAOLocalAutorizado instance;

    /**
     * The context is only read on the first call; later calls get the same instance whatever they
     * pass.
     */
    public static DAOLocalAutorizado getInstace(Context context) {
        if (instance == null) {
            instance = new DAOLocalAutorizado(context);
        }
        return instance;
    }

    private DAOLocalAutorizado(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getLocalAutorizadoDao();
    }

    @Override
    public List<LocalAutorizado> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(LocalAutorizado localAutorizado) {
        mDao.delete(localAutorizado);
    }

    @Override
    public void edit(LocalAutorizado localAutorizado) {
        // insertOrReplace overwrites the row whose key matches the entity's id, or adds it when
        // none does; insert below instead fails on a key already present.
        mDao.insertOrReplace(localAutorizado);
    }

    @Override
    public long insert(LocalAutorizado localAutorizado) {
        return mDao.insert(localAutorizado);
    }
}
