/*
 * Supplies one shared SharedPreferences object to the app's activities, fragments, background
 * tasks and helper classes through the AppComponent inject methods. A Builder must receive an
 * AppModule before build(), and the private constructor then wraps that module's preference
 * factory in a DoubleCheck provider held in the only field. Each public inject(X) forwards to a
 * private injectX helper that passes provider.get() to the matching MembersInjector, so every
 * target that is injected receives the same object, created on the first get(). Activity helpers
 * that also run the BaseActivity injector call get() twice, base injector first.
 */
package br.com.welvanix.vistoriapro.bahia;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.activity.ActivityBoroscopio;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityBoroscopio_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraV1;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraV1_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraV2;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraV2_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraVLC;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityCameraVLC_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityConfiguracoes;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityConfiguracoes_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityEditarImagem;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityEditarImagem_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityImagem;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityImagem_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaCheckList;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaCheckList_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaInstituicoes;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaInstituicoes_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaModalidade;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaModalidade_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaPatios;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaPatios_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaVistorias;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityListaVistorias_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityLogin;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityLogin_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMenu_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMotivoCorrecaoPlaca_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityNovaVistoria_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityOCRInicial;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityOCRInicial_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityOrdenaModalidade;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityOrdenaModalidade_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityReconhecimentoFacial;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityReconhecimentoFacial_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivitySplash;
import br.com.welvanix.vistoriapro.bahia.activity.ActivitySplash_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityTabsVistoria_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity;
import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentDadosDispositivo;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentDadosDispositivo_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFinalizarVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFinalizarVistoria_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFotos;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFotos_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentGerais;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentGerais_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentLocalizacao;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentLocalizacao_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentVideos;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentVideos_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideo;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideoSP;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideoSP_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.samsung.activity.ActivityVideo_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.service.ReenvioVistorias;
import br.com.welvanix.vistoriapro.bahia.service.ReenvioVistorias_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.tasks.AtualizarTask;
import br.com.welvanix.vistoriapro.bahia.tasks.AtualizarTask_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaListTask;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaListTask_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaTask;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaTask_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesUtil;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesUtil_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.util.SessionHelper;
import br.com.welvanix.vistoriapro.bahia.util.SessionHelper_MembersInjector;
import br.com.welvanix.vistoriapro.bahia.util.SharedUtil;
import br.com.welvanix.vistoriapro.bahia.util.SharedUtil_MembersInjector;

