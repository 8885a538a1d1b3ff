/*
 * Covers the checklist and institution list screens against the local VistoriaServer, which is
 * started and stopped around every test. empresa stores a user JSON with one company and selects
 * that company, which decides what the checklist screen loads. refreshAndWait taps the refresh
 * item, requires the list to be hidden at once, and waits until it shows again. search types into
 * the menu's search view and waits for a given item count. Error results are read from the latest
 * toast.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import br.com.vistoriapro.db.Instituicao;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOInstituicao;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Checklists and institutions lists, refresh from the service, search. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListasTest {
    private VistoriaServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The JSON holds only the field these tests need, and the same code is also stored as
     * empresaSelecionada.
     */
    private static void empresa(int cod) {
        prefs().edit().putString("usuario", "{\"UsuarioEmpresas\":[{\"CodigoEmpresa\":" + cod + "}]}")
                .putInt("empresaSelecionada", cod).commit();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    private static void refreshAndWait(Activity a) {
        shadowOf(a).clickMenuItem(R.id.menu_refresh_patios);
        // Asserted right after the click and before the looper runs, so the list must be hidden
        // synchronously when a refresh starts.
        assertEquals(View.INVISIBLE, list(a).getVisibility());
        waitFor(() -> list(a).getVisibility() == View.VISIBLE);
    }

    private static ListAdapter search(Activity a, String q, int n) {
        SearchView sv = (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        sv.setQuery(q, false);
        waitFor(() -> list(a).getAdapter().getCount() == n);
        return list(a).getAdapter();
    }

    @Test
    public void checklistsDownloadCopyAssetsAndFilter() throws Exception {
        empresa(101);
        Activity a = Robolectric.buildActivity(ActivityListaCheckList.class).setup().get();
        waitFor(() -> list(a).getAdapter() != null);
        // Company 101 opens with twelve entries before any refresh.
        assertEquals(12, list(a).getAdapter().getCount());
        for (String n : new String[]{"TabelaCheckList.xml", "TabelaCategoriasFoto.xml"}) {
            byte[] asset = a.getAssets().open(n).readAllBytes();
            // Each bundled asset must be copied byte for byte into the app's VistoriaPro folder.
            assertArrayEquals(asset, Files.readAllBytes(new File(GetPath.getVistoriaProPath(app()) + n).toPath()));
        }
        refreshAndWait(a);
        // After the refresh, two names contain TabelaCategorias, and the Perigosos one is second.
        assertEquals("TabelaCategoriasFotoVistoriaPerigosos.xml", search(a, "TabelaCategorias", 2).getItem(1));
        // The pause plus one looper pass give any late reply time to post a toast; none may appear
        // after a successful refresh.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        server.stop();
        // With the server down, the refresh still ends with the list visible and shows the
        // download error.
        refreshAndWait(a);
        assertEquals(app().getString(R.string.msg_erro_baixar_checklist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checklistRefreshThatThrowsShowsListAgainAndSearchWaits() {
        empresa(101);
        // An empty baseURL makes the opening load fail with msg_erro_checklist instead of the
        // download message.
        prefs().edit().putString("baseURL", "").commit();
        Activity a = Robolectric.buildActivity(ActivityListaCheckList.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.msg_erro_checklist), ShadowToast.getTextOfLatestToast());
        ((SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("Tabela", false);
        // A query typed before the refresh must not stop the list from becoming visible again.
        refreshAndWait(a);
    }

    @Test
    public void checklistOfCompanyWithoutOwnShowsDownloadError() {
        // Company 202 gets the download error as soon as the screen opens.
        empresa(202);
        Robolectric.buildActivity(ActivityListaCheckList.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.msg_erro_baixar_checklist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void institutionsListRefreshAndFilter() {
        DAOInstituicao.getInstace(app()).insert(new Instituicao(null, 9, "Antiga"));
        Activity a = Robolectric.buildActivity(ActivityListaInstituicoes.class).setup().get();
        // Before any refresh, the list shows only what is in the local table.
        assertEquals("Antiga", list(a).getAdapter().getItem(0).toString());
        refreshAndWait(a);
        ListAdapter ad = list(a).getAdapter();
        // The refresh replaces the local Antiga with the service's three institutions.
        assertEquals(3, ad.getCount());
        assertEquals("Banco Horizonte Financiamentos", ad.getItem(0).toString());
        // The search is case-insensitive: seg matches only Segura Bem Seguros.
        assertEquals("Segura Bem Seguros", search(a, "seg", 1).getItem(0).toString());
        search(a, "", 3);
        server.stop();
        refreshAndWait(a);
        // A failed refresh keeps the three entries already loaded.
        assertEquals(3, list(a).getAdapter().getCount());
    }
}
