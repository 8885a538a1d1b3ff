package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes whole files. A name that is not absolute is relative to the app's files dir.
 * Errors are printed and never thrown, since some callers run inside callbacks.
 */
public class FileHelper {

    private static File resolver(Context context, String nome) {
        File file = new File(nome);
        if (file.isAbsolute()) {
            return file;
        }
        return new File(context.getFilesDir(), nome);
    }

    public static void savePrivate(Context context, String nome, byte[] bytes) {
        salvar(resolver(context, nome), bytes);
    }

    public static void savePublic(String caminhoCompleto, byte[] bytes) {
        salvar(new File(caminhoCompleto), bytes);
    }

    /**
     * Returns null when the file does not exist or cannot be read.
     */
    public static byte[] getByte(Context context, String nome) {
        return getByte(resolver(context, nome));
    }

    public static byte[] getByte(File file) {
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int lidos = 0;
            while (lidos < bytes.length) {
                int n = in.read(bytes, lidos, bytes.length - lidos);
                if (n < 0) {
                    break;
                }
                lidos += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteFile(Context context, String caminho) {
        resolver(context, caminho).delete();
    }

    private static void salvar(File file, byte[] bytes) {
        File pasta = file.getParentFile();
        if (pasta != null && !pasta.exists()) {
            pasta.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
