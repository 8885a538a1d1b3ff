/*
 * Exercises BitmapHelper with native graphics. persistImage stamps a bitmap with a footer band,
 * writes it as JPEG under the files dir and updates the photo row with name, MD5, position and
 * status; generateFooterText builds the footer from the selected company in prefs, a server date
 * offset and the photo's position. The second test sets no GPS fix and removes prefs keys one by
 * one to see which footer parts drop out.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFoto;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Stamping a photo with its footer, saving it with its hash, and the GPS stamp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {

    /**
     * Selects company 101 with a server date offset of 400 days (400*86400000 ms); passing "null"
     * as text makes the footer leave the code out.
     */
    private void empresa(String orgao) {
        prefs().edit().putInt("empresaSelecionada", 101).putLong("serverDateDiff", 400L * 86400000)
                .putString("usuario", "{\"UsuarioEmpresas\":[{\"CodigoEmpresa\":101,\"CodigoOrgao\":\"" + orgao
                        + "\",\"NomeEmpresa\":\"ECV Bahia\",\"Cidade\":\"Salvador\",\"UF\":\"BA\"}]}").commit();
    }

    @Test
    public void persistImageSavesStampedJpegWithHashAndRow() throws Exception {
        resetSingletons();
        empresa("123");
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(-12.971123456789);
        loc.setLongitude(-38.501234567);
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        DAOFoto dao = DAOFoto.getInstace(app());
        Foto f = new Foto();
        // Sent true and edited path "x" let the asserts show that persistImage resets both, to
        // false and "".
        f.setEnviada(true);
        f.setCaminhoEditada("x");
        dao.insert(f);
        Vistoria v = new Vistoria();
        v.setId(7L);
        Bitmap src = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);

        String nome = new BitmapHelper(app(), prefs()).persistImage(src, f, v, 90);

        assertEquals("foto_7_" + f.getId() + ".jpg", nome);
        byte[] bytes = Files.readAllBytes(new File(app().getFilesDir(), nome).toPath());
        Bitmap out = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The footer adds 158 rows (600 + 158 = 758); pixel (10,10) is still the red image and
        // (795,755) in the band is near white, with slack for JPEG loss.
        assertEquals(600 + 158, out.getHeight());
        int px = out.getPixel(10, 10), band = out.getPixel(795, 755);
        assertTrue(Color.red(px) > 200 && Color.green(px) < 60 && Color.red(band) > 230 && Color.green(band) > 230 && Color.blue(band) > 230);
        Foto salva = dao.buscarFotosPorIdFoto(f.getId());
        assertEquals(MD5Helper.getHashMD5(bytes), salva.getHash());
        assertEquals(nome, salva.getCaminho());
        assertFalse(salva.getEnviada());
        assertEquals("", salva.getCaminhoEditada());
        // Kept to seven decimals by cutting, not rounding: -12.971123456789 gives -12.9711234, and
        // the longitude -38.501234567 gives -38.5012345.
        assertEquals("-12.9711234", salva.getLatitude());
        String texto = BitmapHelper.generateFooterText(prefs(), salva);
        // The footer date is the device date minus the 400-day offset, in dd/MM/yyyy.
        assertTrue(texto, texto.startsWith("ECV: 123 - ECV Bahia\nLocal: Salvador/BA - Data: "
                + DataHelper.formatDate("dd/MM/yyyy", new Date(System.currentTimeMillis() - 400L * 86400000))));
        assertTrue(texto, texto.endsWith("\nPonto: Lat:-12.9711234 Lon: -38.5012345"));
        Foto g = new Foto();
        dao.insert(g);
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        // A recycled bitmap yields "" and leaves the row's hash null.
        assertEquals("", new BitmapHelper(app(), prefs()).persistImage(recycled, g, v, 90));
        assertNull(dao.buscarFotosPorIdFoto(g.getId()).getHash());
        // persistir writes under GetPath.getVistoriaProPath without the footer, so the height
        // stays 600.
        new BitmapHelper(app(), prefs()).persistir(src, "s.jpg");
        bytes = Files.readAllBytes(new File(GetPath.getVistoriaProPath(app()), "s.jpg").toPath());
        assertEquals(600, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getHeight());
    }

    @Test
    public void withoutGpsNothingIsSavedAndFooterSkipsMissingParts() {
        Foto f = new Foto();
        f.setId(3L);
        Vistoria v = new Vistoria();
        v.setId(7L);
        // With no known location nothing is written and a toast is shown, polled for since it may
        // be posted later.
        assertEquals("", new BitmapHelper(app(), prefs()).persistImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), f, v, 90));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(new File(app().getFilesDir(), "foto_7_3.jpg").exists());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(BitmapHelper.setGPSPosition(new Video(), a));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        empresa("null");
        assertTrue(BitmapHelper.generateFooterText(prefs(), f).startsWith("ECV: ECV Bahia\nLocal:"));
        prefs().edit().remove("usuario").commit();
        // Without the user JSON the company and place parts are empty, and f has no position, so
        // only the date and empty Lat/Lon remain.
        assertTrue(BitmapHelper.generateFooterText(prefs(), f).matches(" - Data: [0-9/: ]+\nPonto: Lat: Lon: "));
        prefs().edit().remove("serverDateDiff").commit();
        // Without serverDateDiff the footer uses today's device date.
        assertTrue(BitmapHelper.generateFooterText(prefs(), f).startsWith(" - Data: " + DataHelper.formatDate("dd/MM/yyyy", new Date())));
    }
}
