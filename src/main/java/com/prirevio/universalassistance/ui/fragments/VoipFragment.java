/*
 * Hosts a voice-call web page in a WebView and gates it behind the app's VOIP feature permissions.
 * onCreateView calls setupWebView, which builds the FeatureClient, configures the WebView and then
 * loads the page. The page loads at once if permissions are already held; otherwise it loads after
 * they are granted, and a revoke shows a dialog that asks again. Browser permission requests from
 * the page are granted only when their origin has the same scheme, host and port as the configured
 * VOIP URL. Page progress switches between the spinner and the WebView.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.prirevio.common.permissions.Feature;
import com.prirevio.common.permissions.FeatureClient;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.BaseActivity;

public class VoipFragment extends BaseFragment implements BaseActivity.OnBackPressedListener {

    protected View rootView;

    private WebView webView;

    private ProgressBar progressBar;

    /**
     * Created in setupWebView; loadVoipPage, the permission dialog and onRequestPermissionsResult
     * all rely on it being set first.
     */
    private FeatureClient permissionClient;

    public VoipFragment() {
        setArguments(new Bundle());
    }

    private void showPermissionDialog(){

        String title = getString(R.string.voip_permissions_title);
        String message = getString(R.string.voip_permissions_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                permissionClient.requestPermissionsFromFragment(VoipFragment.this);
            }
        });
        builder.show();
    }

    /**
     * Static and based on the application context, so it can be called without an attached
     * fragment. It returns null when the configuration has no value for the key.
     */
    public static String getVoipUrl() {
        Context context = MainApplicationUbika.getAppContext();
        String cotizarUrl = context.getString(R.string.cotizar_url);
        String accessUrlKey = "Sections.Voip.Access.Url." + cotizarUrl;
        return ConfigurationManager.getInstance().getValue(accessUrlKey, null);
    }

    private static boolean isVoipOrigin(Uri origin) {
        String voipUrl = getVoipUrl();
        if (origin == null || voipUrl == null) {
            return false;
        }
        Uri voipUri = Uri.parse(voipUrl);
        return voipUri.getScheme() != null && voipUri.getScheme().equalsIgnoreCase(origin.getScheme())
                && voipUri.getHost() != null && voipUri.getHost().equalsIgnoreCase(origin.getHost())
                && voipUri.getPort() == origin.getPort();
    }

    private void setupWebView(){
        permissionClient = new FeatureClient(getActivity(), Feature.VOIP);
        webView = (WebView) rootView.findViewById(R.id.voip_webView);
        progressBar = rootView.findViewById(R.id.voip_progress);
        progressBar.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Third-party cookies are allowed for this WebView only.
        CookieManager.getInstance().acceptThirdPartyCookies(webView);

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // With no activity there is nowhere to run the decision on the UI thread, so the
                // request is denied at once.
                Activity activity = getActivity();
                if (activity == null) {
                    request.deny();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String[] resources = request.getResources();
                            // The page gets all requested resources or none, depending only on its
                            // origin.
                            if (isVoipOrigin(request.getOrigin())) {
                                request.grant(resources);
                            } else {
                                request.deny();
                            }
                            Log.d("WebChromeClient.onPermissionsRequest" + resources);
                        } catch (Exception ex) {
                            Log.e("WebChromeClient.onPermissionsRequest: " + ex);
                        }
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("WebChromeClient.onProgressChanged " + newProgress);

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The WebView stays hidden behind the progress bar until the page reports
                        // 100, then the two swap.
                        if (newProgress == 100) {
                            webView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            webView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        loadVoipPage();
    }

    public static VoipFragment newInstance() {
        VoipFragment fragment = new VoipFragment();
        return fragment;
    }

    private void loadVoipPage() {
        final String url = getVoipUrl();
        // The URL is read once, before the check, and the same value is reused in the grant
        // callback.
        if (permissionClient.hasAllPermissions()) {
            webView.loadUrl(url);
        } else {
            permissionClient.setListener(new FeatureClient.Listener() {
                @Override
                public void onGranted() {
                    webView.loadUrl(url);
                }

                @Override
                public void onRevoked() {
                    // A revoke opens the explanation dialog, whose OK button asks for the
                    // permissions again.
                    showPermissionDialog();
                }

                @Override
                public void onRequestCancelled() {

                }
            });
            permissionClient.requestPermissionsFromFragment(this);
        }
    }

    @Override
    public int title() {
        return R.string.screen_lineas_asistencia_wifi_call_title;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }


    @Override
    public void onBackPressed(Context context) {
        showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, getArguments());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode keeps the page's inputs above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_voip, container, false);
        setupWebView();
        // Inflate the layout for this fragment
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to the FeatureClient, which decides which of its listener
        // methods to call.
        permissionClient.handleResult(requestCode, permissions, grantResults);
    }
}
