/*
 * Reorders the passenger data so the user in `info` comes first, fills the coverage screen's
 * passenger adapter with the resulting full names, and then hides the progress overlay. Each step
 * fetches the view model and the binding again through the two private helpers.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelProvider
import com.prirevio.universalassistance.adapter.DataPassengerAdapter
import com.prirevio.universalassistance.databinding.FragmentNewMyCoverageBinding
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.viewmodel.MiCoverageViewModel

/** The coverage screen's view model: the one its ViewModelStore holds, as `by viewModels()` made it. */
private fun viewModelOf(coverage: NewMyCoverage) = ViewModelProvider(coverage)[MiCoverageViewModel::class.java]

/** The coverage screen's binding, over the views it shows. */
private fun bindingOf(coverage: NewMyCoverage) = FragmentNewMyCoverageBinding.bind(coverage.requireView())

internal class ObserverUpdateAction(
    private val coverage: NewMyCoverage,
    private val list: ArrayList<DataPerson>,
    private val info: UserInfo,
    private val adapter: DataPassengerAdapter,
) : () -> Unit {
    // This must run while the fragment has a view, because bindingOf uses requireView, which
    // throws otherwise. The voucher is read only after moveUserVoucherToFront has run for this
    // user, and the overlay closes only after the adapter holds the new names.
    override fun invoke() {
        val newData = viewModelOf(coverage).moveUserToFront(list, info)
        viewModelOf(coverage).moveUserVoucherToFront(info)
        val namesList = viewModelOf(coverage).setFirstPersonName(
            newData,
            coverage.selectedName(info, viewModelOf(coverage).getVoucher())
        )
        adapter.setPassengers(viewModelOf(coverage).buildFullNames(namesList))
        coverage.closeProgress(bindingOf(coverage).progress.progressLayout)
    }
}
