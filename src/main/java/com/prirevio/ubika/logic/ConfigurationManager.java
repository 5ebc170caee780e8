/*
 * Keeps one process-wide table of configuration values and reads them back as strings, booleans,
 * ints or longs. getInstance creates the single instance on its first call. update merges new
 * entries into the table, overwriting equal keys and never removing any. Readers build keys from a
 * base name plus an optional numeric id, glued on directly or after a dot depending on the method.
 * getShareValue tries a fixed sequence of share keys, from most to least specific.
 */
package com.prirevio.ubika.logic;

import com.prirevio.ubika.network.models.Configurations;
import com.prirevio.ubika.utiles.Functions;

import java.util.Hashtable;
import java.util.List;

public class ConfigurationManager {

	/**
	 * Plain codes; no method in this class reads them.
	 */
	public static final int ANDROID = 2;
	public static final int BB = 1;
	public static final String FILTER_SCREEN_LABEL_FIND = "FilterScreen.LabelFind";
	public static final String FILTER_SCREEN_LOCATION_ADVANCED = "FilterScreen.location.advancedOptions";
	public static final String FILTER_SCREEN_LOCATION_DEFAULT_TRUE = "FilterScreen.MyLocation.DefaultTrue";
	public static final String FILTER_SCREEN_LOCATION_EXCLUDE = "FilterScreen.MyLocation.ExcludeWith";
	public static final String FILTER_SCREEN_SHOW_FIND = "FilterScreen.ShowFind";
	public static final String FILTER_SCREEN_TEXT_FIND_LABEL = "FilterScreen.TextFind.Label";
	public static final String FILTER_SCREEN_LOCATION_NODE = "FilterScreen.MyLocation.Node";
	public static final String FILTER_SCREEN_LOCATION_MANDATORY = "FilterScreen.location.mandatory";
	public static final String FILTER_SCREEN_TEXT_FIND = "FilterScreen.TextFind";

	public static final String FILTER_SCREEN_TREE_LABEL = "FilterScreen.Tree.Label";

	public static final String FILTER_SCREEN_TREE_ORDER = "FilterScreen.Tree.Order";

	/**
	 * Holds the same text as FILTER_SCREEN_LOCATION_NODE, so both constants address one shared
	 * entry.
	 */
	public static final String FILTER_SCREEN_ZONE_NODE = "FilterScreen.MyLocation.Node";

	public static final String FUNCTIONS_CALLPHONE_ENABLE = "Functions.callPhone.Enable";

	public static final String GOOGLE_GEOCODER_QUERY = "GoogleGeocoder.Query";

	public static final String IMGRESOLUTION_THRESHOLD = "ImgResolution.Threshold";
	public static final String MAIN_SCREEN_BANNER_CALL_NUMBER = "MainScreen.Banner.Call.Number";
	public static final String MAIN_SCREEN_BANNER_LINK_URL = "MainScreen.Banner.Link.Url";
	public static final String MAIN_SCREEN_BANNER_URL = "MainScreen.Banner.Image.Url";
	public static final String MAIN_SCREEN_CONTACT_URL = "MainScreen.ContactUrl";
	public static final String MAIN_SCREEN_LAYOUT = "MainScreen.Layout";
	/**
	 * These layout constants are short values rather than dotted key names.
	 */
	public static final String MAIN_SCREEN_LAYOUT_VALUE_LIST_FULL_IMAGE = "3";
	public static final String MAIN_SCREEN_LAYOUT_VALUE_LIST_ICON_TEXT = "2";
	public static final String MAIN_SCREEN_LAYOUT_VALUE_LIST_ONLY_TEXT = "1";
	public static final String MAINSCREEN_DYNAMICMENU_URL = "MainScreen.DynamicMenu.Url";
	public static final String MAIN_SCREEN_PRODUCTOS_NODE = "MainScreen.Productos.Node";
	public static final String MAIN_SCREEN_RUBRO_NODE = "MainScreen.Rubro.Node";
	public static final String MAIN_SCREEN_LAYOUT_VALUE_MENU_ICON_TEXT = "4";
	public static final String PROMOCIONES_SCREEN_FILLER_IMAGE_URL = "PromocionesScreen.FillerImage.Url";
	public static final String PROMOCIONES_SCREEN_MAP_ENABLE = "PromocionesScreen.Map.Enable";

