/*
 * Runs the sign-in screen: an OpenID Connect authorization-code login through AppAuth, then a
 * voucher lookup for the signed-in user, then the home screen. Each of the two buttons checks the
 * network and calls hasValidClientAuth, which loads clientAuth from DataStore. It then opens the
 * browser login with a coverage flag, and onActivityResult exchanges the returned code for tokens.
 * User info from the view model feeds observeViewModel, which stores the document, registers the
 * push user id and starts consultVoucher; onSuccess and onFailed both lead to INICIO. When the
 * user info has no document, or autoLoginKey is set, fetchServiceConfig opens the end-session
 * page, and its result clears the session.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.prirevio.ubika.platform.analytics.AnalyticsUbika
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentNewLoginBinding
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service.ConsultarVoucherField
import com.prirevio.universalassistance.service.ConsultarVoucherService
import com.prirevio.universalassistance.service_login.model.ClientAuth
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.viewmodel.NewLoginViewModel
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import com.evdenor.manager.EvdeNorManager
import com.vonage.webrtc.ContextUtils
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues

/**
 * Acts as the voucher service listener: consultVoucher registers this fragment, so the lookup's
 * outcome arrives in onSuccess or onFailed.
 */
class NewLogin : BaseFragment(), ConsultarVoucherService.ConsultarVoucherServiceListener {

    companion object {
        fun newInstance() = NewLogin()
    }

    /**
     * Set in onCreateView before any listener or observer that reads it is attached, so every view
     * helper below relies on it being inflated.
     */
    private lateinit var binding: FragmentNewLoginBinding
    private val viewModel: NewLoginViewModel by viewModels()
    /**
     * A new instance is created before each authorization, token or end-session request rather
     * than reused.
     */
    private lateinit var authService: AuthorizationService
    /**
     * Assigned only inside hasValidClientAuth. launchAuthorization, buildAuthRequest and the token
     * exchange read it only after that check has returned true; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientAuth: ClientAuth
    /**
     * The two request codes are the only way onActivityResult tells a login result from an
     * end-session result; any other code is treated as an error.
     */
    private val loginRequestCode = 100
    private val endSessionRequestCode = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewLoginBinding.inflate(inflater, container, false)
        // Must be assigned before observeViewModel, because its observers and its immediate
        // autoLogin path read and write these preferences.
        preferences = Preferences(context)
        setupClickListeners()
        // With the autoLoginKey argument set, this already starts the end-session flow while the
        // view is still being created.
        observeViewModel()
        hiddenBack(true)
        initMainActivity()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns on in-app message fetching for the push manager on every view creation.
        val evdeNorManager = EvdeNorManager.getInstance(ContextUtils.getApplicationContext())
        evdeNorManager.setInAppFetchEnabled(true)
        // Replaces the current thread's StrictMode policy with one that permits all operations, so
        // StrictMode flags no disk or network access on this thread afterwards.
        val policy =
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    override fun title(): Int = 0

    /**
     * Left empty, so a back press does nothing on this screen.
     */
    override fun onBackPressed(context: Context) {}

    override fun hideNavigavtionDrawer(): Boolean = true

