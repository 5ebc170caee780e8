/*
 * Shows the signed-in user's profile from the stored UserInfo and keeps it in step with the
 * server. onCreateView attaches the ViewModel observers, fills the views from DataStore and sets
 * the click handlers. Returning from the modify-profile screen with a change fetches fresh user
 * info; its observer stores it, updates the saved document preferences and the push user id,
 * redraws the views and then asks ConsultarVoucherService for the voucher. The service answers
 * through onSuccess or onFailed on this fragment, and both close the progress indicator that the
 * request opened and set the kcheckVoucher flag. The DataStore UserInfo object and the document
 * number and type preferences are the state these steps share.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.analytics.AnalyticsUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentProfileBinding
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service.ConsultarVoucherField
import com.prirevio.universalassistance.service.ConsultarVoucherService
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.WebViewModifyProfileActivity
import com.prirevio.universalassistance.ui.viewmodels.ProfileViewModel
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import com.evdenor.manager.EvdeNorManager

/**
 * Acts as its own voucher listener; requestVoucher registers it on the service before each query.
 */
class Profile : BaseFragment(),ConsultarVoucherService.ConsultarVoucherServiceListener {

    private lateinit var binding: FragmentProfileBinding
    private lateinit var viewModel: ProfileViewModel
    /**
     * Read once, on first use in loadUserInfo, and then cached for the life of this fragment
     * instance.
     */
    private val showModifyBtn by lazy {
        ConfigurationManager.getInstance().getValue("MiPerfil.boton.modificar", KeysPreference.modifyButtonDefault)
    }

    companion object {
        fun newInstance(): Profile {
            return Profile()
        }
    }

    override fun hideNavigavtionDrawer(): Boolean {
        return true
    }


