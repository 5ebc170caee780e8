/*
 * Shows the priced travel-assistance offer from a quote response and lets the user choose a plan,
 * a price tier and the coverage to review. The quote and passenger ages come in through the
 * fragment arguments. selectDefaultPlan and selectPlan fill the shared products and listNetPrice
 * lists, and these drive the price row, the seek bar and the detail views. The seek bar index,
 * selectedIndex and the price list must stay aligned, because each lookup goes by position. A
 * main-thread timer marks the quote as expired and requests a new one, and the view model's quote
 * LiveData then re-runs plan selection. Leaving the screen cancels that timer.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.common.capitalize
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.adapter.productpage.CoverageAdapter
import com.prirevio.universalassistance.databinding.DataPriceBinding
import com.prirevio.universalassistance.databinding.FragmentSaleCoverageBinding
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.network.quote.model.response_quote.Coverage
import com.prirevio.universalassistance.network.quote.model.response_quote.MainCoverage
import com.prirevio.universalassistance.network.quote.model.response_quote.Plan
import com.prirevio.universalassistance.network.quote.model.response_quote.Product
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.viewmodel.SaleViewModel
import com.prirevio.universalassistance.util.DateUtils
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Fragment for the coverage step. It keeps the current plan's products and prices in parallel
 * lists indexed by seek bar position, and it mirrors the chosen plan and product into
 * SaleViewModel, from which buildDataTravel later reads them.
 */
class SaleCoverage : BaseFragment() {

    /**
     * Products of the plan last passed to selectPlan. The seek bar progress indexes into this list
     * to pick selectedProductCode.
     */
    private lateinit var products: List<Product>
    /**
     * Display net prices of the current products, in product order. The seek bar, the minus and
     * plus buttons and the price clicks all turn a position into a price through this list.
     */
    private lateinit var listNetPrice: ArrayList<String>
    private var multiTrip: Boolean = false

    /**
     * Runs the quote-expiry callback on the main thread. removeCallbacksAndMessages(null) clears
     * everything posted here, so this handler must not be used for other work.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Digits of the call-center number, kept in a field so the permission callback can dial once
     * access is granted.
     */
    private var callCenterPhone = 0L

    /**
     * True until the first showPriceOptions pass. During that pass the recommended product sets
     * selectedIndex. Later passes re-highlight the price at the stored index instead.
     */
    private var firstLoad = true

    private lateinit var quoteResult: ResponseQuote
    private var coverageList: List<Coverage>? = null
    private lateinit var agePasenger: List<String>
    private lateinit var coverageAdapter: CoverageAdapter
    private var selectedProductCode: String? = null
    private lateinit var binding: FragmentSaleCoverageBinding
    private val viewModel: SaleViewModel by viewModels()
    /**
     * Seek bar position of the selected price, from 0 to products.size - 1.
     */
    private var selectedIndex = 0

