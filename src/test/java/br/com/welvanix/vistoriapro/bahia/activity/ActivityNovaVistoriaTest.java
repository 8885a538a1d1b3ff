/*
 * Drives the new-inspection screen against the local VistoriaServer after signing in as
 * vistoriador.ba. gps sets the shadow location manager's last GPS fix, and open builds the screen
 * for one inspection kind, types plate and Renavam, and waits for the position label. start taps
 * the start button and returns the text of the next error dialog. saved waits for the novaVistoria
 * flag and reloads the row named by codVistoria. The tests cover the fixed flow, the validation
 * errors in the order the screen raises them, facial recognition before saving, and a mobile-yard
 * inspection with a plate-correction reason.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.vistoriapro.db.Vistoria;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** New inspection checked, queried on the stand-in, saved and handed on to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNovaVistoriaTest {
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

    private static void gps(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static ActivityNovaVistoria open(int tipo, String placa, String renavam) {
        Intent i = new Intent(app(), ActivityNovaVistoria.class).putExtra("tipoVistoria", tipo);
        ActivityNovaVistoria a = Robolectric.buildActivity(ActivityNovaVistoria.class, i).setup().get();
        a.etLetrasPlaca.setText(placa);
        a.etRenavam.setText(renavam);
        tick(a);
        return a;
    }

    /** One more second of the screen's poll, until the position is shown again. */
    private static void tick(ActivityNovaVistoria a) {
        a.txtPosicaoAtual.setText("");
        // Advancing the main looper by one second lets the screen's timed update run, and clearing
        // the label first means the wait below sees a fresh write rather than the old text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> a.txtPosicaoAtual.length() > 0);
    }

    /** Taps start and returns the message of the next error dialog. */
    private static String start(ActivityNovaVistoria a) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.btnIniciaVistoria.performClick();
        // ProgressDialog extends AlertDialog, so without the second check the progress dialog
        // shown during the query would end the wait too early.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Vistoria saved() {
        waitFor(() -> prefs().getBoolean("novaVistoria", false));
        // Clearing the session drops cached entities, so the row is read back from the database as
        // it was saved.
        app().getDaoSession().clear();
        return DAOVistoria.getInstace(app()).buscarVistoriaPorID(prefs().getLong("codVistoria", -1));
    }

    @Test
    public void fixedInspectionQueriedIsSavedAndHandedOn() {
        gps(-12.9714, -38.5014);
        ActivityNovaVistoria a = open(1, "OUV2A14", "01023456781");
        // The position label shows the fix as Lat and Lon, with the coordinates exactly as set.
        assertEquals("Lat: -12.9714 Lon: -38.5014", a.txtPosicaoAtual.getText().toString());
        assertEquals(a.getString(R.string.msg_filmagem_esta_gravando), a.txtSituacaoFilmagem.getText().toString());
        a.btnIniciaVistoria.performClick();
        Vistoria v = saved();
        assertEquals("OUV2A14", v.getPlaca());
        assertEquals("01023456781", v.getRenavam());
        // Make, model and PBT come from the service's answer to the plate and Renavam query.
        assertEquals("VW/GOL 1.0", v.getMarcaModelo());
        assertEquals(1.57, v.getPBT(), 0.001);
        assertEquals("-12.9714", v.getLatitude());
        assertEquals(1, (int) v.getCodModalidadeMovel());
        assertEquals(0, (int) v.getStatus());
        // One vehicle-type row, with type 1, is linked to the new inspection.
        assertEquals(1, (int) app().getDaoSession().getVistoriaTipoVeiculoDao().loadAll().get(0).getTipoVeiculo());
        assertEquals(v.getId(), app().getDaoSession().getVistoriaTipoVeiculoDao().loadAll().get(0).getCodVistoria());
        // After saving, the screen finishes and leaves novaVistoria and codVistoria set, which the
        // menu reads to open the tabs.
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorsComeInTheScreensOrder() {
        ActivityNovaVistoria a = open(1, "OUV2A14", "01023456781");
        // With no fix yet, the GPS message comes first, even though plate and Renavam are valid.
        assertEquals(a.getString(R.string.util_msg_gps), start(a));
        gps(-12.0, -38.0);
        tick(a);
        // Selecting position 0 produces the state error, and position 5 gets past it.
        a.spinnerUf.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.msg_erro_uf_veiculo), start(a));
        a.spinnerUf.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        a.etLetrasPlaca.setText("AB12345");
        // AB12345 fails the size check, while ABC1234 passes it.
        assertEquals(a.getString(R.string.msg_erro_tamanho_chassi_placa), start(a));
        a.etLetrasPlaca.setText("ABC1234");
        a.etRenavam.setText("1234");
        // Four digits are rejected with the Renavam message, and nine digits pass.
        assertEquals("O Renavam é obrigatório para realizar a consulta!", start(a));
        a.etRenavam.setText("123456789");
        // The fix at -12.0, -38.0 lies outside the authorized places, while the fix set next is
        // accepted.
        assertEquals(a.getString(R.string.msg_erro_local_autorizado), start(a));
        gps(-12.9714, -38.5014);
        tick(a);
        // Every local check passes, and the service answers that ABC1234 is not a known vehicle.
        assertEquals("Erro API: Veículo não encontrado", start(a));
        ActivityNovaVistoria p = open(6, "RPA3C45", "05567891234");
        // Kind 6 with RPA3C45 is rejected as a heavy vehicle below 10 tonnes.
        assertEquals(a.getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_10_ton), start(p));
        prefs().edit().putString("endpoint", prefs().getString("baseURL", "") + "x/").commit();
        // An endpoint with an extra x/ segment makes the service answer not found for POST
        // /x/api/ConsultaBin, shown after the Retorno API prefix.
        assertEquals("Retorno API: Recurso não encontrado: POST /x/api/ConsultaBin", start(a));
        // Two services that each give one fixed answer: CodRetorno 500 with no message, and 200
        // with an empty Data.
        com.sun.net.httpserver.HttpServer semMensagem = answering("{\"CodRetorno\":500}"), semDados = answering("{\"CodRetorno\":200,\"Data\":\"\"}");
        prefs().edit().putString("endpoint", url(semMensagem)).commit();
        assertEquals("Retorno API:^Nenhuma mensagem de erro retornada", start(a));
        prefs().edit().putString("endpoint", url(semDados)).commit();
        assertEquals("Erro API: Não há retorno do código da consulta!", start(a));
        semMensagem.stop(0);
        semDados.stop(0);
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, the connection message comes before any query is made.
        assertEquals(a.getString(R.string.msg_conexao_necessaria), start(a));
        tick(a);
        // On the next tick, the filming status reports that there is no internet.
        assertEquals(a.getString(R.string.msg_filmagem_sem_internet), a.txtSituacaoFilmagem.getText().toString());
        // None of these attempts stored an inspection.
        assertTrue(DAOVistoria.getInstace(app()).buscarTodos().isEmpty());
    }

    @Test
    public void facialRecognitionSavesOnlyAfterItsResult() {
        gps(-12.9714, -38.5014);
        ActivityNovaVistoria a = open(3, "OUV2A14", "01023456781");
        a.btnIniciaVistoria.performClick();
        // Kind 3 starts facial recognition for a result before anything is stored.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent face = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(DAOVistoria.getInstace(app()).buscarTodos().isEmpty());
        ActivityReconhecimentoFacial f = Robolectric.buildActivity(ActivityReconhecimentoFacial.class, face).setup().get();
        f.findViewById(R.id.btnConfirmarReconhecimento).performClick();
        // Passing the recognition screen's own result back completes the save, with the user's id,
        // status 1 and the start face set.
        shadowOf(a).receiveResult(face, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        Vistoria v = saved();
        assertEquals("vistoriador.ba", v.getIdsReconhecimentoFacial());
        assertEquals(1, (int) v.getStatusReconhecimentoFacial());
        assertNotNull(v.getFaceInicio());

        ActivityNovaVistoria b = open(3, "OUV2A14", "01023456781");
        b.btnIniciaVistoria.performClick();
        waitFor(() -> shadowOf(b).peekNextStartedActivityForResult() != null);
        // Result code 0 closes the screen without saving, so only the first inspection exists.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, 0, null);
        assertTrue(b.isFinishing());
        assertEquals(1, DAOVistoria.getInstace(app()).buscarTodos().size());
    }

    @Test
    public void mobileYardAndCorrectionReasonReachTheSavedRow() {
        gps(-12.9714, -38.5014);
        ActivityNovaVistoria a = open(9, "OUV2A14", "01023456781");
        // Opens the correction-reason picker for a result.
        a.btnCorrigirPlaca.performClick();
        Intent motivo = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityMotivoCorrecaoPlaca m = Robolectric.buildActivity(ActivityMotivoCorrecaoPlaca.class, motivo).setup().get();
        ListView l = m.findViewById(R.id.listViewMotivos);
        // Picking item 1 gives motivoCorrecao 2 in the saved row.
        l.performItemClick(l.getChildAt(1), 1, 1);
        shadowOf(a).receiveResult(motivo, shadowOf(m).getResultCode(), null);
        // A second result with code 0 keeps the reason already chosen.
        shadowOf(a).receiveResult(motivo, 0, null);
        a.checkConsultaBaseEstadual.setChecked(false);
        a.btnIniciaVistoria.performClick();
        Vistoria v = saved();
        assertEquals(2, (int) v.getMotivoCorrecao());
        // Kind 9 saves authorized place 11 and yard type 1; a tempoValidadeEnvio of 14400000 ms is
        // 4 hours, or 240 minutes.
        assertEquals(11, (int) v.getCodLocalAutorizado());
        assertEquals(1, (int) v.getTipoPatioVistoriaMovel());
        assertEquals(14400000L, (long) v.getTempoValidadeEnvio());
    }
}
