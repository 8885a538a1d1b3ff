/*
 * Checks model and util helpers under Robolectric. These are the Gson-based parsers for kits,
 * cameras, checklists and videos, the user thumbnail read from JSON bytes, Parcel round trips of
 * checklist groups, and fixed lookups for restriction labels, state names and compression quality.
 * Picture-size selection is checked for both camera APIs, fed by shadow legacy Camera parameters
 * and by characteristics added to the shadow CameraManager. The tests share no fields, and each
 * sets up only what it reads.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Parcel;
import android.util.Size;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import br.com.vistoriapro.db.Video;
import br.com.welvanix.vistoriapro.bahia.util.CompreensaoUtil;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesCamera;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesCamera2;
import br.com.welvanix.vistoriapro.bahia.util.EstadosHelper;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The model helpers parse, round-trip and pick what their callers expect. */
@RunWith(RobolectricTestRunner.class)
public class ModelHelpersTest {

    @Test
    public void jsonParsersAndVideoRoundTrip() {
        // Two date formats are parsed: the /Date(millis-offset)/ form and an ISO local date-time.
        // For the first, getTime() equals the millis written in the string, so the -0300 offset
        // does not shift it.
        List<KitCamera> kits = KitCamera.deserialize("[{\"id\":1,\"CodKit\":4,\"Nome\":\"Kit\",\"Cameras\":[{\"Id\":1,\"Codigo\":2,"
                + "\"CodKit\":4,\"DataCadastro\":\"/Date(1577880000000-0300)/\"},"
                + "{\"Id\":2,\"DataCadastro\":\"2024-03-01T08:05:00.123\"}]}]");
        Camera c = kits.get(0).getCameras().get(0);
        // CodKit is parsed as a Long.
        assertEquals(Long.valueOf(4), c.getCodKit());
        assertEquals(1577880000000L, c.getDataCadastro().getTime());
        assertNotNull(kits.get(0).getCameras().get(1).getDataCadastro());
        List<CheckList> cls = CheckList.deserializeCheckList("[{\"Codigo\":2,\"Grupos\":[{\"CodigoGrupo\":1,"
                + "\"Itens\":[{\"CodigoItem\":3,\"Condicoes\":[{\"Codigo\":1,\"Marcado\":true}]}]}]}]");
        assertEquals(1, cls.size());
        // The nested groups, items and conditions are parsed too.
        String json = new Gson().toJson(cls);
        // Writing the parsed list back with Gson shows the values at every nesting level survived.
        assertTrue(json.contains("\"Codigo\":2") && json.contains("\"CodigoItem\":3") && json.contains("\"Marcado\":true"));
        Video v = new Video(5L, 7L, 3, "T", "/v.mp4", "", "h", true, true, false, true, null, "-12.9", "-38.5");
        // The round trip goes through Gson JSON of a one-element list, and the category, path and
        // both flags survive it.
        Video r = Video.deserializeVideos(new Gson().toJson(Arrays.asList(v))).get(0);
        assertEquals(Integer.valueOf(3), r.getCodCategoria());
        assertEquals("/v.mp4", r.getCaminho());
        assertTrue(r.isEnviada() && r.getReutilizada());
    }

    @Test
    public void userThumbnailIsWrittenAndReadBack() {
        Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Gson writes a byte[] as a JSON number array, and that is the form the
        // ImagemUsuarioMiniatura field is read from.
        Usuario u = new Gson().fromJson("{\"ImagemUsuarioMiniatura\":" + new Gson().toJson(out.toByteArray()) + "}", Usuario.class);
        u.saveMiniaturaUsuario(app());
        // A width of 32 shows the stored JPEG bytes were decoded back into a bitmap that is
        // reachable statically.
        assertEquals(32, Usuario.getMiniaturaUsuario().getWidth());
        // toString must not contain the password.
        assertFalse(new Usuario("vistoriador.ba", "vistoria@BA1").toString().contains("vistoria@BA1"));
        new Usuario().saveMiniaturaUsuario(app());
        // Saving a user with no thumbnail clears the one stored before.
        assertNull(Usuario.getMiniaturaUsuario());
    }

