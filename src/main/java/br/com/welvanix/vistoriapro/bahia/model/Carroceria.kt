package br.com.welvanix.vistoriapro.bahia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the PascalCase JSON keys; a missing key leaves the property null.
 */
data class Carroceria(

	@field:SerializedName("Codigo")
	val codigo: Int? = null,

	@field:SerializedName("Nome")
	val nome: String? = null
)
