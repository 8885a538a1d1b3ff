/*
 * Drives the settings screen under Robolectric. setUp clears the DAO singletons, gives the shadow
 * camera a list of picture sizes, stores two camera rows and a set of preferences, then opens the
 * activity and waits for its shared-folder field. The tests read widgets through a helper that
 * casts by its type argument, change radios, spinners and text fields, press save, and check each
 * preference written and that the screen finishes. One test signs in as vistoriador.sp before
 * opening the screen, and one answers the dark-mode question with each button.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.model.Camera;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOCamera;
import stubserver.VistoriaServer;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;

/** Settings screen with its two pages, save, dark-mode question. */
@RunWith(RobolectricTestRunner.class)
public class ActivityConfiguracoesTest {
    /**
     * Rebuilt by setUp for every test; the second test replaces it with a screen opened after its
     * own sign-in.
     */
    private ActivityConfiguracoes a;

    @Before
    public void setUp() {
        // Without this the DAO singletons would still hold the previous test's database, and the
        // camera rows inserted below would go there instead of into this application's database.
        resetSingletons();
        android.hardware.Camera c = android.hardware.Camera.open();
        // The shadow camera gets four sizes, yet the first test expects only two entries in the
        // resolution spinner, with 1600x1200 at position 0 and 640x480 saved as the boroscope
        // resolution.
        c.getParameters().set("picture-size-values", "1600x1200,640x480,2048x1536,2540x1440");
        c.release();
        for (int i = 1; i <= 2; i++)
            DAOCamera.getInstace(app()).insert(new Camera(null, i, "Cam" + i, " rtsp://127.0.0.1/c" + i + " ", 1L, null));
        // These stored values set the opening state that the first test checks, for example
        // IPCameraPanoramicaIndex 1 selects Cam2 and Identificação checks the identification
        // radio.
        prefs().edit().putString("urlBoroscopio", "127.0.0.1:81/s").putString("executaServicoReconhecimentoFacial", "Identificação")
                .putInt("formaStream", 0).putInt("cameraDefault", 0).putString("resolucaoCamera", "2540x1440")
                .putString("diretorioCompartilhado", "xml").putInt("IPCameraPanoramicaIndex", 1)
                .putString("modoEnvioVistoria", "Manual").commit();
        a = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
        // The shared-folder field may not exist right after setup, so the main looper runs until
        // it does.
        waitFor(() -> a.findViewById(R.id.txtDiretorioCompartilhado) != null);
    }

    /**
     * The cast is unchecked, so the type argument at each call, as in this.<EditText>v(...),
     * decides what the view is treated as.
     */
    private <T> T v(int id) {
        return (T) a.findViewById(id);
    }

    private boolean on(int id) {
        return this.<RadioButton>v(id).isChecked();
    }

    @Test
    public void showsStoredValuesAndSaveWritesEveryPreference() {
        assertEquals("127.0.0.1:81/s", this.<EditText>v(R.id.txtURLBoroscopio).getText().toString());
        assertTrue(on(R.id.radioReconhecimentoIdentificacao) && on(R.id.radioKitCaptura) && on(R.id.radioCameraV1)
                && on(R.id.radioModoEscuroDesativado) && on(R.id.radioEnvioManual) && on(R.id.radioEnvioFixaAutomatico));
        Spinner res = v(R.id.spinnerResolucaoCamera);
        assertEquals(2, res.getCount());
        assertEquals("2540x1440", res.getSelectedItem());
        assertEquals("xml", this.<EditText>v(R.id.txtDiretorioCompartilhado).getText().toString());
        assertEquals(1, this.<Spinner>v(R.id.spinnerEnderecoCameraPanoramica).getSelectedItemPosition());

        res.setSelection(0);
        this.<Spinner>v(R.id.spinnerEnderecoCameraPanoramica).setSelection(0);
        // Each click moves a setting off its stored value, so save must write the new value; the
        // assertions below expect formaStream 1, cameraDefault 1 and Somente captura.
        for (int id : new int[]{R.id.radioCameraV2, R.id.radioKitCamera, R.id.radioReconhecimentoSomenteCaptura, R.id.radioEnvioFixaManual})
            this.<RadioButton>v(id).performClick();
        int[] ids = {R.id.txtDiretorioCompartilhado, R.id.txtDominioRede, R.id.txtUsuarioPC, R.id.txtSenhaUsuario};
        // Every field gets v plus its own resource id, so the four values differ and their order
        // in the joined string shows which key received which value.
        for (int id : ids) this.<EditText>v(id).setText("v" + id);
        a.findViewById(R.id.btnSalvarConfiguracoes).performClick();

        SharedPreferences p = prefs();
        assertEquals("v" + ids[0] + "v" + ids[1] + "v" + ids[2] + "v" + ids[3], p.getString("diretorioCompartilhado", "")
                + p.getString("dominioRede", "") + p.getString("usuarioPC", "") + p.getString("senhaUsuario", ""));
        // The vehicle send mode stays Manual as loaded, and the fixed send mode becomes Manual
        // through the radio clicked above.
        assertEquals("Manual Manual", p.getString("modoEnvioVistoria", "") + " " + p.getString("modoEnvioVistoriaFixa", ""));
        assertEquals("1600x1200", p.getString("resolucaoCamera", ""));
        assertEquals("640x480", p.getString("resolucaoBoroscopio", ""));
        assertEquals("rtsp://127.0.0.1/c1", p.getString("IPCameraPanoramica", ""));
        assertEquals(0, p.getInt("IPCameraPanoramicaIndex", -1));
        // The biometric and OCR keys were never seeded, yet they come back as Não obrigatório and
        // COMPLETA, so save writes them as well.
        assertEquals("Não obrigatório|COMPLETA|Somente captura|1|1", p.getString("obrigatorioLeitorBiometrico", "") + "|"
                + p.getString("executaServicoOCRPlaca", "") + "|" + p.getString("executaServicoReconhecimentoFacial", "") + "|"
                + p.getInt("formaStream", -1) + "|" + p.getInt("cameraDefault", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWorksForACompanyWithoutCameraKit() {
        // Signing in as vistoriador.sp stores that user's company, and the server stops right
        // afterwards, so the screen below loads with no service running.
        VistoriaServer server = startServer();
        try {
            signIn("vistoriador.sp", "vistoria@SP2");
        } finally {
            server.stop();
        }
        // With no stored index, the screen has no camera choice to restore.
        prefs().edit().remove("IPCameraPanoramicaIndex").commit();
        a = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
        waitFor(() -> a.findViewById(R.id.txtDiretorioCompartilhado) != null);
        this.<EditText>v(R.id.txtUsuarioPC).setText("pc.sp");
        a.findViewById(R.id.btnSalvarConfiguracoes).performClick();
        // A null IPCameraPanoramica would print as null after the bar, so the expected pc.sp|
        // shows that save wrote an empty string.
        assertEquals("pc.sp|", prefs().getString("usuarioPC", "") + "|" + prefs().getString("IPCameraPanoramica", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void darkModeChangeAsksNaoRestoresSimStores() {
        this.<RadioButton>v(R.id.radioModoEscuroAtivo).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Answering Não must put the radio back on Desativado and leave darkMode unset.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !d.isShowing());
        assertTrue(on(R.id.radioModoEscuroDesativado));
        assertFalse(prefs().getBoolean("darkMode", false));
        this.<RadioButton>v(R.id.radioModoEscuroAtivo).performClick();
        AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
        // A second click opens a new dialog rather than reusing the dismissed one.
        assertNotSame(d, d2);
        d2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !d2.isShowing());
        assertTrue(prefs().getBoolean("darkMode", false));
    }
}