    /**
     * Dials only when the user grants CALL_PHONE. A denial does nothing.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // The stored digits get a leading 0 here, the same as in callCallCenter.
                    data = Uri.parse("tel:0$callCenterPhone")
                })
            }
        }

    /**
     * Reads the quote and ages from the arguments, selects a plan and starts the expiry timer.
     * Both arguments must be present and of these types, or the casts throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSaleCoverageBinding.inflate(inflater, container, false)
        val bundle = requireArguments()

        // Observers are registered before the default plan is selected, so a re-quote from the
        // expiry dialog always reaches the screen.
        setupObservers()

        quoteResult = bundle.getSerializable(KeysPreference.QUOTE) as ResponseQuote
        agePasenger = bundle.getSerializable(KeysPreference.AGES) as List<String>

        // This step has to run before setupListeners. attachPriceClickListeners, at the end of
        // setupListeners, reads the price views that plan selection builds.
        selectDefaultPlan()
        showTripSummary()
        setupListeners()

        scheduleExpiry()

        return binding.root
    }

    /**
     * Both plan buttons assume plans[0] is the multi-trip plan and plans[1] is the single-trip
     * plan. They are only reachable when there are two plans, because hidePlanSections hides them
     * otherwise.
     */
    private fun setupListeners() {
        val constrain = binding.constrainData

        constrain.btnOnlyTrip.setOnClickListener {
            multiTrip = false
            stylePlanButtons(constrain.btnOnlyTrip, constrain.btnMultitrip,
                constrain.txtOnlyTrip, constrain.txtMultiTrip)
            showPlanTitle(
                quoteResult.quoteResult.offer.plans[1].planLegend,
                quoteResult.quoteResult.offer.plans[1].planDescription
            )
            // selectPlan rebuilds the price row, so click listeners are attached again afterwards
            // to cover the new views.
            selectPlan(KeysPreference.ONLY_TRIP)
            viewModel.message = quoteResult.quoteResult.offer.plans[1].planPopUp
            attachPriceClickListeners()
        }

        constrain.btnMultitrip.setOnClickListener {
            multiTrip = true
            stylePlanButtons(constrain.btnMultitrip, constrain.btnOnlyTrip,
                constrain.txtMultiTrip, constrain.txtOnlyTrip)
            showPlanTitle(
                quoteResult.quoteResult.offer.plans[0].planLegend,
                quoteResult.quoteResult.offer.plans[0].planDescription
            )
            selectPlan(KeysPreference.MULTI_TRIP)
            viewModel.message = quoteResult.quoteResult.offer.plans[0].planPopUp
            attachPriceClickListeners()
        }

        setupSeekBar()
        binding.constrainData.imgDesplegable.setOnClickListener { refreshCoverageViews() }

        binding.constrainData.imgDropdownClose.setOnClickListener { refreshCoverageViews() }

        binding.constrainData.txtDataAsistencia.setOnClickListener { refreshCoverageViews() }

        binding.constrainData.txtPriceLista.setOnClickListener { refreshCoverageViews() }

        // Moves one price to the left and stops at 0. Setting the progress fires the seek bar
        // listener, which updates the details.
        binding.constrainData.imgMinus.setOnClickListener {
            val i = selectedIndex
            selectedIndex = if (i == 0) 0 else i - 1
            binding.constrainData.seekBar.progress = selectedIndex
        }

        // Moves one price to the right and stops at the last product. For example, with 3 products
        // an index of 2 stays at 2.
        binding.constrainData.imgPlus.setOnClickListener {
            val max = viewModel.plan.products.size - 1
            selectedIndex = if (max == selectedIndex)
                viewModel.plan.products.size - 1 else selectedIndex + 1
            binding.constrainData.seekBar.progress = selectedIndex
        }

        binding.constrainData.imgAsk.setOnClickListener { showAskBalloon() }

        attachPriceClickListeners()

        binding.btnAceptContinue.setOnClickListener { showDetailsClick() }

        binding.constrainResume.btnEdit.setOnClickListener { navigateToQuote() }

        binding.constrainSinData.callButton.setOnClickListener { callCallCenter() }
    }

    /**
     * Shows the current plan's pop-up message in a tooltip below the help icon. viewModel.message
     * is set by whichever plan or product path ran last, and it is rendered as HTML.
     */
    private fun showAskBalloon() {
        val balloon = Balloon.Builder(requireContext())
            .setLayout(R.layout.layout_message_product)
            .setWidthRatio(1.0f)
            .setHeight(Int.MIN_VALUE)
            .setMaxWidth(200)
            .setMarginHorizontal(20)
            .setPadding(20)
            .setTextColorResource(R.color.blue6)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setPadding(5)
            .setCornerRadius(15f)
            .setIsVisibleOverlay(true)
            .setBackgroundColorResource(R.color.gray_ski)
            .setOverlayPadding(6.0f)
            .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            .setOverlayShape(BalloonOverlayCircle(20f))
            .setLifecycleOwner(viewLifecycleOwner)
            .setOverlayColorResource(R.color.transparence)
            .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(true)
            .build()

        balloon.showAlignBottom(binding.constrainData.imgAsk, 0, 0)

        val tvAlgo = balloon.getContentView().findViewById<TextView>(R.id.textView9)
        tvAlgo.text = Html.fromHtml(viewModel.message)
        val close: ImageView = balloon.getContentView().findViewById(R.id.img_close)
        close.setOnClickListener {
            balloon.dismiss()
        }
    }

    override fun hideNavigavtionDrawer(): Boolean = true

    override fun title(): Int {
        return R.string.header_quote_coverage
    }

    /**
     * Splits the legend on the literal "por" and bolds the second part. For example, "Cobertura
     * por viaje" becomes "Cobertura  por <b> viaje</b>". A legend without "por" makes data[1]
     * throw.
     */
    @SuppressLint("SetTextI18n")
    private fun showPlanTitle(planLegend: String, planDescription: String) {
        val data = planLegend.split("por")
        binding.constrainData.txtCoverageDuration.text = Html.fromHtml("${data[0]} por <b>${data[1]}</b>")
        binding.constrainData.txtDataCoverageDuration.text = planDescription
    }

    /**
     * Rebuilds listNetPrice in product order, so position i is the display price of products[i].
     */
    private fun fillNetPrices(products: List<Product>) {
        listNetPrice = ArrayList()
        products.forEach {
            listNetPrice.add(it.netPrice.display)
        }
    }

