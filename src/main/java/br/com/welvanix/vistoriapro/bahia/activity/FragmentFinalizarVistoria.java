/*
 * Shows the finish tab for the inspection held by the host ActivityTabsVistoria. Tapping the
 * button stamps the end date, sets the status to PRONTA and saves the inspection through
 * DAOVistoria. It then hands the inspection to DAOFTP for sending, with an EnvioVistoriaListener
 * for the outcome. The status line is written when the view is created and again after the send
 * starts. The injected preferences drive both the dark colours and the sending flag.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFTP;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.welvanix.vistoriapro.bahia.util.EnvioVistoriaListener;
import br.com.welvanix.vistoriapro.bahia.util.VistoriaUtil;
import br.com.vistoriapro.db.Vistoria;

import java.util.Date;

import javax.inject.Inject;

/**
 * Finish tab: closes the inspection (end date, status PRONTA) and sends it. Host:
 * ActivityTabsVistoria.
 */
public class FragmentFinalizarVistoria extends Fragment {

    @Inject
    SharedPreferences sharedPreferences;

    private TextView txtStatusVistoria;
    private Button btnFinalizarVistoria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before the dark check below, because that check reads
        // sharedPreferences.
        ApplicationContext.getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_finalizar_vistoria, container, false);
        txtStatusVistoria = view.findViewById(R.id.txtStatusVistoria);
        btnFinalizarVistoria = view.findViewById(R.id.btnFinalizarVistoria);
        if (DarkUtil.isAtivado(sharedPreferences)) {
            view.setBackgroundColor(getResources().getColor(R.color.greyDark));
            ((TextView) view.findViewById(R.id.txtFinalizarTexto)).setTextColor(getResources().getColor(R.color.greyLight));
            txtStatusVistoria.setTextColor(getResources().getColor(R.color.greyLight));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Vistoria vistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        // The stored status integer is mapped back through StatusVistoriaEnum.getFromInt.
        // String.valueOf prints a null result as "null" instead of throwing.
        txtStatusVistoria.setText(getString(R.string.screens_finalizar_status, String.valueOf(StatusVistoriaEnum.getFromInt(vistoria.getStatus()))));

        btnFinalizarVistoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizarVistoria();
            }
        });
    }

    private void finalizarVistoria() {
        ApplicationContext applicationContext = (ApplicationContext) getActivity().getApplicationContext();
        Vistoria vistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();

        // The end date and the PRONTA status are saved before the send starts, so the row is
        // already closed when DAOFTP receives the inspection.
        vistoria.setDataFim(new Date());
        vistoria.setStatus(StatusVistoriaEnum.PRONTA.getValue());
        DAOVistoria.getInstace(applicationContext).edit(vistoria);

        // The send runs in the background and reports to the inspection row; the button is
        // disabled so one tap sends once.
        VistoriaUtil.setEnviandoVistoria(sharedPreferences, true);
        new DAOFTP(applicationContext, sharedPreferences).enviarVistoria(vistoria, new EnvioVistoriaListener(applicationContext, vistoria));

        // This only disables the button on the current view. The status text below shows the
        // status just set on the same object.
        btnFinalizarVistoria.setEnabled(false);
        txtStatusVistoria.setText(getString(R.string.screens_finalizar_status, String.valueOf(StatusVistoriaEnum.getFromInt(vistoria.getStatus()))));
        Toast.makeText(getActivity(), getString(R.string.screens_msg_vistoria_finalizada), Toast.LENGTH_LONG).show();
    }
}