    private fun initMainActivity() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val mainActivity = requireActivity() as MainActivity
        if (!mainActivity.isFinishing) {
            mainActivity.showLogo()
            mainActivity.resetLogoMargin()
        }
    }

    /**
     * The two listeners differ only in the analytics event name and the cob value passed on, "y"
     * for coverage and "n" for guest. The buttons are disabled before the browser opens and are
     * re-enabled in onActivityResult.
     */
    fun setupClickListeners() {
        binding.btnHaveCoverage.setOnClickListener {
            FirebaseLogger.getInstance().logEvent2(this.requireContext(), "ingreso_cobertura")
            val connectivityManager = this.requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The network check comes first, so with no connection the configuration is never read
            // and only the no-connection message is shown.
            if (Utils.isNetworkAvailable(connectivityManager)) {
                if (hasValidClientAuth()) {
                    // Prevents a second tap from launching another authorization while the first
                    // is pending.
                    setButtonsEnabled(false)
                    // On a device set to Spanish this builds uriAuthorize + "?cob=y&os=1&lang=es".
                    launchAuthorization("y", getDeviceLanguage())
                } else {
                    (showMessageError(getString(R.string.msg_error)))
                }
            } else {
                (showMessageError(getString(R.string.mensaje_no_hay_conexion)))
            }
        }

        binding.btnNotHaveCoverage.setOnClickListener {
            FirebaseLogger.getInstance().logEvent2(this.requireContext(), "ingreso_invitado")
            val connectivityManager = this.requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Utils.isNetworkAvailable(connectivityManager)) {
                if (hasValidClientAuth()) {
                    setButtonsEnabled(false)
                    launchAuthorization("n", getDeviceLanguage())
                } else {
                    showMessageError(getString(R.string.msg_error))
                }
            } else {
                (showMessageError(getString(R.string.mensaje_no_hay_conexion)))
            }
        }

        // Initial state: the buttons are visible and the progress container is hidden.
        setProgressVisibility(View.GONE)
        setLoginButtonsVisibility(View.VISIBLE)
    }

    private fun observeViewModel() {
        // The secondary document fields win when they are not blank. For example, an empty
        // ua_document_number2 falls back to ua_document_number.
        viewModel.userInfo.observe(getViewLifecycleOwner()) { data ->
            val docType2 = getDocumentType(data)
            val docNumber2 = getDocumentNumber(data)
            if (!docNumber2.isNullOrEmpty() && !docType2.isNullOrEmpty()) {
                val docNumberUser = preferences[KeysPreference.documentNumberKey]
                val docTypeUser = preferences[KeysPreference.documentTypeKey]

                // Register the push user id when there is no stored document or either stored value changed
                if (docNumberUser.isNullOrEmpty() || docTypeUser.isNullOrEmpty() ||
                    !preferences[KeysPreference.documentNumberKey].equals(
                        docNumber2,
                        ignoreCase = true
                    ) || !preferences[KeysPreference.documentTypeKey].equals(docType2, ignoreCase = true)
                ) {
                    // The push id joins the primary ua_document_type and ua_document_number, not
                    // the possibly secondary values chosen above. A type CC with number 123 gives
                    // CC123.
                    EvdeNorManager.getInstance(requireContext()).registerUserId("${data.ua_document_type}${data.ua_document_number}")
                }

                // Stored under the class name key, which is the same key clearSession removes.
                DataStore.getInstance().saveObject(
                    UserInfo::class.java.name,
                    data
                )
                preferences[KeysPreference.documentNumberKey] = docNumber2
                preferences[KeysPreference.documentTypeKey] = docType2

                // The outcome comes back through onSuccess or onFailed, which both navigate on.
                consultVoucher(docType2, docNumber2)
            } else {
                // With no usable document the user is shown the form and an error, and the
                // provider session is ended so that a fresh login can follow.
                showLoginForm()
                showMessageError(getString(R.string.msg_error))
                fetchServiceConfig()
            }
        }

        // The loading UI is reset for every error event, but a message is shown only when the
        // event is not yet handled. Empty content falls back to msg_error.
        viewModel.error.observe(getViewLifecycleOwner()) { event ->
            setProgressVisibility(View.GONE)
            setLoginButtonsVisibility(View.VISIBLE)
            stopLoadingAnimation()
            if (!event.isHandled()) {
                if (!event.peekContent().isNullOrEmpty()) {
                    showMessageError(event.peekContent())
                } else {
                    showMessageError(getString(R.string.msg_error))
                }
            }
        }

        // The autoLogin argument skips the buttons and goes straight to ending the provider
        // session; its result then clears local data in onActivityResult.
        if (arguments?.getBoolean(KeysPreference.autoLoginKey, false) == true) fetchServiceConfig()
    }

    /**
     * Blanks the stored document, session flag, access token and feature flags, and removes
     * the voucher, user and benefits entries from DataStore.
     */
    private fun clearSession() {
        // Uses its own Preferences instance on the same context. Note that
        // UPDATE_REQUEST_ASSISTANCE is set to true further down rather than blanked.
        val preferencesPushManager =
            Preferences(context)
        preferencesPushManager[KeysPreference.documentNumberKey] = ""
        preferencesPushManager[KeysPreference.documentTypeKey] = ""
        preferencesPushManager[KeysPreference.sessionFlagKey] = false
        DataStore.getInstance()
            .removeObject(ConsultarVoucher::class.java, ConsultarVoucher::class.java.name)
        DataStore.getInstance().removeObject(UserInfo::class.java, UserInfo::class.java.name)
        DataStore.getInstance().removeObject(Beneficios::class.java, Beneficios::class.java.name)
        clearData()

        (context as MainActivity?)!!.hideLoading()
        // commit writes synchronously, so the blanked token is already stored when showLoginForm
        // runs afterwards.
        val editor = Utils.getGeneralPreferences(activity).edit()
        editor.putString(KeysPreference.accessTokenKey, "")
        editor.putBoolean("VepDelay", false)
        editor.putBoolean("UPDATE_REQUEST_ASSISTANCE", true)
        editor.putBoolean("wellness_check_feature_availability", false)
        editor.commit()

        setProgressVisibility(View.GONE)
    }

    private fun startAuthorization(authRequest: AuthorizationRequest) {
        // The intent opens the provider's login page; its result returns to onActivityResult under
        // loginRequestCode.
        authService = AuthorizationService(requireContext())
        val intent = authService.getAuthorizationRequestIntent(authRequest)
        startActivityForResult(intent, loginRequestCode)
    }

    /**
     * Every result first shows the loading state and re-enables the buttons. The branch taken
     * depends only on requestCode and data; resultCode is never read.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        showLoadingState()
        setButtonsEnabled(true)
        if (requestCode == loginRequestCode) {
            try {
                // Re-running hasValidClientAuth refills clientAuth, which a fragment recreated
                // while the browser was open would not yet hold.
                if (data != null && hasValidClientAuth()) {
                    val authorizationResponse = AuthorizationResponse.fromIntent(data)
                    // The client secret is sent with HTTP Basic authentication on the token
                    // request.
                    val clientSecretBasic = ClientSecretBasic(clientAuth.ClientSecret)
                    authorizationResponse?.let {
                        authService = AuthorizationService(this.requireContext())
                        // The callback is asynchronous. On success only the tokens are stored;
                        // hiding the loading state is left to the view model's userInfo and error
                        // observers.
                        authService.performTokenRequest(
                            authorizationResponse.createTokenExchangeRequest(),
                            clientSecretBasic
                        ) { tokenResponse, ex ->
                            if (tokenResponse != null) {
                                // The access token is kept in the view model, Token and the
                                // general preferences; clearSession blanks only the general
                                // preferences copy. The start reads it, with the refresh token,
                                // from the Preferences. The ID token is kept for the end of
                                // the session.
                                val myToken = tokenResponse.accessToken.toString()
                                viewModel.saveAccessToken(myToken)
                                Token.token = myToken
                                preferences[KeysPreference.accessTokenKey] = myToken
                                preferences[KeysPreference.refreshTokenKey] = tokenResponse.refreshToken ?: ""
                                val editor = Utils.getGeneralPreferences(activity).edit()
                                editor.putString(KeysPreference.accessTokenKey, myToken)
                                // idToken may be null here; fetchServiceConfig later reads this
                                // key as the id token hint.
                                editor.putString(KeysPreference.idTokenKey, tokenResponse.idToken)
                                editor.commit();
                            } else {
                                showLoginForm()
                                showMessageError(ex?.message)
                            }
                        }
                    } ?: run {
                        // Reached when the returned intent holds no authorization response; the
                        // form comes back without an error message.
                        showLoginForm()
                    }
                } else {
                    showLoginForm()
                    showMessageError(getString(R.string.msg_error))
                }
            } catch (e: Exception) {
                showMessageError(e.message)
            }
        } else if (requestCode == endSessionRequestCode) {
            // Runs whatever the provider returned, so closing the end-session page also clears
            // local data.
            clearSession()
            showLoginForm()
        } else {
            showLoginForm()
            showMessageError(getString(R.string.msg_error))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads six Config entries from DataStore: the client id from clientConfigKey, the secret from
     * clientMainConfigKey and the four URLs from ConfigURL fields. A missing entry makes its cast
     * fail; that exception shows msg_error here and returns false. An entry with an empty field
     * returns false quietly, leaving any message to the caller.
     */
    private fun hasValidClientAuth(): Boolean {
        try {
            val mainConfig = DataStore.getInstance()
                .getObject(KeysPreference.clientMainConfigKey, Config::class.java) as Config
            val clientConfig = DataStore.getInstance()
                .getObject(KeysPreference.clientConfigKey, Config::class.java) as Config
            val serverConfig = DataStore.getInstance()
                .getObject(KeysPreference.serverConfigUrlKey, Config::class.java) as Config
            val redirectUrlConfig = DataStore.getInstance()
                .getObject(KeysPreference.redirectConfigUrlKey, Config::class.java) as Config
            val authorizeUrlConfig = DataStore.getInstance()
                .getObject(KeysPreference.authorizeConfigUrlKey, Config::class.java) as Config
            val tokenUrlConfig = DataStore.getInstance()
                .getObject(KeysPreference.tokenConfigUrlKey, Config::class.java) as Config

            clientAuth = ClientAuth(
                ClientId = clientConfig.Config,
                ClientSecret = mainConfig.Config,
                UriConfigServer = serverConfig.ConfigURL,
                UriRedirect = redirectUrlConfig.ConfigURL,
                uriAuthorize = authorizeUrlConfig.ConfigURL,
                uriToken = tokenUrlConfig.ConfigURL
            )

            return !clientAuth.ClientId.isNullOrEmpty() &&
                    !clientAuth.ClientSecret.isNullOrEmpty() &&
                    !clientAuth.UriConfigServer.isNullOrEmpty() &&
                    !clientAuth.UriRedirect.isNullOrEmpty() &&
                    !clientAuth.uriAuthorize.isNullOrEmpty() &&
                    !clientAuth.uriToken.isNullOrEmpty()
        } catch (e: Exception) {
            showMessageError(getString(R.string.msg_error))
            return false
        }
    }

    /**
     * Registers this fragment as the listener before calling the service. voucherConsultedKey ends
     * up true whether or not the lookup threw, because it is written again after the try.
     */
    private fun consultVoucher(tipoDocumento: String?, documento: String?) {
        try {
            val voucherService =
                ConsultarVoucherService.getInstance(requireActivity())
            voucherService.setListener(this)
            val consultarVoucherField =
                ConsultarVoucherField()
            consultarVoucherField.documento = documento
            consultarVoucherField.tipoDocumento = tipoDocumento
            voucherService.consultarVoucher(consultarVoucherField)
            Utils.getGeneralPreferences(requireActivity()).edit()
                .putBoolean(KeysPreference.voucherConsultedKey, true)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Utils.getGeneralPreferences(requireActivity()).edit()
            .putBoolean(KeysPreference.voucherConsultedKey, true)
            .commit()
    }

    private fun fetchServiceConfig() {
        // Fills clientAuth; when the configuration is missing or incomplete an error has already
        // been shown and nothing more is done.
        if (!hasValidClientAuth()) return
        // The buttons stay disabled until discovery fails below or the end-session result reaches
        // onActivityResult.
        setButtonsEnabled(false)
        authService = AuthorizationService(requireContext())
        // Holds the ID token saved by the last token exchange, or null when none was stored.
        val token = Utils.getGeneralPreferences(activity)
            .getString(KeysPreference.idTokenKey, null)
        // Discovers the provider configuration from uriConfigServer and, on success, opens the
        // end-session page with the stored ID token, if the sign-in gave one; the result comes
        // back as endSessionRequestCode, which clears the session.
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(clientAuth.UriConfigServer)
        ) { serviceConfiguration: AuthorizationServiceConfiguration?, ex: AuthorizationException? ->
            if (ex == null) {
                try {
                    // serviceConfiguration is not null when ex is null, which is why the non-null
                    // assertion is used only inside this branch.
                    val endSessionRequest: EndSessionRequest = EndSessionRequest.Builder(serviceConfiguration!!)
                        .setIdTokenHint(token)
                        .setPostLogoutRedirectUri(Uri.parse(clientAuth.UriRedirect))
                        .build()
                    val endSessionIntent = authService.getEndSessionRequestIntent(endSessionRequest)
                    startActivityForResult(endSessionIntent, endSessionRequestCode)
                } catch (e: Exception) {
                    showMessageError(getString(R.string.msg_error))
                }
            } else {
                setButtonsEnabled(true)
                showMessageError(getString(R.string.msg_error))
            }
        }
    }

    /**
     * The endpoints are built from clientAuth rather than discovered. The query string is joined
     * by plain concatenation, so withCoverage and lang are inserted unencoded.
     */
    private fun launchAuthorization(withCoverage: String, lang: String) {
        val authorizationUri: Uri =
            Uri.parse(clientAuth.uriAuthorize + "?cob=" + withCoverage + "&os=1" + "&lang=" + lang)
        val tokenUri: Uri = Uri.parse(clientAuth.uriToken)
        val authRequestBuilder = buildAuthRequest(
            AuthorizationServiceConfiguration(
                authorizationUri,
                tokenUri
            )
        )
        try {
            startAuthorization(authRequestBuilder.build())
        } catch (e: Exception) {
            showMessageError(getString(R.string.msg_error))
        }
    }

    /**
     * Requests the authorization code response type with the configured redirect URI. AppAuth's
     * builder generates the state and PKCE code verifier by default, and no scope is set here.
     */
    private fun buildAuthRequest(config: AuthorizationServiceConfiguration): AuthorizationRequest.Builder =
        AuthorizationRequest.Builder(
            config,
            clientAuth.ClientId,
            ResponseTypeValues.CODE,
            Uri.parse(clientAuth.UriRedirect)
        )

    /**
     * Restores the idle screen, the opposite of showLoadingState.
     */
    private fun showLoginForm() {
        stopLoadingAnimation()
        setProgressVisibility(View.GONE)
        setLoginButtonsVisibility(View.VISIBLE)
    }

    private fun showLoadingState() {
        setLoginButtonsVisibility(View.GONE)
        setProgressVisibility(View.VISIBLE)
        startLoadingAnimation()
    }

    /**
     * Restarts playback once progress reaches 0.95, so the animation loops before its final
     * frames. Each call adds another update listener to the same view.
     */
    private fun startLoadingAnimation() {
        binding.animationView.setAnimation("animation_load.json")
        binding.animationView.playAnimation()
        binding.animationView.addAnimatorUpdateListener {
            if (binding.animationView.getProgress() >= 0.95f) {
                binding.animationView.playAnimation()
            }
        }
    }

    private fun completeProgress() {
        // Jumps to the last frame, just before the callbacks cancel the animation.
        binding.animationView.setProgress(1f)
    }

    private fun stopLoadingAnimation() {
        binding.animationView.cancelAnimation()
    }

    private fun getDocumentNumber(data: UserInfo): String? {
        return if (data.ua_document_number2.isNullOrBlank()) {
            data.ua_document_number
        } else {
            data.ua_document_number2
        }
    }

    private fun getDocumentType(data: UserInfo): String? {
        return if (data.ua_document_type2.isNullOrBlank()) {
            data.ua_document_type
        } else {
            data.ua_document_type2
        }
    }

    /**
     * Enables or disables both login buttons together.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.btnHaveCoverage.setEnabled(isEnabled)
        binding.btnNotHaveCoverage.setEnabled(isEnabled)
    }

    private fun setLoginButtonsVisibility(visibility: Int) {
        binding.btnHaveCoverage.visibility = visibility
        binding.btnNotHaveCoverage.visibility = visibility
    }

    private fun setProgressVisibility(visibility: Int) {
        binding.containerLoading.visibility = visibility
    }

    /**
     * Function for detecting default language
     */
    fun getDeviceLanguage(): String = resources.configuration.locale.language

    /**
     * Reports the login to analytics using the document stored by the userInfo observer, sets the
     * first-sign-in flags, shows the activity's loading view and navigates to INICIO.
     */
    override fun onSuccess(beneficios: Beneficios) {
        completeProgress()
        val docNumberUser = preferences[KeysPreference.documentNumberKey]
        val docTypeUser = preferences[KeysPreference.documentTypeKey]
        AnalyticsUbika.getInstance().login(docTypeUser, docNumberUser)
        val preferences = Utils.getGeneralPreferences(activity)
        val editor = preferences.edit()
        // Set on both success and failure, so a failed voucher lookup is still recorded as
        // checked, and home offers the coverage choice of a first sign-in.
        editor.putBoolean("kcheckVoucher", true)
        // Read by the home screen as the sign of a first sign-in, per the note above.
        editor.putBoolean("isFirstTime", true)
        editor.commit()
        // Throws NullPointerException through the !! below if the fragment is no longer attached.
        val activity = context as MainActivity?

        activity!!.showLoading()
        stopLoadingAnimation()
        showScreenAnimationSlide(ScreenFactory.SCREEN.INICIO, null)
    }

    /**
     * Mirrors onSuccess without the analytics call, and hides the activity loading view instead of
     * showing it. The error text is not displayed; the user still reaches INICIO.
     */
    override fun onFailed(error: String) {
        completeProgress()
        val preferences = Utils.getGeneralPreferences(activity)
        val editor = preferences.edit()
        editor.putBoolean("kcheckVoucher", true)
        editor.putBoolean("isFirstTime", true)
        editor.commit()
        (context as MainActivity?)!!.hideLoading()
        stopLoadingAnimation()
        showScreenAnimationSlide(ScreenFactory.SCREEN.INICIO, null)
    }
}
