/*
 * Wraps the greenDAO Instituicao table behind IDAO: the single instance keeps the table's DAO in a
 * static field and each method passes straight to it, so all callers share one DAO.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.InstituicaoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton created lazily from the application context of the first Context given.
 */
public class DAOInstituicao implements IDAO<Instituicao> {

    private static Context mContext;
    private static InstituicaoDao mDao;
    private static DAOInstituicao instance;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static DAOInstituicao getInstace(Context context) {
        if (instance == null) {
            instance = new DAOInstituicao(context);
        }
        return instance;
    }

    private DAOInstituicao(Context context) {
        mContext = context;
        // Casts the application context to ApplicationContext, so the app's Application must be
        // that class or this throws ClassCastException.
        mDao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getInstituicaoDao();
    }

    /**
     * The same rows as buscarTodos, for the list screen.
     */
    public ArrayList<Instituicao> buscarTodasInstituicoes() {
        // Copies the rows into a new ArrayList; the list is new, the entities inside are the same
        // objects.
        return new ArrayList<>(mDao.loadAll());
    }

    @Override
    public List<Instituicao> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Instituicao instituicao) {
        mDao.delete(instituicao);
    }

    @Override
    public void edit(Instituicao instituicao) {
        mDao.insertOrReplace(instituicao);
    }

    @Override
    public long insert(Instituicao instituicao) {
        return mDao.insert(instituicao);
    }
}
