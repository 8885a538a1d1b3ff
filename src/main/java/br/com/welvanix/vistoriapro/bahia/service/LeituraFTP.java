/*
 * Background task that fetches the named checklist and category files over FTP and reports the
 * outcome through the listener on the UI thread. doInBackground takes six positional params,
 * splits the host string, connects, logs in with an optional domain, changes folder and downloads
 * each list in turn. It returns false on the first refused step or exception, and the connection
 * is closed on every path.
 */
package br.com.welvanix.vistoriapro.bahia.service;

import android.os.AsyncTask;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads the initial XML files from the PC share ("host[:port][/folder]") over FTP into the
 * VistoriaPro folder; the listener gets true when every file came.
 */
public class LeituraFTP extends AsyncTask<Object, Void, Boolean> {

    private final ApplicationContext applicationContext;
    private final IAsyncTaskCompleted listener;

    public LeituraFTP(ApplicationContext applicationContext, IAsyncTaskCompleted listener) {
        this.applicationContext = applicationContext;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Params order: host, domain, user, password, checklist file names, category file names.
        String host = (String) params[0];
        String dominio = (String) params[1];
        String usuario = (String) params[2];
        String senha = (String) params[3];
        String[] checklists = (String[]) params[4];
        String[] categorias = (String[]) params[5];

        FTPClient ftpClient = new FTPClient();
        try {
            String servidor = host;
            String pasta = null;
            int porta = FTP.DEFAULT_PORT;
            // The folder is split off first, so that the port search sees only "server:port".
            // Example: "servidor:2121/xml" gives folder "xml", server "servidor" and port 2121.
            int barra = servidor.indexOf('/');
            if (barra >= 0) {
                pasta = servidor.substring(barra + 1);
                servidor = servidor.substring(0, barra);
            }
            int doisPontos = servidor.lastIndexOf(':');
            if (doisPontos >= 0) {
                // A non-numeric port throws NumberFormatException, which the catch turns into
                // false.
                porta = Integer.parseInt(servidor.substring(doisPontos + 1));
                servidor = servidor.substring(0, doisPontos);
            }

            ftpClient.connect(servidor, porta);
            // The TCP connection can succeed while the server refuses the session, so the reply
            // code is checked.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()))
                return false;

            // A network domain goes in front of the user, as on the Windows share.
            String login = dominio != null && !dominio.isEmpty() ? dominio + "\\" + usuario : usuario;
            if (!ftpClient.login(login, senha))
                return false;

            // Passive mode makes the client open the data connections itself.
            ftpClient.enterLocalPassiveMode();
            // Binary type keeps the bytes unchanged, with no line-ending conversion.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            if (pasta != null && !pasta.isEmpty() && !ftpClient.changeWorkingDirectory(pasta))
                return false;

            String destino = GetPath.getVistoriaProPath(applicationContext);
            // && short-circuits: the categories are not fetched if a checklist download failed.
            boolean baixou = baixar(ftpClient, checklists, destino) && baixar(ftpClient, categorias, destino);
            ftpClient.logout();
            return baixou;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // Runs after every return and exception, so the socket is closed even after a failed
            // login.
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each file keeps its name in the destination folder; a local copy is replaced only after its download succeeded.
     */
    private boolean baixar(FTPClient ftpClient, String[] arquivos, String destino) throws IOException {
        for (String nome : arquivos) {
            // The whole file is buffered in memory first, so a failed retrieve leaves the local
            // copy untouched. Files written earlier in the loop stay replaced.
            ByteArrayOutputStream dados = new ByteArrayOutputStream();
            if (!ftpClient.retrieveFile(nome, dados))
                return false;
            // The name is appended directly, so destino must end with a path separator.
            try (OutputStream saida = new FileOutputStream(destino + nome)) {
                dados.writeTo(saida);
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean resultado) {
        // Runs on the UI thread with the result of doInBackground.
        listener.onTaskCompleted(resultado);
    }
}