    /**
     * Gives the first button and text the selected style and the second pair the unselected style.
     */
    private fun stylePlanButtons(selected: ConstraintLayout,
                                 unselected: ConstraintLayout,
                                 selectedText: TextView,
                                 unselectedText: TextView) {
        styleSelectedButton(selected, selectedText)
        styleUnselectedButton(unselected, unselectedText)
    }

    /**
     * With no plans, it shows the error view and the server's message. With exactly two plans, it
     * selects the one flagged default; the return leaves the whole method at the first default,
     * and if none is flagged nothing is selected. With any other count, it takes plans[0] and
     * hides the plan buttons.
     */
    private fun selectDefaultPlan() {

        if (quoteResult.quoteResult.offer.plans.isEmpty()) {
            showNoPlansError(quoteResult.quoteResult.offer.errorMessage)
            showNoPlansErrorView()
        } else {
            if (quoteResult.quoteResult.offer.plans.size == 2) {
                quoteResult.quoteResult.offer.plans.forEach { plan->
                    if (plan.default){
                        selectPlan(plan.planCode)
                        showPlanTitle(plan.planLegend, plan.planDescription)
                        viewModel.message = plan.planPopUp
                        viewModel.plan = plan
                        val constrain = binding.constrainData
                        if (plan.planCode == KeysPreference.MULTI_TRIP) {
                            stylePlanButtons(constrain.btnMultitrip, constrain.btnOnlyTrip, constrain.txtMultiTrip, constrain.txtOnlyTrip)
                        } else {
                            stylePlanButtons(constrain.btnOnlyTrip, constrain.btnMultitrip, constrain.txtOnlyTrip, constrain.txtMultiTrip)
                        }
                        showTripDuration(plan.planCode)
                        return
                    }
                }
            } else {
                // With a single plan there is no choice to offer, so the first plan is shown
                // directly.
                selectPlan(quoteResult.quoteResult.offer.plans[0].planCode)
                showPlanTitle(
                    quoteResult.quoteResult.offer.plans[0].planLegend,
                    quoteResult.quoteResult.offer.plans[0].planDescription
                )
                hidePlanSections()
                viewModel.plan = quoteResult.quoteResult.offer.plans[0]
            }
        }
    }

    fun hidePlanSections() {
        binding.constrainData.btnMultitrip.visibility = View.GONE
        binding.constrainData.btnOnlyTrip.visibility = View.GONE
    }

    /**
     * Replaces the offer content with the no-plans panel and hides the continue button, so
     * checkout cannot start without a plan.
     */
    private fun showNoPlansErrorView() {
        binding.constrainSinData.rootContent.visibility = View.VISIBLE
        binding.constrainData.informationCoverage.visibility = View.GONE
        binding.btnAceptContinue.visibility = View.GONE

    }

    fun showNoPlansError(message: String?) {
        binding.constrainSinData.messageText.text = message
    }

