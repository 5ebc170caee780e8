package com.prirevio.universalassistance.domain.uses_case

import com.prirevio.universalassistance.dto.WellnessCheckAvailability
import com.prirevio.universalassistance.network.siebel.RepositorySiebel

/**
 * The family group of the stored voucher, read from the Siebel portal service.
 */
class VoucherFamiliarUseCase(private val repository: RepositorySiebel = RepositorySiebel()) {

    /**
     * The wellness check is available when the group's family product is one of arrayProducts
     * (the configured list, separated by commas, "|" or ";"); it allows one scan per person of
     * the group.
     */
    suspend fun getWellnessCheckAvailability(arrayProducts: String): WellnessCheckAvailability {
        val group = repository.getDataVoucher()
        val products = arrayProducts.split(',', '|', ';').map { it.trim() }.filter { it.isNotEmpty() }
        val available = products.any { it.equals(group.uaFamilyProduct?.trim(), ignoreCase = true) }
        val scans = group.people?.size ?: group.amountApplicants?.trim()?.toIntOrNull() ?: 0
        return WellnessCheckAvailability(isWellnessCheckAvailable = available, numAvailableScans = if (available) scans else 0)
    }
}