import com.yalantis.ucrop.UCropActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fills in objects that already exist rather than constructing them: each inject method takes a
 * caller-created instance and sets its members in place, returning nothing to the caller.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Written once in initialize and read by every injectX helper. Because DoubleCheck wraps the
     * factory, the module is asked for preferences at most once per component, even when two
     * threads make the first get() call at the same time.
     */
    private Provider<SharedPreferences> providePreferencesProvider;

    /**
     * Private, so instances only come from Builder.build(), which has already rejected a missing
     * module; initialize therefore always receives a builder whose appModule is set.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with no module; appModule(...) has to be called before build(),
     * otherwise build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor, before any inject method can be reached, so the provider
     * field is never null when a helper reads it.
     */
    private void initialize(final Builder builder) {
        // For example, injecting an ActivityMenu and then a FragmentFotos makes three get() calls,
        // but only the first runs the module factory; the other two return the cached object.
        this.providePreferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));
    }

    /**
     * Java picks among these overloads by the argument's static type, so an ActivityMenu passed
     * through a BaseActivity reference lands here and skips the ActivityMenu injector.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
        // Only the BaseActivity injector runs here, unlike the paired helpers further down that
        // call it before their own injector.
        injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(ActivitySplash splashActivity) {
        // Splash, login, image and OCR screens run only their own injector, without the
        // BaseActivity step that most other activity helpers add first.
        injectActivitySplash(splashActivity);
    }

    @Override
    public void inject(ActivityLogin activityLogin) {
        injectActivityLogin(activityLogin);
    }

    @Override
    public void inject(ActivityMenu activityMenu) {
        // Two setter calls happen for this screen; both receive one object because the provider
        // returns its cached value on the second get().
        injectActivityMenu(activityMenu);
    }

    @Override
    public void inject(ActivityBoroscopio activityBoroscopio) {
        injectActivityBoroscopio(activityBoroscopio);
    }

    @Override
    public void inject(ActivityCameraV1 activityCameraV1) {
        injectActivityCameraV1(activityCameraV1);
    }

    @Override
    public void inject(ActivityCameraV2 activityCameraV2) {
        injectActivityCameraV2(activityCameraV2);
    }

    @Override
    public void inject(ActivityImagem activityImagem) {
        injectActivityImagem(activityImagem);
    }

    @Override
    public void inject(ActivityCameraVLC vlc) {
        // The VLC, V1 and V2 camera screens all follow the same base-then-own order.
        injectActivityCameraVLC(vlc);
    }

    @Override
    public void inject(ActivityVideo activityVideo) {
        injectActivityVideo(activityVideo);
    }

    @Override
    public void inject(ActivityVideoSP cameraSamsung) {
        // The parameter name differs from the type, but dispatch depends only on the declared type
        // ActivityVideoSP.
        injectActivityVideoSP(cameraSamsung);
    }

    @Override
    public void inject(ActivityConfiguracoes activityConfiguracoes) {
        injectActivityConfiguracoes(activityConfiguracoes);
    }

    @Override
    public void inject(ActivityEditarImagem activityEditarImagem) {
        injectActivityEditarImagem(activityEditarImagem);
    }

    @Override
    public void inject(ActivityListaCheckList activityListaCheckList) {
        injectActivityListaCheckList(activityListaCheckList);
    }

    @Override
    public void inject(ActivityListaInstituicoes activityListaInstituicoes) {
        injectActivityListaInstituicoes(activityListaInstituicoes);
    }

    @Override
    public void inject(ActivityListaModalidade activityListaModalidade) {
        injectActivityListaModalidade(activityListaModalidade);
    }

    @Override
    public void inject(ActivityListaPatios activityListaPatios) {
        injectActivityListaPatios(activityListaPatios);
    }

    @Override
    public void inject(ActivityListaVistorias activityListaVistorias) {
        injectActivityListaVistorias(activityListaVistorias);
    }

    @Override
    public void inject(ActivityMotivoCorrecaoPlaca activityMotivoCorrecaoPlaca) {
        injectActivityMotivoCorrecaoPlaca(activityMotivoCorrecaoPlaca);
    }

    @Override
    public void inject(ActivityNovaVistoria activityNovaVistoria) {
        injectActivityNovaVistoria(activityNovaVistoria);
    }

    @Override
    public void inject(ActivityOCRInicial activityOCRInicial) {
        injectActivityOCRInicial(activityOCRInicial);
    }

    @Override
    public void inject(ActivityOrdenaModalidade activityOrdenaModalidade) {
        injectActivityOrdenaModalidade(activityOrdenaModalidade);
    }

    @Override
    public void inject(ActivityReconhecimentoFacial activityReconhecimentoFacial) {
        injectActivityReconhecimentoFacial(activityReconhecimentoFacial);
    }

    @Override
    public void inject(ActivityTabsVistoria activityTabsVistoria) {
        injectActivityTabsVistoria(activityTabsVistoria);
    }

    @Override
    public void inject(FragmentDadosDispositivo fragmentDadosDispositivo) {
        // Fragment targets get a single setter call each, with no BaseActivity step.
        injectFragmentDadosDispositivo(fragmentDadosDispositivo);
    }

    @Override
    public void inject(FragmentFinalizarVistoria fragmentFinalizarVistoria) {
        injectFragmentFinalizarVistoria(fragmentFinalizarVistoria);
    }

    @Override
    public void inject(FragmentFotos fragmentFotos) {
        injectFragmentFotos(fragmentFotos);
    }

    @Override
    public void inject(FragmentVideos fragmentVideos) {
        injectFragmentVideos(fragmentVideos);
    }

    @Override
    public void inject(FragmentGerais fragmentGerais) {
        injectFragmentGerais(fragmentGerais);
    }

    @Override
    public void inject(FragmentLocalizacao fragmentLocalizacao) {
        injectFragmentLocalizacao(fragmentLocalizacao);
    }

    @Override
    public void inject(ReenvioVistorias reenvioVistorias) {
        // The resend service shares the preference object with the screens, so values written
        // through one reference are visible through the others.
        injectReenvioVistorias(reenvioVistorias);
    }

    @Override
    public void inject(SendVistoriaListTask sendVistoriaListTask) {
        injectSendVistoriaListTask(sendVistoriaListTask);
    }

    @Override
    public void inject(SendVistoriaTask sendVistoriaTask) {
        injectSendVistoriaTask(sendVistoriaTask);
    }

    @Override
    public void inject(AtualizarTask atualizarTask) {
        injectAtualizarTask(atualizarTask);
    }

    @Override
    public void inject(SessionHelper sessionHelper) {
        // Session and settings helpers get their preferences only through these calls; calling
        // inject twice just sets the same object again.
        injectSessionHelper(sessionHelper);
    }

    @Override
    public void inject(SharedUtil sharedUtil) {
        injectSharedUtil(sharedUtil);
    }

    @Override
    public void inject(ConfiguracoesUtil configuracoesUtil) {
        injectConfiguracoesUtil(configuracoesUtil);
    }

    /**
     * Empty body: the adapter receives nothing and the provider is not read, so this call never
     * creates the preferences.
     */
    @Override
    public void inject(ListaVistoriasAdapter listaVistoriasAdapter) {
    }

    /**
     * Likewise empty for the uCrop library's activity, which has no injector here; the argument is
     * left unchanged.
     */
    @Override
    public void inject(UCropActivity uCropActivity) {
    }

    /**
     * Each helper returns its argument, but the inject method that calls it discards the value.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        // If this is the first get() on the component, it runs the module factory here; every
        // later call returns the cached object.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivitySplash injectActivitySplash(ActivitySplash instance) {
        ActivitySplash_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityLogin injectActivityLogin(ActivityLogin instance) {
        ActivityLogin_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityMenu injectActivityMenu(ActivityMenu instance) {
        // The base injector runs first and the ActivityMenu injector second; every two-line helper
        // below uses this order.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityMenu_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Borescope screen: same two-step pattern, with only the target-specific injector class
     * changed.
     */
    private ActivityBoroscopio injectActivityBoroscopio(ActivityBoroscopio instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityBoroscopio_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Camera V1 uses the base step and then its own injector, just like V2 and VLC below.
     */
    private ActivityCameraV1 injectActivityCameraV1(ActivityCameraV1 instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityCameraV1_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityCameraV2 injectActivityCameraV2(ActivityCameraV2 instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityCameraV2_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * ActivityImagem skips the BaseActivity step and uses only its own injector, like splash and
     * login above.
     */
    private ActivityImagem injectActivityImagem(ActivityImagem instance) {
        ActivityImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityCameraVLC injectActivityCameraVLC(ActivityCameraVLC instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityCameraVLC_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Screens from the samsung.activity package are handled like the main activity package: base
     * injector first, then their own.
     */
    private ActivityVideo injectActivityVideo(ActivityVideo instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityVideo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityVideoSP injectActivityVideoSP(ActivityVideoSP instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityVideoSP_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Settings screen; it receives the same object as the ConfiguracoesUtil helper further down,
     * so both see the same stored values.
     */
    private ActivityConfiguracoes injectActivityConfiguracoes(ActivityConfiguracoes instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityConfiguracoes_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityEditarImagem injectActivityEditarImagem(ActivityEditarImagem instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityEditarImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * The list screens (checklist, institutions, modality, yards, inspections) each make two get()
     * calls returning one object.
     */
    private ActivityListaCheckList injectActivityListaCheckList(ActivityListaCheckList instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityListaCheckList_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityListaInstituicoes injectActivityListaInstituicoes(ActivityListaInstituicoes instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityListaInstituicoes_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityListaModalidade injectActivityListaModalidade(ActivityListaModalidade instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityListaModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityListaPatios injectActivityListaPatios(ActivityListaPatios instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityListaPatios_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityListaVistorias injectActivityListaVistorias(ActivityListaVistorias instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityListaVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Plate-correction reason screen: two-step pattern again.
     */
    private ActivityMotivoCorrecaoPlaca injectActivityMotivoCorrecaoPlaca(ActivityMotivoCorrecaoPlaca instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityMotivoCorrecaoPlaca_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityNovaVistoria injectActivityNovaVistoria(ActivityNovaVistoria instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityNovaVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * The OCR screen has no base step, so only one get() runs for it.
     */
    private ActivityOCRInicial injectActivityOCRInicial(ActivityOCRInicial instance) {
        ActivityOCRInicial_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private ActivityOrdenaModalidade injectActivityOrdenaModalidade(ActivityOrdenaModalidade instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityOrdenaModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Facial recognition screen: base injector, then its own.
     */
    private ActivityReconhecimentoFacial injectActivityReconhecimentoFacial(ActivityReconhecimentoFacial instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityReconhecimentoFacial_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Tab host screen; the fragments it may show are injected separately by their own helpers
     * below.
     */
    private ActivityTabsVistoria injectActivityTabsVistoria(ActivityTabsVistoria instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        ActivityTabsVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Each fragment helper makes exactly one setter call with the shared object.
     */
    private FragmentDadosDispositivo injectFragmentDadosDispositivo(FragmentDadosDispositivo instance) {
        FragmentDadosDispositivo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private FragmentFinalizarVistoria injectFragmentFinalizarVistoria(FragmentFinalizarVistoria instance) {
        FragmentFinalizarVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private FragmentFotos injectFragmentFotos(FragmentFotos instance) {
        FragmentFotos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private FragmentVideos injectFragmentVideos(FragmentVideos instance) {
        FragmentVideos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private FragmentGerais injectFragmentGerais(FragmentGerais instance) {
        FragmentGerais_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private FragmentLocalizacao injectFragmentLocalizacao(FragmentLocalizacao instance) {
        FragmentLocalizacao_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * The resend service is injected the same way as the UI types, through one setter call.
     */
    private ReenvioVistorias injectReenvioVistorias(ReenvioVistorias instance) {
        ReenvioVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * If a task calls inject from a worker thread, DoubleCheck still ensures the factory runs only
     * once across threads.
     */
    private SendVistoriaListTask injectSendVistoriaListTask(SendVistoriaListTask instance) {
        SendVistoriaListTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private SendVistoriaTask injectSendVistoriaTask(SendVistoriaTask instance) {
        SendVistoriaTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * The update task gets the same cached instance as the send tasks above.
     */
    private AtualizarTask injectAtualizarTask(AtualizarTask instance) {
        AtualizarTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * SessionHelper receives the shared object as well; a new target type needs a method on
     * AppComponent, an override here and a helper like this one.
     */
    private SessionHelper injectSessionHelper(SessionHelper instance) {
        SessionHelper_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    private SharedUtil injectSharedUtil(SharedUtil instance) {
        SharedUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * The last helper; ConfiguracoesUtil shares the object with ActivityConfiguracoes.
     */
    private ConfiguracoesUtil injectConfiguracoesUtil(ConfiguracoesUtil instance) {
        ConfiguracoesUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
        return instance;
    }

    /**
     * Holds the one required module until build() is called; the private constructor means it can
     * only be obtained through builder().
     */
    public static final class Builder {
        /**
         * Null until appModule(...) succeeds; build() rejects that state.
         */
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Returns the interface type, so callers can reach only the inject methods.
         */
        public AppComponent build() {
            if (appModule == null) {
                // With AppModule in this package, the message reads
                // "br.com.welvanix.vistoriapro.bahia.AppModule must be set".
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Each call creates a new component with its own DoubleCheck, so two components built
            // from one builder do not share a cached preference object.
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws a NullPointerException for a null module right away, so the
            // failure shows at this setter and not later in build(); returning this allows chained
            // calls.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