	public static final String PUSH_FENCES_MOBILE_BANNING_PERIOD = "Push.Fences.Mobile.BanningPeriod";
	public static final String PUSH_FENCES_MOBILE_DISTANCE = "Push.Fences.Mobile.Distance";
	public static final String PUSH_FENCES_MOBILE_PERIOD = "Push.Fences.Mobile.Period";
	public static final String PUSH_FENCES_MOBILE_RETRY = "Push.Fences.Mobile.Retry";

	public static final String SHARE_BODY = "Cuerpo";
	public static final String SHARE_KEY_APPLICATION_URL_AND = "Share.Application.Android.URL";
	public static final String SHARE_KEY_APPLICATION_URL_BB = "Share.Application.Blackberry.URL";
	public static final String SHARE_KEY_BBM_APPUID = "Share.Key.BBM.appUID";
	public static final String SHARE_KEY_BBM_MODIMPLNAME = "Share.Key.BBM.modImplName";
	public static final String SHARE_KEY_FACEBOOK_APPID = "Share.Key.Facebook.AppID";
	public static final String SHARE_KEY_FACEBOOK_SECRET = "Share.Key.Facebook.Secret";
	public static final String SHARE_KEY_PLACE_DETAILS_SCREEN_SHARE_ENABLE = "PlaceDetailsScreen.Share.Enable";
	public static final String SHARE_KEY_TWITTER_CALLBACKURL = "Share.Key.Twitter.callbackURL";
	public static final String SHARE_KEY_TWITTER_CONSUMERKEY = "Share.Key.Twitter.ConsumerKey";
	public static final String SHARE_KEY_TWITTER_CONSUMERSECRET = "Share.Key.Twitter.ConsumerSecret";
	/**
	 * Prefix for every key that getShareValue builds.
	 */
	private static final String SHARE_PATTERN = "Share.Pattern.";
	public static final String SHARE_SUBJECT = "Titulo";

	private static ConfigurationManager instance = null;

	public static ConfigurationManager getInstance() {
		if (instance == null) {
			instance = new ConfigurationManager();
		}
		return instance;
	}

	/**
	 * Hashtable rejects null keys and values, which is why update(List) turns null values into
	 * empty strings.
	 */
	private Hashtable configurations = new Hashtable();

	private ConfigurationManager() {
	}

	/**
	 * Returns the live table, so any change the caller makes goes straight into the configuration.
	 */
	public Hashtable getAllValue() {
		return configurations;
	}

	/**
	 * Only the exact lowercase text "true" gives true, while "TRUE" or "yes" give false; the
	 * default applies only when Functions.isEmpty reports the value empty or absent.
	 */
	public boolean getBooleanValue(String key, boolean defaultValue) {
		String value = getValue(key);
		if (!Functions.isEmpty(value)) {
			return value.equals("true");
		}
		return defaultValue;
	}

	/**
	 * The id is appended with no separator: key "A" with id 3 looks up "A3".
	 */
	public boolean getBooleanValue(String key, int id, boolean defaultValue) {
		return getBooleanValue(key + Integer.toString(id), defaultValue);
	}

