/*
 * Shows one size table as HTML in a WebView. The table's raw resource name comes from the
 * "sizesDataResource" argument. buildSizesHtml strips that name's extension, resolves it to an
 * R.raw id by reflection and reads the file. It then passes the text to applyTranslations, which
 * splices in the CSS from R.raw.styles and fills each translation marker from
 * R.raw.sizes_translations for the current language. Pressing back returns to the sizes selection
 * screen.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class SizesDataFragment extends BaseFragment {
	public SizesDataFragment() { }
	
    public static SizesDataFragment newInstance() {
        
    	SizesDataFragment fragmentInfo = new SizesDataFragment();
        return fragmentInfo;
    }
    
	@Override
	public int title() {
		return R.string.title_actionbar_sizes;		
	}
	
	@Override
	public boolean hideNavigavtionDrawer() { 
		return true;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

    	View view = inflater.inflate(R.layout.fragment_sizes_data, container, false);
    	// Any failure while building or loading the HTML is shown as a long toast, and the
    	// inflated layout is still returned with an empty WebView.
    	try {
	    	String html = buildSizesHtml();
	
	    	WebView wv = (WebView)view.findViewById(R.id.sizesData_wb);
	    	// The CSS has already been inlined by applyTranslations, so the page is passed with
	    	// empty base and history URLs.
	    	wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    	}
    	catch (Exception error) {
    		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
    	}
    	
        return view;
    }

    @Override
    public void onBackPressed(Context contex) {
    	// Back always goes to the SIZES screen with no arguments, however this screen was reached.
    	showScreen(ScreenFactory.SCREEN.SIZES, null);
    }

    private String buildSizesHtml() throws JSONException {
    	
        // The value is the category string set by SizesFragment.showSizeData, for example
        // "hats.html", which becomes "hats" on the next line.
        String resourceId = getArguments().getString("sizesDataResource");
        resourceId = stripExtension(resourceId);
        
        Integer rawId = getRawResourceId(resourceId);
		
        String html = readRawResource(rawId);
        
        // Only table names containing "hats" get the fixed header text "Talle<br>internacional"
        // replaced by the localized string.
        if(resourceId.contains("hats"))
        {
        	html = html.replace("Talle<br>internacional", getString(R.string.international_size));
        }

    	return applyTranslations(html);
    }
    
    private JSONObject loadTranslations() throws JSONException {
        String translationsDef = readRawResource(R.raw.sizes_translations);
        return new JSONObject(translationsDef);
    }
    
    private String getLanguage() {
        return getString(R.string.language);
    }
    
    private String readRawResource(int resourceId) {
        InputStream inputStream = null;
        // Stays null if the resource cannot be opened or read, because the exception is swallowed.
        String result = null;
        try {
        	// Read data from res/raw directory.
        	inputStream = getActivity().getResources().openRawResource(resourceId);
        	// ByteArrayOutputStream.toString() decodes the collected bytes with the platform
        	// default charset.
        	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        	// Copies one byte at a time until read returns -1 at end of stream.
        	int i = inputStream.read();
        	while (i != -1) {
        		// Write down the bytes we read to the output stream
        		byteArrayOutputStream.write(i);
        		i = inputStream.read();
        	}
        	// Get the string representation of the read bytes.
        	String responseString = byteArrayOutputStream.toString();
        	result = responseString;
        }
        catch (Exception exception) {        	
        }
        finally {
        	try {
        		// Closing is attempted even after a failure, and any exception here, including
        		// when the stream never opened, is ignored.
        		inputStream.close();
        	}
        	catch (Exception ex) {
        		
        	}
        }
        
        return result;
    }

    private String stripExtension(String resourceName) {
        // Cuts at the first dot, so "a.b.html" becomes "a"; a name without a dot is returned
        // unchanged.
        int pos = resourceName.indexOf(".");
        if(pos > -1) {
            resourceName = resourceName.substring(0, pos);
        }
        
        return resourceName;
    }

    private Integer getRawResourceId(String resourceName) {
        Integer resourceId = null;
        
        try {
        	Class<?> res = R.raw.class;
        	// Reads the public static R.raw field with exactly this name; when none matches, the
        	// error is logged and null is returned.
        	Field field = res.getField(resourceName);
        	resourceId = field.getInt(null);
        }
        catch (Exception e) {
            Log.e("MyTag", "Failure to get resource id.", e);
        }
        
        return resourceId;
    }

    private String applyTranslations(String html) throws JSONException {
        String language = getLanguage().toLowerCase();
        String cssStyles = readRawResource(R.raw.styles);
        JSONObject translations = loadTranslations();
        
        String tagStart = "#";
        String tagEnd = "|";
        String tagBookmark = "@";
        
        // The style placeholder runs from the first '#' to the next '|' and is replaced whole by
        // the CSS. For "a#x|b@t1|c" with translations {"t1":{"en":"Hi"}} and language "en", this
        // gives "a"+css+"b@t1|c", and the loop then produces "a"+css+"bHic".
        int styleStart = html.indexOf(tagStart);
        int styleEnd = html.indexOf(tagEnd, styleStart + 1);
        
        html = html.substring(0, styleStart) + cssStyles + html.substring(styleEnd + 1);
        
        // Marker scanning starts after the style position, so an '@' before the style placeholder
        // is never treated as a marker.
        int pos = html.indexOf(tagBookmark, styleStart + 1);
        
        while(pos > -1) {
            int posId = pos + 1;
            int posEnd = html.indexOf(tagEnd, posId);
            // An '@' with no later '|' ends the scan, and the rest of the text is left as it is.
            if(posEnd == -1) {
                break;
            }
            
            String key = html.substring(posId, posEnd);
            // A key missing from the translations, or with no entry for the current language, is
            // replaced by an empty string, so the marker is removed rather than left visible.
            String data = "";
            if(translations.has(key)) {
                JSONObject translation = translations.getJSONObject(key);
                if(translation.has(language)) {
                    data = translation.getString(language);
                }
            }
            
            html = html.substring(0, pos) + data + html.substring(posEnd + 1);
            
            // The search resumes one character past where the replaced marker began, in the
            // already edited text.
            pos = html.indexOf(tagBookmark, posId);
        }
        
        return html;
    }
}
