/*
 * Exercises the inspections list against the local VistoriaServer. Each test starts the server,
 * signs in, stores inspections through TestSupport.vistoria and opens the list, then inspects row
 * holders by adapter position. Rows come out newest first, so the inspection started the fewest
 * minutes ago is row 0, and every assertion on row order depends on this. Helpers check a row's
 * status label and background colour, and type a query into the menu's search view. The last test
 * calls ConfiguracoesUtil directly to read the time limit for each inspection kind.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.vistoriapro.db.VistoriaTipoVeiculo;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoriaTipoVeiculo;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesUtil;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;
import br.com.welvanix.vistoriapro.bahia.viewHolder.VistoriaItemHolder;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Inspections list, status look, filter, delete, cancel, resend, error list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivityListaVistoriasTest {
    /**
     * Started before sign-in because TestSupport.signIn goes through ActivityLogin, which talks to
     * this server; it is stopped after each test.
     */
    private VistoriaServer server;
    private ActivityListaVistorias a;

    @Before
    public void setUp() {
        server = startServer();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The class's h2000dp qualifier makes the screen tall enough to lay out every row, because
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private RecyclerView rv() {
        return a.findViewById(R.id.recyclerVistorias);
    }

    private VistoriaItemHolder row(int i) {
        // With an always-true condition, waitFor skips its loop and idles the main looper once, so
        // pending list updates run before the holder is looked up.
        waitFor(() -> true);
        return (VistoriaItemHolder) rv().findViewHolderForAdapterPosition(i);
    }

    private void abrir() {
        a = Robolectric.buildActivity(ActivityListaVistorias.class).setup().get();
    }

    private void status(int i, String label, int cor) {
        VistoriaItemHolder h = row(i);
        assertEquals(label, h.lblVistoriaEnviada.getText().toString());
        // Colours are compared as ints: the container background is a ColorDrawable, and the
        // expected colour resource is resolved through the activity.
        assertEquals(a.getColor(cor), ((ColorDrawable) h.statusVistoriaContainer.getBackground()).getColor());
    }

    /**
     * Sets the query without submitting it, waits until the adapter holds exactly as many rows as
     * plates were given, then checks the plates in row order.
     */
    private void busca(String q, String... placas) {
        ((SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery(q, false);
        waitFor(() -> rv().getAdapter().getItemCount() == placas.length);
        for (int i = 0; i < placas.length; i++) assertEquals(placas[i], row(i).txtPlaca.getText().toString());
    }

    @Test
    public void listShowsEachStatusAndAlertsOldUnsent() {
        // Start times run from 245 minutes down to 1 minute, which gives the reverse order:
        // INC0001 is row 0 and PRO0001 is row 4.
        vistoria(1, "PRO0001", 1, 245);
        vistoria(1, "ENV0001", 3, 244);
        vistoria(1, "ERR0001", 4, 3);
        Vistoria snd = vistoria(1, "SND0001", 2, 242);
        snd.setOS("OS-1");
        // The OS is set after insert and saved through edit, which gives the sending row an OS to
        // show.
        DAOVistoria.getInstace(app()).edit(snd);
        vistoria(1, "INC0001", 0, 1);
        abrir();
        status(0, "Incompleta", R.color.status_pendente);
        status(1, "Erro", R.color.status_erro);
        assertEquals(View.VISIBLE, row(2).btnCancelar.getVisibility());
        status(2, "Enviando", R.color.status_pendente);
        status(3, "Enviada", R.color.status_enviada);
        // PRO0001 has status 1 and started 245 minutes ago, past the 240 minutes that kind 1
        // allows in the last test, so it shows Alerta. ENV0001 is 244 minutes old but has status
        // 3, and it still reads Enviada.
        status(4, "Alerta", R.color.status_erro);
        // A row that hid the OS and the bar, rebound to a sending inspection with an OS.
        ListaVistoriasAdapter ad = (ListaVistoriasAdapter) rv().getAdapter();
        VistoriaItemHolder h = ad.onCreateViewHolder(rv(), 0);
        ad.onBindViewHolder(h, 0);
        assertEquals(View.INVISIBLE, h.txtOS.getVisibility());
        ad.onBindViewHolder(h, 2);
        assertEquals(View.VISIBLE, h.txtOS.getVisibility());
        assertEquals(View.VISIBLE, h.progressEnvioVistoria.getVisibility());
    }

    @Test
    public void filtersByPlateChassiAndOs() {
        // The search matches case-insensitively against plate, chassi and OS: aaa finds AAA1111,
        // chbbb finds the chassi CHBBB2222, os-9 finds OS-9, and an empty query restores both
        // rows, newest first.
        vistoria(1, "AAA1111", 0, 2);
        Vistoria v = vistoria(1, "BBB2222", 0, 1);
        v.setOS("OS-9");
        DAOVistoria.getInstace(app()).edit(v);
        abrir();
        busca("aaa", "AAA1111");
        busca("chbbb", "BBB2222");
        busca("os-9", "BBB2222");
        busca("", "BBB2222", "AAA1111");
    }

    @Test
    public void rowButtonsDeleteCancelResendAndShowErrors() {
        // DEL0001 gets a vehicle-type row and a one-byte video file, so the delete below can be
        // checked to remove all three.
        Vistoria d = vistoria(1, "DEL0001", 0, 4);
        d.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.LEVE);
        DAOVistoriaTipoVeiculo.getInstace(app()).insert(new VistoriaTipoVeiculo(d));
        File f = new File(app().getFilesDir(), "v.mp4");
        FileHelper.savePrivate(app(), f.getPath(), new byte[]{1});
        Video vd = new Video();
        vd.setCodVistoria(d.getId());
        vd.setCaminho(f.getPath());
        DAOVideo.getInstace(app()).insert(vd);
        Vistoria e = vistoria(1, "ERR0002", 4, 3);
        e.setErroEnvioVistoriaMovel("Falha no envio");
        DAOVistoria.getInstace(app()).edit(e);
        Vistoria s = vistoria(1, "SND0002", 2, 2);
        // Start times of 4, 3, 2 and 1 minutes put RES0001, SND0002, ERR0002 and DEL0001 at rows 0
        // to 3.
        vistoria(1, "RES0001", 3, 1);
        abrir();
        row(0).btnResendVistoria.performClick();
        // Resend goes through the service; the wait ends once a stored inspection's JSON contains
        // the plate.
        waitFor(() -> server.getVistorias().values().stream().anyMatch(j -> j.toString().contains("RES0001")));
        row(1).btnCancelar.performClick();
        // Cancel writes status 5 and the user-cancel message to the stored row, and the row's
        // label changes to Cancelada.
        assertEquals(5, (int) DAOVistoria.getInstace(app()).buscarVistoriaPorID(s.getId()).getStatus());
        assertEquals("Vistoria cancelada pelo usuário", DAOVistoria.getInstace(app()).buscarVistoriaPorID(s.getId()).getErroEnvioVistoriaMovel());
        status(1, "Cancelada", R.color.status_erro);
        row(2).btnListaErros.performClick();
        // The errors button shows the stored send error as the dialog message.
        assertEquals("Falha no envio", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Delete asks for confirmation first. Confirming drops the list from 4 rows to 3 and
        // removes the inspection, its vehicle-type rows and the video file.
        row(3).itemView.findViewById(R.id.btnExcluir).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rv().getAdapter().getItemCount() == 3);
        assertNull(DAOVistoria.getInstace(app()).buscarVistoriaPorID(d.getId()));
        assertTrue(app().getDaoSession().getVistoriaTipoVeiculoDao().loadAll().isEmpty());
        assertFalse(f.exists());
        // An empty query reloads the list, so row 2 is known to be ERR0002 before it is tapped.
        busca("", "RES0001", "SND0002", "ERR0002");
        row(2).itemView.performClick();
        // Tapping the errored row starts an activity that carries that inspection's id as
        // codVistoria.
        assertEquals(e.getId(), (Long) shadowOf(app()).getNextStartedActivity().getLongExtra("codVistoria", 0));
    }

    @Test
    public void maxTimePerInspectionKindFromPortalSettings() {
        // Each pair maps an inspection kind to its limit in minutes, read from the
        // configuracoesPortal preference that sign-in stores; for example, kind 1 allows 240 and
        // kinds 6 and 7 allow 360.
        int[][] casos = {{1, 240}, {2, 180}, {3, 120}, {4, 300}, {5, 200}, {6, 360}, {7, 360}};
        for (int[] c : casos) assertEquals(c[1], new ConfiguracoesUtil().getTempoMaximo(vistoria(c[0], "T", 0, 0)));
        Vistoria p = vistoria(2, "P", 0, 0);
        p.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.PESADO);
        // A heavy vehicle on kind 2 gets 360 minutes instead of the 180 for kind 2.
        assertEquals(360, new ConfiguracoesUtil().getTempoMaximo(p));
        prefs().edit().remove("configuracoesPortal").commit();
        // Without portal settings, the limit falls back to 1440 minutes.
        assertEquals(1440, new ConfiguracoesUtil().getTempoMaximo(p));
    }
}
