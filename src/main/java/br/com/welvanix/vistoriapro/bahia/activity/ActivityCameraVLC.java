/*
 * On creation it injects its preferences, inflates layout_camera_vlc and then binds the declared
 * view fields by id through ButterKnife, in that order.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.TextureView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

/**
 * Camera screen only named by the app's wiring: it holds the injected preferences and its bound views.
 */
public class ActivityCameraVLC extends BaseActivity {

    /**
     * ButterKnife assigns these fields, so they must stay non-private. Each id must exist in
     * layout_camera_vlc, or binding throws.
     */
    @BindView(R.id.textureView)
    public TextureView tv;
    @BindView(R.id.btnNovamente)
    public Button btnNovo;
    @BindView(R.id.btnConfirmar)
    public Button btnConfirmar;
    @BindView(R.id.btnCancelar)
    public Button btnCancelar;
    @BindView(R.id.txtContagem)
    public TextView txtContagem;
    @BindView(R.id.linearController)
    public LinearLayout linearController;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so sharedPreferences is still null while the base class's
        // onCreate runs.
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.layout_camera_vlc);
        // Must follow setContentView, because the views are looked up in the inflated content.
        ButterKnife.bind(this);
    }
}
