/*
 * Opens a recording screen for one video slot: onCreate loads the inspection and the slot's Video
 * row from the intent ids, looks up the modality's video limits and shows CameraFragmentSP, while
 * the getters expose what was loaded. When a recording ends, videoPreview hands its path to
 * salvarGravacao, which fills and saves the Video row, opens the player and closes this screen
 * with RESULT_OK. The loads in onCreate have to be done before the fragment asks for them.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import br.com.vistoriapro.db.ModalidadeVideoConfig;
import br.com.vistoriapro.db.ModalidadeVideoConfigDao;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;
import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity;
import br.com.welvanix.vistoriapro.bahia.activity.videoPreview.PlayerVideoActivity;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.util.BitmapHelper;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;
import br.com.welvanix.vistoriapro.bahia.util.MD5Helper;

/**
 * Records the video of one inspection slot (CameraFragmentSP). Started by FragmentVideos with
 * codVistoria, codFotoAtual (the Video id), tipoveiculo and descricaoFoto.
 */
public class ActivityVideoSP extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    private Vistoria mVistoria;
    private Video mVideo;
    private TipoVeiculoConsultadoEnum mTipoVeiculo;
    private String descricaoFoto;
    private List<ModalidadeVideoConfig> modalidadeVideoConfigList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before sharedPreferences is read; the field stays null until then.
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_video);

        Intent intent = getIntent();
        Long codVistoria = (Long) intent.getSerializableExtra("codVistoria");
        Long codFotoAtual = (Long) intent.getSerializableExtra("codFotoAtual");
        mTipoVeiculo = (TipoVeiculoConsultadoEnum) intent.getSerializableExtra("tipoveiculo");
        descricaoFoto = intent.getStringExtra("descricaoFoto");

        // Both loads return null for an unknown id; the inspection has to exist, since
        // buscarConfiguracoesVideo reads its modality code next.
        mVistoria = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriaPorID(codVistoria);
        mVideo = DAOVideo.getInstace(getApplicationContext()).buscarVideoPorId(codFotoAtual);
        modalidadeVideoConfigList = buscarConfiguracoesVideo();

        // Only a fresh start adds the fragment; after recreation the framework restores the one it
        // already had.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new CameraFragmentSP())
                    .commit();
        }
    }

    /** The modality's video limits: index 0 for LEVE, index 1 for PESADO. */
    private List<ModalidadeVideoConfig> buscarConfiguracoesVideo() {
        ModalidadeVideoConfigDao dao = ((ApplicationContext) getApplicationContext()).getDaoSession().getModalidadeVideoConfigDao();
        List<ModalidadeVideoConfig> lista = new ArrayList<>();
        // Queries LEVE then PESADO in that order, so indexes 0 and 1 match; a missing config adds
        // null at its index, so the list always has two entries.
        for (TipoVeiculoConsultadoEnum tipo : new TipoVeiculoConsultadoEnum[]{TipoVeiculoConsultadoEnum.LEVE, TipoVeiculoConsultadoEnum.PESADO}) {
            lista.add(dao.queryBuilder()
                    .where(ModalidadeVideoConfigDao.Properties.CodModalidade.eq(mVistoria.getCodModalidadeMovel()),
                            ModalidadeVideoConfigDao.Properties.TipoVeiculo.eq(tipo.getValue()))
                    .limit(1)
                    .unique());
        }
        return lista;
    }

    /** Name of the consulted vehicle type, as TipoVeiculoConsultadoEnum.valueOf expects it. */
    public String getConsultado() {
        // Needs the tipoveiculo extra; without it mTipoVeiculo is null and this throws
        // NullPointerException.
        return mTipoVeiculo.name();
    }

    public List<ModalidadeVideoConfig> getModalidadeVideoConfigList() {
        return modalidadeVideoConfigList;
    }

    public Video getmVideo() {
        return mVideo;
    }

    public Vistoria getmVistoria() {
        return mVistoria;
    }

    public String getDescricaoFoto() {
        return descricaoFoto;
    }

    public void videoPreview(String caminho) {
        salvarGravacao(this, mVideo, caminho);
    }

    /**
     * Stores the finished recording on the slot's Video row (path, file name, MD5, applicable, not
     * sent, position), plays it and returns to the caller. Shared with ActivityVideo.
     */
    static void salvarGravacao(Activity activity, Video video, String caminho) {
        File arquivo = new File(caminho);
        video.setCaminho(caminho);
        video.setNomeArquivo(arquivo.getName());
        // Hashes the file's bytes as they are on disk now, after recording finished.
        video.setHash(MD5Helper.getHashMD5(FileHelper.getByte(arquivo)));
        video.setAplicavel(true);
        // Reset to not sent because the file changed, so a new recording is uploaded again even if
        // an earlier one was sent.
        video.setEnviada(false);
        BitmapHelper.setGPSPosition(video, activity);
        // edit is insertOrReplace, so the existing row keeps its id and takes the new values.
        DAOVideo.getInstace(activity.getApplicationContext()).edit(video);

        Intent player = new Intent(activity, PlayerVideoActivity.class);
        player.putExtra("url", caminho);
        activity.startActivity(player);

        // The result is set before finish so the caller receives RESULT_OK; the player started
        // first opens above the caller once this screen closes.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
