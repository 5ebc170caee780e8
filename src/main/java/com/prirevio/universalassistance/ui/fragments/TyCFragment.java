/*
 * Builds the view, wires the check box, the continue button and the two links, and keeps the
 * button's look in step with the box. Accepting writes the flag with commit, then starts
 * MainActivity and finishes the hosting activity, so back cannot return to the terms. The links
 * push a web screen on the back stack with the page under "url", so back from it returns here with
 * the box as it was.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.databinding.FragmentTycBinding;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.util.Utils;

/**
 * Terms and conditions, the first screen until they are accepted. Continue works once the box is
 * ticked: it stores "show_tyc" as false in the general preferences, so the screen manager opens
 * MainActivity from then on, and opens it now. The terms and the privacy policy open in
 * WebViewTyC.
 */
public class TyCFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by every listener below, so none of them can run before the
     * view exists.
     */
    private FragmentTycBinding binding;

    public static TyCFragment newInstance() {
        return new TyCFragment();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_tyc;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTycBinding.inflate(inflater, container, false);
        binding.checkTyc.setOnCheckedChangeListener((button, checked) -> showAccepted(checked));
        // The listener fires only on changes, so this call sets the first look: a box restored as
        // ticked after recreation shows the button at full alpha at once.
        showAccepted(binding.checkTyc.isChecked());
        binding.btnContinue.setOnClickListener(v -> onContinueClicked());
        binding.txtTermCondition.setOnClickListener(v -> openPage(getString(R.string.link_tyc)));
        binding.txtPrivacyPolicy.setOnClickListener(v -> openPage(getString(R.string.link_pp)));
        return binding.getRoot();
    }

    /** The continue button is dimmed until the terms are accepted. */
    private void showAccepted(boolean accepted) {
        // Full alpha when accepted, 0.4 otherwise. The reminder is only hidden here; it is shown
        // only by a tap on continue while the box is unticked.
        binding.btnContinue.setAlpha(accepted ? 1f : 0.4f);
        if (accepted) {
            binding.txtRememberAccept.setVisibility(View.INVISIBLE);
        }
    }

    private void onContinueClicked() {
        if (!binding.checkTyc.isChecked()) {
            binding.txtRememberAccept.setVisibility(View.VISIBLE);
            return;
        }
        // commit writes synchronously, so the false flag is stored before MainActivity starts and
        // this activity finishes.
        Utils.getGeneralPreferences(requireContext()).edit().putBoolean("show_tyc", false).commit();
        startActivity(new Intent(requireContext(), MainActivity.class));
        // Finishing removes the terms from the task, so back from MainActivity leaves the app
        // instead of coming back here.
        requireActivity().finish();
    }

    private void openPage(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        showScreenAddStack(ScreenFactory.SCREEN.WEBVIEW_TYC, args);
    }
}