    @Test
    public void checklistParcelsKeepNestedItemsAndNull() {
        Grupo g = new Gson().fromJson("{\"CodigoGrupo\":4,\"Descricao\":\"Motor\",\"Itens\":[{\"CodigoItem\":8,\"Descricao\":\"Bloco\","
                + "\"Condicoes\":[{\"Codigo\":1,\"Descricao\":\"Ok\",\"Marcado\":true}]},{\"CodigoItem\":9}]}", Grupo.class);
        Parcel p = Parcel.obtain();
        g.writeToParcel(p, 0);
        // Rewinds to the start, because after writing, the position sits at the end and reading
        // would find nothing.
        p.setDataPosition(0);
        Grupo r = Grupo.CREATOR.createFromParcel(p);
        assertEquals("Motor", r.getDescricao());
        assertTrue(r.getItens().get(0).getCondicoes().get(0).isMarcado());
        // Item 9 had no Condicoes in the JSON, and that null survives the parcel round trip
        // instead of becoming an empty list.
        assertNull(r.getItens().get(1).getCondicoes());
        // Returns the parcel to the platform pool.
        p.recycle();
    }

    @Test
    public void restrictionLabelsStatesAndQuality() {
        assertEquals("Roubo/Furto", new ItemRestricao(1, "A").getDescricao());
        assertEquals("Necessário reclassificar", new ItemRestricao(3, "A").getDescricao());
        // Codes 1 and 3 have their own labels, and code 4 gets the not-registered label.
        assertEquals("Restrição não cadastrada", new ItemRestricao(4, "A").getDescricao());
        assertEquals("Bahia", EstadosHelper.getNomes()[EstadosHelper.getSiglaPosition("BA")]);
        // The lookup is case-sensitive: lowercase "ba" misses and yields position 0.
        assertEquals(0, EstadosHelper.getSiglaPosition("ba"));
        assertEquals(70, CompreensaoUtil.get(1600, 1024));
        // 1600x1024 (about 1.6 million pixels) gets quality 70, and 4000x3000 (12 million) gets
        // 25, so larger images are compressed harder.
        assertEquals(25, CompreensaoUtil.get(4000, 3000));
    }

    @Test
    public void cameraResolutionsFilteredWithFallback() throws Exception {
        android.hardware.Camera cam = android.hardware.Camera.open();
        android.hardware.Camera.Parameters ps = cam.getParameters();
        // Five sizes are planted through the legacy parameters string.
        ps.set("picture-size-values", "4000x3000,2048x1536,1920x1080,1600x1200,1280x720");
        cam.setParameters(ps);
        cam.release();
        // Only 1920x1080 and 1600x1200 pass the filter, in the given order, while 4000x3000,
        // 2048x1536 and 1280x720 are dropped.
        assertEquals(Arrays.asList("1920x1080", "1600x1200"), ConfiguracoesCamera.getCameraResolutions(prefs()));
        // With no saved preference, the pick is 1600x1200, the second of the two filtered sizes.
        assertArrayEquals(new String[]{"1600", "1200"}, ConfiguracoesCamera.getResolutionPreferences(prefs()));
        // No camera is registered with CameraManager yet, so the camera2 list is empty.
        assertTrue(ConfiguracoesCamera2.getCameraResolutions(app(), prefs()).isEmpty());
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(4000, 3000)).addOutputSize(new Size(1280, 720)).build());
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0", cc);
        // When the camera offers 4000x3000 and 1280x720, the camera2 pick is 1280x720.
        assertArrayEquals(new String[]{"1280", "720"}, ConfiguracoesCamera2.getResolutionPreferences(app(), prefs()));
        prefs().edit().putString("resolucaoCamera", "2048x1536").commit();
        // A saved resolucaoCamera is returned as is, even though the camera does not offer that
        // size.
        assertArrayEquals(new String[]{"2048", "1536"}, ConfiguracoesCamera2.getResolutionPreferences(app(), prefs()));
    }
}
