package com.prirevio.universalassistance.domain.uses_case

import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.siebel.RepositorySiebel
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson

/**
 * The people of the family group of the stored voucher, read from the Siebel portal service
 * (its request names the first stored voucher).
 */
class VoucherFamiliarUseCase(private val repository: RepositorySiebel = RepositorySiebel()) {

    private var familiars = ArrayList<DataPerson>()

    /** Reads the group of the voucher; true when it lists people, each of them given the voucher. */
    suspend fun loadFamiliars(voucher: ConsultarVoucher): Boolean {
        val people = repository.getDataVoucher().people ?: arrayListOf()
        people.forEach { it.voucher = voucher }
        familiars = people
        return people.isNotEmpty()
    }

    /** The people of the last group read. */
    fun getFamiliars(): ArrayList<DataPerson> = familiars
}
