/*
 * Shows the outcome of a checkout. It fills the layout with trip details saved in DataStore, asks
 * the view model for the status of the payment id passed in the arguments, and shows the container
 * that matches the status returned. Pending and voucher-pending results schedule another request 5
 * seconds later on a main-thread Handler, limited by pollCountdown. Approved, rejected and error
 * results, the finish button and onDestroy remove any scheduled request. A looping MotionLayout
 * animation runs until a known status hides it.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import com.prirevio.common.pluralPassengerRes
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentConfirmSaleBinding
import com.prirevio.universalassistance.model.ParamsAnalyticsPurchase
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.viewmodel.PaymentStatusViewModel
import com.prirevio.universalassistance.util.DateUtils
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import com.qualaroo.Qualaroo
import android.os.Bundle

class CheckOutSaleFragment : BaseFragment() {

    /**
     * Retries left. It is decremented only while above zero and never reset, so one fragment makes
     * at most six status requests: the first one plus five polls.
     */
    private var pollCountdown = 5 // Difine el número de sondeos posibles
    private lateinit var motionLayout:MotionLayout
    private lateinit var binding: FragmentConfirmSaleBinding
    private val viewModel: PaymentStatusViewModel by viewModels()
    private var paymentId: String? = null
    private var travel: DataTravel? = null // Para almacenar los detalles del viaje
    private lateinit var handler: Handler


    override fun title()= R.string.header_quote_checkout

    override fun hideNavigavtionDrawer(): Boolean {
        return true
    }

   override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmSaleBinding.inflate(inflater, container, false)
        // Uses the main looper so that each delayed poll runs on the UI thread, where it can touch
        // views and the view model.
        handler = Handler(Looper.getMainLooper()) // Inicializa el handler

        // requireArguments throws if the fragment has no arguments bundle. A missing key gives
        // null, and then no status request is ever made.
        val paymentIdF: String? = requireArguments().getString(KeysPreference.checkoutIdKey)
        paymentId = paymentIdF

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        motionLayout = view.findViewById(R.id.motion)

        loadTravelDetails() // Cargar detalles del viaje y mostrarlos


        observePaymentStatus() // Observar el estado del deposito

        setupClickListeners()

        hiddenBack(true)
        setTitleMarginEnd(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPolling() // Asegúrarse de detener el sondeo cuando el fragment es destruido.
    }

    private fun loadTravelDetails() {
        try {
            // Reads the DataTravel stored under its own class name as the key. Any exception from
            // here to the end of the block skips the remaining bindings.
            travel = DataStore.getInstance().getObject( DataTravel::class.java.name, DataTravel::class.java   )

            // This is a nullable Boolean: it is null when travel or productVisibleName is null,
            // and only true selects the annual-plan branch below.
            val isManual =  travel?.productVisibleName?.contains(KeysPreference.annualPlanKeyword)
            val dateTo  =  travel?.dateTo

            var dateText = DateUtils.formatIsoTimestamp(dateTo, "dd/MM/yyyy")
            // For annual plans the shown end date is the start date plus 365 days, reformatted
            // from the ISO pattern, instead of dateTo.
            if (isManual == true){
                val dateFrom = travel?.dateFrom
                dateText = DateUtils.addDaysToDate(dateFrom, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yyyy", 365)
            }


            binding.txtFromTodate.text = DateUtils.formatIsoTimestamp(travel?.dateFrom, "dd/MM/yyyy")
            // The leading hyphen joins this text to the start date above so the two read as a
            // range.
            binding.txtFinalEndDateTravele.text = "-$dateText"
            binding.txtListPrice.text = travel?.priceShow
            binding.txtNumberPassenger.text = travel?.cantPassenger.toString()
            // The same plural label from pluralPassengerRes is bound here and to txtPasajeros.
            // When travel is null the text is set to null.
            binding.tvPasajero.text= travel?.let { resources.getString(it.cantPassenger.toString().pluralPassengerRes(it.cantPassenger)) }// Número de viajes
            binding.txtMainCoverage.text = travel?.nameMainCoverage
            binding.txtMainCoveragePay.text = travel?.priceMainCoverage
            binding.txtProductName.text = travel?.productVisibleName
            binding.txtCantPass.text = travel?.cantPassenger.toString()
            binding.txtPasajeros.text = travel?.let { resources.getString(it.cantPassenger.toString().pluralPassengerRes(it.cantPassenger)) } // Pasajeros
            // Saves kcheckVoucher as true synchronously with commit(). This runs only if every
            // binding above did not throw.
            Utils.getGeneralPreferences(activity).edit().putBoolean("kcheckVoucher",true).commit()
            // The !! throws when DataStore gave no trip. The catch below swallows that, so only
            // the duration label stays unset.
            binding.txtHowManyDays.text= getTravelDurationText(travel!!)
        } catch (ex: Exception) {
            // Los errores al mostrar los datos del viaje se ignoran
        }

        // Ahora, después de cargar los detalles del viaje, comprobar el estado del pago
        paymentId?.let {
            // A null, empty or blank id skips the first request, so no status arrives and polling
            // never starts.
            if (it.isNotEmpty() && it.isNotBlank()) { // Chequeo adicional por si acaso
                viewModel.getPaymentStatus(it, getString(R.string.language_target))
            }
        }



        // Keeps the loading animation going: each time the End state is reached, it switches to
        // the Primer→Segundo transition and plays it.
        motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

            }

            override fun onTransitionStarted(motionLayout: MotionLayout, currentId: Int, nextId: Int) {


            }

           override fun onTransitionTrigger(
               motionLayout: MotionLayout,
               triggerId: Int,
               positive: Boolean,
               progress: Float
           ) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if( currentId == R.id.End ) {

                    this@CheckOutSaleFragment.motionLayout.setTransition( R.id.Primer, R.id.Segundo);
                    this@CheckOutSaleFragment.motionLayout.transitionToEnd();

                }
            }
        })

    }

    private fun observePaymentStatus() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        // Statuses are compared ignoring case. A status that matches no branch changes no view but
        // still reaches the survey code below.
        viewModel.statusResult.observe(viewLifecycleOwner) { data ->
            when {
                data.paymentInfo.status.equals(KeysPreference.statusApproved, ignoreCase = true) -> {
                    // Pago aprobado: mostrar la vista aprobada y mostrar el número de voucher
                    binding.conteinerConfirmaPage.visibility = View.VISIBLE // Muestra el contenedor aprobado
                    binding.txtNumberVoucher.text = data.saleData.voucherNumber // Muestra el número de voucher

                    motionLayout.visibility = View.GONE
                    // The purchase bundle reads the price from txtListPrice, so it depends on
                    // loadTravelDetails having bound that text.
                    FirebaseLogger.getInstance().logEventWithItems(requireContext(),"purchase", buildPurchaseAnalytics(),
                        FirebaseLogger.getInstance().getItemBundle()
                    )
                    stopPolling()
                }
                // Each pending result schedules exactly one more request, so polling goes on until
                // another status arrives or pollCountdown runs out.
                data.paymentInfo.status.equals(KeysPreference.statusPending, ignoreCase = true) -> {
                    // Pago pendiente: mostrar la vista pendiente
                    binding.conteinerPendingPayment.container.visibility = View.VISIBLE // Muestra el contenedor pendiente

                    // Intenta un nuevo sondeo después de 5 segundos
                    startPolling()
                    motionLayout.visibility = View.GONE

                }
                data.paymentInfo.status.equals(KeysPreference.statusRejected, ignoreCase = true) -> {
                    // Mostrar la vista correspondiente y detener el sondeo
                    binding.conteinerRejected.container.visibility = View.VISIBLE
                    motionLayout.visibility = View.GONE
                    stopPolling()

                }
                // Shows the confirmation container with a message and contact details. It hides
                // the voucher number and voucher info, then polls again.
                data.paymentInfo.status.equals(KeysPreference.statusVoucherPending,ignoreCase = true) -> {
                    // Voucher aún no generado: mostrar el mensaje y volver a consultar
                    binding.txtMessageVoucher.text = resources.getString(R.string.message_voucher)
                    binding.conteinerConfirmaPage.visibility = View.VISIBLE
                    binding.tvContactMessage.text= getString(R.string.check_out_sales_write_us_to)
                    binding.layoutContact.visibility= View.VISIBLE
                    binding.layoutVoucherInfo.visibility= View.GONE

                    binding.txtNumberVoucher.visibility = View.GONE // Oculta el voucher si aún no se genera

                    motionLayout.visibility = View.GONE
                    startPolling()
                }

            }
            // Runs after every status result, including each poll, so the survey is requested
            // again for each response. Failures go to showUnexpectedError.
            try {

                var qualaraooInstace= Qualaroo.initializeWith(context).setApiKey(getString(R.string.key_qualaroo))

                qualaraooInstace.setDebugMode(true).init()

                Qualaroo.getInstance().showSurvey(getString(R.string.alias_qualaroo_ventas))


            } catch (e: Exception) {
                showUnexpectedError(e)


            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { resource ->
            when {

                // consumeContent is called before peekContent, and the branch runs only when both
                // return non-null.
                resource.consumeContent() != null && resource.peekContent() != null -> {
                    showPopupError(requireContext())
                    stopPolling()
                }
            }
        }
    }

    /**
     * The callback is posted before the countdown check, so at zero the new post is removed at
     * once. For example, after five polls a sixth pending result posts a poll, cancels it
     * immediately and hides the animation.
     */
    private fun startPolling() {
        // Intenta un nuevo sondeo después de un intervalo de tiempo
        handler.postDelayed({
            pollPaymentStatus()
        }, 5000) // El tiempo entre sondeos es 5 segundos.

        if (pollCountdown == 0) {
            stopPolling() // Detener el sondeo si el contador ha llegado a 0.
            motionLayout.visibility = View.GONE // Oculta la animación de carga.
        }
    }

    private fun pollPaymentStatus() {
        // This guard keeps the count at zero or above. The !! holds because polling starts only
        // after a first request made with a non-null id.
        if (pollCountdown > 0) {
            pollCountdown--

            viewModel.getPaymentStatus(paymentId!!, getString(R.string.language_target))
        }

    }

    fun stopPolling() {
        // A null token removes every callback and message on this handler, which cancels any
        // scheduled poll.
        handler.removeCallbacksAndMessages(null)
    }

    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener { onPrimaryHomeClick(it) }
        binding.conteinerRejected.btnContinue.setOnClickListener { onSecondaryHomeClick(it) }
        binding.conteinerPendingPayment.nextButton.setOnClickListener { onFinishClick(it) }
        binding.conteinerPendingPayment.emailText.setOnClickListener { onEmailClick(it) }
    }

    private fun onPrimaryHomeClick(view: View) {
        showScreen(ScreenFactory.SCREEN.INICIO, null)
    }

    private fun onSecondaryHomeClick(view: View) {
        showScreen(ScreenFactory.SCREEN.INICIO, null)
    }

    /**
     * Only this home action cancels polling before navigating; for the other two, cancellation is
     * left to onDestroy.
     */
    private fun onFinishClick(view: View) {
        stopPolling()
        showScreen(ScreenFactory.SCREEN.INICIO, null)
    }

    private fun onEmailClick(view: View) {
        openEmailApp(binding.conteinerPendingPayment.emailText.text.toString())
    }

    companion object companionInstance {
        fun newInstance(): CheckOutSaleFragment {
            return CheckOutSaleFragment()
        }
    }

    /**
     * Counts greater than 1 get the plural string; 1, 0 and negative counts get the singular one.
     */
    fun getDayLabel(days: Int): String{
        return if (days > 1) resources.getString(R.string.days)
        else resources.getString(R.string.day)
    }

    fun  buildPurchaseAnalytics(): Bundle {
        // Splits the shown price on spaces and keeps the first piece, so "150 USD" gives "150". A
        // null travel makes run return null for buildPurchaseBundle, and a missing purchaseId
        // passes null.
        val price = binding.txtListPrice.text.split(" ")
        return FirebaseLogger.getInstance().buildPurchaseBundle(travel?.run {
            ParamsAnalyticsPurchase(
                this.price,
                price[0],
                viewModel.statusResult.value?.saleData?.purchaseId?.toString())
        })
    }

    fun getTravelDurationText(dataTravel: DataTravel): String{
       // A planCode equal to the only_travel string gives a day count, for example 7 days gives
       // "(7 " plus the plural label plus ")". Any other value, including null, gives the
       // multi_travel string.
       return if (dataTravel.planCode.equals(resources.getString(R.string.only_travel)))
                  "(${dataTravel.numberOfDays} ${getDayLabel(dataTravel.numberOfDays)})" else resources.getString(
            R.string.multi_travel
        )
    }

}
