package com.prirevio.universalassistance.model

/**
 * Prices are Double; quantity and index are Long.
 */
data class ItemAnalytics(
    val itemName: String,          // Nombre del elemento
    val itemId: String,            // ID del elemento
    val itemPrice: Double,         // Precio del elemento en double
    val itemBrand: String,             // Marca del elemento
    val itemCategory: String,      // Categoría del elemento
    val itemVariant: String,             // Variante del producto
    val itemQuantity: Long,               // Cantidad del elemento
    val itemListId: String,        // ID de productlist asociado
    val itemListName: String,      // Nombre de productlist asociado
    val itemIndex: Long                   // Posición del elemento en la lista
)
