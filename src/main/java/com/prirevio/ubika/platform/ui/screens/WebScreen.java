/*
 * Shows a web page in a WebView with JavaScript on, configured by intent extras read in
 * prepareScreen before the layout is built. Loading the exit URL leaves the screen, and page load
 * progress drives the window progress bar. Back steps through the web history with a toast, and a
 * second press within two seconds leaves.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prirevio.ubika.platform.R;

public class WebScreen extends UbikaScreen {

	public static final String URL = "URL";
	public static final String EXIT_URL = "EXIT_URL";
	public static final String EXIT_MSG = "EXIT_MSG";
	public static final String TITLE = "TITLE";
	
	private String url;
	private WebView webview;
	
	private String exitUrl;
	private String exitMsg;
	
	private String title;
	
	@Override
	protected void createScreen() {
		super.createScreen();
		createWebView();
	}
	
	protected void createWebView() {
		webview = (WebView) findViewById(R.id.browser);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// On the exit URL, UbikaScreen's back handling runs directly, skipping this
				// class's history logic; the default result is still returned.
				if (url.equals(exitUrl)) {
					WebScreen.super.onBackPressed();
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
	        public void onProgressChanged(WebView view, int progress) {
	            // Window progress runs from 0 to 10000, so WebView progress 0 to 100 is multiplied
	            // by 100, e.g. 50 becomes 5000.
	            setProgress(progress * 100);
	        }
	    });
		
		webview.loadUrl(url);
	}
	
	@Override
	protected String getHeaderText() {
		if (title != null) {
			return title;
		} else {
			return super.getHeaderText();
		}
	}
	
	@Override
	protected int getLayout() {
		return R.layout.web_screen;
	}
	
	private long backPressedTime;
	
	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			long t = System.currentTimeMillis();
			// Example: the first press (time 0) goes back and shows exitMsg; a press 1500 ms later
			// leaves; one 2500 ms later goes back again. The time is saved after each press made
			// while history exists.
			if (t > backPressedTime + 2000 || backPressedTime == 0) {
				Toast.makeText(this, exitMsg, Toast.LENGTH_SHORT).show();
				webview.goBack();
			} else {
				super.onBackPressed();
			}
			
			backPressedTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The progress feature must be requested before content is set, and super.onCreate sets it
		// through createContentView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void prepareScreen(Bundle savedInstanceState) {
		// Super runs first, so the restart check and orientation come before the extras are read;
		// a missing extra gives null, and a null title falls back to the base header.
		super.prepareScreen(savedInstanceState);
		url = getIntent().getStringExtra(URL);
		exitUrl = getIntent().getStringExtra(EXIT_URL);
		exitMsg = getIntent().getStringExtra(EXIT_MSG);
		title = getIntent().getStringExtra(TITLE);
	}
}
