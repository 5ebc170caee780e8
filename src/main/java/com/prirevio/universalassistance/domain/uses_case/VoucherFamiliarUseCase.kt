/*
 * Fetches the voucher's group of people from the repository and answers questions about it.
 * loadFamiliars stores the group in family and tags each person with the given voucher.
 * getFamiliars reuses that stored group and fetches only when none was loaded, so calling
 * loadFamiliars first keeps the voucher tags. execute reads the voucher from DataStore instead,
 * and getWellnessCheckAvailability always fetches afresh without touching family.
 */
package com.prirevio.universalassistance.domain.uses_case

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.dto.WellnessCheckAvailability
import com.prirevio.universalassistance.network.siebel.RepositorySiebel
import com.prirevio.universalassistance.network.siebel.model.response.DataFamilyAssistance
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.util.KeysPreference

/**
 * The people of the stored voucher's group, read from the vouchers service (Siebel), and whether
 * that voucher is an annual one.
 */
class VoucherFamiliarUseCase {
    private val repository = RepositorySiebel()
    /**
     * Group shared by loadFamiliars and getFamiliars; null until one of them fetches.
     */
    private var family: DataFamilyAssistance? = null

    /**
     * Reads the voucher's group; true when it holds more than one person to choose from.
     */
    suspend fun loadFamiliars(voucher: ConsultarVoucher?): Boolean {
        // Replaces any earlier group on each call.
        family = repository.getDataVoucher()
        family?.people?.forEach { it.voucher = voucher }
        // A null group or people list counts as zero, giving false; exactly one person also gives
        // false.
        return (family?.people?.size ?: 0) > 1
    }

    suspend fun getFamiliars(): ArrayList<DataPerson> {
        if (family == null) family = repository.getDataVoucher()
        // A null people list yields a new empty list, not null.
        return family?.people ?: ArrayList()
    }

    /**
     * True when a product of the stored voucher is an annual plan.
     */
    suspend fun execute(): Boolean {
        // The voucher is stored under its class's full name as the key.
        val voucher = DataStore.getInstance().getObject(ConsultarVoucher::class.java.name, ConsultarVoucher::class.java)
        // A null product list or null product names count as no match, giving false.
        return voucher.Product?.any { it.Name?.contains(KeysPreference.annualPlanKeyword, ignoreCase = true) == true } == true
    }

    /**
     * The wellness check is available when the group's family product is one of arrayProducts
     * (the configured list, separated by commas, "|" or ";"); it allows one scan per person of
     * the group.
     */
    suspend fun getWellnessCheckAvailability(arrayProducts: String): WellnessCheckAvailability {
        val group = repository.getDataVoucher()
        // Example: "A| b ;;" splits into A, b and empty pieces; trimming and dropping empties
        // leaves [A, b].
        val products = arrayProducts.split(',', '|', ';').map { it.trim() }.filter { it.isNotEmpty() }
        // Compares case-insensitively with the trimmed family product; a null family product
        // matches nothing.
        val available = products.any { it.equals(group.uaFamilyProduct?.trim(), ignoreCase = true) }
        // Prefers the people count. Without a people list the applicants text is trimmed and
        // parsed, so " 3 " gives 3 and unparsable text gives 0.
        val scans = group.people?.size ?: group.amountApplicants?.trim()?.toIntOrNull() ?: 0
        // An unavailable check always reports zero scans.
        return WellnessCheckAvailability(isWellnessCheckAvailable = available, numAvailableScans = if (available) scans else 0)
    }
}
