package br.com.welvanix.vistoriapro.bahia;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.widget.EditText;

import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Date;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityLogin;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import stubserver.VistoriaServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared test plumbing: the stand-in service, the app's preferences and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    public static ApplicationContext app() {
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("VistoriaPro", Context.MODE_PRIVATE);
    }

    /** Starts the stand-in on a free port and points the app's settings at it. */
    public static VistoriaServer startServer() {
        resetSingletons();
        VistoriaServer server = new VistoriaServer(0);
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        prefs().edit().putString("endpoint", url).putString("baseURL", url).commit();
        return server;
    }

    /** A service on a free port that answers every request with 200 and this JSON body; its URL is url(server). */
    public static HttpServer answering(String json) {
        try {
            HttpServer s = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", ex -> {
                byte[] corpo = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
                ex.sendResponseHeaders(200, corpo.length);
                ex.getResponseBody().write(corpo);
                ex.close();
            });
            s.start();
            return s;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String url(HttpServer s) {
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    /** Runs the main looper until the condition holds (network and AsyncTask replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The DAO singletons keep the first test's database; each test gets a new application, so they start over. */
    public static void resetSingletons() {
        String[] names = {"DAOAutorizacaoDetran", "DAOBlacklist", "DAOCamera", "DAOFoto", "DAOInstituicao", "DAOLocalAutorizado",
                "DAOModalidade", "DAOVideo", "DAOVistoria", "DAOVistoriaTipoVeiculo"};
        for (String name : names) {
            try {
                Class<?> c = Class.forName("br.com.welvanix.vistoriapro.bahia.persistence." + name);
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive() && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in as vistoriador.ba (company 101) through ActivityLogin and waits for the menu. */
    public static void signIn() {
        signIn("vistoriador.ba", "vistoria@BA1");
    }

    public static void signIn(String login, String senha) {
        ActivityLogin a = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) a.findViewById(R.id.txtLogin)).setText(login);
        ((EditText) a.findViewById(R.id.txtSenha)).setText(senha);
        a.findViewById(R.id.btnEntrar).performClick();
        waitFor(() -> shadowOf(app()).getNextStartedActivity() != null);
    }

    /** Stores an inspection of company 101 (modality = type) started (and, past INCOMPLETA, finished) minutes ago; chassi "CH" + placa. */
    public static Vistoria vistoria(int tipo, String placa, int status, int minutos) {
        Vistoria v = new Vistoria();
        v.setTipoVistoria(tipo);
        v.setCodModalidadeMovel(tipo);
        v.setPlaca(placa);
        v.setChassi("CH" + placa);
        v.setStatus(status);
        v.setCodEmpresa(101);
        v.setLoginUsuario("vistoriador.ba");
        v.setDataInicio(new Date(System.currentTimeMillis() - minutos * 60000L));
        if (status > 0) v.setDataFim(v.getDataInicio());
        DAOVistoria.getInstace(app()).insert(v);
        return v;
    }
}
