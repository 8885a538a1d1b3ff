/*
 * Two index-aligned arrays hold state names and their abbreviations, with a placeholder at index 0
 * in both. getSiglaPosition turns an abbreviation into that shared index.
 */
package br.com.welvanix.vistoriapro.bahia.util

object EstadosHelper {

    /**
     * This array must stay aligned with siglas, since one position indexes both.
     */
    @JvmStatic var nomes = arrayOf("Selecionar Estado","Acre","Alagoas","Amapá","Amazonas","Bahia","Ceará","Distrito Federal","Espírito Santo","Goiás","Maranhão","Mato Grosso","Mato Grosso do Sul","Minas Gerais","Pará","Paraíba","Paraná","Pernambuco","Piauí","Rio de Janeiro","Rio Grande do Norte","Rio Grande do Sul","Rondônia","Roraima","Santa Catarina","São Paulo","Sergipe","Tocantins")

    @JvmStatic var siglas = arrayOf("0","AC","AL","AP","AM","BA","CE","DF","ES","GO","MA","MT","MS","MG","PA","PB","PR","PE","PI","RJ","RN","RS","RO","RR","SC","SP","SE","TO")


    /**
     * Returns the first matching index, or 0 (the placeholder) when there is no match. For
     * example, "BA" gives 5 and "XX" gives 0.
     */
    @JvmStatic fun getSiglaPosition(uf: String): Int {
        var position = 0
        for (x in siglas.indices)
            if (siglas[x] == uf) {
                position = x
                break
            }
        return position
    }

    interface CallBack {
        fun getNome(nome: String)
    }
}