    private fun inflatePriceBinding(context: Context): DataPriceBinding {
        return DataPriceBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Rebuilds the price row as equal-width columns, one per product. With two prices, the first
     * is pinned to the start and the second to the end, and it sets selectedIndex on the first
     * load.
     */
    @SuppressLint("SetTextI18n")
    private fun showPriceOptions(dataPrices: ArrayList<Product>) {
        val priceContainer: LinearLayout = binding.constrainData.conteinerPrice

        // Views from the previous plan are cleared first, so repeated calls do not stack prices.
        priceContainer.removeAllViews()
        // Above three products, only the last one is dropped. For example, 4 becomes 3 and 5
        // becomes 4. The list is the caller's own list, so this also shortens the plan's products.
        if (dataPrices.size>3){
            dataPrices.removeAt(dataPrices.size-1)
        }

        if (dataPrices.size == 2) {
            priceContainer.gravity = Gravity.FILL_HORIZONTAL
        } else
            priceContainer.gravity = Gravity.CENTER
        dataPrices.forEachIndexed { index, dataPrice ->
            val builder = inflatePriceBinding(requireContext())
            val params = builder.txtFirstPrice.layoutParams as ConstraintLayout.LayoutParams
            // By default each price is centered in its column, with both constraints on the parent
            // (id 0). The two-price case then clears one side with -1.
            params.startToStart = 0
            params.endToEnd = 0
            builder.root.layoutParams =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            if (dataPrices.size == 2) {
                when (index) {
                    0 ->  {
                        params.startToStart = 0
                        params.endToEnd = -1
                    }
                    else -> {
                        params.startToStart = -1
                        params.endToEnd = 0

                    }
                }
            }
            builder.txtFirstPrice.text =
                "${dataPrice.netPrice.currency} ${dataPrice.netPrice.display}"
            // The recommended product starts out highlighted, and its details and coverage fill
            // the panel.
            if (dataPrice.recommended) {
                selectPriceView(builder.txtFirstPrice)
                builder.txtRecommended.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                builder.txtRecommended.visibility = View.VISIBLE
                showProductDetails(dataPrices[index])
                showCoverageList(dataPrices[index].coverageList)
                if (firstLoad) selectedIndex = index
            } else {
                builder.txtRecommended.visibility = View.INVISIBLE
                builder.txtFirstPrice.setTextColor(resources.getColor(R.color.sky))
                builder.txtFirstPrice.textSize = 14f
            }
            priceContainer.addView(builder.root)
        }
        // listNetPrice is rebuilt from the possibly trimmed list, so it matches the views that
        // were just added.
        fillNetPrices(dataPrices)
        // After the first load, the price at the stored index is re-highlighted. For example, with
        // three prices the max of 2 is less than or equal to 2, so the price at selectedIndex is
        // restored.
        if (!firstLoad && binding.constrainData.seekBar.max <= listNetPrice.size - 1) {
            val tempPrice = listNetPrice[selectedIndex]
            highlightPriceOption(tempPrice)
            selectMatchingPrice(dataPrices, tempPrice)
        }

        firstLoad = false
    }

    /**
     * Shows the first product whose display price equals tempPrice. Duplicate prices always
     * resolve to the earliest product.
     */
    fun selectMatchingPrice(
        dataPrices: ArrayList<Product>,
        tempPrice: String
    ) {
        for (i in dataPrices) {
            if (tempPrice == i.netPrice.display) {
                showProductDetails(i)
                showCoverageList(i.coverageList)
                break
            }
        }
    }

    fun toggleTripInfo() {
        val constrain = binding.constrainData
        if (constrain.containerRv.visibility == View.VISIBLE)
            constrain.containerRv.visibility = View.GONE
        else {
            constrain.containerRv.visibility = View.VISIBLE

        }
    }

    /**
     * Shows the expired-quote dialog after the configured delay in milliseconds. The default is
     * 600000, which is 600 seconds. The value must parse as a Long.
     */
    private fun scheduleExpiry() {
        val expireMs = ConfigurationManager.getInstance().getValue(
            KeysPreference.TIMEOUT_QUOTE, "600000"
        )

        handler.postDelayed({
            showExpiredQuoteDialog()
        }, expireMs!!.toLong())
    }

    fun cancelExpiryTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every exit from the dialog (close, re-quote or cancel) requests a new quote with the
     * original request data and ages. quoteResultLiveData then delivers it to setupObservers.
     */
    private fun showExpiredQuoteDialog() {
        // Clears anything still pending so the dialog cannot be queued twice. setupObservers
        // schedules a new timer once the new quote arrives.
        cancelExpiryTimer()

        val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.popup_cotizacion_vencida)
            show()
        }

        dialog.findViewById<View>(R.id.btn_close_popup).setOnClickListener {
            dialog.dismiss()
            mProgressDialog.show()
            mProgressDialog.setCancelable(false)
            viewModel.getQuoteByDataTravel(
                quoteResult.quoteResult.request.destination,
                quoteResult.quoteResult.request.starting,
                quoteResult.quoteResult.request.ending,
                agePasenger,
                quoteResult.quoteResult.request.origin
            )
        }

        dialog.findViewById<View>(R.id.btn_requote).setOnClickListener {
            dialog.dismiss()
            mProgressDialog.show()
            mProgressDialog.setCancelable(false)
            viewModel.getQuoteByDataTravel(
                quoteResult.quoteResult.request.destination,
                quoteResult.quoteResult.request.starting,
                quoteResult.quoteResult.request.ending,
                agePasenger,
                quoteResult.quoteResult.request.origin
            )
        }

