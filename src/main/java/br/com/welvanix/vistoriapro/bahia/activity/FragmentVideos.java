/*
 * Lists the inspection's video slots, one per video category, and opens the recorder for a slot
 * when the user may record at the current position. The host ActivityTabsVistoria supplies the
 * inspection, categories, modality and vehicle type in onViewCreated. refreshListaVideos rebuilds
 * the adapter from createListVideos, which creates and stores the slots the first time and fills
 * any that have a matching video in VideosReuso. A tap runs the GPS and yard checks and then
 * starts ActivityVideoSP. Any result from that activity triggers another refresh, so newly
 * recorded videos appear.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVideosAdapter;
import br.com.welvanix.vistoriapro.bahia.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.model.CategoriaVideo;
import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideoSP;
import br.com.welvanix.vistoriapro.bahia.util.DialogHelper;
import br.com.welvanix.vistoriapro.bahia.util.EmpresaUsuarioHelper;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;
import br.com.welvanix.vistoriapro.bahia.util.MD5Helper;
import br.com.welvanix.vistoriapro.bahia.util.PatiosHelper;
import br.com.welvanix.vistoriapro.bahia.util.SnackBarHelper;
import br.com.welvanix.vistoriapro.bahia.util.VideosReuso;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Video;
import br.com.vistoriapro.db.Vistoria;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FragmentVideos extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Request code for ActivityVideoSP. onActivityResult refreshes whatever the code, so this
     * value is never compared.
     */
    public static final short REQUEST_FOR_REFRESH_LIST = 0;

    private static final int  REQUEST_IMAGE_CAPTURE = 1;
    private boolean isDarkMode;

    @BindView(R.id.listViewFotos)
    public StickyListHeadersListView listViewFotos;
    /**
     * Category list from the host, which createListVideos sorts in place.
     */
    private List<CategoriaVideo> categorias;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @Inject
    public SharedPreferences sharedPreferences;

    /**
     * Holds the slot chosen by the last tap. mVistoria, mModalidade and mTipoVeiculo stay null
     * until onViewCreated.
     */
    private Video videoAtual;
    private Vistoria mVistoria = null;
    private ModalidadeMovel mModalidade = null;
    private ListaVideosAdapter adapterVideos;
    /**
     * Videos carried over from VideosReuso. Each list build refills it, and it is empty until the
     * first build.
     */
    private List<Video> videosReuso = new ArrayList<>();


    private TipoVeiculoConsultadoEnum mTipoVeiculo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before everything that reads sharedPreferences, including onItemClick.
        ApplicationContext.getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_layout_fotos, container, false);
        ButterKnife.bind(this,view);
        isDarkMode=((ActivityTabsVistoria)getActivity()).isDarkAtivo();
        if(isDarkMode){
            coordinatorLayout.setBackgroundColor(getContext().getResources().getColor(R.color.greyDark));
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        categorias = ((ActivityTabsVistoria) getActivity()).getCategoriaVideos();
        mModalidade = ((ActivityTabsVistoria) getActivity()).getModalidade();
        mTipoVeiculo = ((ActivityTabsVistoria)getActivity())
           .getTipoVeiculo();
        // Must run before the size check below, because createListVideos fills videosReuso.
        refreshListaVideos();
        // Once reused videos have been applied, the shared holder is cleared and a long snackbar
        // tells the user.
        if(videosReuso.size() > 0){
            VideosReuso.setVideos(null);
            SnackBarHelper.getInstance(coordinatorLayout).show(R.string.msg_reutilizacao_fotos, Snackbar.LENGTH_LONG);
        }

        listViewFotos.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The checks run in order: valid GPS position, then yard or delivery permission, then the
        // final gate below. Each failure shows an error dialog and opens nothing.
        boolean permitido = false;
        EmpresaUsuarioHelper empresaUsuarioHelper =  new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresa = empresaUsuarioHelper.getEmpresaAtualUsuario();
        // adapterVideos is the one built by the latest refresh, so pos indexes its current list.
        videoAtual = adapterVideos.getItem(pos);
        if(!((ActivityTabsVistoria) getActivity()).isPosicaoGpsValida()){
            new DialogHelper(getActivity(),isDarkMode).showErrorDialog(getString(R.string.msg_ativar_gps_2));
            return;
        }
        if(((ActivityTabsVistoria) getActivity()).isDelivery()){
            // Delivery is allowed when the preference flag permitirDeliveryECV is set (default
            // false) or the company passes the delivery position check. Otherwise the tap ends
            // here.
            boolean permitirDelivery = sharedPreferences.getBoolean("permitirDeliveryECV",false);
            boolean permitirDeliveryGUD = PatiosHelper.validaPosicaoFotoDelivery(empresa);
            permitido = permitirDelivery || permitirDeliveryGUD;
            if(!permitido){
                new DialogHelper(getActivity(),isDarkMode).showErrorDialog(getString(R.string.msg_err_empresa_delivery));
                return;
            }
        }else {
            try {
                permitido = PatiosHelper.validaPosicaoFoto(getActivity().getApplicationContext(), mVistoria, mModalidade, empresa);
            } catch (NullPointerException e) {
                e.printStackTrace();
                permitido = PatiosHelper.validaPosicaoFoto(getActivity(), mVistoria, mModalidade, empresa);
            }
        }

        // Recording is refused only when isAutoLogin does not parse as true, the position check
        // failed, and the slot is not the MOTOR category. For example, a MOTOR slot opens even
        // away from the yard. A delivery tap always opens here, because a failed delivery check
        // has already returned.
        if (!Boolean.parseBoolean(getString(R.string.isAutoLogin)) && (!permitido && videoAtual.getCodCategoria()!= CategoriaInspecaoMovelFotoEnum.MOTOR.getValue())) {
            new DialogHelper(getActivity(),isDarkMode).showErrorDialog(getString(R.string.msg_erro_patio_diferente));
        }else{
            Intent refresh = new Intent(getActivity(), ActivityVideoSP.class);
            refresh.putExtra("codVistoria", mVistoria.getId());
            refresh.putExtra("codFotoAtual", videoAtual.getId());
            refresh.putExtra("tipoveiculo",mTipoVeiculo);
            refresh.putExtra("descricaoFoto",videoAtual.getDescricao());
            // videoMS is true for any description other than exactly "Vídeo"; the comparison is
            // case-sensitive.
            refresh.putExtra("videoMS", !videoAtual.getDescricao().equals("Vídeo"));
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            this.startActivityForResult(refresh, REQUEST_FOR_REFRESH_LIST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Ignores the request and result codes and rebuilds the list from storage after any return.
       refreshListaVideos();
    }



    /**
     * Returns the inspection's stored videos. If there are none yet, it creates, persists and
     * returns one empty slot per category. Any exception shows its message and gives an empty list,
     * which leaves the tab with no slots.
     */
    private List<Video> createListVideos() {
        try {
            // Stored videos come first. New slots are made only when none exist, so slots are
            // created once per inspection.
            List<Video> videos = DAOVideo.getInstace(getActivity().getApplicationContext()).buscarVideosPorIdVistoria(mVistoria.getId());
            if(VideosReuso.getVideos() != null){
                // Pending reused videos are read back by deserializing the holder's text form.
                videosReuso = Video.deserializeVideos(VideosReuso.getVideos().toString());
            }else{
                videosReuso = new ArrayList<>();
            }
            // Sorting first makes new slots follow the categories' natural order.
            Collections.sort(categorias);
            if (videos.size() == 0) {
                videos = new ArrayList<>();
                for (int i = 0; i < categorias.size(); i++) {
                    Video v = new Video();
                    v.setCodCategoria(categorias.get(i).getId());
                    v.setCodVistoria(mVistoria.getId());
                    v.setDescricao(categorias.get(i).getDescricao());
                    v.setCaminho("");
                    v.setNomeArquivo("");
                    v.setHash("");
                    v.setEnviada(false);
                    v.setAplicavel(true);
                    // A reused video with the same category fills the slot: its bytes are written
                    // to a private file at the GetPath name and hashed with MD5. If several match,
                    // the path and hash of the last one stay.
                    for (Video videoReuso : videosReuso) {
                        if (videoReuso.getCodCategoria() == v.getCodCategoria()) {
                            String caminho = GetPath.getVideoFilename(mVistoria, videoReuso);
                            FileHelper.savePrivate(getContext(), caminho, videoReuso.getFoto());
                            v.setCaminho(caminho);
                            v.setAplicavel(true);
                            v.setReutilizada(true);
                            v.setHash(MD5Helper.getHashMD5(videoReuso.getFoto()));
                        }
                    }
                    // Each slot is persisted before the list returns, so the next refresh finds
                    // the slots and skips creation.
                    DAOVideo.getInstace(getActivity()).insert(v);
                    videos.add(v);
                }
            }

            return videos;
        } catch (Exception ex) {
            ex.printStackTrace();
            new DialogHelper(getActivity(),isDarkMode).showErrorDialog(ex.getMessage());
        }
        return new ArrayList<Video>();
    }

    private void refreshListaVideos() {
        // Each call builds a fresh adapter, replacing the one onItemClick reads.
        adapterVideos = new ListaVideosAdapter(getActivity(), this, createListVideos(), mVistoria,isDarkMode);
        adapterVideos.notifyDataSetChanged();
        listViewFotos.setAdapter(adapterVideos);
        listViewFotos.invalidateViews();
    }

}
