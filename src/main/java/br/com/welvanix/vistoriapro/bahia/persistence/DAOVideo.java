/*
 * Reads and updates Video rows through one shared greenDAO DAO held statically: an inspection's
 * videos come from a query on CodVistoria ordered by id, single rows load by key, and
 * setStatusEnvio loads, changes and writes back one row.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.VideoDao;

import java.util.List;

/**
 * Singleton created lazily from the application context of the first Context given.
 */
public class DAOVideo implements IDAO<Video> {

    private static Context mContext;
    private static VideoDao mDao;
    private static DAOVideo instance;

    /**
     * Later calls reuse the instance built from the first call's context.
     */
    public static DAOVideo getInstace(Context context) {
        if (instance == null) {
            instance = new DAOVideo(context);
        }
        return instance;
    }

    private DAOVideo(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getVideoDao();
    }

    /**
     * Never null: empty when the inspection has no videos yet. In insertion order.
     */
    public List<Video> buscarVideosPorIdVistoria(Long vistoriaId) {
        return mDao.queryBuilder()
                .where(VideoDao.Properties.CodVistoria.eq(vistoriaId))
                .orderAsc(VideoDao.Properties.Id)
                .list();
    }

    /**
     * Null when no video has this key.
     */
    public Video buscarVideoPorId(Long idVideo) {
        return mDao.load(idVideo);
    }

    /**
     * Marks one video as sent or not sent; an unknown id is skipped without error. The row is
     * written back whole with insertOrReplace, so every other column keeps the value just loaded.
     */
    public void setStatusEnvio(Long idVideo, boolean enviado) {
        Video video = mDao.load(idVideo);

        if (video != null) {
            video.setEnviada(enviado);
            mDao.insertOrReplace(video);
        }
    }

    @Override
    public List<Video> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Video video) {
        mDao.delete(video);
    }

    @Override
    public void edit(Video video) {
        mDao.insertOrReplace(video);
    }

    @Override
    public long insert(Video video) {
        return mDao.insert(video);
    }
}
