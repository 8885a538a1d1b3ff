/*
 * Downloads the selected company's reference data from the inspection web service on a worker
 * thread and replaces the matching local tables with it. doInBackground builds the API from the
 * baseURL preference and pulls five lists through obterDados, which turns any reply that is not a
 * 200 into an IOException. Only after all five are parsed does substituir wipe and refill each
 * table. Any exception makes the result false. onPostExecute then either opens ActivityMenu and
 * finishes the calling Activity, or shows a long error toast.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi;
import br.com.welvanix.vistoriapro.bahia.model.Camera;
import br.com.welvanix.vistoriapro.bahia.model.KitCamera;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.vistoriapro.db.DaoSession;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.ModalidadeVideoConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the selected company's modalities, video settings, yards, institutions and camera kit into
 * the local tables, then opens ActivityMenu and closes the calling screen.
 */
public class AtualizarTask extends AsyncTask<Void, Void, Boolean> {
    @Inject
    public SharedPreferences sharedPreferences;

    /**
     * Touched only in onPostExecute, on the main thread, after the background work ends.
     */
    private Activity activity;

    public AtualizarTask(Activity activity) {
        // Injection runs in the constructor because doInBackground reads sharedPreferences as its
        // first step.
        ApplicationContext.getComponent().inject(this);
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            VistoriaApi api = new HeaderRetrofit().headerRetrofit(sharedPreferences.getString("baseURL", "")).create(VistoriaApi.class);
            // Defaults to 0 when no company is stored; the value is passed unchanged to every call
            // that takes a company.
            int empresa = sharedPreferences.getInt("empresaSelecionada", 0);
            // Everything is fetched before any table is touched, so a failure keeps the old data.
            List<ModalidadeMovel> modalidades = new Gson().fromJson(obterDados(api.ObterModalidades(empresa)), new TypeToken<List<ModalidadeMovel>>() {}.getType());
            List<ModalidadeVideoConfig> videoConfigs = new Gson().fromJson(obterDados(api.ObterModalidadesVideoConfig(empresa)), new TypeToken<List<ModalidadeVideoConfig>>() {}.getType());
            List<LocalAutorizado> locais = new Gson().fromJson(obterDados(api.ObterLocaisAutorizados(empresa)), new TypeToken<List<LocalAutorizado>>() {}.getType());
            List<Instituicao> instituicoes = new Gson().fromJson(obterDados(api.ObterInstituicoes()), new TypeToken<List<Instituicao>>() {}.getType());
            // Only the cameras inside each kit are kept and written to the Camera table; the kit
            // objects themselves are not stored.
            List<Camera> cameras = new ArrayList<>();
            for (KitCamera kit : KitCamera.deserialize(obterDados(api.ObterKitCamera(empresa))))
                cameras.addAll(kit.getCameras());

            // Each table is cleared and refilled in its own step, so a failure at this stage
            // leaves the tables already processed replaced.
            DaoSession daoSession = ApplicationContext.getInstance().getDaoSession();
            substituir(daoSession.getModalidadeMovelDao(), modalidades);
            substituir(daoSession.getModalidadeVideoConfigDao(), videoConfigs);
            substituir(daoSession.getLocalAutorizadoDao(), locais);
            substituir(daoSession.getInstituicaoDao(), instituicoes);
            substituir(daoSession.getCameraDao(), cameras);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the call and returns the reply's Data text; an HTTP error or a CodRetorno other than 200
     * throws with the service's message.
     */
    private String obterDados(Call<RetornoWS> call) throws IOException {
        Response<RetornoWS> response = call.execute();
        if (!response.isSuccessful() || response.body().getCodRetorno() != 200)
            throw new IOException(response.isSuccessful() ? response.body().getMensagemRetorno() : response.errorBody().string());
        // Data is handed on as text through toString, and the callers parse it into typed lists.
        return response.body().getData().toString();
    }

    /**
     * deleteAll removes every row first, then insertInTx adds the items in one transaction; an
     * empty list leaves the table empty.
     */
    private static <T> void substituir(AbstractDao<T, ?> dao, List<T> itens) {
        dao.deleteAll();
        dao.insertInTx(itens);
    }

    @Override
    protected void onPostExecute(Boolean sucesso) {
        // The menu is started before the caller is finished, so the user lands on the menu instead
        // of going back to the previous screen.
        if (sucesso) {
            activity.startActivity(new Intent(activity, ActivityMenu.class));
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.msg_erro_atualizar_dados, Toast.LENGTH_LONG).show();
        }
    }
}
