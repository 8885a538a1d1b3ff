/*
 * Sends a ConsultaBin request through Retrofit to the endpoint resolved for the context, and turns
 * each outcome into a DataConsultaBin handed to the listener. The call is enqueued, so consultar
 * returns before the listener runs. A result counts as successful only when the body's code is 200
 * and its Data string parses to a nonzero query code. Every other case, including a transport
 * failure, reaches the listener as a DataConsultaBin built with true and a message text.
 */
package br.com.welvanix.vistoriapro.bahia.util

import android.content.Context
import android.util.Log
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi
import br.com.welvanix.vistoriapro.bahia.model.ConsultaBinPost
import br.com.welvanix.vistoriapro.bahia.model.DataConsultaBin
import br.com.welvanix.vistoriapro.bahia.model.ResponseConsultaBin
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ConsultaBinHelper {

    @JvmStatic
    fun consultar(context: Context, consultaBinPost: ConsultaBinPost, consultaBinListener: ConsultaBinListener) {
        // A new Retrofit client is built on every query, pointed at the endpoint EndpointUtil
        // picks for this context.
        val call = HeaderRetrofit().headerRetrofitLog(EndpointUtil.getEndpoint(context)).create(VistoriaApi::class.java).ConsultaBin(consultaBinPost)
        call!!.enqueue(object : Callback<ResponseConsultaBin> {
            override fun onResponse(call: Call<ResponseConsultaBin>, response: Response<ResponseConsultaBin>) {
                // Other codes, a null code or a missing body skip this block and go to the message
                // handling below.
                if (response.body() != null && response.body()!!.codRetorno != null && response.body()!!.codRetorno == 200) {
                    // The literal text "null" is rejected as well, since parsing it yields no
                    // DataConsultaBin. Empty or unreadable Data counts as a result without a code.
                    if (response.body()!!.data != null && response.body()!!.data != "null") {
                        val gson = Gson()
                        // The catch covers only JsonParseException. The elvis operator covers Gson
                        // returning null, so both cases end up as an empty DataConsultaBin.
                        val dataConsultaBin = try { gson.fromJson(response.body()!!.data, DataConsultaBin::class.java) } catch (e: JsonParseException) { null } ?: DataConsultaBin()
                        // A missing or zero query code means the API returned no usable result
                        if (dataConsultaBin.codConsultaBIN == null || dataConsultaBin.codConsultaBIN == 0) {

                            // The message carried inside Data takes precedence. For example, code
                            // 0 with message X is reported as "Erro API: X".
                            if (dataConsultaBin.mensagemRetorno.isNullOrEmpty()) {
                                consultaBinListener.getConsulta(DataConsultaBin(true, "Erro API: Não há retorno do código da consulta!"))
                            } else {
                                consultaBinListener.getConsulta(DataConsultaBin(true, "Erro API: " + dataConsultaBin.mensagemRetorno.toString()))
                            }


                        } else {
                            consultaBinListener.getConsulta(dataConsultaBin)
                        }
                        // Returning here stops the fallback branches below from sending a second
                        // result to the listener.
                        return
                    }
                }
                // This point is reached for a non-200 code or for a 200 whose Data is null or
                // "null". The top-level message follows the ^ separator, or a default text takes
                // its place.
                if (response.body() != null) {
                    consultaBinListener.getConsulta(DataConsultaBin(true, "Retorno API:^" + (response.body()!!.mensagemRetorno ?: "Nenhuma mensagem de erro retornada")))
                } else {
                    try {
                        val gson = Gson()
                        // With no parsed body, the error body is read as the same JSON shape. A
                        // null error body or a missing message throws, and the catch below handles
                        // it.
                        val error_bin = gson.fromJson<ResponseConsultaBin>(response.errorBody()!!.charStream(), ResponseConsultaBin::class.java)
                        Log.i("TAG", "onResponse: ")
                        consultaBinListener.getConsulta(DataConsultaBin(true, "Retorno API: " + error_bin.mensagemRetorno!!))
                    } catch (ex: Exception) {
                        consultaBinListener.getConsulta(DataConsultaBin(true, "Erro API: Nenhuma mensagem de erro retornada"))
                    }

                }
            }

            override fun onFailure(call: Call<ResponseConsultaBin>, t: Throwable) {
                t.printStackTrace()
                // On transport or conversion failures, the throwable's message is reported, or its
                // toString when the message is null.
                consultaBinListener.getConsulta(DataConsultaBin(true, t.message ?: t.toString()))
            }
        })
    }
}
