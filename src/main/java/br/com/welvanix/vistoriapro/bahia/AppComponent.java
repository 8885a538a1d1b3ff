/*
 * Declares the single Dagger component that fills @Inject fields of the listed screens, fragments,
 * tasks, helpers, an adapter and a service. Each class gets its own inject method because Dagger
 * injects by the parameter's declared type: passing a subclass to inject(BaseActivity) fills only
 * the fields BaseActivity and its superclasses declare. @Singleton ties singleton-scoped bindings,
 * such as the preferences from AppModule, to one component instance, and ApplicationContext builds
 * one, in onCreate. A class must call getComponent().inject(this) after that point and before it
 * reads an injected field, or the field stays null.
 */
package br.com.welvanix.vistoriapro.bahia;

import br.com.welvanix.vistoriapro.bahia.activity.ActivityBoroscopio;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraV1;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraV2;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraVLC;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityConfiguracoes;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityEditarImagem;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityImagem;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaCheckList;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaInstituicoes;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaModalidade;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaPatios;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaVistorias;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityLogin;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityOCRInicial;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityOrdenaModalidade;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityReconhecimentoFacial;
import br.com.welvanix.vistoriapro.bahia.activity.ActivitySplash;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentDadosDispositivo;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFinalizarVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFotos;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentGerais;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentLocalizacao;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentVideos;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideo;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideoSP;
import br.com.welvanix.vistoriapro.bahia.service.ReenvioVistorias;
import br.com.welvanix.vistoriapro.bahia.tasks.AtualizarTask;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaListTask;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaTask;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesUtil;
import br.com.welvanix.vistoriapro.bahia.util.SessionHelper;
import br.com.welvanix.vistoriapro.bahia.util.SharedUtil;

import com.yalantis.ucrop.UCropActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Dagger component: injects the shared SharedPreferences into the classes below.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    // Covers fields declared on BaseActivity itself; the subclasses listed below still need their
    // own method for the fields they add.
    void inject(BaseActivity baseActivity);

    void inject(ActivitySplash activitySplash);

    void inject(ActivityLogin activityLogin);

    void inject(ActivityMenu activityMenu);

    void inject(ActivityBoroscopio activityBoroscopio);

    void inject(ActivityCameraV1 activityCameraV1);

    void inject(ActivityCameraV2 activityCameraV2);

    void inject(ActivityImagem activityImagem);

    void inject(ActivityCameraVLC activityCameraVLC);

    void inject(ActivityVideo activityVideo);

    void inject(ActivityVideoSP activityVideoSP);

    void inject(ActivityConfiguracoes activityConfiguracoes);

    void inject(ActivityEditarImagem activityEditarImagem);

    void inject(ActivityListaCheckList activityListaCheckList);

    void inject(ActivityListaInstituicoes activityListaInstituicoes);

    void inject(ActivityListaModalidade activityListaModalidade);

    void inject(ActivityListaPatios activityListaPatios);

    void inject(ActivityListaVistorias activityListaVistorias);

    void inject(ActivityMotivoCorrecaoPlaca activityMotivoCorrecaoPlaca);

    void inject(ActivityNovaVistoria activityNovaVistoria);

    void inject(ActivityOCRInicial activityOCRInicial);

    void inject(ActivityOrdenaModalidade activityOrdenaModalidade);

    void inject(ActivityReconhecimentoFacial activityReconhecimentoFacial);

    void inject(ActivityTabsVistoria activityTabsVistoria);

    // Fragments use the same component as their host activities, so both see the same singleton
    // preferences.
    void inject(FragmentDadosDispositivo fragmentDadosDispositivo);

    void inject(FragmentFinalizarVistoria fragmentFinalizarVistoria);

    void inject(FragmentFotos fragmentFotos);

    void inject(FragmentVideos fragmentVideos);

    void inject(FragmentGerais fragmentGerais);

    void inject(FragmentLocalizacao fragmentLocalizacao);

    // Non-screen classes such as this service and the tasks below get no injection from Dagger on
    // their own, so each must call inject on itself before using its fields.
    void inject(ReenvioVistorias reenvioVistorias);

    void inject(SendVistoriaListTask sendVistoriaListTask);

    void inject(SendVistoriaTask sendVistoriaTask);

    void inject(AtualizarTask atualizarTask);

    // Helper classes injected here get the same SharedPreferences instance as the screens, so a
    // value one of them writes is seen by the others through that shared object.
    void inject(SessionHelper sessionHelper);

    void inject(SharedUtil sharedUtil);

    void inject(ConfiguracoesUtil configuracoesUtil);

    // The adapter is injected like the screens; it must be created after the application's
    // onCreate has built the component.
    void inject(ListaVistoriasAdapter listaVistoriasAdapter);

    // A class from the uCrop library, listed so it can be passed to inject like the app's own
    // screens; Dagger fills only the @Inject members that class declares.
    void inject(UCropActivity uCropActivity);
}
