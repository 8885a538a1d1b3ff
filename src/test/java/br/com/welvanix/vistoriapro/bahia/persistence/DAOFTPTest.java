/*
 * Exercises DAOFTP's sending of inspections to a stub VistoriaServer, and its reading of two
 * startup XML files from an Apache FtpServer on localhost. Helpers insert an inspection, photos
 * whose bytes are saved privately along with their MD5 hash, and a video file written under the
 * app path. A send is started either by tapping the finish button on page 3 of
 * ActivityTabsVistoria or by calling enviarVistoria with an EnvioVistoriaListener. Each test then
 * polls until the stored status reaches 3 or more and the enviandoVistoria flag is cleared. It
 * then compares the stored status and error text with what the server received. The seeded Random
 * makes the generated image and video bytes repeat from run to run.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.util.EnvioVistoriaListener;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;
import br.com.welvanix.vistoriapro.bahia.util.MD5Helper;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sending inspections to the service and reading the initial XML files over FTP. */
@RunWith(RobolectricTestRunner.class)
public class DAOFTPTest {
    private VistoriaServer server;
    /**
     * The fixed seed keeps the noise images identical on every run, so their sizes against the
     * 550000-byte check do not vary.
     */
    private final Random rnd = new Random(7);

    @Before
    public void setUp() {
        server = startServer();
        // The login is compared later with LoginUsuario in the posted data.
        prefs().edit().putString("login", "vistoriador.ba").putString("resolucaoCamera", "640x480").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Vistoria vistoria(String placa) {
        Vistoria v = new Vistoria();
        v.setPlaca(placa);
        v.setCodModalidadeMovel(1);
        v.setTipoVistoria(1);
        v.setStatus(0);
        v.setDataInicio(new Date());
        v.setDataFim(new Date());
        // insert assigns the id that the photo, video and activity helpers rely on.
        DAOVistoria.getInstace(app()).insert(v);
        return v;
    }

    private Foto foto(Vistoria v, int cat, byte[] b) {
        Foto f = new Foto();
        f.setCodVistoria(v.getId());
        f.setCodCategoria(cat);
        f.setDescricao("Foto " + cat);
        f.setCaminhoEditada("");
        f.setAplicavel(true);
        // The hash is taken from the bytes as created, so rewriting the file afterwards makes the
        // stored hash stale.
        f.setHash(MD5Helper.getHashMD5(b));
        DAOFoto.getInstace(app()).insert(f);
        // The photo is inserted first to obtain its id, then edited so its file name carries both
        // the inspection and photo ids.
        f.setCaminho("foto_" + v.getId() + "_" + f.getId() + ".jpg");
        DAOFoto.getInstace(app()).edit(f);
        FileHelper.savePrivate(app(), f.getCaminho(), b);
        return f;
    }

    private void video(Vistoria v) throws Exception {
        Video vd = new Video();
        vd.setCodVistoria(v.getId());
        vd.setCodCategoria(50);
        vd.setDescricao("Video frente");
        vd.setAplicavel(true);
        vd.setCaminho(GetPath.getVistoriaProPath(app()) + "video_" + v.getId() + "_50.mp4");
        byte[] b = new byte[3000];
        rnd.nextBytes(b);
        // The video bytes go to a real file at the path stored on the record and are hashed the
        // same way as the photos.
        Files.write(new File(vd.getCaminho()).toPath(), b);
        vd.setHash(MD5Helper.getHashMD5(b));
        DAOVideo.getInstace(app()).insert(vd);
    }

    private byte[] jpeg(int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Random pixel noise compresses poorly, so 1300x1000 yields a JPEG over 550000 bytes,
        // while 40x30 stays tiny.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rnd.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private Vistoria salva(Vistoria v) {
        // Reads the stored row again so that status and error changes written during the send are
        // visible.
        return DAOVistoria.getInstace(app()).buscarVistoriaPorID(v.getId());
    }

    private void enviar(Vistoria v) {
        new DAOFTP(app(), prefs()).enviarVistoria(v, new EnvioVistoriaListener(app(), v));
    }

    private void esperarFim(Vistoria v) {
        // Status 3 or above is an end state in these tests (3 sent, 4 failed, 5 cancelled). The
        // default of true keeps waiting while the busy flag is absent.
        waitFor(() -> salva(v).getStatus() >= 3 && !prefs().getBoolean("enviandoVistoria", true));
    }

    // The finish tab sends data, two photos (one resized) and a video, then completion.
    @Test
    public void finishTabSendsDataFilesAndCompletion() throws Exception {
        Vistoria v = vistoria("ABC1D23");
        Foto pequena = foto(v, 1, jpeg(40, 30));
        byte[] big = jpeg(1300, 1000);
        // Confirms the fixture starts above the threshold, so the later size check proves the
        // sender shrank it.
        assertTrue(big.length >= 550000);
        Foto grande = foto(v, 2, big);
        video(v);
        ActivityTabsVistoria a = Robolectric.buildActivity(ActivityTabsVistoria.class,
                new Intent(app(), ActivityTabsVistoria.class).putExtra("codVistoria", v.getId())).setup().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(3, false);
        // The page is moved to 3 without animation, and draining the main looper lets the finish
        // page and its button come up before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.btnFinalizarVistoria).performClick();
        esperarFim(v);
        assertEquals(3, (int) salva(v).getStatus());
        // The service-side id is saved on the inspection and keys the server's records.
        int id = salva(v).getCodInspecaoMovelUGC();
        assertEquals("vistoriador.ba", server.getVistorias().get(id).get("LoginUsuario").getAsString());
        assertEquals(1, shadowOf(app().getSystemService(android.app.NotificationManager.class)).getAllNotifications().size());
        Map<String, byte[]> arq = server.getArquivos(id);
        // Three files were sent: the two photos and the video.
        assertEquals(3, arq.size());
        // The small photo is sent byte for byte.
        assertArrayEquals(FileHelper.getByte(app(), pequena.getCaminho()), arq.get(pequena.getCaminho()));
        byte[] g = arq.get(grande.getCaminho());
        assertTrue(g.length < 550000);
        // The stored hash is replaced by the hash of the resized bytes, so it matches what the
        // server received.
        assertEquals(MD5Helper.getHashMD5(g), DAOFoto.getInstace(app()).buscarFotosPorIdFoto(grande.getId()).getHash());
        assertTrue(server.isCompleta(id));
        assertTrue(DAOFoto.getInstace(app()).buscarFotosPorIdFoto(pequena.getId()).getEnviada());
    }

    private int idNoServidor(String placa) {
        for (Map.Entry<Integer, com.google.gson.JsonObject> e : server.getVistorias().entrySet())
            if (e.getValue().get("Placa").getAsString().equals(placa)) return e.getKey();
        throw new AssertionError(placa);
    }

    // A changed photo, a stored id the service lacks (retries, no data post) and a cancel mid-send.
    @Test
    public void hashMismatchUnknownIdAndCancelEndTheSend() throws Exception {
        Vistoria v = vistoria("HSH0001");
        Foto f = foto(v, 1, jpeg(40, 30));
        // Writes a different image over the file after its hash was stored.
        FileHelper.savePrivate(app(), f.getCaminho(), jpeg(41, 30));
        enviar(v);
        esperarFim(v);
        assertEquals(4, (int) salva(v).getStatus());
        // The error names the photo by its description.
        assertEquals("Hash do arquivo Foto 1 não confere com o armazenado.", salva(v).getErroEnvioVistoriaMovel());

        Vistoria r = vistoria("RST0001");
        // An id that is already stored makes the sender skip the data post.
        r.setCodInspecaoMovelUGC(999);
        foto(r, 1, jpeg(40, 30));
        // An array slot lets the anonymous listener pass its result out, because captured locals
        // must be effectively final.
        Object[] fim = new Object[1];
        new DAOFTP(app(), prefs()).enviarVistoria(r, new EnvioVistoriaListener(app(), r) {
            @Override
            public void onTaskCompleted(Object o) {
                fim[0] = o;
                super.onTaskCompleted(o);
            }
        });
        esperarFim(r);
        assertEquals(500, (int) ((RetornoWS) fim[0]).getCodRetorno());
        assertEquals(4, (int) salva(r).getStatus());
        assertEquals(app().getString(R.string.msg_erro_envio_imagens_vistoria), salva(r).getErroEnvioVistoriaMovel());
        // The photo is left unmarked as sent after the failure.
        assertFalse(DAOFoto.getInstace(app()).buscarFotosPorIdVistoria(r.getId()).get(0).getEnviada());

        Vistoria c = vistoria("CNC0001");
        foto(c, 1, jpeg(40, 30));
        new DAOFTP(app(), prefs()).enviarVistoria(c, new EnvioVistoriaListener(app(), c) {
            @Override
            public void onProgress(int p) {
                // At progress 5 the stored record gets the cancel message, and the send ends with
                // status 5.
                if (p == 5) {
                    Vistoria s = salva(c);
                    s.setErroEnvioVistoriaMovel("Vistoria cancelada pelo usuário");
                    DAOVistoria.getInstace(app()).edit(s);
                }
                super.onProgress(p);
            }
        });
        esperarFim(c);
        assertEquals(5, (int) salva(c).getStatus());
        // Two data posts so far: the hash-mismatch inspection and the cancelled one.
        assertEquals(2, server.getVistorias().size());
        int id = idNoServidor("CNC0001");
        // The cancel took effect before any file upload or completion reached the server.
        assertTrue(server.getArquivos(id).isEmpty());
        assertFalse(server.isCompleta(id));

        // A data post answered 200 without an id is not turned into an error.
        com.sun.net.httpserver.HttpServer semId = answering("{\"CodRetorno\":200,\"MensagemRetorno\":\"ok\",\"Data\":null}");
        // Points baseURL at the one-answer server for the remainder of this test.
        prefs().edit().putString("baseURL", url(semId)).commit();
        Vistoria n = vistoria("NUL0001");
        enviar(n);
        esperarFim(n);
        assertEquals(3, (int) salva(n).getStatus());
        // Stops the extra server at once, with no grace delay.
        semId.stop(0);
    }

    // The list send and the offline path of both DAOFTP entries.
    @Test
    public void listSendsEachAndOfflineFails() throws Exception {
        Vistoria a = vistoria("LST0001"), b = vistoria("LST0002");
        foto(a, 1, jpeg(40, 30));
        foto(b, 1, jpeg(40, 30));
        Object[] res = new Object[2];
        DAOFTP dao = new DAOFTP(app(), prefs());
        // The callback receives a success flag and a message once the whole list is done.
        dao.enviarVistoriaList(new ArrayList<>(Arrays.asList(a, b)), (ok, msg) -> { res[0] = ok; res[1] = msg; });
        waitFor(() -> res[0] != null);
        assertEquals(true, res[0]);
        assertEquals(app().getString(R.string.screens_msg_vistorias_enviadas), res[1]);
        for (Vistoria v : Arrays.asList(a, b)) {
            assertEquals(3, (int) salva(v).getStatus());
            assertTrue(server.isCompleta(salva(v).getCodInspecaoMovelUGC()));
        }
        // The list busy flag is cleared after the list finishes.
        assertFalse(prefs().getBoolean("enviandoList", true));

        // Removes the active network, making the device offline.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Vistoria o = vistoria("OFF0001");
        // Both busy flags are set beforehand so the test can show the offline path clears them.
        prefs().edit().putBoolean("enviandoVistoria", true).putBoolean("enviandoList", true).commit();
        enviar(o);
        // No wait is needed: the offline failure is already stored when enviar returns.
        assertEquals(4, (int) salva(o).getStatus());
        assertEquals(app().getString(R.string.msg_conexao_necessaria), salva(o).getErroEnvioVistoriaMovel());
        assertFalse(prefs().getBoolean("enviandoVistoria", true));
        dao.enviarVistoriaList(new ArrayList<>(Arrays.asList(o)), (ok, msg) -> res[0] = ok);
        // The list entry also fails without waiting, and reports false.
        assertEquals(false, res[0]);
        assertFalse(prefs().getBoolean("enviandoList", true));
        // Still two posts, so neither offline send reached the server.
        assertEquals(2, server.getVistorias().size());
    }

    // Both XML files from a local FTP server with domain\\user; a file missing on the share keeps its local copy;
    // a wrong password answers false.
    @Test
    public void readsInitialXmlFilesOverFtp() throws Exception {
        File home = Files.createTempDirectory("ftp").toFile();
        Files.write(new File(home, "TabelaCheckList.xml").toPath(), "<checklist/>".getBytes());
        Files.write(new File(home, "TabelaCategoriasFoto.xml").toPath(), "<categorias/>".getBytes());
        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        // Port 0 lets the OS choose a free port, which is read back after start.
        l.setPort(0);
        f.addListener("default", l.createListener());
        BaseUser u = new BaseUser();
        u.setName("REDE\\inspetor");
        u.setPassword("segredo");
        u.setHomeDirectory(home.getAbsolutePath());
        f.getUserManager().save(u);
        DefaultFtpServer ftp = (DefaultFtpServer) f.createServer();
        ftp.start();
        try {
            int port = ftp.getListener("default").getPort();
            // diretorioCompartilhado holds host and port joined by a colon.
            prefs().edit().putString("diretorioCompartilhado", "127.0.0.1:" + port).putString("dominioRede", "REDE")
                    .putString("usuarioPC", "inspetor").putString("senhaUsuario", "segredo").commit();
            Object[] res = new Object[1];
            br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted cb = new br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted() {
                public void onProgress(int i) { }
                public void onTaskCompleted(Object o) { res[0] = o; }
            };
            // Returns true at once, and the outcome arrives later through onTaskCompleted.
            assertTrue(DAOFTP.LerXmlConfiguraçõesIniciais(app(), prefs(), cb));
            waitFor(() -> res[0] != null);
            assertEquals(true, res[0]);
            String dir = GetPath.getVistoriaProPath(app());
            // Both files are copied into the app's VistoriaPro path with their content unchanged.
            assertEquals("<checklist/>", new String(Files.readAllBytes(new File(dir + "TabelaCheckList.xml").toPath())));
            assertEquals("<categorias/>", new String(Files.readAllBytes(new File(dir + "TabelaCategoriasFoto.xml").toPath())));

            res[0] = null;
            // With one file gone from the share, the result is false.
            new File(home, "TabelaCategoriasFoto.xml").delete();
            DAOFTP.LerXmlConfiguraçõesIniciais(app(), prefs(), cb);
            waitFor(() -> res[0] != null);
            assertEquals(false, res[0]);
            assertEquals("<categorias/>", new String(Files.readAllBytes(new File(dir + "TabelaCategoriasFoto.xml").toPath())));

            res[0] = null;
            // A wrong password also ends with false.
            prefs().edit().putString("senhaUsuario", "errada").commit();
            DAOFTP.LerXmlConfiguraçõesIniciais(app(), prefs(), cb);
            waitFor(() -> res[0] != null);
            assertEquals(false, res[0]);
        } finally {
            // Stops the FTP server in finally, even when an assertion fails.
            ftp.stop();
        }
    }
}
