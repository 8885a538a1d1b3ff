package br.com.welvanix.vistoriapro.bahia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the name from the "Nome" JSON key; a missing key leaves it null.
 */
data class Cor(

	@field:SerializedName("Nome")
	val nome: String? = null
)
