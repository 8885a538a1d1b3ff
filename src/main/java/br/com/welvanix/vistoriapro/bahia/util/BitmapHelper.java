/*
 * Turns camera bitmaps into stored JPEG photos. persistImage first fills the Foto's coordinates
 * from a GPS fix. It then draws a white footer with company, time and coordinates under the image,
 * compresses it, saves it privately, and records the path and MD5 hash through DAOFoto. persistir
 * saves a bitmap without a footer to the public VistoriaPro path. Footer bitmaps are taken from
 * GlideBitmapPool and put back after compression. Each setGPSPosition variant either fills
 * latitude and longitude or shows the GPS settings dialog and returns false.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFoto;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;

import com.glidebitmappool.GlideBitmapPool;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

public class BitmapHelper {

    /**
     * Footer height as a fraction of the source height. For example, a 1024 px tall photo gets a
     * footer of ceil(268.8) = 269 px.
     */
    private static final float PERCENT_RECT_HEIGHT = 0.2625f;
    private static final int FONT_ALPHA = 255;
    private static final int PADDING = 10;

    private final ApplicationContext context;
    private final SharedPreferences sharedPreferences;
    private Vistoria mVistoria;

    public BitmapHelper(ApplicationContext applicationContext,
                        SharedPreferences sharedPreferences) {
        context = applicationContext;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Scales to exactly newWidth x newHeight, so the aspect ratio is not kept. For example,
     * 3200x2048 to 1600x1024 uses a scale of 0.5 on both axes. bm is recycled after scaling. On an
     * exception the method returns null.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Bitmap resizedBitmap = null;
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        try {
            matrix.postScale(scaleWidth, scaleHeight);

            // "RECREATE" THE NEW BITMAP
            resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                    matrix, false);
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resizedBitmap;
    }

    /**
     * Returns the saved file name, or "" when there is no GPS fix or any step throws. A failing
     * createImage throws IllegalStateException, which the last catch takes, so nothing is saved or
     * edited.
     */
    public String persistImage(Bitmap bitmap, Foto fotoDaVez, Vistoria vistoria, int qualidade) {
        String nomeArquivo = "";
        try {

            // Must run before generateFooterText, which prints the Foto's latitude and longitude.
            boolean conseguiuCoordenadas = setGPSPosition(fotoDaVez);

            if (conseguiuCoordenadas) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                createImage(generateFooterText(sharedPreferences, fotoDaVez), bitmap, byteArrayOutputStream, qualidade);
                nomeArquivo = GetPath.getFotoFilename(vistoria, fotoDaVez);

                // The same JPEG bytes are saved here and hashed below, so the stored hash matches
                // the file.
                FileHelper.savePrivate(context, nomeArquivo, byteArrayOutputStream.toByteArray());

                fotoDaVez.setCaminho(nomeArquivo);
                fotoDaVez.setNomeArquivo("");
                fotoDaVez.setAplicavel(true);
                
                // Retaking a photo that was already sent clears its edited path and its sent flag.
                if (fotoDaVez.getEnviada()) {
                    fotoDaVez.setCaminhoEditada("");
                    fotoDaVez.setEnviada(false);
                }

                fotoDaVez.setHash(MD5Helper.getHashMD5(byteArrayOutputStream.toByteArray()));

                byteArrayOutputStream.close();

                // The database edit runs only after every earlier step succeeds. The in-memory
                // Foto may still be partly changed when a later step throws.
                DAOFoto.getInstace(context).edit(fotoDaVez);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nomeArquivo;
    }

    /**
     * Saves at quality 100 with no footer, and errors are only printed. createImage puts this
     * bitmap into GlideBitmapPool, so the caller gives it up.
     */
    public void persistir(Bitmap bitmap, String fileName) {
        String filePath = GetPath.getVistoriaProPath(context) + fileName;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            createImage(bitmap, byteArrayOutputStream, 100);
            FileHelper.savePublic(filePath, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ************** CRIAR IMAGEM
    public static Bitmap addImageFooterInfo(Bitmap src, String footerMessage) {
        int w = src.getWidth();
        int h = src.getHeight();

        int rectHeight = (int) Math.ceil(h * PERCENT_RECT_HEIGHT);

        // Font size follows footer height. For a 269 px footer: ceil(269/189 × 0.2 × 175) =
        // ceil(49.8) = 50.
        int fontSize = (int) Math.ceil(((rectHeight / 189f) * 0.2) * 175);

        // The text starts 10 px from the left, at the top edge of the footer (y = h).
        Point positionText = new Point(PADDING, h);
        int addedHeight = (h + rectHeight);
        // The source drawn at the top and the white rectangle below together cover every pixel of
        // the pooled bitmap.
        Bitmap dest = GlideBitmapPool.getBitmap(w, addedHeight, src.getConfig());

        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(src, 0, 0, null);

        int footerTextColor = Color.BLACK;
        TextPaint paint = new TextPaint();
        paint.setColor(footerTextColor);
        paint.setAlpha(FONT_ALPHA);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setUnderlineText(false);
        Rect bounds = new Rect();
        paint.getTextBounds(footerMessage, 0, footerMessage.length(), bounds);
        paint.setTextSize(fontSize);
        paint.getTextBounds(footerMessage, 0, footerMessage.length(), bounds);
        // Text builder
        StaticLayout mTextLayout = new StaticLayout(footerMessage, paint, (w - PADDING), Layout.Alignment.ALIGN_NORMAL, 1,
                1, false);

        // FOOTER
        android.graphics.Paint bg = new Paint();
        bg.setColor(Color.WHITE);
        bg.setStrokeWidth(0);
        canvas.drawRect(0, h, w, addedHeight, bg);

        // footer TextBuilder
        canvas.save();
        canvas.translate(positionText.x, positionText.y);
        mTextLayout.draw(canvas);
        canvas.restore();

        return dest;
    }

    /**
     * The footer bitmap goes back to the pool after compression. The source bitmap is neither
     * recycled nor pooled here.
     */
    public void createImage(String textFooterInfo, Bitmap bitmapWithoutText,
            ByteArrayOutputStream byteArrayOutputStream, int qualidade) {
        try {
            Bitmap bitmap;
            bitmap = addImageFooterInfo(bitmapWithoutText, textFooterInfo);
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualidade, byteArrayOutputStream);
            GlideBitmapPool.putBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", e.getMessage());
            // persistImage must not save, hash and mark a photo whose image was not made.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compresses the given bitmap itself and then puts it into the pool, so the caller must not
     * use it afterwards.
     */
    public void createImage(Bitmap bitmapWithoutText, ByteArrayOutputStream byteArrayOutputStream, int qualidade) {
        try {
            bitmapWithoutText.compress(Bitmap.CompressFormat.JPEG, qualidade, byteArrayOutputStream);
            GlideBitmapPool.putBitmap(bitmapWithoutText);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", e.getMessage());
            // persistir must not save an empty file in place of the image.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the helper's stored context. The tracker is stopped only when a fix was read.
     */
    public boolean setGPSPosition(Foto fotoDaVez) {
        GPSTracker gps = new GPSTracker(context);

        if (gps.canGetLocation()) {
            fotoDaVez.setLatitude(GpsUtil.recortar(String.valueOf(gps.getLatitude()), 11));
            fotoDaVez.setLongitude(GpsUtil.recortar(String.valueOf(gps.getLongitude()), 11));

            gps.stopUsingGPS();

            return true;

        } else {
            // The dialog gets its preferences from a new SharedUtil, not from this helper's field.
            DialogHelper dialogHelper = new DialogHelper(context, new SharedUtil().sharedPreferences);
            dialogHelper.showGPSSettingDialog();

            return false;
        }
    }

    /**
     * Same flow as the photo variant, but it writes to a Video and takes the context as an
     * argument.
     */
    public static boolean setGPSPosition(Video videoDaVez, Context context) {
        GPSTracker gps = new GPSTracker(context);

        if (gps.canGetLocation()) {
            videoDaVez.setLatitude(GpsUtil.recortar(String.valueOf(gps.getLatitude()), 11));
            videoDaVez.setLongitude(GpsUtil.recortar(String.valueOf(gps.getLongitude()), 11));

            gps.stopUsingGPS();

            return true;

        } else {
            DialogHelper dialogHelper = new DialogHelper(context, new SharedUtil().sharedPreferences);
            dialogHelper.showGPSSettingDialog();

            return false;
        }
    }

    /**
     * Static twin of the instance method, for callers that have only a Context.
     */
    public static boolean setGPSPosition(Foto fotoDaVez, Context context) {
        GPSTracker gps = new GPSTracker(context);

        if (gps.canGetLocation()) {
            fotoDaVez.setLatitude(GpsUtil.recortar(String.valueOf(gps.getLatitude()), 11));
            fotoDaVez.setLongitude(GpsUtil.recortar(String.valueOf(gps.getLongitude()), 11));

            gps.stopUsingGPS();

            return true;

        } else {
            DialogHelper dialogHelper = new DialogHelper(context, new SharedUtil().sharedPreferences);
            dialogHelper.showGPSSettingDialog();

            return false;
        }
    }

    // ATRIBUIR INFORMAÇÕES AO RODAPÉ DA FOTO
    public static String generateFooterText(SharedPreferences sharedPreferences, Foto foto) {

        StringBuffer stringBuffer = new StringBuffer();

        EmpresaUsuario empresaAtualUsuario = new EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();

        if (empresaAtualUsuario != null) {
            String codigoOrgao = empresaAtualUsuario.getCodigoOrgao();
            // The literal string "null" means no agency code. For example, code "123" and company
            // X give "ECV: 123 - X".
            stringBuffer.append("ECV: " + (codigoOrgao.equals("null") ? "" : codigoOrgao + " - ")
                    + empresaAtualUsuario.getNomeEmpresa());

            stringBuffer.append("\nLocal: " + empresaAtualUsuario.getCidade() + "/" + empresaAtualUsuario.getUF());
        }

        // Subtracts the stored serverDateDiff in milliseconds, default 0, from the device time
        // before formatting.
        long dateDiff = sharedPreferences.getLong("serverDateDiff", 0);

        stringBuffer.append(" - Data: " + DataHelper.formatDate("dd/MM/yyyy HH:mm:ss",
                new Date(new Date().getTime() - dateDiff)));
        // A missing coordinate prints as empty, for example "Lat: Lon: ".
        stringBuffer.append("\nPonto: Lat:" + (foto.getLatitude() != null ? foto.getLatitude() : "") + " Lon: "
                + (foto.getLongitude() != null ? foto.getLongitude() : ""));

        return stringBuffer.toString();
    }

    /**
     * A null bitmap ends in a caught NullPointerException, which is only printed.
     */
    public static void recycle(Bitmap bmp) {
        try {
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
