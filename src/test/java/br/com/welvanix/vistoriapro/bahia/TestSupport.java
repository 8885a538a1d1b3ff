package br.com.welvanix.vistoriapro.bahia;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import stubserver.VistoriaServer;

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
}
