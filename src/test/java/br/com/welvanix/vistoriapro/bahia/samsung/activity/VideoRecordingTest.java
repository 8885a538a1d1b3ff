/*
 * Drives the video capture screens under Robolectric with a fake back camera, a camcorder profile,
 * pass-through video and audio encoders and a fixed GPS fix. Each test stores a Video slot through
 * DAOVideo, opens the activity with extras pointing at it, and records by clicking the record
 * button while pushing blank preview frames into the shadow camera. gravado then reloads the row
 * from the database and checks the written file, its name and MD5 hash. The last test only reads
 * the countdown shown before recording.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import br.com.vistoriapro.db.ModalidadeVideoConfig;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.videoPreview.PlayerVideoActivity;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;
import br.com.welvanix.vistoriapro.bahia.util.MD5Helper;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Video recording (ActivityVideoSP/CameraFragmentSP, ActivityVideo/FragmentVideo, encoder). */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordingTest {
    /**
     * A 320x240 frame in a 4:2:0 layout takes width*height*3/2 bytes: 76800*1.5 = 115200, used for
     * every preview buffer and the video encoder's buffers.
     */
    private static final int W = 320, H = 240, F = W * H * 3 / 2;

    @Before
    public void setUp() {
        resetSingletons();
        Camera.CameraInfo ci = new Camera.CameraInfo();
        ci.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, ci);
        // The profile's frame size is W by H, matching the F-byte frames fed to the camera below.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                10, CamcorderProfile.QUALITY_480P, 2, 2, 1000000, 30, W, H, 3, 64000, 44100, 1));
        // Both encoders copy input to output unchanged, so the muxed file holds the raw bytes;
        // this is what lets the second test find the microphone's byte 7 in the file.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(F, F, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(-12.9714);
        l.setLongitude(-38.5014);
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        app().getDaoSession().getModalidadeVideoConfigDao().insert(new ModalidadeVideoConfig(null, 1, 1, 2, 1));
        app().getDaoSession().getModalidadeVideoConfigDao().insert(new ModalidadeVideoConfig(null, 1, 2, 10, 8));
    }

    /**
     * The video is inserted first so its id exists for the "codFotoAtual" extra; setup() then
     * takes the activity through its start-up lifecycle before it is returned.
     */
    private static <A extends Activity> A abrir(Class<A> c, Vistoria v, Video video, TipoVeiculoConsultadoEnum tipo) {
        DAOVideo.getInstace(app()).insert(video);
        Intent i = new Intent().putExtra("codVistoria", v.getId()).putExtra("codFotoAtual", video.getId())
                .putExtra("tipoveiculo", tipo).putExtra("descricaoFoto", video.getDescricao());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static Video video(String d) {
        Video video = new Video();
        video.setCodCategoria(1);
        video.setDescricao(d);
        video.setCaminho("");
        return video;
    }

    /**
     * Countdown text in mm:ss form, as in "00:02".
     */
    private static String tempo(Activity a) {
        return ((TextView) a.findViewById(R.id.txtTime)).getText().toString();
    }

    @Test
    public void recordsUntilCountdownEndsAndStoresFileHashAndPosition() {
        Vistoria v = vistoria(1, "VID0001", 0, 0);
        Video video = video("Vídeo");
        ActivityVideoSP a = abrir(ActivityVideoSP.class, v, video, TipoVeiculoConsultadoEnum.LEVE);
        assertEquals("00:02", tempo(a));
        // The camera is taken from the view's private mCamera field so frames can be pushed
        // through its shadow.
        Camera cam = ReflectionHelpers.getField(a.findViewById(R.id.cameraView), "mCamera");
        // Two quick clicks must not end the recording: afterwards the activity is still running
        // and the fragment in container holds a muxer.
        a.findViewById(R.id.record_button).performClick();
        a.findViewById(R.id.record_button).performClick();
        assertFalse(a.isFinishing());
        assertNotNull(ReflectionHelpers.getField(a.getFragmentManager().findFragmentById(R.id.container), "mMuxer"));
        // Each poll feeds one blank frame; the loop ends when the activity finishes on its own as
        // the countdown runs out, with no stop click.
        waitFor(() -> {
            shadowOf(cam).invokePreviewCallback(new byte[F]);
            return a.isFinishing();
        });
        Video s = gravado(v, video);
        assertEquals("-12.9714", s.getLatitude());
        assertTrue(s.getAplicavel());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The finished screen launches PlayerVideoActivity with the saved path as "url".
        Intent p = shadowOf(app()).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), p.getComponent().getClassName());
        assertEquals(s.getCaminho(), p.getStringExtra("url"));
    }

    /** The slot's row as stored: the inspection's video file, written, with its name and MD5. */
    private static Video gravado(Vistoria v, Video video) {
        // Clearing the session drops cached entities, so the row below is read back from the
        // database, not from the object the activity changed.
        app().getDaoSession().clear();
        Video s = DAOVideo.getInstace(app()).buscarVideoPorId(video.getId());
        File f = new File(app().getFilesDir(), "VistoriaPro/video_" + v.getId() + "_1.mp4");
        assertEquals(f.getAbsolutePath(), s.getCaminho());
        assertEquals(f.getName(), s.getNomeArquivo());
        assertTrue(f.length() > 0);
        // The stored hash must equal the MD5 of the whole file as finally written.
        assertEquals(MD5Helper.getHashMD5(FileHelper.getByte(f)), s.getHash());
        return s;
    }

    @Test
    public void motorSlotRecordsAudioTooAndManualStopAfterThreeTicksSaves() {
        Vistoria v = vistoria(1, "VID0004", 0, 0);
        Video video = video("Motor");
        // Fake microphone: every read fills the requested range with byte 7 and reports all n
        // bytes read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int o, int n, boolean bloq) {
                Arrays.fill(b, o, o + n, (byte) 7);
                return n;
            }
        });
        ActivityVideoSP a = abrir(ActivityVideoSP.class, v, video, TipoVeiculoConsultadoEnum.PESADO);
        Camera cam = ReflectionHelpers.getField(a.findViewById(R.id.cameraView), "mCamera");
        a.findViewById(R.id.record_button).performClick();
        // Plain string comparison works because both sides are zero-padded mm:ss, e.g. "00:07" <
        // "00:08".
        waitFor(() -> {
            shadowOf(cam).invokePreviewCallback(new byte[F]);
            return tempo(a).compareTo("00:08") < 0;
        });
        // Stopping by hand before the countdown ends finishes the activity at once and still saves
        // the file.
        a.findViewById(R.id.record_button).performClick();
        assertTrue(a.isFinishing());
        byte[] b = FileHelper.getByte(new File(gravado(v, video).getCaminho()));
        // ISO-8859-1 maps each byte to one char, so indexOf(7) finds a raw microphone byte
        // anywhere in the file.
        assertTrue(new String(b, StandardCharsets.ISO_8859_1).indexOf(7) >= 0);
    }

    @Test
    public void fragmentVideoCountdownLengthPerVehicleTypeAndSwitch() {
        Vistoria v = vistoria(1, "VID0002", 0, 0);
        // Countdown per vehicle type: LEVE 10 s, PESADO 30 s, NAOCONSULTADO 60 s; the switch flips
        // the last one to 90 s and back.
        assertEquals("00:10", tempo(abrir(ActivityVideo.class, v, video("Vídeo"), TipoVeiculoConsultadoEnum.LEVE)));
        assertEquals("00:30", tempo(abrir(ActivityVideo.class, v, video("Vídeo"), TipoVeiculoConsultadoEnum.PESADO)));
        ActivityVideo a = abrir(ActivityVideo.class, vistoria(3, "VID0003", 0, 0), video("Vídeo"), TipoVeiculoConsultadoEnum.NAOCONSULTADO);
        assertEquals("01:00", tempo(a));
        a.findViewById(R.id.switch_tipo_veiculo).performClick();
        assertEquals("01:30", tempo(a));
        a.findViewById(R.id.switch_tipo_veiculo).performClick();
        assertEquals("01:00", tempo(a));
    }
}
