package com.prirevio.universalassistance.util

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.reintegros.RefundURL
import com.prirevio.universalassistance.reintegros.ReintegrosVipItem

/**
 * Resolves the URL for the Reimbursements (Reintegros) section.
 * Supports both VIP-based URLs and per-country URLs
 * (either a country-based URL map or the per-language access URL).
 */
object ReimbursementUrlProvider {

    /**
     * Resolves the reimbursement URL using the following priority order:
     *
     * 1. VIP-based URL — based on `consultarVouchers` Account mapped via ReintegrosVip list
     *    and resolved via RefundURL list. Applies when the response contains vouchers.
     *
     * 2. Country-based URL — based on `PaisOrganizacion` from `consultarVouchers`.
     *    Strategy depends on the `ReintegrosURLporPais` key flag:
     *    - 'Y': look up `Sections.Reintegros.DynamicUrls.{LANG}` map (JsonArray of
     *           `{"pais": "...", "url": "..."}` objects), matching by ISO or country name.
     *    - 'N' (default): use `Sections.Reintegros.Access.Url.{LANG}` directly.
     *
     * @param language Current language code (e.g. "EN", "ES").
     * @param benefits Beneficios object holding the vouchers.
     * @return The resolved URL string, or null if not available.
     */
    @JvmStatic
    fun getReimbursementUrl(language: String, benefits: Beneficios): String? {
        // ── 1. VIP-based URL (consultarVouchers path) ──────
        try {
            if (benefits.consultarVouchers != null) {
                val listVip = ArrayList<String>()
                for (vip in benefits.consultarVouchers!!) {
                    listVip.add(vip.Account)
                }

                val strJsonVipUrl = ConfigurationManager.getInstance().getValue(
                    "Sections.Reintegros.VipAccess.Url." + language, null
                )
                val strRefundUrl = ConfigurationManager.getInstance().getValue(
                    "Sections.Reintegros.URL", null
                )

                val gson = Gson()
                val typeVip = object : TypeToken<List<ReintegrosVipItem>>() {}.type
                // If the config key is missing, Gson returns null here; iterating it below throws,
                // and the catch moves on to the country-based path.
                val vipList = gson.fromJson<List<ReintegrosVipItem>>(strJsonVipUrl, typeVip)

                val typeRefund = object : TypeToken<List<RefundURL>>() {}.type
                val refundList = gson.fromJson<List<RefundURL>>(strRefundUrl, typeRefund)

                // Vouchers are tried in order, so the first account with a VIP entry whose id also
                // has a refund entry wins. An account that matches a VIP entry but no refund id
                // does not stop the search.
                for (vip in listVip) {
                    for (itemVip in vipList) {
                        if (vip == itemVip.idOrg) {
                            for (refundItem in refundList) {
                                if (itemVip.url == refundItem.idURL) {
                                    return refundItem.URL
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // fall through to country-based path
        }

        // ── 2. Country-based URL ─────────────────────────────────────────────────────
        val paisResidencia = benefits.consultarVouchers?.firstOrNull()?.PaisOrganizacion
        // Only the first voucher's country is used. With no vouchers, or a null or blank country,
        // the result is null and no config is read.
        if (paisResidencia.isNullOrBlank()) return null
        return resolveCountryUrl(language, paisResidencia)
    }

    /**
     * Resolves the reimbursement URL for a known country.
     * Used both internally (country-based path) and by callers that
     * already have the country code/name.
     *
     * @param language        Current language code (e.g. "EN", "ES").
     * @param countryIdentifier ISO code (e.g. "US"), full country name (e.g. "United States"),
     *                          or partial name (e.g. "United").
     * @return The resolved URL string, or null if not found.
     */
    @JvmStatic
    fun resolveCountryUrl(language: String, countryIdentifier: String): String? {
        val configManager = ConfigurationManager.getInstance()
        // A missing key counts as "N", and any value starting with "Y" or "y" turns the map lookup
        // on.
        val useDynamic = configManager.getValue("ReintegrosURLporPais", "N")
        // A name is turned into its ISO code when a known country name starts with it. A known ISO
        // code passed in is kept as it is.
        val isoCode = findIsoCode(countryIdentifier)
        val isoOrName = isoCode ?: countryIdentifier

        return if (useDynamic.startsWith("Y", ignoreCase = true)) {
            val dynamicUrlsJson = configManager.getValue(
                "Sections.Reintegros.DynamicUrls." + language, null
            )
            // When the map is missing or empty, the result is null. The per-language access URL is
            // not tried.
            if (dynamicUrlsJson.isNullOrEmpty()) return null
            try {
                val gson = Gson()
                val listType = object : TypeToken<List<ReimbursementCountryUrl>>() {}.type
                val urlList: List<ReimbursementCountryUrl> = gson.fromJson(dynamicUrlsJson, listType)
                // The first entry in list order whose `pais` starts with the ISO code or name,
                // ignoring case, wins. With no match, the result is the access URL.
                urlList.firstOrNull { it.country.startsWith(isoOrName, ignoreCase = true) }?.url
                    ?: configManager.getValue("Sections.Reintegros.Access.Url." + language, null)
            } catch (e: Exception) {
                // Malformed map JSON also falls back to the per-language access URL.
                configManager.getValue("Sections.Reintegros.Access.Url." + language, null)
            }
        } else {
            configManager.getValue("Sections.Reintegros.Access.Url." + language, null)
        }
    }

    /**
     * Returns the ISO code for a given country name by searching countryLocations
     * from Utils. Returns null if not found.
     */
    private fun findIsoCode(country: String): String? {
        val countries = Utils.parseCountryLocations()
        // Prefix match in list order, so "United" returns the ISO code of the first country whose
        // name starts with "United".
        return countries.firstOrNull { map -> map["iso"] == country }?.get("iso")
            ?: countries.firstOrNull { map ->
            map["country"]?.startsWith(country, ignoreCase = true) == true
        }?.get("iso")
    }

    /** Maps a country name (`pais`) to its resolved URL (`url`) from the JSON map. */
    data class ReimbursementCountryUrl(
        @SerializedName("pais") val country: String,
        @SerializedName("url")  val url: String
    )
}