	/**
	 * Absent or empty values give 0; any other non-numeric text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getIntValue(String key) {
		String value = getValue(key);
		if (!Functions.isEmpty(value)) {
			return Integer.parseInt(value);
		}
		return 0;
	}

	public int getIntValue(String key, int id) {
		return getIntValue(key + Integer.toString(id));
	}

	public int getIntValueNullable(String key, int defaultValue) {
		String value = getValue(key);
		if (!Functions.isEmpty(value)) {
			return Integer.parseInt(value);
		}
		return defaultValue;
	}

	/**
	 * Looks up key and id joined with no dot, as getValue(key, id) does, and falls back to
	 * defaultValue when the result is empty.
	 */
	public int getIntValueNullable(String key, int id, int defaultValue) {
		String value = getValue(key, id);
		if (!Functions.isEmpty(value)) {
			return Integer.parseInt(value);
		}
		return defaultValue;
	}

	/**
	 * Follows the same rules as getIntValue, using Long.parseLong.
	 */
	public long getLongValue(String key) {
		String value = getValue(key);
		if (!Functions.isEmpty(value)) {
			return Long.parseLong(value);
		}
		return 0;
	}

	/**
	 * Tries up to four keys and stops at the first non-empty result. With id 5, network "Twitter"
	 * and key "Titulo" it checks Share.Pattern.5.Twitter.Titulo, Share.Pattern.Twitter.Titulo,
	 * Share.Pattern.5.Titulo, then Share.Pattern.Titulo. Steps that need a null id or network are
	 * skipped, and if every lookup misses, the last one's null or empty result is returned.
	 */
	public String getShareValue(String key, Integer id, String network) {
		String r = null;

		if ((null != id) && (null != network)) {
			String k = SHARE_PATTERN + Integer.toString(id.intValue()) + "."
					+ network + "." + key;
			r = getValue(k);
		}

		if (Functions.isEmpty(r) && (null != network)) {
			String k = SHARE_PATTERN + network + "." + key;
			r = getValue(k);
		}

		if (Functions.isEmpty(r) && (null != id)) {
			String k = SHARE_PATTERN + Integer.toString(id.intValue()) + "."
					+ key;
			r = getValue(k);
		}

		if (Functions.isEmpty(r)) {
			r = getValue(SHARE_PATTERN + key);
		}

		return r;
	}

	/**
	 * Hashtable.get throws NullPointerException for a null key; a stored empty string is returned
	 * as it is.
	 */
	public String getValue(String key) {
		Object value = configurations.get(key);

		return (value != null) ? value.toString() : null;
	}

	public String getValue(String key, int id) {
		return getValue(key + Integer.toString(id));
	}

	public String getValue(String key, String defaultValue) {
		Object value = configurations.get(key);

		return (value != null) ? value.toString() : defaultValue;
	}

	/**
	 * Unlike the other id overloads, this one joins with a dot and falls back: key "A" with id 3
	 * tries "A.3", then "A", then defaultValue. An empty stored string counts as found.
	 */
	public String getValue(String key, int id, String defaultValue) {
		String r;

		String k = key + "." + Integer.toString(id);
		r = getValue(k);

		if (r == null) {
			r = getValue(key);

			if (r == null) {
				r = defaultValue;
			}
		}

		return r;
	}

	/**
	 * Behaves like getValue(key, defaultValue): only a missing entry yields the default.
	 */
	public String getValueNullable(String key, String defaultValue) {
		String value = getValue(key);
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	/**
	 * True even when the stored value is the empty string written for a null configuration value.
	 */
	public boolean hasValue(String key) {
		return configurations.containsKey(key);
	}

	public boolean isEmpty() {
		return this.configurations.size() == 0;
	}

	/**
	 * putAll copies every entry in and replaces existing values for equal keys; a null argument
	 * throws NullPointerException.
	 */
	public void update(Hashtable configurations) {
		this.configurations.putAll(configurations);
	}

	/**
	 * Null values become "" so the Hashtable accepts them. A null key still throws
	 * NullPointerException, and entries put before that point stay in the table.
	 */
	public void update(List<Configurations> configurations) {
		for (Configurations config : configurations) {
			String value = config.getValue();
			if (value == null) {
				value = "";
			}
			this.configurations.put(config.getKey(), value);
		}
	}

}
