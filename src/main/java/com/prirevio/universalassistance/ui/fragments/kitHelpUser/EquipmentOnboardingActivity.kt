/*
 * Hosts the baggage-assistance fragments and owns their toolbar. On creation it reads the
 * annual-voucher flag from the launching intent and starts a CaseBaggage request. Fragments then
 * set the title and back-arrow visibility through the public setters. returnToHome resets that
 * request and goes back to MainActivity.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.prirevio.universalassistance.databinding.ActivityEquipmentOnboardingBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.ui.activity.MainActivity

class EquipmentOnboardingActivity : AppCompatActivity() {

    private var voucherAnnual: Boolean = false

    private lateinit var binding: ActivityEquipmentOnboardingBinding

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.ivArrowBack.setOnClickListener { onBackPressed() }
    }

    fun returnToHome() {
        CaseBaggage.reset()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("go_to_home", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun isVoucherAnnual(): Boolean {
        return voucherAnnual
    }

    fun setTitleText(titleRes: Int) {
        binding.toolbarLayout.tvTitleEquipment.text = getString(titleRes)
    }

    fun setBackButtonVisible(visible: Boolean) {
        binding.toolbarLayout.ivArrowBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupToolbar runs and before any fragment calls
        // setTitleText or setBackButtonVisible, since both touch it.
        binding = ActivityEquipmentOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives false.
        voucherAnnual = intent.getBooleanExtra("is_voucher_anual", false)

        // Runs on every onCreate, including when the activity is re-created.
        CaseBaggage.initRequest()

        setupToolbar()
    }

    companion object

}
