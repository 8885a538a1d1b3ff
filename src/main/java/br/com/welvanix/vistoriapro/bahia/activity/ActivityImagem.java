/*
 * Injects preferences, inflates activity_imagem, then decodes the file at the path from the
 * fotoVistoria extra and puts the bitmap in its image view.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;

import javax.inject.Inject;

/**
 * Shows the image file whose path comes in the "fotoVistoria" extra.
 */
public class ActivityImagem extends AppCompatActivity {

    @Inject
    SharedPreferences sharedPreferences;

    private ImageView imgFotoVistoria;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_imagem);

        // Looked up after setContentView; before it, findViewById would return null.
        imgFotoVistoria = findViewById(R.id.imgFotoVistoria);

        String caminho = getIntent().getStringExtra("fotoVistoria");
        // decodeFile returns null for a file it cannot read or decode, and the view then shows no
        // image.
        imgFotoVistoria.setImageBitmap(BitmapFactory.decodeFile(caminho));
    }
}
