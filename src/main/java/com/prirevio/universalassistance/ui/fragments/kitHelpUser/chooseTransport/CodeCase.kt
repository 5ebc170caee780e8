package com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport

/**
 * Enum que define los códigos de caso.
 *
 * Cada constante de este enum representa un código específico que se utiliza para identificar
 * el estado de un caso en el sistema.
 *
 * Propiedades:
 * - `code`: El código numérico o identificador del estado del caso.
 *
 * Constantes:
 * - `HAVE_CASE`: Código que indica que el usuario tiene un caso activo.
 * - `DONT_HAVE_CASE`: Código que indica que el usuario no tiene ningún caso activo.
 */
enum class CodeCase(val code: String) {
    /**
     * "01" and "02" are also two of the prefixes ChooseTransportViewModel accepts as success.
     */
    HAVE_CASE("01"),

    DONT_HAVE_CASE("02");

    /**
     * findByCode needs an exact match, so "00", blank or any other code returns null.
     */
    companion object {
        /**
         * Busca una constante de `CodeCase` basada en el código proporcionado.
         *
         * @param code El código a buscar.
         * @return La constante correspondiente a `CodeCase` o `null` si no se encuentra.
         */
        fun findByCode(code: String): CodeCase? = entries.find { it.code == code }
    }
}
