/*
 * Shows the signed-in user's coverage. It reads the stored Beneficios object and the "Type",
 * "fecha_login" and travel-answer preferences, then picks one voucher by type and fills the
 * header, detail, attachment and date views from it. If no voucher matches, it opens a one-button
 * dialog whose listener either switches the coverage type or signs out. Observers on the view
 * model's passenger and additional-product LiveData run once the view lifecycle is started, which
 * is after onViewCreated has finished. The horizontal passenger carousel, snapped by
 * PagerSnapHelper, drives the view model's selected index and the additional-product list. In the
 * kit-help flow the passenger, QR and AI views are hidden and the carousel shows only the stored
 * person.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevio.common.formatDateByLanguage
import com.prirevio.common.ui.dlg.Dlg1Button
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.adapter.AttachedFilesAdapter
import com.prirevio.universalassistance.adapter.CCGGAttachmentsAdapter
import com.prirevio.universalassistance.adapter.CCGGProductsAdapter
import com.prirevio.universalassistance.adapter.CoberturaHeaderAdapter
import com.prirevio.universalassistance.adapter.DataPassengerAdapter
import com.prirevio.universalassistance.adapter.DetailCoverageAdapter
import com.prirevio.universalassistance.adapter.coverage.AdditionalProductAdapter
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentNewMyCoverageBinding
import com.prirevio.universalassistance.databinding.ItemAdittionalProductBinding
import com.prirevio.universalassistance.dto.Atributos
import com.prirevio.universalassistance.dto.AttachedFiles
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.CCGGAttachments
import com.prirevio.universalassistance.dto.CCGGProducts
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.model.dto.AdditionalProduct
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.BaseActivity
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.EquipmentOnboardingActivity
import com.prirevio.universalassistance.ui.viewmodel.MiCoverageViewModel
import com.prirevio.universalassistance.util.AppReviewManager
import com.prirevio.universalassistance.util.DateUtils
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils

import java.lang.reflect.Type
import java.util.Locale

/**
 * Implements the three attachment-adapter click interfaces, so each row in GeneralCondition calls
 * back into this fragment to open its URL.
 */
