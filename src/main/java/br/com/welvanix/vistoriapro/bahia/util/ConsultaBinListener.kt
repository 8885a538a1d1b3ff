/*
 * Receives the DataConsultaBin that ConsultaBinHelper produces for each query.
 */
package br.com.welvanix.vistoriapro.bahia.util

import br.com.welvanix.vistoriapro.bahia.model.DataConsultaBin

interface ConsultaBinListener {
    fun getConsulta(dataConsultaBin: DataConsultaBin)
}
