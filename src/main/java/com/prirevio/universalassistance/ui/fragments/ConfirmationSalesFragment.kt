/*
 * Runs the sales confirmation step: it shows the pre-sale's payment methods, installments and
 * price, makes the user accept terms before paying, then opens a web payment screen and routes its
 * result. The two serialized arguments feed populateSale, while the view model holds the chosen
 * payment method and installment and emits the payment form URL or an error; observers in
 * observeViewModel copy that state into the views. A main-thread Handler holds a single expiry
 * timer that opens a requote dialog. The timer is armed in onCreateView, cancelled before the
 * payment screen opens and on back or view destruction, and re-armed when the payment screen
 * returns without a checkout.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.catalogo.common.Functions
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.adapter.payment.InstallmentAdapter
import com.prirevio.universalassistance.adapter.payment.PaymentAdapter
import com.prirevio.universalassistance.databinding.FragmentConfirmationSalesBinding
import com.prirevio.universalassistance.model.ParamsAnalyticsPaymentInfo
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.network.quote.model.presale.response.Installment
import com.prirevio.universalassistance.network.quote.model.presale.response.PaymentMethod
import com.prirevio.universalassistance.network.quote.model.presale.response.ResponsePreSale
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.WebViewQuotePaymentActivity
import com.prirevio.universalassistance.ui.viewmodel.ConfirmationSalesViewModel
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.squareup.picasso.Picasso

class ConfirmationSalesFragment : BaseFragment(), PaymentAdapter.OnClickListener, InstallmentAdapter.OnClickListenerInstallment {

    private lateinit var binding: FragmentConfirmationSalesBinding
    private lateinit var paymentAdapter: PaymentAdapter
    private lateinit var installmentAdapter: InstallmentAdapter
    private lateinit var responseSale: ResponsePreSale
    /**
     * Set from the selected installment by the installment observer and sent to processPayment; it
     * stays null until an installment is chosen.
     */
    private var paymentOptionId: Int? = null
    private lateinit var dataTravel: DataTravel
    private val viewModel: ConfirmationSalesViewModel by viewModels()
    /**
     * Used only for the quote expiry timer, so removeCallbacksAndMessages(null) in cancelTimeout
     * clears nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1002) {
                val data: Intent? = result.data
                val paymentRequestId = data?.getStringExtra("payment_request_id")
                if (paymentRequestId != null) {
                    showScreen(ScreenFactory.SCREEN.CHECK_OUT_PAGE, Bundle().apply {

                        putString(KeysPreference.checkoutIdKey, paymentRequestId)

                    })
                }

            } else {
                // cualquier otro resultado: se vuelve a programar el vencimiento de la cotización
                scheduleQuoteExpiry()

            }
        }

    private fun scheduleQuoteExpiry() {

        // The configured value is passed straight to postDelayed, which takes milliseconds, so the
        // default "3600000" is 3,600,000 ms, one hour; a non-numeric value makes toLong throw
        // NumberFormatException.
        val tiempoInMinutes = (ConfigurationManager.getInstance().getValue("VentaAPP.TiempoContratacionypago", "3600000")).toLong()


        // Earlier posts are not removed here; the return path only re-arms after the data observer
        // called cancelTimeout right after launching the payment screen.
        handler.postDelayed({
            showExpiredDialog()
        }, tiempoInMinutes)
    }

    private fun launchPaymentWebView(url: String) {
        val intent = Intent(requireContext(), WebViewQuotePaymentActivity::class.java).apply {
            putExtra(KeysPreference.paymentUrl, url)
        }
        resultLauncher.launch(intent)
    }

    private fun bindClickListeners() {
        binding.constrainProgressBar.passengerProgress.setBackgroundResource(R.drawable.bg_progrees_here)
        binding.constrainProgressBar.passengerText.setTextColor(resources.getColor(R.color.bg_progress_here))

        binding.constrainProgressBar.confirmationProgress.setBackgroundResource(R.drawable.bg_progrees_here)
        binding.constrainProgressBar.confirmText.setTextColor(resources.getColor(R.color.bg_progress_here))

        // Opening either selector hides the other one's card, so at most one list shows at a time.
        binding.containerPayment.setOnClickListener { togglePaymentPanel(); binding.cardDues.visibility = View.GONE }
        binding.containerInstallment.setOnClickListener { toggleInstallmentPanel(); binding.cardPayment.visibility = View.GONE }

        binding.btnNext.setOnClickListener {

            // Without accepted terms the terms box is highlighted instead of paying; the
            // ViewCompat calls run last, so elevation and translationZ end at 10, not 5.
            if (!binding.checkBox2.isChecked) {
                binding.conteinerTyC.elevation = 5f
                binding.conteinerTyC.translationZ = 5f
                ViewCompat.setElevation(binding.conteinerTyC,10f)
                ViewCompat.setTranslationZ(binding.conteinerTyC,10f)
                binding.conteinerTyC.setBackgroundResource(R.drawable.round_corners_sales_pink)
                binding.viewId.visibility = View.VISIBLE
            } else if (binding.checkBox2.isChecked && viewModel.completeData.value == true ) {
                binding.progressBar2.visibility = View.VISIBLE
                viewModel.updateTravelPrice("${binding.txtCurrency.text} ${binding.txtTotalPrice.text}")
                // The item value is set before the event is logged, so the item bundle read on the
                // next line includes it.
                FirebaseLogger.getInstance().putItemValue(binding.txtTotalPrice.text.toString().toDouble())
                FirebaseLogger.getInstance().logEventWithItems(requireContext(), "add_payment_info", getAnalyticsBundle(), FirebaseLogger.getInstance().getItemBundle())
                loadProgressAnimation(binding.progressBar2, 5, 9000)
                viewModel.processPayment(responseSale.purchaseId, paymentOptionId!!, getString(R.string.language_target))
            }
        }

        // Checking the box clears the highlight, but the button turns active only if data is
        // already complete; otherwise the completeData observer activates it later.
        binding.checkBox2.setOnClickListener {
            if (binding.checkBox2.isChecked){
                binding.viewId.visibility= View.GONE
                binding.conteinerTyC.setBackgroundResource(R.drawable.round_corners_sky_blue_sales)
                binding.conteinerTyC.elevation = 0f
                binding.conteinerTyC.translationZ = 0f

                if(binding.checkBox2.isChecked && viewModel.completeData.value == true ){
                    binding.btnNext.setBackgroundResource(R.drawable.round_corners_ligth_blue)
                }
            }else  {
                binding.btnNext.setBackgroundResource(R.drawable.coner_radius_button_gray_light)
            }

        }

        // Clears only the overlay and background; the elevation set by the pay button stays until
        // the overlay itself is tapped.
        binding.txtTyc.setOnClickListener {
            binding.viewId.visibility= View.GONE
            binding.conteinerTyC.setBackgroundResource(R.drawable.round_corners_sky_blue_sales)
        }

        binding.viewId.setOnClickListener{
            binding.viewId.visibility= View.GONE
            binding.conteinerTyC.setBackgroundResource(R.drawable.round_corners_sky_blue_sales)
            binding.conteinerTyC.elevation = 0f
            binding.conteinerTyC.translationZ = 0f
        }
    }

    /**
     * Requires priceShow to hold a currency and an amount separated by a space.
     */
    private fun populateSale(response: ResponsePreSale, travel: DataTravel) {

        // 1) Métodos de pago
        paymentAdapter = PaymentAdapter(this).also {
            it.setPayments(response.financingModel.paymentMethods)
        }
        binding.rvPayment.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = paymentAdapter
        }

        // 2) Términos y condiciones
        setupTermsLinks(binding.txtTyc)

        // 3) Banner
        Picasso.get()
            .load(response.step3BannerUrl)
            .resize(0, Functions.dpToPx(88))
            .onlyScaleDown()
            .into(binding.imgBanner)
        binding.idRequestPrice.elevation = 1f

        // For "USD 120.50" the currency shows "USD", and both the installment and total show
        // "120.50" until an installment is chosen; fewer than two parts throws
        // IndexOutOfBoundsException.
        travel.priceShow.split(" ").apply {
            binding.txtCurrency.text    = this[0]
            binding.txtInstallment.text = this[1]
            binding.txtTotalPrice.text   = this[1]
        }
    }

    private fun observeViewModel() {

        // Repeats the button logic of the checkbox listener for the case where data completes
        // after the box was checked.
        viewModel.completeData.observe(viewLifecycleOwner) { complete ->
            if (complete && binding.checkBox2.isChecked) {
                binding.btnNext.setBackgroundResource(R.drawable.round_corners_ligth_blue)
                binding.txtPayment.text = viewModel.paymentMethod.value?.display
                binding.txtFees.text    = viewModel.installment.value?.display
            }else{
                binding.btnNext.setBackgroundResource(R.drawable.coner_radius_button_gray_light)
            }
        }

        // A fresh adapter is built on every change; when the method is null it is not attached,
        // and rvFees keeps any earlier adapter.
        viewModel.paymentMethod.observe(viewLifecycleOwner) { method ->
            binding.txtPayment.text = method?.display
            installmentAdapter = InstallmentAdapter(this)
            if (method != null) {
                installmentAdapter.setInstallments(method.installments)
                binding.rvFees.layoutManager = LinearLayoutManager(requireContext())
                binding.rvFees.adapter = installmentAdapter
            }
        }

        // Shows the placeholder text when the installment is cleared to null by resetFields.
        viewModel.installment.observe(viewLifecycleOwner) {
            binding.txtFees.text = viewModel.installment.value?.display ?: resources.getString(R.string.How_many_installment)
        }

        viewModel.data.observe(viewLifecycleOwner) { event ->
            if (event.consumeContent() != null && event.peekContent() != null) {
                val url = event.peekContent()?.paymentFormUrl
                if (!url.isNullOrEmpty()) {
                    stopProgressAnimation(binding.progressBar2)

                    // Stores the shown total in the view model's travel data before leaving for
                    // the payment screen.
                    viewModel.dataTravel.priceShow = binding.txtTotalPrice.text.toString()
                    launchPaymentWebView(url)

                    // Stops the expiry timer while the payment screen is open; the launcher
                    // callback re-arms it if no checkout follows.
                    cancelTimeout()
                }
            }
        }

        // Second observer on the same LiveData; it ignores null and fills the price views for a
        // chosen installment.
        viewModel.installment.observe(viewLifecycleOwner) { fee: Installment? ->
            fee?.let {

                binding.txtCurrency.text = it.currency ?: ""
                paymentOptionId = it.paymentOptionId
                binding.txtTotalPrice.text = it.totalPrice.toString()
                binding.txtInstallment.text = it.installmentBase.toString()

                // Text was just replaced with plain strings, so only the color needs resetting
                // here.
                setPriceStrikethrough(false)
                // Without an interest or discount label, the total is the final price and the
                // detail rows are hidden.
                if (it.interestLabel.isNullOrEmpty() && it.discountLabel.isNullOrEmpty()) {
                    setInstallmentDetailsVisibility(View.GONE)
                } else {
                    // With a label the base price is shown struck through and the final total
                    // moves to the detail row.
                    binding.txtTotalPrice.text = it.basePrice.toString()
                    setPriceStrikethrough(true)
                    // The check is isNullOrBlank here but isNullOrEmpty above, so a blank interest
                    // label still takes this branch and shows the discount label.
                    binding.txtInterest.text = if (!(it.interestLabel.isNullOrBlank())) it.interestLabel else it.discountLabel
                    binding.txtInterestValue.text = it.installmentPrice.toString()
                    binding.txtLabelInstallment.text = if (!(it.interestLabel.isNullOrBlank())) it.interestLabel else it.discountLabel
                    binding.txtFinalPriceInstallment.text = it.totalPrice.toString()
                    setInstallmentDetailsVisibility(View.VISIBLE)
                }
            }
        }

        // Errores de proceso de pago
        viewModel.error.observe(viewLifecycleOwner) { event ->
            if (event.consumeContent() != null && event.peekContent() != null) {
                val errorMsg = event.peekContent()
                if (!errorMsg.isNullOrEmpty()) {
                    showPopupError(requireContext())
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // DIÁLOGO DE COTIZACIÓN EXPIRADA
    // -------------------------------------------------------------------------


    private fun showExpiredDialog() {
        // The dialog is shown inside apply, before its listeners are attached.
        val customDialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.popup_cotizacion_vencida)
            show()
        }
        // Al tocar fuera o botón cerrar o botón de cotizar volvemos a Quote
        val goToQuote = {
            customDialog.dismiss()
            requoteAndNavigate()
        }
        customDialog.findViewById<View>(R.id.btn_close_popup).setOnClickListener { goToQuote() }
        customDialog.findViewById<View>(R.id.btn_requote).setOnClickListener { goToQuote() }

        // Covers back and outside taps, which cancel because setCancelable is true; dismiss() from
        // the buttons does not fire this listener, so goToQuote runs once.
        customDialog.setOnCancelListener { goToQuote() }
    }

    // -------------------------------------------------------------------------
    // RECURSOS AUXILIARES
    // -------------------------------------------------------------------------

    override fun hideNavigavtionDrawer(): Boolean = true

    /**
     * setInstallment triggers both installment observers, which refill the fee text and the
     * prices.
     */
    override fun onInstallmentClick(item: Installment) {
        with(binding) {
            txtFees.text = item.display
            cardDues.visibility = View.GONE
            containerInstallment.setBackgroundResource(R.drawable.color_gray_coner_card)
            viewModel.setInstallment(item)
        }
    }

    /**
     * A new method invalidates the old installment: fees and prices are cleared and the
     * installment set to null, so the user must choose again.
     */
    override fun onPaymentClick(item: PaymentMethod) {
        with(binding) {
            txtPayment.text = item.card
            cardPayment.visibility = View.GONE
            containerPayment.setBackgroundResource(R.drawable.color_gray_coner_card)
            viewModel.setPaymentMethod(item)
            txtFees.text = ""
            resetFields()
        }
    }


    /**
     * The timer is cancelled first so the dialog cannot open after leaving this screen.
     */
    override fun onBackPressed(context: Context) {
        cancelTimeout()
        parentFragmentManager.popBackStack()
    }

    /**
     * Both argument keys are required; requireArguments throws if no arguments were set, and each
     * cast fails if its value is missing or of another type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConfirmationSalesBinding.inflate(inflater, container, false)

        requireArguments().apply {
            dataTravel = getSerializable(KeysPreference.dataTravel) as DataTravel
            responseSale = getSerializable(KeysPreference.responsePreSale) as ResponsePreSale
        }
        bindClickListeners()
        // Runs after the arguments are read, since it uses both objects.
        populateSale(responseSale, dataTravel)
        observeViewModel()
        // Each new view arms a fresh timer; onDestroyView cancels it, so a recreated view does not
        // add a second one.
        scheduleQuoteExpiry()
        return binding.root
    }


    override fun onDestroyView() {
        // Closes the progress dialog opened by requoteAndNavigate when the view goes away.
        mProgressDialog.cancel()
        cancelTimeout()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the pay button's progress animation when the fragment pauses.
        stopProgressAnimation(binding.progressBar2)
    }

    override fun onResume() {
        super.onResume()
        // Hides the bar again when returning, for example from the payment screen.
        binding.progressBar2.visibility = View.INVISIBLE
    }

    override fun title(): Int {
        return R.string.header_quote_confirmation_sale
    }

    /** Cancela el temporizador de expiración de la cotización */
    private fun cancelTimeout() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clears prices and details, then sets the installment to null so the installment observers
     * reset the fee text.
     */
    fun resetFields() {
        with(binding) {
            txtInstallment.text = ""
            txtTotalPrice.text = ""
            txtCurrency.text = ""
            txtInterest.text = ""
            txtInterestValue.text = ""
            setInstallmentDetailsVisibility(View.GONE)
        }
        viewModel.setInstallment(null)
    }

    /**
     * The value comes from dataTravel.price, not the total shown; the payment type reads the
     * current texts, giving "Credit Card | <card> | <fees> " with a trailing space.
     */
    fun getAnalyticsBundle(): Bundle {
        val params = ParamsAnalyticsPaymentInfo(
            value = dataTravel.price,
            currency = binding.txtCurrency.text.toString(),
            paymentType ="Credit Card | ${binding.txtPayment.text} | ${binding.txtFees.text} "
        )
        return FirebaseLogger.getInstance().buildPaymentInfoBundle(params)
    }


    // -------------------------------------------------------------------------
    // HELPERS DE UI
    // -------------------------------------------------------------------------
    private fun togglePaymentPanel() {
        if (binding.cardPayment.visibility == View.GONE) {
            binding.containerPayment.setBackgroundResource(R.drawable.color_corner_card)
            binding.cardPayment.visibility = View.VISIBLE
        } else {
            binding.containerPayment.setBackgroundResource(R.drawable.color_gray_coner_card)
            binding.cardPayment.visibility = View.GONE
        }
    }

    private fun toggleInstallmentPanel() {
        // The adapter check runs first, so installmentAdapter, a lateinit field, is only read once
        // the payment method observer has attached it; otherwise the panel stays closed.
        if (binding.rvFees.adapter != null && installmentAdapter.itemCount != 0) {
            if (binding.cardDues.visibility == View.GONE) {
                binding.containerInstallment.setBackgroundResource(R.drawable.color_corner_card)
                binding.cardDues.visibility = View.VISIBLE
            } else {
                binding.containerInstallment.setBackgroundResource(R.drawable.color_gray_coner_card)
                binding.cardDues.visibility = View.GONE
            }
        }
    }

    /** Links clicables sobre condiciones, términos y política */
    private fun setupTermsLinks(view: TextView) {
        // Each span starts at the current length minus the raw string's length, so it covers only
        // as many final characters as that string has.
        val sb = SpannableStringBuilder(getString(R.string.tiitle_generl_condition) + " ")
        sb.append(Html.fromHtml("<b> " + getString(R.string.accept_condition) + "</b>"))
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = showScreenAddStack(
                ScreenFactory.SCREEN.WEBVIEW_TYC,
                Bundle().apply { putString("url", getString(R.string.TyG)) }
            )
        }, sb.length - getString(R.string.accept_condition).length, sb.length, 0)

        sb.append(" del servicio ")
        sb.append(Html.fromHtml("<b> " + getString(R.string.términos_uso) + "</b>"))
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = showScreenAddStack(
                ScreenFactory.SCREEN.WEBVIEW_TYC,
                Bundle().apply { putString("url", getString(R.string.link_tyc)) }
            )
        }, sb.length - getString(R.string.términos_uso).length, sb.length, 0)

        sb.append(" ${getString(R.string.and_text)} ")
        sb.append(Html.fromHtml("<b> " + getString(R.string.políticas_privacidad) + "</b>"))
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = showScreenAddStack(
                ScreenFactory.SCREEN.WEBVIEW_TYC,
                Bundle().apply { putString("url", getString(R.string.link_pp)) }
            )
        }, sb.length - getString(R.string.políticas_privacidad).length, sb.length, 0)

        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(sb, TextView.BufferType.SPANNABLE)
    }

    /**
     * The progress dialog cannot be cancelled here; onDestroyView cancels it when this view is
     * torn down.
     */
    fun requoteAndNavigate(){
        mProgressDialog.show()
        mProgressDialog.setCancelable(false)
        showScreen(ScreenFactory.SCREEN.QUOTE, null)
    }

    /**
     * Passing false only restores the color and leaves any strike spans in place, so callers set
     * plain text first.
     */
    fun setPriceStrikethrough(strikethrough: Boolean) {
        if (strikethrough) {
            binding.txtInstallment.setTextColor(resources.getColor(R.color.gama_blue))
            binding.txtTotalPrice.setTextColor(resources.getColor(R.color.gama_blue))
            val spannable1 = SpannableString(binding.txtInstallment.text)
            spannable1.setSpan(StrikethroughSpan(), 0, binding.txtInstallment.text.length, 0)
            binding.txtInstallment.text = spannable1

            val spannable2 = SpannableString(binding.txtTotalPrice.text)
            spannable2.setSpan(StrikethroughSpan(), 0, binding.txtTotalPrice.text.length, 0)
            binding.txtTotalPrice.text = spannable2
        } else {
            binding.txtInstallment.setTextColor(resources.getColor(R.color.blue6))
            binding.txtTotalPrice.setTextColor(resources.getColor(R.color.blue6))
        }
    }

    /**
     * The four detail views always share one visibility.
     */
    fun setInstallmentDetailsVisibility(visibility: Int) {
        binding.txtInterest.visibility = visibility
        binding.txtInterestValue.visibility = visibility
        binding.txtLabelInstallment.visibility = visibility
        binding.txtFinalPriceInstallment.visibility = visibility
    }
    companion object {
        /**
         * Returns a fragment without arguments; the caller must add both serialized objects before
         * it is shown, or onCreateView throws.
         */
        fun newInstance(): ConfirmationSalesFragment = ConfirmationSalesFragment()
    }
}
