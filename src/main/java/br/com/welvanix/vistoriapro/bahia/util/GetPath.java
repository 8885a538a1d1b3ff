package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;

import java.io.File;

/**
 * Paths and file names of the app's private files.
 */
public class GetPath {

    /**
     * The VistoriaPro folder inside the app's files dir, ending with a separator; created when
     * missing.
     */
    public static String getVistoriaProPath(Context context) {
        File pasta = new File(context.getFilesDir(), "VistoriaPro");
        if (!pasta.exists()) {
            pasta.mkdirs();
        }
        return pasta.getAbsolutePath() + "/";
    }

    public static String getVistoriaProImagemUsuarioMiniatura() {
        return getVistoriaProPath(ApplicationContext.getInstance()) + "imagemUsuario.jpg";
    }

    /**
     * A bare name, saved with FileHelper.savePrivate under the files dir.
     */
    public static String getFotoFilename(Vistoria vistoria, Foto foto) {
        return "foto_" + vistoria.getId() + "_" + foto.getId() + ".jpg";
    }

    /**
     * An absolute path: one file per inspection and video category.
     */
    public static String getVideoFilename(Vistoria vistoria, Video video) {
        return getVistoriaProPath(ApplicationContext.getInstance()) + "video_" + vistoria.getId() + "_"
                + video.getCodCategoria() + ".mp4";
    }
}
