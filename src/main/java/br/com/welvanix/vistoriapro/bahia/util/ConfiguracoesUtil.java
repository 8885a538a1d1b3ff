/*
 * Gives the maximum number of minutes allowed for issuing an inspection report. The constructor
 * injects SharedPreferences through the app component, then parses the "configuracoesPortal" JSON
 * into Configuracoes. getTempoMaximo checks the consulted vehicle type first, then each inspection
 * type, and otherwise uses the general limit. Without configuration it returns 1440.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.Configuracoes;
import br.com.vistoriapro.db.Vistoria;

import com.google.gson.Gson;

import javax.inject.Inject;

public class ConfiguracoesUtil {

    @Inject
    SharedPreferences sharedPreferences;

    Configuracoes configuracoes;

    public ConfiguracoesUtil() {
        // Injection has to come first, because the next line reads sharedPreferences.
        ApplicationContext.getComponent().inject(this);

        try {
            // A missing preference makes Gson return null. Malformed JSON throws and is caught.
            // Either way configuracoes stays null, and the default is used.
            configuracoes = new Gson().fromJson(sharedPreferences.getString("configuracoesPortal", null), Configuracoes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTempoMaximo(Vistoria vistoria) {
        if (configuracoes != null) {
            // A heavy consulted vehicle wins over any inspection type. For example, a financial
            // inspection of a PESADO vehicle gets the heavy-vehicle minutes.
            if (vistoria.getTipoVeiculoConsultado() != null
                    && vistoria.getTipoVeiculoConsultado() == TipoVeiculoConsultadoEnum.PESADO) {
                return configuracoes.getMinutosEmissaoLaudoSPVeiculoPesado();
            } else if (vistoria.getTipoVistoria().intValue() == TipoVistoriaEnum.VISTORIA_FINANCEIRA.getValue()) {
                return configuracoes.getMinutosEmissaoLaudoSPFinanceira();
            } else if (vistoria.getTipoVistoria().intValue() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue()) {
                return configuracoes.getMinutosEmissaoLaudoSPDelivery();
            } else if (vistoria.getTipoVistoria().intValue() == TipoVistoriaEnum.VISTORIA_PUBLICO.getValue()) {
                return configuracoes.getMinutosEmissaoLaudoSPPatioPublico();
            } else if (vistoria.getTipoVistoria().intValue() == TipoVistoriaEnum.VISTORIA_SEGURADORA.getValue()) {
                return configuracoes.getMinutosEmissaoLaudoSPSeguradora();
            } else if (vistoria.getTipoVistoria().intValue() == TipoVistoriaEnum.VISTORIA_PESADO.getValue()
                    || vistoria.getTipoVistoria().intValue() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue()) {
                return configuracoes.getMinutosEmissaoLaudoSPVeiculoPesado();
            }

            // Used for any inspection type not matched above.
            return configuracoes.getMinutosEmissaoLaudoSP();
        }

        // Retorna Padrão
        return 1440;
    }
}