        // A cancel, from back or an outside touch, also re-quotes, so the screen never stays on an
        // expired offer.
        dialog.setOnCancelListener {
            dialog.dismiss()
            mProgressDialog.show()
            mProgressDialog.setCancelable(false)
            viewModel.getQuoteByDataTravel(
                quoteResult.quoteResult.request.destination,
                quoteResult.quoteResult.request.starting,
                quoteResult.quoteResult.request.ending,
                agePasenger,
                quoteResult.quoteResult.request.origin
            )
        }
    }

    /**
     * Toggles the arrows and the coverage list, then sizes the layout. Heights are set last
     * because they depend on the list visibility that was just toggled.
     */
    private fun refreshCoverageViews() {
        toggleCoverageVisibility()
        toggleTripInfo()
        updateLayoutHeights()
    }

    /**
     * While the coverage list is open, the container fills the parent and the card, main coverage
     * and price areas drop to height 0, which gives the list the space. Closing the list restores
     * wrap_content.
     */
    private fun updateLayoutHeights() {
        val constrainView = binding.root.findViewById<View>(R.id.constrain_data)
        val coverageLayout = binding.constrainData

        if (coverageLayout.containerRv.visibility == View.VISIBLE) {
            setViewHeight(constrainView, ViewGroup.LayoutParams.MATCH_PARENT)
            setViewHeight(coverageLayout.cardView, 0)
            setViewHeight(coverageLayout.informationCoverage, 0)
            setViewHeight(coverageLayout.containerProgressPrice, 0)
        } else {
            setViewHeight(constrainView, ViewGroup.LayoutParams.WRAP_CONTENT)
            setViewHeight(coverageLayout.cardView, ViewGroup.LayoutParams.WRAP_CONTENT)
            setViewHeight(coverageLayout.informationCoverage, ViewGroup.LayoutParams.WRAP_CONTENT)
            setViewHeight(coverageLayout.containerProgressPrice, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Finds the first product with this display price and shows its coverage, main coverage and
     * details. An unknown price leaves the panel unchanged.
     */
    fun selectProductByPrice(price: String) {
        for (product in products) {
            if (product.netPrice.display == price) {
                showCoverageList(product.coverageList)
                showMainCoverage(product.mainCoverage)
                showProductDetails(product)
                updateOfferLegendVisibility()
                return
            }
        }
    }

    /**
     * Restores the unselected look and strips any text that matches tags.
     */
    fun deselectPriceView(txtSelected: TextView) {
        val pattern: Pattern = Pattern.compile("<.*?>")
        val matcher: Matcher = pattern.matcher(txtSelected.text)
        txtSelected.setTextColor(resources.getColor(R.color.sky))
        txtSelected.text = matcher.replaceAll("").trim()
        txtSelected.textSize = 14f
        txtSelected.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /**
     * The text is wrapped in underline HTML, padded with spaces. This is why highlightPriceOption
     * compares the second space-separated token.
     */
    fun selectPriceView(txtSelected: TextView) {
        txtSelected.text = Html.fromHtml("<u> ${txtSelected.text}  </u>")
        txtSelected.setTextColor(resources.getColor(R.color.quote_selected))
        txtSelected.textSize = 16f
        txtSelected.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun showMainCoverage(mainCoverage: MainCoverage) {
        binding.constrainData.txtDataAsistencia.text = mainCoverage.coverage
        binding.constrainData.txtPriceLista.text = mainCoverage.cap.display
    }

    fun toggleCoverageVisibility() {
        val constrain = binding.constrainData
        if (constrain.imgDesplegable.visibility == View.VISIBLE) {
            constrain.imgDesplegable.visibility = View.GONE
            constrain.imgDropdownClose.visibility = View.VISIBLE
        }
        else {
            constrain.imgDesplegable.visibility = View.VISIBLE
            constrain.imgDropdownClose.visibility = View.GONE

        }
    }

    /**
     * Multi-trip always shows 365 days and hides the end date. Single trip shows the requested
     * days and the end date converted from ISO. Any other code changes nothing.
     */
    fun showTripDuration(typeTrip: String) {
        if (typeTrip == KeysPreference.MULTI_TRIP) {
            val time = "365 ${getDayLabel(365)}"
            binding.constrainResume.txtHowManyDays.text =
                getString(R.string.text_in_parentheses_and_quotes, time)
            binding.constrainResume.txtFinalEndDateTravele.visibility = View.GONE
        }
        if (typeTrip == KeysPreference.ONLY_TRIP) {
            binding.constrainResume.txtFinalEndDateTravele.visibility = View.VISIBLE
            val time = "${quoteResult.quoteResult.request.days} " +
                    getDayLabel(quoteResult.quoteResult.request.days)
            binding.constrainResume.txtHowManyDays.text =
                getString(R.string.text_in_parentheses_and_quotes, time)
            val endDate = quoteResult.quoteResult.request.ending
            if (!endDate.isNullOrEmpty())
                binding.constrainResume.txtFinalEndDateTravele.text = DateUtils.isoDateToDmy(endDate).toString()
        }
    }

    fun styleUnselectedButton(button: ConstraintLayout, text: TextView) {
        button.setBackgroundResource(R.drawable.round_corners_sky_blue)
        text.setTextColor(Color.parseColor("#005191"))
    }

    /**
     * Fills the price, discount and main coverage views from one product and stores it as
     * viewModel.product, which buildDataTravel reads.
     */
    @SuppressLint("SetTextI18n")
    fun showProductDetails(dataFirsPrice: Product) {
        binding.constrainData.apply {
            txtPrice.text = "${dataFirsPrice}.BrutePrice.Currency} ${dataFirsPrice.brutePrice.display}"
            txtNetPrice.text =
                "${dataFirsPrice.netPrice.currency} ${dataFirsPrice.netPrice.display}"
        }
        viewModel.product = dataFirsPrice
        binding.constrainData.txtCuote.text = dataFirsPrice.offerLegend
        showDiscountAndBrutePrice(dataFirsPrice)
        val totalPrice = "${dataFirsPrice.brutePrice.currency} ${dataFirsPrice.brutePrice.display}"
        val spannable = SpannableString(totalPrice).apply {
            setSpan(
                StrikethroughSpan(),
                0, totalPrice.length, 0
            )
        }
        // txtPrice ends up showing the gross price, currency first, with a strikethrough across
        // the whole string.
        binding.constrainData.txtPrice.text = spannable
        binding.constrainData.txtPercentDescuento.text = dataFirsPrice.discountLegend
        binding.constrainData.txtDataAsistencia.text = dataFirsPrice.mainCoverage.coverage
        binding.constrainData.txtPriceLista.text = dataFirsPrice.mainCoverage.cap.display
    }

    fun styleSelectedButton(button: ConstraintLayout, text: TextView) {
        button.setBackgroundResource(R.drawable.round_corners_ligth_blue)
        text.setTextColor(Color.parseColor("#FFFFFF"))
    }

    fun setPriceProgressVisibility(visibility: Int) {
        binding.constrainData.containerProgressPrice.visibility = visibility
    }

    /**
     * The layout params are assigned back to the view so that the new height triggers a layout
     * pass.
     */
    fun setViewHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * Any value above 1 gets the plural label. 1, 0 and negatives get the singular one.
     */
    fun getDayLabel(days: Int): String {
        return if (days > 1) resources.getString(R.string.days) else resources.getString(R.string.day)
    }

    /**
     * The discount and gross-price views are hidden when their text is null or empty.
     */
    fun showDiscountAndBrutePrice(dataFirsPrice: Product) = with(binding.constrainData) {
        txtDiscount.visibility = if (dataFirsPrice.discountLegend.isNullOrEmpty()) View.GONE else View.VISIBLE
        txtPrice.visibility = if (dataFirsPrice.brutePrice.display.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Highlights each price column whose text, split on spaces, has tempPrice as its second token
     * (text is "currency price"), and resets the rest. The recommended label of a non-matching
     * column is reset as well.
     */
    fun highlightPriceOption(tempPrice: String) {
        val ll = binding.constrainData.conteinerPrice
        for (tv in (1..ll.childCount)) {
            val txtSelected = ll[tv - 1].findViewById<TextView>(R.id.txt_firstPrice)
            val txtRecommended = ll[tv - 1].findViewById<TextView>(R.id.txt_Recommended)
            if (txtSelected.text.toString().split(" ")[1] == tempPrice) {
                selectPriceView(txtSelected)
                txtRecommended.setTextColor(resources.getColor(R.color.quote_selected))
                txtRecommended.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                deselectPriceView(txtSelected)
                deselectPriceView(txtRecommended)
            }
        }
    }

    /**
     * The seek bar is the single path through which a price selection reaches the detail views.
     * The buttons and price clicks only set its progress.
     */
    private fun setupSeekBar() {
        binding.constrainData.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {
                selectedIndex = progress

                // The progress is reset to the first index with the same price. With unique prices
                // this is the same position; with duplicates it snaps to the first one.
                val tempPrice: String = listNetPrice[progress]
                seekBar.progress = listNetPrice.indexOf(tempPrice)

                // products and listNetPrice must have the same length, or an index that is valid
                // in one can be out of range in the other.
                selectedProductCode = products[progress].productCode

                highlightPriceOption(tempPrice)
                selectProductByPrice(tempPrice)
                FirebaseLogger.getInstance().logEventWithItems(
                    requireContext(), "view_item",
                    viewModel.logParamsAnalytics(false),
                    viewModel.logItemAnalytics(quoteResult.quoteResult?.request)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * The installment legend is hidden when it has no visible text.
     */
    fun updateOfferLegendVisibility() =
        with(binding.constrainData) {
            val hide = txtCuote.text.isBlank() || txtCuote.text.isNullOrEmpty()
            txtCuote.visibility = if (hide) View.GONE else View.VISIBLE
        }

    /**
     * realPrice is the clicked text split on spaces, so index 1 is the display price. Its position
     * in listNetPrice becomes the seek bar progress.
     */
    private fun onPriceSelected(realPrice: List<String>) {
        binding.constrainData.seekBar.progress = listNetPrice.indexOf(realPrice[1])
    }

    /* ---------- Pantallas ---------- */
    @SuppressLint("SetTextI18n")
    private fun showTripSummary() {
        // A failure here only skips the summary header, so the offer itself still loads.
        try {
            binding.constrainResume.txtDestination.text = quoteResult.quoteResult.request.destination
            binding.constrainResume.txtFromTodate.text =
                "${DateUtils.isoDateToDmy(quoteResult.quoteResult.request.starting)} |"
            binding.constrainResume.tvAmountPassengers.text = quoteResult.quoteResult.request.pax.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call builds a new adapter and layout manager, replacing the list shown before. The list
     * is also kept in coverageList.
     */
    fun showCoverageList(listcoverage: List<Coverage>) {
        coverageList = listcoverage
        coverageAdapter = CoverageAdapter()
        coverageAdapter.run {
            setCoverages(listcoverage)
        }
        with(binding.constrainData) {
            containerRv.layoutManager = LinearLayoutManager(requireContext())
            containerRv.adapter = coverageAdapter
        }
    }

    /**
     * Each column's price text is captured when attached, so this must run again after the price
     * row is rebuilt.
     */
    fun attachPriceClickListeners() {
        val ll = binding.constrainData.conteinerPrice
        for (tv in 1..ll.childCount) {
            val txtSelected = ll[tv - 1].findViewById<TextView>(R.id.txt_firstPrice)
            val selectedPrice = txtSelected.text.toString().split(" ")
            txtSelected.setOnClickListener { onPriceSelected(selectedPrice) }
        }
    }

    /**
     * A single product needs no price choice, so the price area is hidden. Otherwise the seek bar
     * gets a max of 1 for two products and 2 for three or more, and it starts at position 1.
     */
    private fun showPlanProducts(it: Plan) {
        if (it.products.size == 1) {
            setPriceProgressVisibility(View.GONE)
            viewModel.message = it.planPopUp
        } else {
            try {
                setPriceProgressVisibility(View.VISIBLE)
                showPriceOptions(it.products as ArrayList<Product>)
                binding.constrainData.seekBar.max = if (it.products.size <= 2) 1 else 2
                // Moving to position 1 fires the seek bar listener whenever the position changes,
                // which shows that product's details.
                binding.constrainData.seekBar.progress = 1
            } catch (exc: Exception) {
                showPopupError(requireContext())
            }
        }
    }

    /**
     * Selects every plan whose code matches. It first shows the plan's first product, then lets
     * showPlanProducts replace that with the recommended or seek-bar product.
     */
    private fun selectPlan(planCode: String) {
        for (plan in quoteResult.quoteResult.offer.plans) {
            if (plan.planCode.equals(planCode)) {
                products = plan.products
                fillNetPrices(plan.products)
                showProductDetails(plan.products[0])
                selectedProductCode = plan.products[0].productCode
                updateOfferLegendVisibility()
                showMainCoverage(plan.products[0].mainCoverage)
                showTripDuration(planCode)
                // The plan is set first: showing its products moves the seek bar, whose analytics read it.
                viewModel.plan = plan
                showPlanProducts(plan)
                FirebaseLogger.getInstance().logEventWithItems(
                    requireContext(), "view_item",
                    viewModel.logParamsAnalytics(false),
                    viewModel.logItemAnalytics(quoteResult?.quoteResult?.request)
                )
            }
        }
    }

    /**
     * Builds the checkout payload. The net price, coverage and cap come from the text now on
     * screen, the dates come from the selected plan, and the rest comes from the selected product
     * and the original request.
     */
    fun buildDataTravel(): DataTravel {
        val pax = quoteResult.quoteResult.request.pax
        val starting = viewModel.plan.starting
        val ending = viewModel.plan.ending
        val destination = quoteResult.quoteResult.request.destination
        val netPrice = binding.constrainData.txtNetPrice.text.toString()
        val priceValue = viewModel.product.netPrice.value.toDouble()
        val coverageList = viewModel.product.coverageList
        val origin = quoteResult.quoteResult.request.origin
        val productCode = viewModel.product.productCode
        val quoteId = quoteResult.quoteResult.quoteId
        val days = quoteResult.quoteResult.request.days
        val coverage = binding.constrainData.txtDataAsistencia.text.toString()
        val cap = binding.constrainData.txtPriceLista.text.toString()
        val planCode = viewModel.plan.planCode
        val productVisibleName = viewModel.product.productVisibleName
        return DataTravel(
            agePasenger, pax, netPrice, priceValue, starting, ending, coverageList, destination,
            origin, productCode, quoteId, days, coverage, cap, planCode, productVisibleName
        )
    }

    /* ---------- Navegaciones ---------- */
    private fun showDetailsClick() {
        // The progress bar animates while the document types load. onResume hides it again when
        // the user returns.
        binding.progressBar2.visibility = View.VISIBLE
        loadProgressAnimation(binding.progressBar2, 5, 10000)

        viewModel.getTypesDocument(quoteResult.quoteResult.request.origin)
        // Older observers are removed first so that repeated taps do not navigate more than once
        // per emission.
        viewModel.typesDocumentLiveData.removeObservers(viewLifecycleOwner)
        viewModel.typesDocumentLiveData.observe(viewLifecycleOwner) { typesDocument ->
            if (viewModel.product != null) {
                FirebaseLogger.getInstance().logEventWithItems(
                    requireContext(), "add_to_cart",
                    viewModel.logParamsAnalytics(true),
                    viewModel.logItemAnalytics(quoteResult.quoteResult?.request))
            }
            // The quote timer is stopped before moving on, so the expiry dialog cannot appear over
            // the passenger screen.
            cancelExpiryTimer()

            val bundle = Bundle().apply {
                putSerializable(KeysPreference.QUOTE, buildDataTravel())
                putSerializable(KeysPreference.TYPE_DOCUMENTS, typesDocument)
            }

            stopProgressAnimation(binding.progressBar2)
            showScreenAddStack(ScreenFactory.SCREEN.PASSENGER, bundle)
        }
    }

    /**
     * Returns to the quote screen with the same quote, ages and capitalized origin that
     * onBackPressed sends. The ages list must really be an ArrayList for the cast.
     */
    private fun navigateToQuote() {
        cancelExpiryTimer()
        showScreen(ScreenFactory.SCREEN.QUOTE, Bundle().apply {
            putSerializable(KeysPreference.QUOTE, quoteResult)
            putStringArrayList(KeysPreference.AGES, agePasenger as ArrayList<String>)
            putString(KeysPreference.ORIGIN, quoteResult.quoteResult.request.origin.capitalize())
        })
    }

    fun callCallCenter() {
        // Dashes are removed before parsing. Any other non-digit character makes toLong throw, and
        // an empty number does nothing.
        val phone = quoteResult.quoteResult.callCenterPhone.replace("-", "")
        if (phone.isNotEmpty()) {
            callCenterPhone = phone.toLong()
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                startActivity(
                    Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:0$callCenterPhone")
                    }
                )
            } else {
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
            }
        }
    }

    /**
     * An error always closes the progress dialog and stops the timer when the flag is true. A new
     * quote re-runs default plan selection and restarts the expiry timer.
     */
    fun setupObservers() {
        observeProcessDialog()
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            mProgressDialog.dismiss()
            if (it) {
                showPopupError(requireContext())
                cancelExpiryTimer()
            }
        }
        viewModel.quoteResultLiveData.observe(viewLifecycleOwner) { quote ->
            quote?.let {
                quoteResult = it
                selectDefaultPlan()
                scheduleExpiry()
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog while the view model reports loading, and hides it
     * otherwise.
     */
    private fun observeProcessDialog() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                mProgressDialog.show()
                mProgressDialog.setCancelable(false)
            } else {
                mProgressDialog.hide()
            }
        }
    }

    companion object companion {
        fun newInstance() = SaleCoverage()
    }

    override fun onResume() {
        super.onResume()
        // Resets the checkout progress bar, for example after the user comes back from the
        // passenger screen.
        binding.progressBar2.visibility = View.INVISIBLE
        binding.progressBar2.progress = 2
    }

    override fun onBackPressed(context: Context) {
        cancelExpiryTimer()
        showScreen(ScreenFactory.SCREEN.QUOTE, Bundle().apply {
            putSerializable(KeysPreference.QUOTE, quoteResult)
            putStringArrayList(KeysPreference.AGES, agePasenger as ArrayList<String>)
            putString(KeysPreference.ORIGIN, quoteResult.quoteResult.request.origin.capitalize())
        })
    }

    /**
     * Pending expiry callbacks are cleared so the dialog cannot be shown after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelExpiryTimer()
    }
}
