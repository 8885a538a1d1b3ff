/*
 * Tests sign-in through ActivityLogin and the menu that follows it, with the local VistoriaServer
 * running around each test. The local signIn only fills both fields and taps enter, returning the
 * activity without waiting, so each test waits for the result it expects: a started activity or a
 * toast. A successful sign-in stores the selected company, the login, the portal settings and the
 * modality table. The last test walks from the menu to a new inspection, and then to the tabs of a
 * saved one.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOModalidade;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Launcher, sign-in against the service, update task, menu. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private VistoriaServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityLogin signIn(String login, String senha) {
        ActivityController<ActivityLogin> controller = Robolectric.buildActivity(ActivityLogin.class).setup();
        ActivityLogin activity = controller.get();
        ((EditText) activity.findViewById(R.id.txtLogin)).setText(login);
        ((EditText) activity.findViewById(R.id.txtSenha)).setText(senha);
        activity.findViewById(R.id.btnEntrar).performClick();
        return activity;
    }

    @Test
    public void signsInLoadsTablesAndOpensMenu() {
        ActivityLogin activity = signIn("vistoriador.ba", "vistoria@BA1");
        // peek leaves the intent queued, so preferences and tables are checked first and the same
        // intent is read further down.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(101, prefs().getInt("empresaSelecionada", -1));
        assertEquals("vistoriador.ba", prefs().getString("login", null));
        assertNotNull(prefs().getString("configuracoesPortal", null));
        assertFalse(DAOModalidade.getInstace(app()).buscarTodos().isEmpty());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysWithTheServiceMessage() {
        ActivityLogin activity = signIn("vistoriador.ba", "errada");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The service's message is shown unchanged; the screen stays open and no company is
        // stored.
        assertEquals("Usuário ou senha inválidos", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(-1, prefs().getInt("empresaSelecionada", -1));
    }

    @Test
    public void menuStartsNewInspectionByModalityAndHandsSavedOneToTabs() {
        signIn("vistoriador.ba", "vistoria@BA1");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Discards the menu intent left by sign-in, so the queue read later holds only intents
        // this test causes.
        shadowOf(app()).getNextStartedActivity();
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.btnMenuNovaVistoria).performClick();
        ActivityListaModalidade lista = Robolectric.buildActivity(ActivityListaModalidade.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView listView = lista.findViewById(R.id.listView);
        // The first modality row leads to ActivityNovaVistoria, with that modality's code passed
        // as tipoVistoria.
        shadowOf(listView).performItemClick(0);
        Intent nova = shadowOf(lista).getNextStartedActivity();
        assertEquals(ActivityNovaVistoria.class.getName(), nova.getComponent().getClassName());
        assertEquals((int) DAOModalidade.getInstace(app()).buscarTodos().get(0).getCodigo(), nova.getIntExtra("tipoVistoria", -1));

        // With the novaVistoria flag set and id 42 stored, the menu goes straight to the tabs for
        // inspection 42 and clears the flag.
        prefs().edit().putBoolean("novaVistoria", true).putLong("codVistoria", 42L).commit();
        Robolectric.buildActivity(ActivityMenu.class).setup();
        Intent tabs = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityTabsVistoria.class.getName(), tabs.getComponent().getClassName());
        assertEquals(42L, tabs.getLongExtra("codVistoria", 0));
        assertFalse(prefs().getBoolean("novaVistoria", true));
    }
}
