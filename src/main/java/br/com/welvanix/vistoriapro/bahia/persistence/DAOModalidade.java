package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.ModalidadeMovelDao;

import java.util.List;

/**
 * Singleton created lazily from the application context of the first Context given.
 */
public class DAOModalidade implements IDAO<ModalidadeMovel> {

    private static Context mContext;
    private static ModalidadeMovelDao mDao;
    private static DAOModalidade instance;

    public static DAOModalidade getInstace(Context context) {
        if (instance == null) {
            instance = new DAOModalidade(context);
        }
        return instance;
    }

    private DAOModalidade(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getModalidadeMovelDao();
    }

    /**
     * The modality with this code (TipoVistoriaEnum value or a configured code above 100), or
     * null.
     */
    public ModalidadeMovel buscarModalidade(int codigo) {
        return mDao.queryBuilder()
                .where(ModalidadeMovelDao.Properties.Codigo.eq(codigo))
                .limit(1)
                .unique();
    }

    /**
     * Writes the whole list in one transaction; rows with a stored id are replaced.
     */
    public void insertAll(List<ModalidadeMovel> modalidades) {
        mDao.insertOrReplaceInTx(modalidades);
    }

    @Override
    public List<ModalidadeMovel> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(ModalidadeMovel modalidade) {
        mDao.delete(modalidade);
    }

    @Override
    public void edit(ModalidadeMovel modalidade) {
        mDao.insertOrReplace(modalidade);
    }

    @Override
    public long insert(ModalidadeMovel modalidade) {
        return mDao.insert(modalidade);
    }
}
