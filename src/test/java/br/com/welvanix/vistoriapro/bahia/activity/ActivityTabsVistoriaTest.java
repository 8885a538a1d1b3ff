/*
 * Drives ActivityTabsVistoria under Robolectric against a stub VistoriaServer, which is started
 * and signed into before each test and stopped after it. Helpers open the activity for a stored
 * inspection on a chosen ViewPager page, plant a last-known GPS fix in the shadow LocationManager,
 * and tap rows of the sticky-header video list. Page 0 is checked for its video rows, the recorder
 * intent and the position rules that refuse a tap with a dialog. Page 3 is checked for the
 * location details it shows. Preference and DAO edits made mid-test change what the next opened
 * activity shows.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVideosAdapter;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideoSP;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Inspection tabs (videos, location, finish). */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabsVistoriaTest {
    /**
     * A fresh stub service for each test, assigned in setUp and stopped in tearDown.
     */
    private VistoriaServer server;

    @Before
    public void setUp() {
        server = startServer();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ActivityTabsVistoria abrir(Vistoria v, int aba) {
        // The inspection id travels in the codVistoria extra, and setup() takes the activity
        // through create, start and resume so its pages exist before the pager is moved.
        ActivityTabsVistoria a = Robolectric.buildActivity(ActivityTabsVistoria.class, new Intent().putExtra("codVistoria", v.getId())).setup().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(aba);
        waitFor(() -> true);
        return a;
    }

    private static void gps(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Replaces the GPS provider's last-known fix, so each call overrides the previous position
        // for whatever is opened or tapped afterwards.
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static ListView lista(ActivityTabsVistoria a) {
        // The sticky-header view wraps a plain ListView, and item clicks and child lookups must go
        // to that inner list.
        return ((StickyListHeadersListView) a.findViewById(R.id.listViewFotos)).getWrappedList();
    }

    /** Taps a video slot; returns the recorder intent, or null after asserting the error dialog shows msg. */
    private static Intent tocar(ActivityTabsVistoria a, int pos, int msg) {
        ListView lv = lista(a);
        // Goes through the list's item-click listener, with the row view, position and id all set
        // to pos.
        lv.performItemClick(lv.getChildAt(pos), pos, pos);
        // Takes the next started intent off the application shadow, or null when the tap started
        // nothing.
        Intent i = shadowOf(app()).getNextStartedActivity();
        // A msg of 0 means no refusal is expected, so the dialog is not checked and the intent
        // goes back unchecked for the caller to inspect.
        if (msg != 0) {
            assertNull(i);
            assertEquals(a.getString(msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        return i;
    }

    private static String txt(ActivityTabsVistoria a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void videosTabListsOneSlotPerCategoryAndOpensRecorderWithPosition() {
        Vistoria v = vistoria(1, "ABC1234", 0, 0);
        v.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.LEVE);
        // The vehicle type is persisted before opening because the activity receives only the
        // inspection id.
        DAOVistoria.getInstace(app()).edit(v);
        ActivityTabsVistoria a = abrir(v, 0);
        // Two rows, matching the two Video records the DAO holds for this inspection.
        assertEquals(2, lista(a).getCount());
        List<Video> vs = DAOVideo.getInstace(app()).buscarVideosPorIdVistoria(v.getId());
        assertEquals(2, vs.size());
        ListaVideosAdapter ad = (ListaVideosAdapter) ((StickyListHeadersListView) a.findViewById(R.id.listViewFotos)).getAdapter();
        View row = ad.getView(0, null, lista(a));
        // A freshly inflated row keeps the sent marker hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ivFotoEnviada).getVisibility());
        ad.getItem(1).setEnviada(true);
        // The same row view is recycled for position 1 after the item is marked sent, and the
        // marker shows, so getView sets visibility from each item rather than keeping the old
        // state.
        assertEquals(View.VISIBLE, ad.getView(1, row, lista(a)).findViewById(R.id.ivFotoEnviada).getVisibility());
        ad.getItem(1).setDescricao(null);
        // With a null description the header id is the hash of the string "null", so such rows
        // still get a header id.
        assertEquals("null".hashCode(), ad.getHeaderId(1));
        // No GPS fix exists yet, so the tap shows the enable-GPS message and starts nothing.
        tocar(a, 0, R.string.msg_ativar_gps_2);
        gps(-12.9714, -38.5014);
        // The same row, tapped once a fix is in place, now opens the recorder.
        Intent i = tocar(a, 0, 0);
        assertEquals(ActivityVideoSP.class.getName(), i.getComponent().getClassName());
        assertEquals(v.getId(), i.getSerializableExtra("codVistoria"));
        // codFotoAtual is the id of the Video at the tapped position, in the same order the DAO
        // returned them.
        assertEquals(vs.get(0).getId(), i.getSerializableExtra("codFotoAtual"));
        assertEquals(TipoVeiculoConsultadoEnum.LEVE, i.getSerializableExtra("tipoveiculo"));
        assertEquals("Vídeo", i.getStringExtra("descricaoFoto"));
        // The default is true, so this proves the extra is present and false.
        assertFalse(i.getBooleanExtra("videoMS", true));
        vs.get(0).setCaminho("/v.mp4");
        lista(a).getChildAt(0).findViewById(R.id.btnPlayVideo).performClick();
        // The play button passes the video's path as the url extra of the next started activity.
        assertEquals("/v.mp4", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void videoPositionRulesPerYardKind() {
        gps(-23.5614, -46.6559);
        ActivityTabsVistoria a = abrir(vistoria(1, "FIX0001", 0, 0), 0);
        // At this fix, row 0 of the first inspection is refused with the different-yard message,
        // while row 1 opens a recorder with videoMS set to true.
        tocar(a, 0, R.string.msg_erro_patio_diferente);
        assertTrue(tocar(a, 1, 0).getBooleanExtra("videoMS", false));
        // A vistoria(3, ...) inspection records row 0 at the same fix.
        assertNotNull(tocar(abrir(vistoria(3, "DEL0001", 0, 0), 0), 0, 0));
        Vistoria m = vistoria(2, "MOV0001", 0, 0);
        // With authorized location 12 saved, the fix at -12.9714, -38.5014 is refused and the one
        // at -12.999, -38.456 is accepted.
        m.setCodLocalAutorizado(12);
        DAOVistoria.getInstace(app()).edit(m);
        gps(-12.9714, -38.5014);
        tocar(abrir(m, 0), 0, R.string.msg_erro_patio_diferente);
        gps(-12.999, -38.456);
        assertNotNull(tocar(abrir(m, 0), 0, 0));
        // With selected company 999, row 0 of a vistoria(3, ...) inspection is refused with the
        // delivery-company message.
        prefs().edit().putInt("empresaSelecionada", 999).commit();
        tocar(abrir(vistoria(3, "DEL0003", 0, 0), 0), 0, R.string.msg_err_empresa_delivery);
    }

    @Test
    public void locationTabShowsYardCompanyOrDeliveryPosition() {
        Vistoria m = vistoria(2, "MOV0002", 0, 0);
        m.setCodLocalAutorizado(12);
        DAOVistoria.getInstace(app()).edit(m);
        ActivityTabsVistoria a = abrir(m, 3);
        // Opening the location page registers no location update listener.
        assertTrue(shadowOf(app().getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
        assertEquals("Pátio Financeira Pituba", txt(a, R.id.txtNome));
        // The radius is shown as a double with an m suffix.
        assertEquals("200.0m", txt(a, R.id.txtRaio));
        assertEquals("FINANCEIRA", txt(a, R.id.txtTipoPatio));
        a = abrir(vistoria(1, "FIX0002", 0, 0), 3);
        assertEquals("ECV Salvador Centro", txt(a, R.id.txtNome));
        assertEquals("-12.9714", txt(a, R.id.txtLatitude));
        assertEquals("300.0m", txt(a, R.id.txtRaio));
        assertEquals("ECV", txt(a, R.id.txtTipoPatio));
        Vistoria d = vistoria(3, "DEL0002", 0, 0);
        d.setLatitude("-12.5");
        DAOVistoria.getInstace(app()).edit(d);
        a = abrir(d, 3);
        assertEquals("-12.5", txt(a, R.id.txtLatitude));
        // For this inspection the latitude comes from its own stored value and the name row is
        // hidden.
        assertFalse(a.findViewById(R.id.linearNome).isShown());
        prefs().edit().putInt("empresaSelecionada", 999).commit();
        abrir(vistoria(1, "FIX0003", 0, 0), 3);
        // With company 999 selected, opening page 3 shows the company-not-identified dialog.
        assertEquals(app().getString(R.string.msg_erro_empresa_atual_nao_identificada),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Kept so the next open can be shown to raise a new dialog instead of leaving the earlier
        // one as the latest.
        android.app.AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        Vistoria p = vistoria(2, "MOV0003", 0, 0);
        p.setCodLocalAutorizado(999);
        p.setPBT(5.0);
        DAOVistoria.getInstace(app()).edit(p);
        abrir(p, 3);
        assertNotSame(antes, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app().getString(R.string.msg_erro_empresa_atual_nao_identificada),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
