package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.model.Camera;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOCamera;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Device page of the settings screen. ActivityConfiguracoes reads and saves its views.
 */
public class FragmentDadosDispositivo extends Fragment {
    @Inject
    public SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplicationContext.getComponent().inject(this);
        View v = inflater.inflate(R.layout.fragment_dados_dispositivo, container, false);

        // The panoramic camera choices come from the camera kit loaded at sign-in.
        ArrayList<CameraIP> cameras = new ArrayList<>();
        for (Camera camera : DAOCamera.getInstace(getActivity().getApplicationContext()).buscarTodos())
            cameras.add(new CameraIP(camera.getNome(), camera.getUrl()));
        // With no kit, one entry stands for the stored address so that Salvar always has an item.
        if (cameras.isEmpty()) {
            String ipArmazenado = sharedPreferences.getString("IPCameraPanoramica", "");
            cameras.add(new CameraIP(ipArmazenado, ipArmazenado));
        }
        Spinner spinnerEnderecoCameraPanoramica = v.findViewById(R.id.spinnerEnderecoCameraPanoramica);
        spinnerEnderecoCameraPanoramica.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, cameras));
        spinnerEnderecoCameraPanoramica.setSelection(sharedPreferences.getInt("IPCameraPanoramicaIndex", 0));

        ((EditText) v.findViewById(R.id.txtDiretorioCompartilhado)).setText(sharedPreferences.getString("diretorioCompartilhado", ""));
        ((EditText) v.findViewById(R.id.txtDominioRede)).setText(sharedPreferences.getString("dominioRede", ""));
        ((EditText) v.findViewById(R.id.txtUsuarioPC)).setText(sharedPreferences.getString("usuarioPC", ""));
        ((EditText) v.findViewById(R.id.txtSenhaUsuario)).setText(sharedPreferences.getString("senhaUsuario", ""));
        setRadioChecked(v.findViewById(R.id.radioGrupModoEnvio), sharedPreferences.getString("modoEnvioVistoria", null));
        setRadioChecked(v.findViewById(R.id.radioGrupModoEnvioFixa), sharedPreferences.getString("modoEnvioVistoriaFixa", null));
        return v;
    }

    /**
     * Checks the button whose text is the stored one; with nothing stored the layout's default stays.
     */
    private void setRadioChecked(RadioGroup grupo, String radioChecked) {
        for (int i = 0; i < grupo.getChildCount(); i++) {
            RadioButton button = (RadioButton) grupo.getChildAt(i);
            if (button.getText().toString().equals(radioChecked))
                button.setChecked(true);
        }
    }

    /**
     * Spinner item of a kit camera: shows its name, getURL gives its address.
     */
    public static class CameraIP {
        private String nome;
        private String url;

        public CameraIP(String nome, String url) {
            this.nome = nome;
            this.url = url;
        }

        public String getURL() {
            return url;
        }

        @Override
        public String toString() {
            return nome;
        }
    }
}
