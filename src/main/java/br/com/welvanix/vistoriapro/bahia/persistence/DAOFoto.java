/*
 * Lazily created single instance over the generated FotoDao from the application's DaoSession. It
 * looks up photos by id or by inspection, updates their sent status and hash, and offers plain
 * CRUD. Every update writes back through insertOrReplace.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.FotoModel;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.FotoDao;

import java.util.ArrayList;
import java.util.List;

public class DAOFoto implements IDAO<Foto> {

    private static Context mContext;
    private static FotoDao mDao;
    private static DAOFoto instance;

    public static DAOFoto getInstace(Context context){
        if(instance == null){
           instance =  new DAOFoto(context);
        }
        return instance;
    }

    private DAOFoto(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getFotoDao();
    }

    public Foto buscarFotosPorIdFoto(long codFoto) {
        return mDao.load(codFoto);
    }

    /**
     * Returns the query result when it is non-empty and a fresh empty list otherwise, so the
     * caller never gets null.
     */
    public  List<Foto> buscarFotosPorIdVistoria(long vistoriaId){
        List<Foto> result = new ArrayList<>();

        List<Foto> fotos = mDao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(vistoriaId)).list();

        if(fotos.size() > 0) {
            return fotos;
        }
        return result;
    }

    /**
     * Affects only category 31 photos of the inspection; enviada equal to 1 marks them sent, and
     * any other value marks them unsent.
     */
    public void editSituacaoEnvioFotosExtrasByIdVistoria(long idVistoria, int enviada) {

        List<Foto> fotos = mDao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(idVistoria))
                .where(FotoDao.Properties.CodCategoria.eq(31))
                .list();

        for (Foto f: fotos) {
            f.setEnviada(enviada == 1);
            mDao.insertOrReplace(f);
        }
    }

    /**
     * The id must exist, because get(0) on an empty result throws IndexOutOfBoundsException.
     */
    public void setStatusEnvio(long idFoto, boolean enviado){
        List<Foto> fotos = mDao.queryBuilder()
                .where(FotoDao.Properties.Id.eq(idFoto))
                .list();

        Foto foto = fotos.get(0);

        if(foto != null){
            foto.setEnviada(enviado);
            mDao.insertOrReplace(foto);
        }
    }

    /**
     * Looks up the stored photo by the model's CodFoto and copies only its hash; a missing row
     * makes get(0) throw.
     */
    public void setHash(FotoModel fotoModel){
        List<Foto> fotos = mDao.queryBuilder()
                .where(FotoDao.Properties.Id.eq(fotoModel.getCodFoto()))
                .list();

        Foto salvaFoto = fotos.get(0);

        if(salvaFoto != null){
            salvaFoto.setHash(fotoModel.getHashImagem());
            mDao.insertOrReplace(salvaFoto);
        }
    }

    @Override
    public List<Foto> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Foto foto) {
        mDao.delete(foto);
    }

    @Override
    public void edit(Foto foto) {
        // Inserts when the key is absent and replaces the stored photo otherwise.
        mDao.insertOrReplace(foto);
    }

    @Override
    public long insert(Foto foto) {
        return mDao.insert(foto);
    }
}
