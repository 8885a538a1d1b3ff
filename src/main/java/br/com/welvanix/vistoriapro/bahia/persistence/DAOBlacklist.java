/*
 * Lazily created single instance over the generated BlackListDao from the application's
 * DaoSession. Besides plain CRUD, it returns only installed entries sorted by name and can
 * bulk-insert a list in one transaction.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.BlackList;
import br.com.vistoriapro.db.BlackListDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DAOBlacklist implements IDAO<BlackList> {

    private static Context mContext;
    private static BlackListDao mDao;
    private static DAOBlacklist instance;

    /**
     * The context from the first call must be the ApplicationContext; later calls ignore their
     * argument.
     */
    public static DAOBlacklist getInstace(Context context) {
        if (instance == null) {
            instance = new DAOBlacklist(context);
        }
        return instance;
    }

    private DAOBlacklist(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getBlackListDao();
    }

    /**
     * Keeps only rows with Instalado true and sorts them by name ignoring case, so "abc" and "ABC"
     * compare as equal; every name must be non-null for the comparator.
     */
    public List<BlackList> buscarTodosNaoPermitidos() {
        List<BlackList> blacklists = mDao.queryBuilder().where(BlackListDao.Properties.Instalado.eq(true)).list();

        Collections.sort(blacklists, new Comparator<BlackList>() {
            @Override
            public int compare(BlackList s1, BlackList s2) {
                return s1.getNome().compareToIgnoreCase(s2.getNome());
            }
        });

        return blacklists;
    }

    @Override
    public List<BlackList> buscarTodos() {
        return mDao.queryBuilder().list();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(BlackList blackList) {
        mDao.delete(blackList);
    }

    @Override
    public void edit(BlackList blackList) {
        mDao.insertOrReplace(blackList);
    }

    @Override
    public long insert(BlackList blackList) {
        return mDao.insert(blackList);
    }

    /**
     * Inserts the whole list in one transaction and returns the same list object it was given.
     */
    public List<BlackList> insertAll(List<BlackList> blacklists) {
        mDao.insertInTx(blacklists);
        return blacklists;
    }
}