    /**
     * The modify-profile screen reports a change with RESULT_PROFILE_MODIFIED; any other result,
     * including a cancel, leaves the shown data alone.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == WebViewModifyProfileActivity.RESULT_PROFILE_MODIFIED) {
            val accessToken = Token.token
            // With no token there is nothing to fetch, so neither the progress indicator nor a
            // request is started.
            if (accessToken.isNotEmpty()) {
                showProgress(binding.progress.root,0)
                viewModel.getUserInfo(accessToken)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // LinkMovementMethod is what lets the ClickableSpans from setupTermsLinks receive taps; it
        // is set again there and in toggleTermsVisibility.
        binding.txtTermAndCondition.movementMethod = LinkMovementMethod.getInstance()


        // Both LiveData observers are tied to viewLifecycleOwner, so their callbacks stop with
        // this view; loadUserInfo then shows the cached UserInfo without any request.
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        setupObservers()
        loadUserInfo()
        setupClickListeners()
        return binding.root
    }

    fun setupClickListeners() {
        // Tapping the data block shows or hides the terms text, as toggleTermsVisibility
        // describes.
        binding.conteinerDataProfile.setOnClickListener {
            toggleTermsVisibility()
        }
        binding.txtTermAndCondition.movementMethod = LinkMovementMethod.getInstance()

        // Closing the session and signing off both open NEW_LOGIN with autoLoginKey set to true;
        // only signing off logs an analytics event.
        binding.imgCloseSession.setOnClickListener {
            val newBundle = Bundle()
            newBundle.putBoolean(KeysPreference.autoLoginKey, true)
            showScreen(ScreenFactory.SCREEN.NEW_LOGIN,newBundle)
        }
        binding.txtSignOff.setOnClickListener {
            FirebaseLogger.getInstance().logEvent2(
                requireContext(),
                "menu_cerrarsesion"
            )
            val newBundle = Bundle()
            newBundle.putBoolean(KeysPreference.autoLoginKey, true)
            showScreen(ScreenFactory.SCREEN.NEW_LOGIN,newBundle)
        }


        binding.btnProfileModify.setOnClickListener { v ->
            //ir a modificacion de perfil
            FirebaseLogger.getInstance().logEvent2(
                context,
                "miperfil_modificar"
            )
            // The result comes back to activityResultLauncher, which refetches user info only on
            // RESULT_PROFILE_MODIFIED.
            val intent = Intent(requireContext(), WebViewModifyProfileActivity::class.java)
            activityResultLauncher.launch(intent)
        }

    }

    private fun loadUserInfo() {
        // Any exception here, for example the cast failing when no UserInfo is stored, is printed
        // and skips every later step, so the terms text and the modify button are then not set up.
        try {
            val userInfo = DataStore.getInstance()
                    .getObject(
                        UserInfo::class.java.name,
                        UserInfo::class.java
                    ) as UserInfo
            binding.txtName.setText(userInfo.given_name)
            binding.txtSurname.setText(userInfo.family_name)
            binding.txtEmail.setText(
                Utils().maskEmail(
                    userInfo.email
                )
            )
            // A document type of "X" shows as "X: ", with the number in the separate edtDni field.
            binding.txtDni.setText(userInfo.ua_document_type + ": ")
            binding.edtDni.setText(userInfo.ua_document_number)
            binding.txtAccess.setText(userInfo.ua_registration_method)


            setupTermsLinks(binding.txtTermAndCondition)
            // Only a case-insensitive match with enabledValue shows the edit icon and button and
            // makes the container clickable; nothing here hides them otherwise.
            if (showModifyBtn.equals(KeysPreference.enabledValue, ignoreCase = true)) {
                binding.imgEditProfile.setVisibility(View.VISIBLE)
                binding.btnProfileModify.setVisibility(View.VISIBLE)
                binding.containerModify.setClickable(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    private fun setupTermsLinks(txtTermAndCondition: TextView) {
        // Builds read_text, the bold terms label, and_text, the bold privacy label and
        // service_text into one string, with each label made tappable.
        val ssb = SpannableStringBuilder(
                getString(R.string.read_text) + " "
        )

        ssb.append(
                Html.fromHtml(
                        "<b> " + getString(R.string.tyc_text) + "</b>"
                )
        )
        // The span covers the last tyc_text.length characters, which are the label just appended:
        // with a 5-character label and ssb 14 long, it spans 9 to 14, so any space before the
        // label stays outside the link.
        ssb.setSpan(
                object : ClickableSpan() {
                    // Opens the link_tyc URL in the WEBVIEW_TYC screen.
                    override fun onClick(textView: View) {
                        val bundle = Bundle()
                        bundle.putString("url", getString(R.string.link_tyc))
                        showScreenAddStack(
                                ScreenFactory.SCREEN.WEBVIEW_TYC, bundle
                        )
                    }
                },
                ssb.length - getString(R.string.tyc_text).length,
                ssb.length,
                0
        )

        ssb.append(
                " " + getString(R.string.and_text) + " "
        )

        ssb.append(
                Html.fromHtml(
                        "<b> " + getString(R.string.pp_text) + "</b>"
                )
        )

        // Same range rule as the terms span, measured from pp_text; it is set before service_text
        // is appended, which would otherwise move the end.
        ssb.setSpan(
                object : ClickableSpan() {
                    // Uses the same WEBVIEW_TYC screen as the terms link, only with link_pp as the
                    // url.
                    override fun onClick(textView: View) {
                        val bundle = Bundle()
                        bundle.putString("url", getString(R.string.link_pp))
                        showScreenAddStack(
                                ScreenFactory.SCREEN.WEBVIEW_TYC, bundle
                        )
                    }
                },
                ssb.length - getString(R.string.pp_text).length,
                ssb.length,
                0
        )

        ssb.append(" " + getString(R.string.service_text))

        txtTermAndCondition.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the text as a Spannable so the clickable spans stay attached.
        txtTermAndCondition.setText(
                ssb,
                TextView.BufferType.SPANNABLE
        )
    }

    private fun setupObservers() {
        // Runs for each UserInfo from getUserInfo; the progress shown by the launcher is closed
        // first, even when the value is null.
        viewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            closeProgress(binding.progress.root)
            if (userInfo != null) {
                val documentType = getDocumentType(userInfo)
                val documentNumber = getDocumentNumber(userInfo)
                // An empty document number or type, for example both fields null, stops here:
                // nothing is stored, the views are not redrawn and no voucher is requested.
                if (documentNumber.isNotEmpty() && documentType.isNotEmpty()) {
                    val keys = KeysPreference
                    // Register the push user when no document is stored yet, or when either stored value differs
                    val oldUserId = preferences[keys.documentNumberKey]
                        .takeUnless { it.isNullOrEmpty() }?.let { preferences[keys.documentTypeKey] }
                    // oldUserId is non-empty only when both a stored number and a stored type
                    // exist; otherwise the else branch registers at once.
                    if (!oldUserId.isNullOrEmpty()) {
                        val storedNumber = preferences[keys.documentNumberKey]
                        val storedType = preferences[keys.documentTypeKey]
                        // A push call here needs the stored number or the stored type to differ
                        // from the new value, ignoring case.
                        if (!storedNumber.isNullOrEmpty() && !preferences[keys.documentNumberKey].equals(documentNumber, ignoreCase = true) ||
                            !storedType.isNullOrEmpty() && !preferences[keys.documentTypeKey].equals(documentType, ignoreCase = true)) {
                                // The id is the type followed by the number, so type "A" and
                                // number "123" give "A123".
                                EvdeNorManager.getInstance(requireContext()).registerUserId(userInfo.ua_document_type.toString() + userInfo.ua_document_number)}
                    } else {
                        EvdeNorManager.getInstance(requireContext()).registerUserId(userInfo.ua_document_type.toString() + userInfo.ua_document_number)
                    }


                    // Saved before loadUserInfo, which reads the views' data back from DataStore.
                    DataStore.getInstance()
                            .saveObject(
                                    UserInfo::class.java.name, userInfo
                            )

                    // These writes come after the comparison above, which has to see the previous
                    // values; onSuccess later reads them for analytics.
                    preferences[keys.documentNumberKey] = documentNumber
                    preferences[keys.documentTypeKey] = documentType

                    loadUserInfo()

                    // The reply to this query arrives in onSuccess or onFailed.
                    requestVoucher(userInfo)
                }
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { errorEvent ->
            val errorMessage = errorEvent.consumeContent()
            errorMessage?.let { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            closeProgress(binding.progress.root)
        }
    }

    private fun toggleTermsVisibility() {
        // Visibility of the terms text is the only state; the dropdown icon follows it, pointing
        // up while the text shows.
        if (binding.txtTermAndCondition.visibility == View.VISIBLE) {
            binding.txtTermAndCondition.visibility = View.GONE
            binding.imgDropdown.setImageResource(R.drawable.ic_dropdown_down_mini)
        } else {
            binding.txtTermAndCondition.visibility = View.VISIBLE
            binding.txtTermAndCondition.movementMethod = LinkMovementMethod.getInstance()
            binding.imgDropdown.setImageResource(R.drawable.ic_dropdown_up_mini)
        }
    }



    private fun requestVoucher(userInfo: UserInfo) {
        // Closed again by onSuccess or onFailed.
        showProgress(binding.progress.root,0)

        // The service is fetched on each call and this fragment set as its listener each time, so
        // the callbacks reach the current fragment.
        val consultarVoucherService = ConsultarVoucherService.getInstance(requireActivity())
        consultarVoucherService.setListener(this)

        val fields = ConsultarVoucherField()
        // The query uses ua_document_number and ua_document_type directly, not the values chosen
        // by getDocumentNumber and getDocumentType.
        fields.documento = userInfo.ua_document_number
        fields.tipoDocumento = userInfo.ua_document_type

        consultarVoucherService.consultarVoucher(fields)
    }


    override fun title(): Int {
        return R.string.MyProfile
    }


    override fun onFailed(message: String?) {
        // Closed before the try, so it closes even if a later step throws.
        closeProgress(binding.progress.root)
        try
        {
            // Drops any cached voucher and benefits, so no earlier voucher data stays stored after
            // a failed query.
            DataStore.getInstance().removeObject(ConsultarVoucher::class.java,ConsultarVoucher::class.java.name)
            DataStore.getInstance().removeObject(Beneficios::class.java,Beneficios::class.java.name)

            val mSharedPreferences = Utils.getGeneralPreferences(requireActivity())
            val editor = mSharedPreferences.edit()

            // commit writes at once, before refreshDrawer reads the state.
            editor.putBoolean("kcheckVoucher", true)
            editor.commit()

            mainActivity.refreshDrawer()



        }catch (e:Exception){

        }

    }

    override fun onSuccess(beneficios: Beneficios?) {
        closeProgress(binding.progress.root)
        val keys = KeysPreference
        // These are the values the userInfo observer wrote just before requestVoucher, so they
        // belong to the user just queried.
        val documentNumber = preferences[keys.documentNumberKey]
        val documentType = preferences[keys.documentTypeKey]
        AnalyticsUbika.getInstance().login(documentType, documentNumber)
        val mSharedPreferences = Utils.getGeneralPreferences(activity)
        val editor = mSharedPreferences.edit()

        // Same kcheckVoucher flag as onFailed, so it ends up true after either outcome.
        editor.putBoolean("kcheckVoucher", true)
        editor.commit()
    }


    private fun getDocumentNumber(UserInfo: UserInfo): String {
        val document2 = UserInfo.ua_document_number2
        // A non-blank ua_document_number2 wins; otherwise ua_document_number, or "" when that is
        // null, so " " in number2 falls back to the first field.
        return if (document2.isNullOrBlank()) {
            UserInfo.ua_document_number ?: ""
        } else {
            document2
        }
    }

    private fun getDocumentType(UserInfo: UserInfo): String {
        val documentType2 = UserInfo.ua_document_type2
        // Same rule as getDocumentNumber: a blank ua_document_type2 falls back to
        // ua_document_type, then to "".
        return if (documentType2.isNullOrBlank()) {
            UserInfo.ua_document_type ?: ""
        } else {
            documentType2
        }
    }


}
