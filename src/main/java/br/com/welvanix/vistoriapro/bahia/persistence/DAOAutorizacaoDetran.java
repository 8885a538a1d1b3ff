/*
 * Lazily created single instance wrapping the generated AutorizacaoDetranDao from the
 * application's DaoSession. It offers plain load, delete and insert operations and a count of
 * authorizations per yard code.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.AutorizacaoDetran;
import br.com.vistoriapro.db.AutorizacaoDetranDao;

import java.util.List;

public class DAOAutorizacaoDetran implements IDAO<AutorizacaoDetran> {

    private static Context mContext;
    private static AutorizacaoDetranDao mDao;
    private static DAOAutorizacaoDetran instance;

    /**
     * The first caller's context is kept and must be the ApplicationContext, or the constructor's
     * cast throws; later calls ignore their argument.
     */
    public static DAOAutorizacaoDetran getInstace(Context context) {
        if (instance == null) {
            instance = new DAOAutorizacaoDetran(context);
        }
        return instance;
    }

    private DAOAutorizacaoDetran(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getAutorizacaoDetranDao();
    }

    /**
     * Loads every matching row and returns the list size, which is 0 when nothing matches the yard
     * code.
     */
    public int getNumeroAutorizacao(int codigoPatio){
            return mDao.queryBuilder().where(AutorizacaoDetranDao.Properties.CodPatio.eq(codigoPatio)).list().size();
    }

    @Override
    public List<AutorizacaoDetran> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(AutorizacaoDetran autorizacao) {
        mDao.delete(autorizacao);
    }

    /**
     * Inserts when the key is absent and replaces the row when it exists.
     */
    @Override
    public void edit(AutorizacaoDetran autorizacao) {
        mDao.insertOrReplace(autorizacao);
    }

    @Override
    public long insert(AutorizacaoDetran autorizacao) {
        return mDao.insert(autorizacao);
    }
}
