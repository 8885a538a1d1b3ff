package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;


import javax.inject.Inject;

import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;

/**
 * Records the video of one inspection slot with fixed lengths (FragmentVideo). Takes the same
 * extras as ActivityVideoSP: codVistoria, codFotoAtual (the Video id), tipoveiculo and descricaoFoto.
 */
public class ActivityVideo extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    private Vistoria mVistoria;
    private Video mFoto;
    private TipoVeiculoConsultadoEnum mTipoVeiculo;
    private String descricaoFoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_video);

        Intent intent = getIntent();
        Long codVistoria = (Long) intent.getSerializableExtra("codVistoria");
        Long codFotoAtual = (Long) intent.getSerializableExtra("codFotoAtual");
        mTipoVeiculo = (TipoVeiculoConsultadoEnum) intent.getSerializableExtra("tipoveiculo");
        descricaoFoto = intent.getStringExtra("descricaoFoto");

        mVistoria = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriaPorID(codVistoria);
        mFoto = DAOVideo.getInstace(getApplicationContext()).buscarVideoPorId(codFotoAtual);

        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new FragmentVideo())
                    .commit();
        }
    }

    /** Name of the consulted vehicle type, as TipoVeiculoConsultadoEnum.valueOf expects it. */
    public String getConsultado() {
        return mTipoVeiculo.name();
    }

    /** True for the delivery modality, which has the longer lengths. */
    public boolean isDelivery() {
        return Integer.valueOf(TipoVistoriaEnum.VISTORIA_DELIVERY.getValue()).equals(mVistoria.getCodModalidadeMovel());
    }

    public Video getmFoto() {
        return mFoto;
    }

    public Vistoria getmVistoria() {
        return mVistoria;
    }

    public String getDescricaoFoto() {
        return descricaoFoto;
    }

    /** Stores the recording on the slot's Video row, plays it and returns to the caller. */
    public void videoPreview(String caminho) {
        ActivityVideoSP.salvarGravacao(this, mFoto, caminho);
    }
}
