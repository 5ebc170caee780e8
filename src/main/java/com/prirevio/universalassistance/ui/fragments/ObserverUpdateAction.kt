package com.prirevio.universalassistance.ui.fragments

import com.prirevio.universalassistance.adapter.DataPassengerAdapter
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.service_login.model.UserInfo

internal class ObserverUpdateAction(
    private val coverage: NewMyCoverage,
    private val list: ArrayList<DataPerson>,
    private val info: UserInfo,
    private val adapter: DataPassengerAdapter,
) : () -> Unit {
    override fun invoke() {
        // The reordered list is taken before the voucher is moved, and the selected name is read
        // after, so the voucher reorder precedes the name lookup.
        val newData = viewModelOf(coverage).moveUserToFront(list, info)
        viewModelOf(coverage).moveUserVoucherToFront(info)
        val namesList = viewModelOf(coverage).setFirstPersonName(
            newData,
            coverage.selectedName(info, viewModelOf(coverage).voucher)
        )
        adapter.updateItems(viewModelOf(coverage).buildFullNames(namesList))
        // Progress closes only after the adapter has the rebuilt names.
        coverage.closeProgress(bindingOf(coverage).progressLayout.progressContainer)
    }
}
