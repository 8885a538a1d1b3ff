/*
 * Decides whether the device's position allows an inspection to go ahead. Mobile inspections are
 * checked against authorised yards, which are either stored locally through DAOLocalAutorizado or,
 * for special authorisation, fetched from the service by plate. Fixed inspections are checked
 * against the company's coordinates and radius. Every distance test goes through isDentroDoRaio,
 * which treats a missing coordinate or radius as outside. The network lookup is asynchronous and
 * answers through an IAsyncTaskCompleted callback with either a LocalAutorizado or an error
 * string.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.location.Location;

import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOLocalAutorizado;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Position rules for authorised yards (mobile inspections) and for the company (fixed ones).
 * Radii are in metres.
 */
public class PatiosHelper {

    /**
     * Every inspection type except VISTORIA is mobile, as in ActivityNovaVistoria.setupBools.
     */
    public static boolean isVistoriaMovel(Integer tipoVistoria) {
        // Unboxes tipoVistoria, so a null type throws instead of returning a value.
        return tipoVistoria.intValue() != TipoVistoriaEnum.VISTORIA.getValue();
    }

    /**
     * The yard type whose value is the yard's tipoPatio; null when none matches.
     */
    public static TipoPatioVistoriaEnum getTipoPatio(LocalAutorizado patio) {
        // A yard with no stored type has no matching enum value.
        if (patio.getTipoPatio() == null) {
            return null;
        }
        // Linear scan over the enum constants; for example, a stored tipoPatio of 2 matches the
        // constant whose value is 3.
        for (TipoPatioVistoriaEnum tipo : TipoPatioVistoriaEnum.values()) {
            // Yards store the type one below the enum value (FragmentLocalizacao stores ECV.getValue() - 1).
            if (tipo.getValue() - 1 == patio.getTipoPatio().intValue()) {
                return tipo;
            }
        }
        return null;
    }

    /**
     * True when the position is within the company's radius of its coordinates.
     */
    public static boolean isPatioAutorizadoVistoriaFixa(Location location, EmpresaUsuario empresa) {
        // Without a position fix the inspection is not authorised.
        if (location == null) {
            return false;
        }
        return isDentroDoRaio(location.getLatitude(), location.getLongitude(),
                empresa.Latitude, empresa.Longitude, empresa.Raio);
    }

    /**
     * Same check, but reading the position from a GPSTracker; a tracker that cannot get a location
     * counts as outside.
     */
    public static boolean isPatioAutorizadoVistoriaFixa(GPSTracker gps, EmpresaUsuario empresa) {
        if (!gps.canGetLocation()) {
            return false;
        }
        return isDentroDoRaio(gps.getLatitude(), gps.getLongitude(),
                empresa.Latitude, empresa.Longitude, empresa.Raio);
    }

    /**
     * Stored yards whose radius covers the position, restricted to those serving the modality.
     * Empty without a position.
     */
    public static List<LocalAutorizado> getAllNearMe(Context context, Location location, ModalidadeMovel modalidade) {
        // A fresh list is returned even when there is no position, so callers never receive null.
        List<LocalAutorizado> proximos = new ArrayList<>();
        if (location == null) {
            return proximos;
        }
        // Loads every stored yard and keeps only those within their own radius; filtering by
        // modality comes afterwards.
        for (LocalAutorizado patio : DAOLocalAutorizado.getInstace(context).buscarTodos()) {
            if (isDentroDoRaio(location.getLatitude(), location.getLongitude(),
                    patio.getLatitude(), patio.getLongitude(), patio.getRaio())) {
                proximos.add(patio);
            }
        }
        // GetPatiosPorVistoria narrows the nearby yards to those serving the modality.
        return LocalAutorizado.GetPatiosPorVistoria(proximos, modalidade);
    }

