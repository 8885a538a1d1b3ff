/*
 * Shows a message naming the login passed in the launch intent. When its button is pressed, it
 * returns RESULT_OK with a JPEG face image, that login as the recognised ids, and status 1. The
 * image built by getFacePlaceholder also goes to RespostaReconhecimentoFacial.setFaceFim before
 * the result is set. Preferences are injected before the dark-mode check, which selects the
 * colours and the back icon.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.welvanix.vistoriapro.bahia.util.RespostaReconhecimentoFacial;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

/**
 * STAND-IN for the facial-recognition (biometric) service: its button answers as a recognised face
 * of the "login" user (extras "face", "idsFaceReconhecidas", "statusReconhecimentoFacial").
 */
public class ActivityReconhecimentoFacial extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * This is the value sent as statusReconhecimentoFacial on the button path; that path has no
     * other status.
     */
    private static final int STATUS_RECONHECIDO = 1;

    private String login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_reconhecimento_facial);

        boolean isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.screens_titulo_reconhecimento));
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // This is null when the caller leaves out the extra. The message then formats it as the
        // text null, and the same null is returned as idsFaceReconhecidas.
        login = getIntent().getStringExtra("login");

        TextView txtReconhecimento = findViewById(R.id.txtReconhecimento);
        txtReconhecimento.setText(getString(R.string.screens_msg_reconhecimento, login));
        if (isDarkAtivado) {
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.greyDark));
            txtReconhecimento.setTextColor(getResources().getColor(R.color.greyLight));
        }

        findViewById(R.id.btnConfirmarReconhecimento).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] face = getFacePlaceholder();
                // The same byte array is passed to RespostaReconhecimentoFacial and to the face
                // extra, so both carry one image.
                RespostaReconhecimentoFacial.setFaceFim(face);
                Intent data = new Intent();
                data.putExtra("face", face);
                data.putExtra("idsFaceReconhecidas", login);
                data.putExtra("statusReconhecimentoFacial", STATUS_RECONHECIDO);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * A small grey image with a face outline, as JPEG, in place of the captured face.
     */
    private byte[] getFacePlaceholder() {
        // The bitmap is 64 by 64. A circle of radius 14 is drawn centred at (32, 24), and an oval
        // runs from (12, 40) to (52, 72). The oval's part below row 64 falls outside the bitmap
        // and is cut off.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(32, 24, 14, paint);
        canvas.drawOval(12, 40, 52, 72, paint);

        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // The image is compressed as JPEG at quality 80. recycle frees the pixels once the bytes
        // are in the stream, so the bitmap must not be used afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, saida);
        bitmap.recycle();
        return saida.toByteArray();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This finishes without setResult, so the caller receives RESULT_CANCELED and no
            // extras.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
