/*
 * Manages the VistoriaTipoVeiculo rows, which point to an inspection through CodVistoria; besides
 * the IDAO operations, one overload of delete clears every row of a given inspection in one
 * transaction.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.Vistoria;
import br.com.vistoriapro.db.VistoriaTipoVeiculo;
import br.com.vistoriapro.db.VistoriaTipoVeiculoDao;

import java.util.List;

/**
 * Singleton created lazily from the application context of the first Context given.
 */
public class DAOVistoriaTipoVeiculo implements IDAO<VistoriaTipoVeiculo> {

    private static Context mContext;
    private static VistoriaTipoVeiculoDao mDao;
    private static DAOVistoriaTipoVeiculo instance;

    /**
     * The context only counts on the first call; afterwards the stored instance comes back.
     */
    public static DAOVistoriaTipoVeiculo getInstace(Context context) {
        if (instance == null) {
            instance = new DAOVistoriaTipoVeiculo(context);
        }
        return instance;
    }

    private DAOVistoriaTipoVeiculo(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getVistoriaTipoVeiculoDao();
    }

    /**
     * Deletes every row of the inspection.
     */
    public void delete(Vistoria vistoria) {
        // Loads the matching rows first, then deletes them in one transaction; with no match the
        // list is empty and nothing is deleted.
        mDao.deleteInTx(mDao.queryBuilder()
                .where(VistoriaTipoVeiculoDao.Properties.CodVistoria.eq(vistoria.getId()))
                .list());
    }

    @Override
    public List<VistoriaTipoVeiculo> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    /**
     * Overload for one row; a call with a Vistoria picks the method above instead.
     */
    @Override
    public void delete(VistoriaTipoVeiculo vistoriaTipoVeiculo) {
        mDao.delete(vistoriaTipoVeiculo);
    }

    @Override
    public void edit(VistoriaTipoVeiculo vistoriaTipoVeiculo) {
        mDao.insertOrReplace(vistoriaTipoVeiculo);
    }

    @Override
    public long insert(VistoriaTipoVeiculo vistoriaTipoVeiculo) {
        return mDao.insert(vistoriaTipoVeiculo);
    }
}
