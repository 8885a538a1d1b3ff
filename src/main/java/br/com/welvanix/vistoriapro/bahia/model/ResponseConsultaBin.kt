/*
 * Gson reads the API reply into a return code, a message, a Data string that ConsultaBinHelper
 * parses again as JSON, and authentication data.
 */
package br.com.welvanix.vistoriapro.bahia.model

import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.DadosAuth
import com.google.gson.annotations.SerializedName

data class ResponseConsultaBin(
        @SerializedName("CodRetorno")
        val codRetorno: Int? = null,

        @SerializedName("MensagemRetorno")
        val mensagemRetorno: String? = null,

        @SerializedName("Data")
        val data: String? = null,

        @SerializedName("DadosAuth")
        val dadosAuth: DadosAuth? = null
)
