/*
 * Lets the user edit their profile on the sign-in server's page inside a web view and tells the
 * calling screen when that edit is done. onCreate reads two stored Config entries from DataStore:
 * the profile page address and the redirect prefix. It installs a WebViewClient before loading the
 * page, so every later navigation passes through the prefix check. A navigation that starts with
 * the redirect prefix sets the result and closes the activity. Any other navigation stays inside
 * the web view.
 */
package com.prirevio.universalassistance.ui.activity;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.databinding.FragmentWebViewModifyProfileBinding;
import com.prirevio.universalassistance.model.Config;
import com.prirevio.universalassistance.util.KeysPreference;

/**
 * Shows the sign-in server's profile page (the UriConfigServer configuration) in a web view. When
 * the page leads back to the app's redirect address (UriRedirect), the profile was saved: the
 * activity ends with RESULT_PROFILE_MODIFIED, on which the profile and coverage screens read the
 * user again.
 */
public class WebViewModifyProfileActivity extends AppCompatActivity {

    /**
     * Result code that the calling screens compare against. Any exit that does not go through the
     * redirect leaves the activity's default result.
     */
    public static final int RESULT_PROFILE_MODIFIED = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentWebViewModifyProfileBinding binding =
                FragmentWebViewModifyProfileBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // Address of the profile page, stored as a Config object under the server key and loaded
        // at the end of onCreate.
        Config server = DataStore.getInstance()
                .getObject(KeysPreference.INSTANCE.getServerConfigUrlKey(), Config.class);
        // Read once and captured as final so the anonymous WebViewClient below can compare every
        // requested URL against it.
        final String redirect = DataStore.getInstance()
                .getObject(KeysPreference.INSTANCE.getRedirectConfigUrlKey(), Config.class).getConfigURL();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The client has to be in place before loadUrl, so that even the first redirect from the
        // page is caught.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A plain prefix match, so the redirect address with any path or query still ends
                // the activity. For example, redirect plus "?code=x" matches.
                if (request.getUrl().toString().startsWith(redirect)) {
                    setResult(RESULT_PROFILE_MODIFIED);
                    finish();
                    // Returning true stops the web view from loading the redirect address, because
                    // the activity is already closing.
                    return true;
                }
                // False lets the web view load every other page itself.
                return false;
            }
        });
        // Loads the page only after the client and JavaScript are set up.
        binding.webView.loadUrl(server.getConfigURL());
    }
}