class NewMyCoverage : BaseFragment(), CCGGProductsAdapter.OnClickListener,
    CCGGAttachmentsAdapter.OnClickListenerCCGGAttachments, AttachedFilesAdapter.OnClickListenerAttachFile {

    /**
     * Assigned in onCreateView. Any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNewMyCoverageBinding

    /**
     * Comes from the "from_kit_help" argument and defaults to false when there are no arguments.
     * When true, the passenger, QR and AI views are hidden, and updateTitleVisibility keeps the AI
     * card hidden.
     */
    private var fromKitHelp: Boolean = false

    /**
     * Assigned only inside the people observers. The carousel's idle-scroll handler reads this
     * field, so the field must be set before the carousel settles for the first time.
     */
    private lateinit var snapHelper: PagerSnapHelper
    /**
     * Used only to reach the action bar's custom view in setupViews. Every access is null-safe.
     */
    private var appInstance: UniversalAssistanceApplicaton? = null
    /**
     * Set in setupViews. showVoucherForType loads voucher.Logo into it only when it is non-null.
     */
    private var logoImage: ImageView? = null
    private var logoLayout: LinearLayout? = null

    /**
     * Scoped to this fragment, so the selected index and loaded vouchers last only as long as this
     * fragment instance.
     */
    private val viewModel: MiCoverageViewModel by viewModels()

    companion object {
        fun newInstance() = NewMyCoverage()
    }

    override fun hideNavigavtionDrawer() = false

    override fun title(): Int = R.string.My_coverage

    /**
     * Starts the progress overlay before any data arrives. In this file, only
     * setUserSelectedVoucher closes it, after a filtered passenger list arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewMyCoverageBinding.inflate(inflater, container, false)
        showProgress(binding.progress.root, 0)
        // This is an unchecked cast, so an application context of another type throws
        // ClassCastException here.
        appInstance = MainApplicationUbika.getAppContext() as UniversalAssistanceApplicaton
        return binding.root
    }

    /**
     * Order matters. The observers are registered first, loadCoverageData then picks the voucher
     * synchronously and requests voucher information, and setupViews attaches the carousel
     * listeners before any observer callback can run. The kit-help steps come last so they
     * override what the earlier steps made visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments at all, the safe call yields null and the elvis operator turns it into
        // false.
        fromKitHelp = arguments?.getBoolean("from_kit_help", false) ?: false

        observer()
        loadCoverageData()
        setupViews()
        setToolbarTitle()

        // Only in the kit-help flow is a second people observer added. That observer narrows the
        // carousel to the stored person.
        if (fromKitHelp) {
            readArguments()
            setUserSelectedVoucher()
            binding.tvCoverageLabel.text = getString(R.string.general_coverage)
        }
    }

    /**
     * Registers the three view-model observers and asks for an in-app review once per
     * onViewCreated.
     */
    private fun observer() {
        // Observer para la lista de personas
        viewModel.peopleLiveData.observe(viewLifecycleOwner) { listaAfiliados ->
            if (listaAfiliados != null) {
                // A new layout manager is installed on each people emission, replacing the one
                // from the last emission.
                binding.rvDataPassenger.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // Passenger clicks are deliberately ignored by the empty lambda.
                val afilSetAdapter = DataPassengerAdapter { }

                // The presence of a stored UserInfo picks the path. With a user, the adapter data
                // is set only once getPeopleByVoucherFamiliarToUpdateAdditional calls back.
                // Without one, the data is set right away.
                try {
                    // Lanza ObjectNotFoundException si no hay usuario guardado
                    val userInfo = DataStore.getInstance().getObject(UserInfo::class.java.name, UserInfo::class.java)

                    // ObserverUpdateAction gets the fragment, the list, the stored user and the
                    // adapter created above, so it can fill that same adapter later.
                    viewModel.getPeopleByVoucherFamiliarToUpdateAdditional(
                        ObserverUpdateAction(this, listaAfiliados, userInfo, afilSetAdapter)
                    )
                } catch (e: DataStore.ObjectNotFoundException) {
                    afilSetAdapter.setPassengers(listaAfiliados)
                }

                // The comparison is exact. A one-item list hides the next arrow, while lists of
                // any other size, including an empty one, show the slide controls.
                if (listaAfiliados.size == 1) {
                    binding.txtNextPassenger.visibility = View.GONE
                    binding.imgNext.visibility = View.GONE
                } else {
                    binding.slidePassengerNext.visibility = View.VISIBLE
                    binding.conteinerSlide.visibility = View.VISIBLE
                }

                // The adapter is attached even on the stored-user path, where it may still be
                // empty until the callback fills it.
                binding.rvDataPassenger.adapter = afilSetAdapter
                // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
                // already has an OnFlingListener. Clearing it lets a new PagerSnapHelper replace
                // the one from setupViews or from an earlier emission.
                binding.rvDataPassenger.onFlingListener = null
                snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(binding.rvDataPassenger)
            }

            // Lógica de visibilidad de Asistente IA (ViewIA)
            val configTitle = ConfigurationManager.getInstance().getValue("chatbot_cobertura", KeysPreference.chatbotDefaultValue)
            // The "ViewIA" flag is one-shot: the hint shows only when the flag is true and the
            // remote chatbot value equals the enabled value. This block runs even when the emitted
            // list is null.
            if (Utils.getGeneralPreferences(activity).getBoolean("ViewIA", false) && configTitle.equals(KeysPreference.chatbotEnabledValue)) {
                val prefs: SharedPreferences = Utils.getGeneralPreferences(activity)
                // The flag is cleared with a synchronous commit, so the next emission or the next
                // visit sees false and hides the hint.
                prefs.edit().putBoolean("ViewIA", false).commit()
                binding.aiHintOverlay.visibility = View.VISIBLE
                binding.constrainIa.visibility = View.VISIBLE
            } else {
                binding.aiHintOverlay.visibility = View.GONE
                binding.constrainIa.visibility = View.GONE
            }

            // The card's visibility follows the config value alone, not the one-shot flag, so the
            // card can stay visible after the hint is gone.
            updateTitleVisibility(configTitle.equals(KeysPreference.chatbotEnabledValue))

            val customFont = ResourcesCompat.getFont(requireContext(), R.font.poppin)
            binding.tvCoverageDetail.setTypeface(customFont, Typeface.BOLD)
            // A 1.5 px stroke combined with FILL_AND_STROKE thickens the glyphs beyond the bold
            // typeface.
            binding.tvCoverageDetail.paint.strokeWidth = 1.5f
            binding.tvCoverageDetail.paint.style = Paint.Style.FILL_AND_STROKE
        }

        // A null emission throws at the non-null assertion. A non-empty list feeds both the
        // RecyclerView adapter and the inflated cards in containerProductAdditional.
        viewModel.additionalProducts.observe(viewLifecycleOwner) { additionalProducts ->
            if (additionalProducts!!.isNotEmpty()) {
                setupCoberturaAdapter(additionalProducts)
                addAdditionalProducts(additionalProducts)
            } else {
                binding.constrainAdd.visibility = View.GONE
                binding.coverageDetailAddionatalProduct.visibility = View.GONE
                // On an empty list, this resets the typeface, replacing the poppin font set by the
                // people observer.
                binding.tvCoverageDetail.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }

        // Whatever error value arrives, the same generic message is shown.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { error ->
            showMessageError(getString(R.string.msg_error))
        }

        requestAppReview()
    }

    // Lógica de Fechas y Dialogs
    private fun loadCoverageData() {
        // All three reads default to an empty string. An empty "Type" therefore falls through to
        // the no-coverage branch below.
        val type: String? = Utils.getGeneralPreferences(activity).getString("Type", "")
        val fechaLogin: String? = Utils.getGeneralPreferences(activity).getString("fecha_login", "")
        val travelQuestion: String? = Utils.getGeneralPreferences(activity).getString(KeysPreference.travelQuestionKey, "")

        // Any exception in this block, including one thrown while loading Beneficios, one thrown
        // inside showVoucherForType, or a failing lookup, ends in the catch below, and its dialog
        // signs out.
        try {
            val beneficios: Beneficios = DataStore.getInstance().getObject(Beneficios::class.java.name, Beneficios::class.java)
            viewModel.loadBeneficios(beneficios)
            // Example: with Type set to the Particular value and a stored travel answer of
            // "no_estoy_viaje", the non-travel voucher is tried first, then the Particular one. If
            // neither matches, cargarDatosCoberturas picks between the two dialogs.
            when (type) {
                "cobertura Corporativa Empresarial" -> {
                    // This writes back the value just read, using apply, which saves
                    // asynchronously.
                    Utils.getGeneralPreferences(requireActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").apply()
                    if (fechaLogin != null && fechaLogin.isNotEmpty()) {
                        // The login timestamp is refreshed only when the stored one is before the
                        // current timestamp.
                        if (DateUtils.isBefore(fechaLogin, DateUtils.getCurrentTimestamp())) {
                            Utils.getGeneralPreferences(requireActivity()).edit().putString("fecha_login", DateUtils.getCurrentTimestamp()).commit()
                        }
                    }
                    // When no Empresarial voucher matches, the dialog's OK in
                    // showCorporateExpiredParticular switches the user to the Particular flow.
                    if (!showVoucherForType("cobertura Corporativa Empresarial")) {
                        if (cargarDatosCoberturas(viewModel.getBeneficios()).equals("particular", true)) {
                            requireActivity().runOnUiThread { showCorporateExpiredParticular() }
                        } else {
                            requireActivity().runOnUiThread { showNoCoverageParticularAlt() }
                        }
                    }
                }
                "cobertura Corporativa Particular" -> {
                    Utils.getGeneralPreferences(activity).edit().putString("Type", "cobertura Corporativa Particular").commit()
                    // A stale login timestamp resets the travel question: the popup runs instead
                    // of reusing the stored answer.
                    if (!fechaLogin.isNullOrEmpty() && DateUtils.isBefore(fechaLogin, DateUtils.getCurrentTimestamp())) {
                        Utils.getGeneralPreferences(activity).edit().putString("fecha_login", DateUtils.getCurrentTimestamp()).commit()
                        checkTravelPopup()
                    } else if (!travelQuestion.isNullOrEmpty() && travelQuestion == "estoy_viaje") {
                        // The && short-circuits, so the "Voucher" type is tried only when no
                        // Particular voucher matched.
                        if (!showVoucherForType("cobertura Corporativa Particular") && !showVoucherForType("Voucher")) {
                            if (cargarDatosCoberturas(viewModel.getBeneficios()).equals("empresarial", true)) {
                                requireActivity().runOnUiThread { showCorporateExpiredTravel() }
                            } else {
                                requireActivity().runOnUiThread { showNoCoverageTravel() }
                            }
                        }
                    } else if (!travelQuestion.isNullOrEmpty() && travelQuestion == "no_estoy_viaje") {
                        if (!showVoucherForType(KeysPreference.nonTravelCoverageType) && !showVoucherForType("cobertura Corporativa Particular")) {
                            if (cargarDatosCoberturas(viewModel.getBeneficios()).equals("empresarial", true)) {
                                requireActivity().runOnUiThread { showCorporateExpiredNoTravel() }
                            } else {
                                requireActivity().runOnUiThread { showNoCoverageNoTravel() }
                            }
                        }
                    } else if (!travelQuestion.isNullOrEmpty()) {
                        // Any other non-empty answer tries the same vouchers as "no_estoy_viaje"
                        // but uses its own pair of dialog methods.
                        if (!showVoucherForType(KeysPreference.nonTravelCoverageType) && !showVoucherForType("cobertura Corporativa Particular")) {
                            if (cargarDatosCoberturas(viewModel.getBeneficios()).equals("empresarial", true)) {
                                requireActivity().runOnUiThread { showCorporateExpiredOther() }
                            } else {
                                requireActivity().runOnUiThread { showNoCoverageOther() }
                            }
                        }
                    } else {
                        // With no stored answer, the popup decides which voucher to show and saves
                        // the answer for later visits.
                        checkTravelPopup()
                    }
                }
                else -> {
                    // This code runs from onViewCreated on the main thread, so runOnUiThread
                    // executes the block at once rather than posting it.
                    requireActivity().runOnUiThread { showNoCoverageMessage() }
                }
            }

            // Post-carga de datos visuales
            loadBannerAndHeaders()
            showDetailCoverage()
            showAttachments()

        } catch (e: Exception) {
            // The catch uses the expired listener, so a load failure signs the user out when they
            // confirm.
            showMessageCoberturaExpiroListenner(getString(R.string.msg_error), expiredListener)
        }

        // Voucher information is requested even after the failure path above.
        viewModel.getInformationVoucher()
    }

    /**
     * Only the first product's attributes are shown. With an empty product list, whatever adapter
     * was there before is kept.
     */
    private fun showDetailCoverage() {
        val voucher = viewModel.getVoucher()
        if (!voucher.product.isEmpty()) {
            binding.rvDetailCoverage.layoutManager = LinearLayoutManager(requireContext())
            val adapter = DetailCoverageAdapter()
            adapter.setAttributesCoverage(voucher.product[0].productAttribute)
            binding.rvDetailCoverage.adapter = adapter
        }
    }

    private fun showAttachments() {
        binding.GeneralCondition.layoutManager = LinearLayoutManager(context)
        val voucher = viewModel.getVoucher()

        // Only one list is shown, chosen in the order AttachedFiles, then CCGGAttachments, then
        // CCGGProducts. For example, a voucher with both CCGGAttachments and CCGGProducts shows
        // only the attachments.
        if (voucher.AttachedFiles.isNotEmpty()) {
            val adapter = AttachedFilesAdapter(this)
            adapter.setItems(voucher.AttachedFiles)
            binding.GeneralCondition.adapter = adapter
        } else if (voucher.CCGGAttachments.isNotEmpty()) {
            val adapter = CCGGAttachmentsAdapter(this)
            adapter.setItems(voucher.CCGGAttachments)
            binding.GeneralCondition.adapter = adapter
        } else if (voucher.CCGGProducts.isNotEmpty()) {
            val adapter = CCGGProductsAdapter(this)
            adapter.setItems(voucher.CCGGProducts)
            binding.GeneralCondition.adapter = adapter
        } else {
            // The empty-state text appears only when all three lists are empty.
            binding.GeneralCondition.visibility = View.GONE
            binding.textViewCondicionesNulas.visibility = View.VISIBLE
        }
    }

    private fun loadBannerAndHeaders() {
        try {
            // Every config key in this method ends with the cotizar_url string, so each value is
            // looked up per that suffix.
            Glide.with(this).load(
                ConfigurationManager.getInstance().getValue("URL.Banner." + getString(R.string.cotizar_url), "")
            ).into(binding.imgBannerCoverage)

            // With an empty config value, Kotlin's split returns an array holding one empty
            // string, not an empty array.
            val wordsCovid = ConfigurationManager.getInstance().getValue("COVID.Word.Search." + getString(R.string.cotizar_url), "").split("|").toTypedArray()
            val wordsAssist = ConfigurationManager.getInstance().getValue("ASSIST.Word.Search." + getString(R.string.cotizar_url), "").split("|").toTypedArray()

            val attributes = viewModel.getAttributesAdapter(wordsCovid, wordsAssist)
            val mutableAttributes = attributes.toMutableList()

            if (viewModel.hasCovidMatch()) {
                // The synthetic COVID row is appended after the view model's attributes, with
                // empty RowId and Value and isCovid set.
                mutableAttributes.add(Atributos().apply {
                    Name = getString(R.string.cobertura_covid)
                    isCovid = true
                    RowId = ""
                    Value = ""
                })
            }

            binding.recyclerHeader.layoutManager = LinearLayoutManager(context)
            binding.recyclerHeader.adapter = CoberturaHeaderAdapter(context, mutableAttributes)

            // Only the layout manager is set here. The adapter comes later from the
            // additionalProducts observer through setupCoberturaAdapter.
            binding.rvAddionalProduct.layoutManager = LinearLayoutManager(context)
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun setupCoberturaAdapter(additionalProducts: ArrayList<AdditionalProduct>) {
        val adapter = AdditionalProductAdapter()
        adapter.setAdditionalProducts(additionalProducts)
        binding.rvAddionalProduct.adapter = adapter
    }

    /**
     * Clears the container first, so repeated emissions do not stack duplicate cards.
     */
    private fun addAdditionalProducts(additionalProducts: ArrayList<AdditionalProduct>) {
        binding.containerProductAdditional.removeAllViews()
        val container: ViewGroup = binding.containerProductAdditional
        binding.constrainAdd.visibility = View.VISIBLE
        binding.coverageDetailAddionatalProduct.visibility = View.VISIBLE
        // The insert index always works out to -1, which ViewGroup treats as "append". For three
        // products: i=1 gives 0-1, i=2 gives 1-2, i=3 gives 2-3, so the cards keep the list's
        // order.
        for (i in 1..additionalProducts.size) {
            container.addView(inflateAdditionalProduct(additionalProducts[i - 1]).root, container.childCount - i)
        }
    }

    /**
     * Builds one card per product, with its own attribute adapter in details mode, unlike the main
     * detail list.
     */
    private fun inflateAdditionalProduct(product: AdditionalProduct): ItemAdittionalProductBinding {
        val adapter = DetailCoverageAdapter()
        adapter.setShowDetails(true)
        adapter.setAttributesCoverage(product.productAttribute)
        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // applies the container's default params.
        val itemBinding = ItemAdittionalProductBinding.inflate(LayoutInflater.from(context))
        itemBinding.titleText.text = product.name
        itemBinding.additionalProductsList.layoutManager = LinearLayoutManager(requireContext())
        itemBinding.additionalProductsList.adapter = adapter
        return itemBinding
    }

    // Lógica de UI: Popups y vouchers
    private fun showVoucherForType(type: String): Boolean {
        val voucherResponse = viewModel.getBeneficios()
        val vouchers = voucherResponse.consultarVouchers
        for (voucher in vouchers!!) {
            if (voucher.Type.trim { it <= ' ' }.equals(type, ignoreCase = true)) {
                viewModel.setVoucher(voucher)
                showDetailCoverage()
                loadBannerAndHeaders()
                binding.txtBenefitNumber.text = voucher.BenefitNumber

                binding.txtDateFrom.text = voucher.source.formatDateByLanguage(getString(R.string.cotizar_url))

                // With an empty return date, txtdateto keeps whatever text it already had.
                if (voucher.Return.isNotEmpty()) {
                    val returnDate = voucher.Return.formatDateByLanguage(getString(R.string.cotizar_url))
                    binding.txtdateto.text = getString(R.string.hasta_mi_cobertura) + " " + returnDate
                }

                // Runs after the end date is written, so it can blank that date for the products
                // listed in config.
                setValidityEndDateVisibility(voucher)

                // Throws if the voucher has no Product entries or the first one has a null Name.
                binding.txtProductname.text = voucher.Product[0].Name!!.uppercase(Locale.ROOT)

                if (!voucher.Logo.isNullOrEmpty() && logoImage != null) {
                    Glide.with(requireActivity()).load(voucher.Logo).into(logoImage!!)
                    // The logo layout is only ever made visible here. A voucher without a logo
                    // leaves the layout as it was.
                    logoLayout?.visibility = View.VISIBLE
                }

                return true
            }
        }
        return false
    }

    /**
     * When QuestionRequired is exactly "Y", a non-cancelable two-choice popup picks the voucher
     * and saves the answer that loadCoverageData reads on later visits. Otherwise the Particular
     * voucher is tried, then the non-travel one, and if neither matches a dialog is chosen.
     */
    private fun checkTravelPopup() {
        val beneficios = viewModel.getBeneficios()
        if (beneficios.QuestionRequired == "Y") {
            val dialog = Dialog(requireContext(), R.style.Theme_Dialog_Translucent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.popup_estas_de_viaje)
            dialog.show()

            dialog.findViewById<View>(R.id.constraint_estoy_de_viaje).setOnClickListener {
                showVoucherForType("cobertura Corporativa Particular")
                dialog.dismiss()
                // The answer is saved with commit after the voucher is shown and the dialog
                // dismissed.
                Utils.getGeneralPreferences(activity).edit().putString(KeysPreference.travelQuestionKey, "estoy_viaje").commit()
            }

            dialog.findViewById<View>(R.id.constraint_no_estoy_de_viaje).setOnClickListener {
                showVoucherForType(KeysPreference.nonTravelCoverageType)
                dialog.dismiss()
                Utils.getGeneralPreferences(activity).edit().putString(KeysPreference.travelQuestionKey, "no_estoy_viaje").commit()
            }
        } else if (!showVoucherForType("cobertura Corporativa Particular") && !showVoucherForType(KeysPreference.nonTravelCoverageType)) {
            if (cargarDatosCoberturas(viewModel.getBeneficios()).equals("empresarial", true)) {
                requireActivity().runOnUiThread { showCorporateExpiredEmpresarial() }
            } else {
                requireActivity().runOnUiThread { showNoCoverageParticular() }
            }
        }
    }

    /**
     * Blanks the end date only for vouchers where isVoucher() is true and whose first product's
     * RowId appears in the JSON string array from config. Example: a config value of ["A","B"]
     * with RowId "B" clears txtdateto.
     */
    private fun setValidityEndDateVisibility(voucher: ConsultarVoucher) {
        if (voucher.isVoucher()) {
            var listProductWithOutEndDate: String? = null
            try {
                // Only this lookup is guarded. A null or blank value skips the check, but
                // malformed JSON reaches gson.fromJson below.
                listProductWithOutEndDate = ConfigurationManager.getInstance().getValue("Producto.Cobertura.SinFechaFin")
            } catch (e: Exception) {}

            if (!listProductWithOutEndDate.isNullOrBlank()) {
                val gson = Gson()
                val arrayListType: Type = object : TypeToken<ArrayList<String>>() {}.type
                val stringsList: ArrayList<String> = gson.fromJson(listProductWithOutEndDate, arrayListType)
                for (string in stringsList) {
                    if (voucher.Product[0].RowId == string) {
                        binding.txtdateto.text = ""
                    }
                }
            }
        }
    }

    /**
     * Uses the per-suffix "SinCobertura" config message. Its listener signs the user out.
     */
    private fun showNoCoverageMessage() = showMessageCoberturaExpiroListenner(ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + requireActivity().getString(R.string.cotizar_url), null), expiredListener)

    /**
     * Confirming shows the Empresarial voucher without changing the stored "Type".
     */
    private fun showCorporateExpiredEmpresarial() {
        val listener = Dlg1Button.Listener {
            showVoucherForType("cobertura Corporativa Empresarial")
        }
        showMessageCoberturaExpiroListenner(getString(R.string.coverageExpired), listener)
    }

    private fun showCorporateExpiredParticular() {
        val listener = Dlg1Button.Listener {
            // The popup or voucher selection runs before "Type" is switched to Particular.
            checkTravelPopup()
            Utils.getGeneralPreferences(activity).edit().putString("Type", "cobertura Corporativa Particular").commit()
        }
        showMessageCoberturaExpiroListenner(getString(R.string.coverageExpired), listener)
    }

    private fun showCorporateExpiredTravel() {
        val listener = Dlg1Button.Listener {
            // "Type" switches to Empresarial only if an Empresarial voucher was actually found.
            if (showVoucherForType("cobertura Corporativa Empresarial")) Utils.getGeneralPreferences(activity).edit().putString("Type", "cobertura Corporativa Empresarial").commit()
        }
        showMessageCoberturaExpiroListenner(getString(R.string.coverageExpired), listener)
    }

    private fun showCorporateExpiredNoTravel() {
        val listener = Dlg1Button.Listener {
            if (showVoucherForType("cobertura Corporativa Empresarial")) {
                Utils.getGeneralPreferences(activity).edit().putString("Type", "cobertura Corporativa Empresarial").commit()
            }
        }
        showMessageCoberturaExpiroListenner(getString(R.string.coverageExpired), listener)
    }

    private fun showCorporateExpiredOther() {
        val listener = Dlg1Button.Listener {
            if (showVoucherForType("cobertura Corporativa Empresarial")) Utils.getGeneralPreferences(activity).edit().putString("Type", "cobertura Corporativa Empresarial").commit()
        }
        showMessageCoberturaExpiroListenner(getString(R.string.coverageExpired), listener)
    }

    /**
     * This and the next four methods show the same config message with the sign-out listener. They
     * differ only in the null or "" default passed to getValue.
     */
    private fun showNoCoverageParticular() = showMessageCoberturaExpiroListenner(ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + requireActivity().getString(R.string.cotizar_url), null), expiredListener)

    private fun showNoCoverageParticularAlt() = showMessageCoberturaExpiroListenner(ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + requireActivity().getString(R.string.cotizar_url), null), expiredListener)

    private fun showNoCoverageTravel() = showMessageCoberturaExpiroListenner(ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + requireActivity().getString(R.string.cotizar_url), ""), expiredListener)

    private fun showNoCoverageNoTravel() = showMessageCoberturaExpiroListenner(ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + requireActivity().getString(R.string.cotizar_url), null), expiredListener)

    private fun showNoCoverageOther() = showMessageCoberturaExpiroListenner(ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + requireActivity().getString(R.string.cotizar_url), ""), expiredListener)

    // Cierre de sesión y vuelta al inicio
    private val expiredListener = Dlg1Button.Listener { logoutAndGoHome() }

    /**
     * Does nothing unless the host is MainActivity. In that case it clears the session preference
     * and the stored ConsultarVoucher, then navigates to INICIO.
     */
    private fun logoutAndGoHome() {
        if (activity is MainActivity) {
            val baseA: BaseActivity = context as MainActivity
            baseA.hideLoading()
            val preferences = Preferences(context)
            preferences.set(KeysPreference.sessionKey, "")
            preferences.set(KeysPreference.sessionKey, "")
            DataStore.getInstance().removeObject(ConsultarVoucher::class.java, ConsultarVoucher::class.java.name)
            baseA.navigateToScreen(ScreenFactory.SCREEN.INICIO, null)
        }
    }

    // Setup Inicial de UI
    private fun setToolbarTitle() {
        // The toolbar title is set only when the host is EquipmentOnboardingActivity.
        if (activity is EquipmentOnboardingActivity) {
            (activity as EquipmentOnboardingActivity).setTitleText(R.string.cobertura_mi_cobertura)
        }
    }

    /**
     * Reads the same argument again and hides every passenger, QR and AI view for the kit-help
     * flow.
     */
    private fun readArguments() {
        fromKitHelp = arguments?.getBoolean("from_kit_help", false) ?: false
        if (fromKitHelp) {
            binding.layoutPassengerHeader.visibility = View.GONE
            binding.slidePassengerNext.visibility = View.GONE
            binding.slidePassengerPreview.visibility = View.GONE
            binding.rvDataPassenger.visibility = View.GONE
            binding.bgQR.visibility = View.GONE
            binding.btnQR.visibility = View.GONE
            binding.cardHelpIa.visibility = View.GONE
            binding.aiHintOverlay.visibility = View.GONE
            binding.constrainIa.visibility = View.GONE
        }
    }

    /**
     * Shows only the person stored under "data_person_kit_help_flow". Any exception, including one
     * while loading that object, is swallowed and leaves the normal carousel in place.
     */
    private fun setUserSelectedVoucher() {
        try {
            val dataPerson = DataStore.getInstance().getObject("data_person_kit_help_flow", DataPerson::class.java)
            if (fromKitHelp && dataPerson != null) {
                binding.rvDataPassenger.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // Registered after the observer from observer(), so LiveData calls it second on
                // each emission, and its adapter replaces that one.
                viewModel.peopleLiveData.observe(viewLifecycleOwner) { people ->
                    if (people != null && people.isNotEmpty()) {
                        val filtered = filterPassengersByDocument(people, dataPerson) as ArrayList<DataPerson>
                        if (filtered.isNotEmpty()) {
                            val adapter = DataPassengerAdapter { }
                            adapter.setPassengers(filtered)
                            binding.rvDataPassenger.adapter = adapter
                            // With a single filtered person, selection is pinned to 0 and that
                            // person's additional products are loaded directly.
                            viewModel.setSelectedIndex(0)
                            viewModel.loadAdditionalProducts(0)
                            binding.slidePassengerNext.visibility = View.GONE
                            binding.slidePassengerPreview.visibility = View.GONE
                            binding.conteinerSlide.visibility = View.GONE
                            closeProgress(binding.progress.root)
                        }
                    }
                }
                // Needed because setupViews already attached a snap helper, and attaching another
                // without clearing the fling listener throws.
                binding.rvDataPassenger.onFlingListener = null
                snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(binding.rvDataPassenger)
            }
        } catch (e: Exception) {}
    }

    /**
     * Matches on document number only. A person with a null number never matches, even when the
     * target's number is also null.
     */
    private fun filterPassengersByDocument(allPeople: List<DataPerson>, targetDataPerson: DataPerson): List<DataPerson> {
        return allPeople.filter { it.numeroDocumento != null && it.numeroDocumento == targetDataPerson.numeroDocumento }
    }

    // Callbacks de Adaptadores
    override fun onProductClick(item: CCGGProducts) {
        if (activity is MainActivity) {
            showScreenAddStack(ScreenFactory.SCREEN.WEBCONDITIONGENERAL, Bundle().apply { putString(KeysPreference.urlKey, item.URL) })
        }
    }

    /**
     * In MainActivity the web screen is pushed onto its screen stack. In other hosts the
     * Navigation action is used, with the same URL argument.
     */
    override fun onFileClick(item: AttachedFiles) {
        if (activity is MainActivity) {
            showScreenAddStack(ScreenFactory.SCREEN.WEBCONDITIONGENERAL, Bundle().apply { putString(KeysPreference.urlKey, item.URL) })
        } else {
            findNavController().navigate(R.id.action_newMyCoverage_to_webConditionGeneralFragment, Bundle().apply { putString(KeysPreference.urlKey, item.URL) })
        }
    }

    override fun onAttachmentClick(item: CCGGAttachments) {
        if (activity is MainActivity) {
            showScreenAddStack(ScreenFactory.SCREEN.WEBCONDITIONGENERAL, Bundle().apply { putString(KeysPreference.urlKey, item.URL) })
        } else {
            findNavController().navigate(R.id.action_newMyCoverage_to_webConditionGeneralFragment, Bundle().apply { putString(KeysPreference.urlKey, item.URL) })
        }
    }

    // Listeners de Snapping (Selección de Afiliado)
    private fun setupViews() {
        logoImage = appInstance?.actionBar?.customView?.findViewById<ImageView>(R.id.ivLogoEmpresarial)
        logoLayout = appInstance?.actionBar?.customView?.findViewById<LinearLayout>(R.id.layout_ivLogoEmpresarial)

        // Ocultar título y mostrar logo
        appInstance?.actionBar?.customView?.findViewById<View>(R.id.layout_textTitle)?.visibility = View.GONE
        appInstance?.actionBar?.customView?.findViewById<View>(R.id.layout_ivLogo)?.visibility = View.VISIBLE

        // The arrow only scrolls and loads products. The selected index is updated in the scroll
        // listener once the carousel settles.
        binding.slidePassengerNext.setOnClickListener {
            if (viewModel.getSelectedIndex() <= (binding.rvDataPassenger.adapter?.itemCount ?: 0)) {
                val index = viewModel.getSelectedIndex() + 1
                binding.rvDataPassenger.smoothScrollToPosition(index)
                viewModel.loadAdditionalProducts(index)
            }
        }

        binding.slidePassengerPreview.setOnClickListener {
            if (binding.rvDataPassenger.adapter != null && viewModel.getSelectedIndex() <= (binding.rvDataPassenger.adapter!!.itemCount) && viewModel.getSelectedIndex() != 0) {
                val index = viewModel.getSelectedIndex() - 1
                binding.rvDataPassenger.smoothScrollToPosition(index)
                viewModel.loadAdditionalProducts(index)
            } else if (viewModel.getSelectedIndex() == 0) {
                binding.rvDataPassenger.smoothScrollToPosition(viewModel.getSelectedIndex())
            }
        }

        binding.rvDataPassenger.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = recyclerView.adapter
                // On settle, the snapped child's position becomes the selection. NO_POSITION (-1)
                // and out-of-range positions are skipped before loadAdditionalProducts runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view = snapHelper.findSnapView(layoutManager)
                    view?.let {
                        val index = recyclerView.getChildAdapterPosition(it)
                        recyclerView.smoothScrollToPosition(index)
                        if (adapter != null && index != -1 && index < adapter.itemCount) {
                            viewModel.setSelectedIndex(index)
                            viewModel.loadAdditionalProducts(index)
                        }

                        // Throws if the carousel has no adapter when it settles.
                        val totalItems = binding.rvDataPassenger.adapter?.itemCount!!
                        if (index == totalItems - 1) {
                            binding.slidePassengerNext.visibility = View.GONE
                        } else {
                            binding.slidePassengerNext.visibility = View.VISIBLE
                        }

                        // findLastCompletelyVisibleItemPosition is 0 only when the first item is
                        // the last fully visible one. In that case, and at index 0, selection is
                        // forced to 0 and the previous arrow is hidden.
                        if (index != 0 && layoutManager.findLastCompletelyVisibleItemPosition() != 0) {
                            binding.slidePassengerPreview.visibility = View.VISIBLE
                        } else {
                            viewModel.setSelectedIndex(0)
                            binding.slidePassengerPreview.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Example: with item 0 fully visible and last, the left margin is 30. Mid-swipe it
                // is usually NO_POSITION (-1), giving 0.
                if (layoutManager.findLastCompletelyVisibleItemPosition() != 0) {
                    setContentMargin(0)
                } else {
                    setContentMargin(30)
                }
            }
        })

        // This local helper is distinct from the field. The people observers later clear the fling
        // listener and attach the field's instance in its place.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvDataPassenger)
        binding.rvDataPassenger.overScrollMode = View.OVER_SCROLL_NEVER

        // Expansores de UI
        binding.coverageDetail.setOnClickListener { toggleSection(binding.rvDetailCoverage, binding.imgExpandDetail, binding.coverageDetail.top) }
        binding.coverageDetailAddionatalProduct.setOnClickListener { toggleSection(binding.containerProductAdditional, binding.imgExpandDetailAdditional, binding.coverageDetailAddionatalProduct.top) }

        // QR
        binding.btnQR.setOnClickListener { showQrDialog() }

        // AI Hint
        binding.constrainIa.setOnClickListener {
            binding.constrainIa.visibility = View.GONE
            binding.aiHintOverlay.visibility = View.GONE
        }
        // Logs the event, hides the hint and opens the assistant chat with both coverage flags
        // set.
        binding.cardHelpIa.setOnClickListener {
            FirebaseLogger.getInstance().logEvent2(requireContext(), "Ayuda_con_IA_Mi_Cobertura_Android")
            binding.constrainIa.visibility = View.GONE
            binding.aiHintOverlay.visibility = View.GONE
            val bundle = Bundle().apply {
                putBoolean("comesFromCoverage", true)
                putBoolean("chatbot_ia", true)
            }
            showScreen(ScreenFactory.SCREEN.CHAT_ASISTENCIAL, bundle)
        }
    }

    /**
     * Only the left margin varies. Top stays at 25 and right and bottom at 0, and reassigning
     * layoutParams triggers a relayout.
     */
    fun setContentMargin(margin: Int) {
        val params = binding.rvDataPassenger.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(margin, 25, 0, 0)
        binding.rvDataPassenger.layoutParams = params
    }

    /**
     * Collapsing scrolls back to the top. Expanding nests two posts, so the scroll runs after the
     * layout work queued by the visibility change.
     */
    fun toggleSection(recycler: View, imgInput: ImageView, buttonTop: Int) {
        if (recycler.visibility == View.VISIBLE) {
            recycler.visibility = View.GONE
            imgInput.setImageResource(R.drawable.ic_icon_arrow_)
            binding.scrollView.post { binding.scrollView.smoothScrollTo(0, 0) }
        } else {
            recycler.visibility = View.VISIBLE
            imgInput.setImageResource(R.drawable.ic_arrow_up)
            recycler.post { binding.scrollView.post { binding.scrollView.smoothScrollTo(0, buttonTop) } }
        }
    }

    private fun updateTitleVisibility(hasChatbot: Boolean) {
        // The AI card is shown only when the chatbot is enabled and this is not the kit-help flow.
        if (hasChatbot && !fromKitHelp) {
            binding.cardHelpIa.visibility = View.VISIBLE
            val customFont = ResourcesCompat.getFont(requireContext(), R.font.poppin)
            binding.tvCoverageDetail.setTypeface(customFont, Typeface.BOLD)
            binding.tvCoverageDetail.paint.strokeWidth = 1.5f
            binding.tvCoverageDetail.paint.style = Paint.Style.FILL_AND_STROKE
        } else {
            binding.cardHelpIa.visibility = View.GONE
        }
    }

    private fun requestAppReview() {
        // Skipped when the fragment is not attached to an activity.
        activity?.let { AppReviewManager.requestReview(it) }
    }

    /**
     * Renders the view model's QR bitmap, built from the cotizar_url and url_qr strings, as the
     * background of the popup image view. The dialog cannot be cancelled, so only btnClose closes
     * it. Any exception is printed and no dialog appears.
     */
    private fun showQrDialog() {
        try {
            val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.popup_qr)

            val customLayout: View = dialog.findViewById(R.id.imgQR)
            customLayout.background = BitmapDrawable(resources, viewModel.generateQrCode(resources.getString(R.string.cotizar_url), getString(R.string.url_qr)))

            dialog.show()

            // The window is widened to full screen after show().
            val window: Window = dialog.window!!
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

            dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dismissDialog(dialog, it) }
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
