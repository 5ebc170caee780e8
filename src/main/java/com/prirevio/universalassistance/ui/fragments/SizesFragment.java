/*
 * Builds the size converter menu as a tree of nodes from the JSON array in R.raw.sizes_defs. Each
 * entry is labelled from its "descr" field for the current language, and it may name a drawable
 * icon that is resolved by reflection. An entry may nest further entries under "childs" and may
 * carry a "data" value that makes its node clickable. A click passes that value as
 * "sizesDataResource" to the SIZES_DATA screen, which renders the matching table. Each time the
 * view is created, a screen hit is also sent to analytics.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.views.Size;
import com.prirevio.universalassistance.ui.views.TreeView;
import com.prirevio.universalassistance.ui.views.TreeViewNode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SizesFragment extends BaseFragment {

    public SizesFragment() {
	}

    public static SizesFragment newInstance() {

        SizesFragment fragmentSizes = new SizesFragment();
    	return fragmentSizes;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sizes, container, false);

		AnalyticsUbika.getInstance().hitScreen(
				"CUSTOM", "Size converter");

		// Any parse or lookup failure is shown as a long toast; root nodes added before the
		// failure stay in the tree.
		try {
			TreeView treeView = (TreeView) view
					.findViewById(R.id.sizesTreeView);
			JSONArray sizeDefs = loadSizeDefinitions();
			addRootNodes(treeView, getString(R.string.language), sizeDefs);
		} catch (Exception error) {
			Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG)
					.show();
		}

		return view;
	}

	private JSONArray loadSizeDefinitions() throws JSONException {
		String sizesDef = readSizesDefinitions("sizes_defs");
		return new JSONArray(sizesDef);
	}

	private String readSizesDefinitions(String string) {
		InputStream inputStream = null;
		String result = null;
		try {
			// Read data from res/raw directory.
			inputStream = getActivity().getResources().openRawResource(R.raw.sizes_defs);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int i = inputStream.read();
			while (i != -1) {
				// Write down the bytes we read to the output stream
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			// Get the string representation of the read bytes.
			String responseString = byteArrayOutputStream.toString();
			result = responseString;
		} catch (Exception exception) {
		} finally {
			try {
				inputStream.close();
			} catch (Exception ex) {

			}
		}

		return result;
	}

	private void addRootNodes(TreeView treeView, String language,
			JSONArray sizesDefs) throws JSONException {
		for (int i = 0; i < sizesDefs.length(); i++) {
			JSONObject sizeDef = sizesDefs.getJSONObject(i);

			// The label key is "descr" followed by the language string as it stands, so language
			// "en" reads "descren". getString throws JSONException if that key is absent, which
			// aborts the rest of the build.
			String name = sizeDef.getString("descr" + language).toString();
			Size shoeSize = new Size(name);
			// The icon name is resolved by reflection on R.drawable; an unknown name gives null
			// after logging.
			if (sizeDef.has("icon")) {
				shoeSize.iconResId = getDrawableResourceId(sizeDef.getString(
						"icon").toString());
			}

			TreeViewNode genderNode = new TreeViewNode(getActivity());
			genderNode.setNodeData(shoeSize);

			// Entries nest through addChildNodes to whatever depth the JSON has.
			if (sizeDef.has("childs")) {
				addChildNodes(genderNode, sizeDef.getJSONArray("childs"),
						language);
			}

			// Only entries with "data" get a click listener. The value is stored in the node's
			// Size so the listener can read it back from the clicked node.
			if (sizeDef.has("data")) {
				shoeSize.category = sizeDef.getString("data");
				genderNode.setListener(new TreeViewNode.Listener() {

					@Override
					public void onNodeClick(TreeViewNode clickedNode) {
						showSizeData(clickedNode);
					}
				});
			}

			treeView.addNode(genderNode);
		}
	}

	/**
	 * Works like addRootNodes for nested entries, but attaches each child to its parent node
	 * instead of the tree, and recurses for deeper "childs" arrays.
	 */
	private void addChildNodes(TreeViewNode parentNode, JSONArray childs,
			String language) throws JSONException {
		for (int j = 0; j < childs.length(); j++) {
			JSONObject child = childs.getJSONObject(j);

			String name = child.getString("descr" + language).toString();
			Size shoeSize = new Size(name);
			if (child.has("icon")) {
				shoeSize.iconResId = getDrawableResourceId(child.getString(
						"icon").toString());
			}

			TreeViewNode childTypeNode = new TreeViewNode(getActivity());
			childTypeNode.setNodeData(shoeSize);

			if (child.has("childs")) {
				addChildNodes(childTypeNode, child.getJSONArray("childs"),
						language);
			}

			if (child.has("data")) {
				shoeSize.category = child.getString("data");

				childTypeNode.setListener(new TreeViewNode.Listener() {

					@Override
					public void onNodeClick(TreeViewNode clickedNode) {
						showSizeData(clickedNode);
					}
				});
			}

			parentNode.addChild(childTypeNode);
		}
	}

	private Integer getDrawableResourceId(String resourceName) {
		Integer resourceId = null;

		try {
			// Returns the R.drawable field value with exactly this name; when none matches, the
			// error is logged and null is returned.
			Class<?> res = R.drawable.class;
			Field field = res.getField(resourceName);
			resourceId = field.getInt(null);
		} catch (Exception e) {
			Log.e("MyTag", "Failure to get drawable id.", e);
		}

		return resourceId;
	}

	private void showSizeData(TreeViewNode clickedNode) {

		Bundle bundle = new Bundle();
		// The category string is the raw resource name that SizesDataFragment strips of its
		// extension and loads; the screen opens through showScreenAddStack.
		bundle.putString("sizesDataResource",
				clickedNode.getNodeData().category);

		showScreenAddStack(ScreenFactory.SCREEN.SIZES_DATA, bundle);
	}

	@Override
	public int title() {
		return R.string.title_actionbar_sizes;
	}

	@Override
	public boolean hideNavigavtionDrawer() {

		return false;
	}

	@Override
	public void onBackPressed(Context contex) {
		// Back goes to the AYUDANTE_VIAJE screen and hands on the Bundle this fragment received.
		showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, getArguments());
	}
}
