/*
 * Checks that both fields are filled, builds a Retrofit API for the endpoint from EndpointUtil and
 * posts the login. On success it parses the returned user JSON, sets HeaderRetrofit's static token
 * and commits the session values plus the device-minus-server clock difference. It then fetches
 * the portal settings for the first company and starts AtualizarTask only after saving them. Every
 * failure ends in a toast through RetornoCallback, and the user stays on this screen.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.model.Usuario;
import br.com.welvanix.vistoriapro.bahia.tasks.AtualizarTask;
import br.com.welvanix.vistoriapro.bahia.util.EndpointUtil;
import br.com.welvanix.vistoriapro.bahia.util.ExceptionHelper;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: signs in on the inspection service, stores the session, then runs AtualizarTask.
 */
public class ActivityLogin extends AppCompatActivity {
    @Inject
    public SharedPreferences sharedPreferences;

    private EditText txtLogin, txtSenha;
    /**
     * Kept in a field so the nested settings request reuses the API built for this attempt's
     * endpoint.
     */
    private VistoriaApi vistoriaApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_login);
        txtLogin = findViewById(R.id.txtLogin);
        txtSenha = findViewById(R.id.txtSenha);
        findViewById(R.id.btnEntrar).setOnClickListener(v -> entrar());
    }

    private void entrar() {
        // The login is trimmed but the password is sent exactly as typed; for example, " user1 "
        // is sent as "user1".
        final String login = txtLogin.getText().toString().trim();
        String senha = txtSenha.getText().toString();
        if (login.isEmpty() || senha.isEmpty()) {
            Toast.makeText(this, R.string.msg_login_senha_obrigatorios, Toast.LENGTH_LONG).show();
            return;
        }
        final String endpoint = EndpointUtil.getEndpoint(this);
        // A new Retrofit instance is built on each attempt.
        vistoriaApi = new HeaderRetrofit().headerRetrofit(endpoint).create(VistoriaApi.class);
        vistoriaApi.Login(new Usuario(login, senha)).enqueue(new RetornoCallback() {
            @Override
            void sucesso(RetornoWS retorno) throws Exception {
                // Data is the user's JSON text; the first company becomes the selected one.
                String usuario = retorno.getData().toString();
                // Throws if UsuarioEmpresas is empty or absent; RetornoCallback catches that and
                // shows the exception message.
                int empresa = new Gson().fromJson(usuario, Usuario.class).UsuarioEmpresas.get(0).getCodigoEmpresa();
                // The static token is set before the settings request below is enqueued.
                HeaderRetrofit.token = retorno.getDadosAuth().getToken();
                // Parsed in the device's default time zone with no offset in the pattern. If the
                // server clock is one minute behind the device, serverDateDiff is about 60000 ms.
                // A parse failure throws and shows a toast before any preference is written.
                long dataServidor = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(retorno.getDadosAuth().getServerDate()).getTime();
                // commit writes synchronously, so these values are stored before the settings
                // request starts.
                sharedPreferences.edit().putString("baseURL", endpoint).putString("login", login).putString("usuario", usuario)
                        .putInt("empresaSelecionada", empresa).putString("token", HeaderRetrofit.token)
                        .putLong("serverDateDiff", System.currentTimeMillis() - dataServidor).commit();
                // Chained inside the first success, so the company code and token exist before it
                // runs.
                vistoriaApi.ObterConfiguracoes(empresa).enqueue(new RetornoCallback() {
                    @Override
                    void sucesso(RetornoWS retorno) {
                        sharedPreferences.edit().putString("configuracoesPortal", retorno.getData().toString()).commit();
                        // Runs only after configuracoesPortal is committed; a failed settings call
                        // shows a toast and never starts the task.
                        new AtualizarTask(ActivityLogin.this).execute();
                    }
                });
            }
        });
    }

    /**
     * Hands a CodRetorno 200 reply to sucesso; anything else shows the service's message and stays
     * on this screen.
     */
    private abstract class RetornoCallback implements Callback<RetornoWS> {
        /**
         * Retrofit on Android delivers enqueue callbacks on the main thread, so implementations
         * may show toasts. Anything they throw is reported by onResponse.
         */
        abstract void sucesso(RetornoWS retorno) throws Exception;

        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            try {
                // A successful HTTP status is still a failure unless CodRetorno is 200: HTTP 200
                // with CodRetorno 401 shows MensagemRetorno. For an HTTP error, the error body is
                // read as text and handed to ExceptionHelper.
                if (response.isSuccessful() && response.body().getCodRetorno() == 200)
                    sucesso(response.body());
                else
                    mostrarMensagem(response.isSuccessful() ? response.body().getMensagemRetorno()
                            : ExceptionHelper.getErrorMessage(response.errorBody().string()));
            } catch (Exception e) {
                // Catches exceptions from sucesso and from reading the error body, and shows the
                // exception's message.
                mostrarMensagem(e.getMessage());
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            // Reached when no response is obtained, such as a network error, and shows the
            // throwable's message.
            mostrarMensagem(t.getMessage());
        }
    }

    private void mostrarMensagem(String mensagem) {
        // Every error path on this screen ends here.
        Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
    }
}
