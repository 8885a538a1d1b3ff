/*
 * Shows where an inspection is taking place: the yard's name, coordinates, radius, city and yard
 * type, with a dark palette when the host activity reports dark mode. Everything it reads comes
 * from the host ActivityTabsVistoria, so the fragment works only inside that activity.
 * onCreateView injects preferences, binds the views and applies colours. onViewCreated then picks
 * one of three sources: a delivery inspection's own stored position, a mobile inspection's
 * authorised yard, or the user's current company. Both bindLocalVistoria methods write the chosen
 * yard into the bound text views.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOLocalAutorizado;
import br.com.welvanix.vistoriapro.bahia.util.DialogHelper;
import br.com.welvanix.vistoriapro.bahia.util.EmpresaUsuarioHelper;
import br.com.welvanix.vistoriapro.bahia.util.GPSTracker;
import br.com.welvanix.vistoriapro.bahia.util.GpsUtil;
import br.com.welvanix.vistoriapro.bahia.util.PatiosHelper;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.Vistoria;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class FragmentLocalizacao extends Fragment {

    /**
     * The row layouts are hidden as a whole when their value does not apply, and the text views
     * hold the values. ButterKnife.bind in onCreateView fills all of these fields, so they are
     * null before that call.
     */
    @BindView(R.id.linearTipoPatio)
    LinearLayout linearTipoPatio;

    @BindView(R.id.linearCidade)
    LinearLayout linearCidade;

    @BindView(R.id.linearRaio)
    LinearLayout linearRaio;

    @BindView(R.id.txtNome)
    public TextView txtNome;

    @BindView(R.id.linearNome)
    LinearLayout linearNome;

    @BindView(R.id.txtLatitude)
    public TextView txtLatitude;

    @BindView(R.id.txtLongitude)
    public TextView txtLongitude;

    @BindView(R.id.txtRaio)
    public TextView txtRaio;

    @BindView(R.id.txtCidade)
    public TextView txtCidade;

    @BindView(R.id.txtTipoPatio)
    public TextView txtTipoPatio;

    /**
     * The Dagger component fills this field in onCreateView. EmpresaUsuarioHelper reads it to find
     * the user's current company.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Cached from the host activity each time the view is created. It drives the colours in
     * darkMode and the style of the error dialogs.
     */
    private boolean isDarkAtivado;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before onViewCreated and bindLocalVistoria(), which both read
        // sharedPreferences.
        ApplicationContext.getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_fragment_localizacao, container, false);

        // Binding must come before darkMode, which colours the bound text views and would fail on
        // null fields.
        ButterKnife.bind(this, view);
        isDarkAtivado = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
        darkMode(view);
        return view;
    }

    /**
     * Recolours only when dark mode is on; otherwise the layout's own colours stay. The title
     * labels, the values and the six dividers get light grey on a dark grey main background.
     */
    private void darkMode(View rootView) {
        if (isDarkAtivado) {
            rootView.findViewById(R.id.main).setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
            ((TextView) rootView.findViewById(R.id.titleNome)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) rootView.findViewById(R.id.titleLatitude)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) rootView.findViewById(R.id.titleLongitude)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) rootView.findViewById(R.id.titleRaio)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) rootView.findViewById(R.id.titleCidade)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) rootView.findViewById(R.id.titleTipoPatio)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            txtNome.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            txtLatitude.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            txtLongitude.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            txtRaio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            txtCidade.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            txtTipoPatio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            rootView.findViewById(R.id.divider).setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            rootView.findViewById(R.id.divider1).setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            rootView.findViewById(R.id.divider2).setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            rootView.findViewById(R.id.divider3).setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            rootView.findViewById(R.id.divider4).setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            rootView.findViewById(R.id.divider5).setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            // Removes the longitude row's own background so the dark main background shows behind
            // it.
            rootView.findViewById(R.id.linearLongitude).setBackground(null);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view,savedInstanceState);
        // The casts assume the host is ActivityTabsVistoria; any other host throws
        // ClassCastException.
        Vistoria vistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        GPSTracker gps = new GPSTracker(getActivity());

        // A delivery inspection shows only the coordinates stored on the inspection itself. It
        // hides the name, city, type and radius rows and four of the six dividers.
        if (((ActivityTabsVistoria) getActivity()).isDelivery()) {
            txtLatitude.setText(vistoria.getLatitude());
            txtLongitude.setText(vistoria.getLongitude());

            linearCidade.setVisibility(View.GONE);
            linearTipoPatio.setVisibility(View.GONE);
            linearRaio.setVisibility(View.GONE);
            linearNome.setVisibility(View.GONE);

            view.findViewById(R.id.divider4).setVisibility(View.GONE);
            view.findViewById(R.id.divider5).setVisibility(View.GONE);
            view.findViewById(R.id.divider3).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);


        } else if (PatiosHelper.isVistoriaMovel(vistoria.getTipoVistoria())) {
            // For a mobile inspection, the authorised yard is found by code among all stored
            // yards, and a null code is looked up as 0.
            DAOLocalAutorizado daoLocalAutorizado = DAOLocalAutorizado.getInstace(getActivity().getApplicationContext());
            LocalAutorizado patio = LocalAutorizado.getByCodigo(daoLocalAutorizado.buscarTodos(), vistoria.getCodLocalAutorizado() == null ? 0 : vistoria.getCodLocalAutorizado().intValue());
            // When no yard matches, a vehicle PBT strictly above 4.5 falls back to the current
            // company without a radius. For example, a PBT of 4.5 or a null PBT binds nothing, and
            // the rows keep their layout text.
            if (patio != null) {
                bindLocalVistoria(patio);
            } else if (vistoria.getPBT() != null && vistoria.getPBT() > 4.5) {
                bindLocalVistoria();
            }
        } else {
            // For a fixed inspection, the yard shown is built from the current company stored in
            // preferences.
            EmpresaUsuarioHelper empresaUsuarioHelper =  new EmpresaUsuarioHelper(sharedPreferences);
            EmpresaUsuario empresa = empresaUsuarioHelper.getEmpresaAtualUsuario();
            if (empresa != null) {
                PatiosHelper.isPatioAutorizadoVistoriaFixa(gps, empresa);
                gps.stopUsingGPS();
                LocalAutorizado patioEmpresaAtual = new LocalAutorizado();
                patioEmpresaAtual.setNome(empresa.getNomeEmpresa());
                // Coordinates pass through GpsUtil.recortar before parsing. Double.parseDouble
                // throws NumberFormatException on non-numeric text, and a null Latitude, Longitude
                // or Raio throws NullPointerException; neither exception is caught here.
                patioEmpresaAtual.setLatitude(Double.parseDouble(GpsUtil.recortar(empresa.Latitude.toString())));
                patioEmpresaAtual.setLongitude(Double.parseDouble(GpsUtil.recortar(empresa.Longitude.toString())));
                patioEmpresaAtual.setRaio(Double.parseDouble(empresa.Raio.toString()));
                patioEmpresaAtual.setCidade(empresa.getCidade());
                // The stored yard type is the ECV value minus one. bindLocalVistoria() uses the
                // same offset, so the two places must change together.
                patioEmpresaAtual.setTipoPatio(TipoPatioVistoriaEnum.ECV.getValue() - 1);
                bindLocalVistoria(patioEmpresaAtual);
            } else {
                // Without a current company nothing is bound, and only this error appears.
                new DialogHelper(getContext(), isDarkAtivado).showErrorDialog(getString(R.string.msg_erro_empresa_atual_nao_identificada));
            }
        }
        // Only the fixed-company branch reads the tracker; the others must stop it too.
        gps.stopUsingGPS();

    }

    /**
     * onCreate, onAttach and onDetach only delegate to the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Writes a yard into the views, so callers must run it after onCreateView has bound them.
     * Coordinates are shown with String.valueOf, and a radius of 150.0 shows as "150.0m". A null
     * radius hides the whole radius row instead, and nothing here makes it visible again.
     */
    public void bindLocalVistoria(LocalAutorizado patio) {

        txtNome.setText(patio.getNome());
        txtLatitude.setText(String.valueOf(patio.getLatitude()));
        txtLongitude.setText(String.valueOf(patio.getLongitude()));
        if (patio.getRaio() != null) {
            txtRaio.setText(String.valueOf(patio.getRaio()) + "m");
        } else {
            linearRaio.setVisibility(View.GONE);
        }
        txtCidade.setText(patio.getCidade());
        txtTipoPatio.setText(PatiosHelper.getTipoPatio(patio).toString());

    }

    /**
     * Builds a yard from the current company without a radius, so bindLocalVistoria(patio) hides
     * the radius row. With no current company only the error dialog appears.
     */
    public void bindLocalVistoria() {
        EmpresaUsuarioHelper empresaUsuarioHelper =  new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresa = empresaUsuarioHelper.getEmpresaAtualUsuario();
        if (empresa == null) {
            new DialogHelper(getContext(), isDarkAtivado).showErrorDialog(getString(R.string.msg_erro_empresa_atual_nao_identificada));
            return;
        }
        LocalAutorizado patioEmpresaAtual = new LocalAutorizado();
        patioEmpresaAtual.setNome(empresa.getNomeEmpresa());
        patioEmpresaAtual.setLatitude(Double.parseDouble(GpsUtil.recortar(empresa.Latitude.toString())));
        patioEmpresaAtual.setLongitude(Double.parseDouble(GpsUtil.recortar(empresa.Longitude.toString())));
        patioEmpresaAtual.setCidade(empresa.getCidade());
        // Uses the same ECV-minus-one offset as the fixed-company branch of onViewCreated.
        patioEmpresaAtual.setTipoPatio(TipoPatioVistoriaEnum.ECV.getValue() - 1);
        bindLocalVistoria(patioEmpresaAtual);
    }

}
