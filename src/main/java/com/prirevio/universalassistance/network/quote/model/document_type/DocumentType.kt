package com.prirevio.universalassistance.network.quote.model.document_type

import java.io.Serializable

/**
 * Tipo de documento
 *
 * @property code Código del tipo de documento
 * @property description Descripción de tipo de documento
 * @property id identificador de tipo de documento
 */
data class DocumentType(
    val code: String,
    val description: String,
    val id: Int
): Serializable
