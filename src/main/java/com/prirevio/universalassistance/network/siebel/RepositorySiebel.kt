/*
 * Passes voucher data requests straight to a SiebelDataSource that it creates and keeps for its
 * own lifetime.
 */
package com.prirevio.universalassistance.network.siebel

import com.prirevio.universalassistance.network.siebel.model.response.DataFamilyAssistance

class RepositorySiebel {

    val apiPortalOper = SiebelDataSource()

    suspend fun getDataVoucher(): DataFamilyAssistance {
        return apiPortalOper.getDataVoucher()
    }

}