    /**
     * A mobile inspection checks its yard (any position without geo validation); otherwise the
     * company's radius.
     */
    public static boolean validaPosicaoFoto(Context context, Vistoria vistoria, ModalidadeMovel modalidade, EmpresaUsuario empresa) {
        // Uses the shared GPSHelper's current location; when there is none, no photo is allowed
        // for any inspection type.
        Location location = GPSHelper.getInstance().getLocation();
        if (location == null) {
            return false;
        }

        if (isVistoriaMovel(vistoria.getTipoVistoria())) {
            // When the modality's geo-validation setting is empty, a mobile inspection may take
            // photos anywhere.
            if (modalidade.getValidacaoGeoPosicao().isEmpty()) {
                return true;
            }
            // When the inspection's yard code matches a stored yard, that yard's radius alone
            // decides the result.
            if (vistoria.getCodLocalAutorizado() != null) {
                LocalAutorizado patio = LocalAutorizado.getByCodigo(DAOLocalAutorizado.getInstace(context).buscarTodos(),
                        vistoria.getCodLocalAutorizado().intValue());
                if (patio != null) {
                    return isDentroDoRaio(location.getLatitude(), location.getLongitude(),
                            patio.getLatitude(), patio.getLongitude(), patio.getRaio());
                }
            }
        }

        // Reached by fixed inspections and by mobile ones with no yard code or an unknown yard;
        // the company radius decides, and a null company means false.
        return empresa != null && isPatioAutorizadoVistoriaFixa(location, empresa);
    }

    /**
     * Delivery needs only a current company.
     */
    public static boolean validaPosicaoFotoDelivery(EmpresaUsuario empresa) {
        // No position is checked for delivery.
        return empresa != null;
    }

    /**
     * Asks the service for the yard specially authorised for the plate. The callback gets the
     * LocalAutorizado when the device is within its radius, otherwise the error text.
     */
    public static void getPatioAutorizacaoEspecial(String placa, final Location location, final Context context,
                                                   final IAsyncTaskCompleted callback) {
        // The base URL is read from the "VistoriaPro" preferences file under "baseURL".
        String baseUrl = context.getSharedPreferences("VistoriaPro", Context.MODE_PRIVATE).getString("baseURL", "");
        new HeaderRetrofit().headerRetrofit(baseUrl).create(VistoriaApi.class)
                .ObterPatioAutorizacaoEspecial(placa).enqueue(new Callback<RetornoWS>() {
                    @Override
                    public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                        RetornoWS retorno = response.body();
                        // A null body is explained from the error body when one can be read.
                        if (retorno == null) {
                            callback.onTaskCompleted(lerErro(response, context));
                        } else if (retorno.getCodRetorno() != 200) {
                            // The service's own message is preferred, with the generic
                            // special-yard text as fallback.
                            callback.onTaskCompleted(retorno.getMensagemRetorno() != null ? retorno.getMensagemRetorno()
                                    : context.getString(R.string.util_erro_patio_especial));
                        } else {
                            LocalAutorizado patio = new Gson().fromJson(retorno.getData().toString(), LocalAutorizado.class);
                            // The yard is returned only if a position was given and lies within
                            // the yard's radius; otherwise the out-of-yard text is returned.
                            if (location != null && isDentroDoRaio(location.getLatitude(), location.getLongitude(),
                                    patio.getLatitude(), patio.getLongitude(), patio.getRaio())) {
                                callback.onTaskCompleted(patio);
                            } else {
                                callback.onTaskCompleted(context.getString(R.string.util_erro_fora_patio_especial));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RetornoWS> call, Throwable t) {
                        // Transport failures pass on the throwable's message when it has one.
                        callback.onTaskCompleted(t.getMessage() != null ? t.getMessage()
                                : context.getString(R.string.util_erro_patio_especial));
                    }
                });
    }

    /**
     * Extracts the service's message from the error body with ExceptionHelper; a missing or
     * unreadable body gives the generic special-yard error.
     */
    private static String lerErro(Response<RetornoWS> response, Context context) {
        try {
            if (response.errorBody() != null) {
                return ExceptionHelper.getErrorMessage(response.errorBody().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return context.getString(R.string.util_erro_patio_especial);
    }

    private static boolean isDentroDoRaio(double latitude, double longitude, Double latitudeLocal,
                                          Double longitudeLocal, Double raio) {
        // Missing location data never counts as inside the radius.
        if (latitudeLocal == null || longitudeLocal == null || raio == null) {
            return false;
        }
        float[] distancia = new float[1];
        // distanceBetween writes the distance in metres into distancia[0]; with a 200 m radius,
        // 180 m is inside and exactly 200 m still counts as inside.
        Location.distanceBetween(latitude, longitude, latitudeLocal, longitudeLocal, distancia);
        return distancia[0] <= raio;
    }
}
