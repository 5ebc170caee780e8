package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCMessageException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PIOMessageCenterManager implements PIOEventManager.PIOEventListener, PIORequestCompletionListener {

	private final int maxRequestCount = 20;
	private Context context;
	private Date lastRequestCountReset = new Date();
	private int requestCount = 0;
	private AtomicInteger requestIdCounter;
	private PIOMessageCenterRequestManager requestManager;
	private EvdeNorPersistenceManager persistenceManager;
	private static PIOMessageCenterManager instance = null;
	private HashMap<String, PIOMCRichContentListener> richContentListeners;
	private List<PIOMessageCenterUpdateListener> updateListeners;
	private boolean engagementSessionOpen;
	private Map<String, PIOMCEngagement> engagements;

	private PIOMessageCenterManager(Context context) {
		this.context = context;
		persistenceManager = new EvdeNorPersistenceManager(context);
		requestIdCounter = new AtomicInteger();
		requestIdCounter.set(0);
		requestManager = new PIOMessageCenterRequestManager();
		requestManager.init(context);
		requestManager.setCompletionListener(this);
		richContentListeners = new HashMap<>();
		updateListeners = new CopyOnWriteArrayList<>();
		engagements = new HashMap<>();
		engagementSessionOpen = false;
		PIOEventManager.INSTANCE.registerEventListener(this);
	}

	/**
	 * Stores the time stamp  to use this
	 * as reference point to compute whether cached messages are stale or not and whether a fetch needs to be made or not.
	 *
	 * @param timestamp the next request time for fetch
	 */
	private void setNextRequestTime(String timestamp) {
		PIOLogger.debug("PIOMCM sNRTS nextRequestTS: " + timestamp);
		PIOLogger.debug("[PIOMessageCenter] Current date : " + PIOCommonUtils.getCurrentDate() + " MessageCenter messages will be next fetched on date: " + timestamp);
		persistenceManager.putString("next_req_time", timestamp);
	}

	/**
	 * Returns null for a null or empty map, or if building the JSON fails; callers skip sending in
	 * both cases.
	 */
	private String buildEngagementPayload(Map<String, PIOMCEngagement> engagementMap) {
		JSONObject json = new JSONObject();
		if (engagementMap != null && engagementMap.size() > 0) {
			try {
				json.put("di", PIODeviceProfiler.INSTANCE.getDeviceId());
				json.put("os", "Android");

				JSONArray events = new JSONArray();
				for (Map.Entry<String, PIOMCEngagement> pioMCEngagement : engagementMap.entrySet()) {
					JSONObject newEvent = new JSONObject();
					PIOMCEngagement pioMCEngagementValue = pioMCEngagement.getValue();
					newEvent.put("ei", pioMCEngagementValue.getEngagementId());
					newEvent.put("usr", pioMCEngagementValue.getUserId());
					newEvent.put("raisedAt", pioMCEngagementValue.getEventTimeStamp());
					events.put(newEvent);
				}
				json.put("events", events);
			} catch (JSONException e) {
				PIOLogger.debug("PIOMCM bE Error :: " + e.getMessage());
				return null;
			}
			return json.toString();
		} else {
			return null;
		}
	}

	// Method that computes expiry time given a particular time and number of days
	private String computeExpiryTime(String orderDate, int expiryDays) {
		Calendar calendar = Calendar.getInstance();
		try {
			Date orderDt = PIOCommonUtils.parseDate(orderDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			calendar.setTime(orderDt);
		} catch (ParseException e) {
			PIOLogger.debug("PIOMCM cED " + e.getMessage());
		}
		calendar.add(Calendar.DATE, expiryDays);
		return PIOCommonUtils.formatTimestamp(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
	}

	// Method that converts Values to PIOMessages
	private List<PIOMCMessage> buildMessages(List<ContentValues> results) {
		List<PIOMCMessage> messages = new ArrayList<>();
		for (ContentValues values : results) {
			PIOMCMessage message = new PIOMCMessage();
			message.setId(values.getAsString("id"));
			message.setDeeplinkUrl(values.getAsString("deeplink_url"));
			message.setIconUrl(values.getAsString("icon_url"));
			message.setMessage(values.getAsString("message"));
			message.setSubject(values.getAsString("subject"));
			message.setMessageCenterName(values.getAsString("message_center_name"));
			message.setRichMessageUrl(values.getAsString("richmessage_url"));
			try {
				String customKeyValuePairs = values.getAsString("custom_key_value_pairs");
				if (!TextUtils.isEmpty(customKeyValuePairs)) {
					message.setCustomKeyValuePairs(PIOCommonUtils.parseKeyValuePairs(customKeyValuePairs));
				}
				String expiryTs = values.getAsString("expiry_ts");
				if (!TextUtils.isEmpty(expiryTs)) {
					message.setExpiryTimestamp(PIOCommonUtils.parseDate(expiryTs, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
				}
				String sentTs = values.getAsString("sent_ts");
				if (!TextUtils.isEmpty(sentTs)) {
					message.setSentTimestamp(PIOCommonUtils.parseDate(sentTs, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
				}
			} catch (Exception e) {
				PIOLogger.debug("PIOMCM cVTIM " + e);
			}
			messages.add(message);
		}
		return messages;
	}

	// Invoke Log request for all recorded engagements
	private void flushEngagements() {
		PIOLogger.debug("PIOMCM fMCE Flushing recorded events for engagement tracking");
		Map<String, String> data = new HashMap<>();
		// Prepare payload for engagements
		String payload = buildEngagementPayload(engagements);
		if (payload != null) {
			data.put("payload", payload);
			requestManager.trackEngagement(PIOMCEngagementType.MSG_DISPLAY, data);
		} else {
			PIOLogger.info("[PIOMessageCenter] No MessageCenter engagements to sync.");
		}
		engagements.clear();
	}

	// Track an explicit message open
	private void trackOpenEngagement(String messageId) {
		// Create and add the engagement that will be tracked
		PIOMCEngagement engagement = new PIOMCEngagement();
		engagement.setEngagementId(messageId);
		engagement.setEventTimeStamp(PIOCommonUtils.formatTimestamp(new Date(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		engagement.setUserId(PIOUserManager.INSTANCE.getUserId());
		// Prepare payload for engagement
		String payload = buildEngagementPayload(new HashMap<String, PIOMCEngagement>() {{
			put(messageId, engagement);
		}});

		PIOLogger.info("[PIOMessageCenter] MessageCenter open engagement tracked: " + payload);

		if (payload != null) {
			Map<String, String> data = new HashMap<>();
			data.put("payload", payload);
			requestManager.trackEngagement(PIOMCEngagementType.MSG_OPEN, data);
		}
	}

	/**
	 * Factory method to receive a {@link PIOMessageCenterManager} instance
	 *
	 * @param context Application context
	 * @return the shared {@link PIOMessageCenterManager} instance
	 */
	public static PIOMessageCenterManager getInstance(Context context) {
		// Lazy creation is not synchronized, so two threads calling this at the same time could
		// each build their own instance.
		if (instance == null) {
			instance = new PIOMessageCenterManager(context);
		}
		return instance;
	}

	/**
	 * Retrieves the next time to fetch messages.
	 *
	 * @return {@code Date} containing the next request fetch time,
	 * or {@code null} if none is stored or it cannot be parsed.
	 */
	private Date getNextRequestTime() {
		String nextRequestTS = persistenceManager.getString("next_req_time");
		PIOLogger.debug("PIOMCM gNRTS nextRequestTS: " + nextRequestTS);
		if (!TextUtils.isEmpty(nextRequestTS)) {
			try {
				return PIOCommonUtils.parseDate(nextRequestTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			} catch (ParseException e) {
				PIOLogger.debug("PIOMCM gNRTS " + e.getMessage());
			}
		}
		return null;
	}

	private boolean isTimeToFetch() {
		Date modifiedSince = getLastModifiedSince();
		Date currentDT = new Date();
		PIOLogger.debug("PIOMCM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDT);
		PIOLogger.debug("PIOMCM iTFF nextRequestTS: " + getNextRequestTime() + " | currentDT: " + currentDT);
		boolean isTimeToFetch = true;
		long hours = PIOCommonUtils.getTimeDifference(modifiedSince, currentDT, TimeUnit.HOURS);
		// If more than 24 hours have passed since the last successful fetch, the server's next
		// request time is discarded and a fetch is forced.
		if (hours > 24) {
			// reset nextRequestTS
			setNextRequestTime(null);
			isTimeToFetch = true;
		} else {
			Date nextRequestTS = getNextRequestTime();
			// With no stored or parsable next time, fetching is allowed; otherwise only once that
			// time is strictly in the past.
			isTimeToFetch = nextRequestTS == null || PIOCommonUtils.compareDates(nextRequestTS, currentDT) < 0;
		}
		return isTimeToFetch;
	}

	// Notify update listeners of updated message centers
	private void notifyUpdateListeners(List valuesList) {
		if (!updateListeners.isEmpty()) {
			for (PIOMessageCenterUpdateListener listener : updateListeners) {
				listener.onMessageCenterUpdated(valuesList);
			}
		}
	}

	// Notify Listeners for Rich content
	private void notifyRichContentListener(boolean isSuccess, String messageId, String response, PIOMCMessageError error) {
		if (richContentListeners != null && richContentListeners.size() > 0) {
			PIOMCRichContentListener listener = richContentListeners.get(messageId);
			if (listener != null) {
				if (isSuccess) {
					listener.onRichContentReceived(messageId, response);
				} else {
					listener.onRichContentError(messageId, error);
				}
			}
		}
	}

	private String extractStatus(String content) {
		String error = null;
		if (!TextUtils.isEmpty(content)) {
			logInChunks(content);
			try {
				JSONObject jsonObject = new JSONObject(content);
				error = PIOCommonUtils.getJsonString(jsonObject, "status");
			} catch (Exception ignored) {
			}
		}
		return error;
	}

	// Used for logging a lengthy string
	private void logInChunks(String string) {
		if (!TextUtils.isEmpty(string)) {
			// Chunks are 1000 characters; a 2500-character string logs as 1000, 1000 and 500.
			for (int i = 0; i < string.length(); i = i + 1000) {
				PIOLogger.debug(string.substring(i, Math.min(string.length(), i + 1000)));
			}
		}
	}

	// Escapes single quotes of a value placed inside a quoted SQL literal
	private static String escapeSqlValue(String value) {
		// Doubling single quotes keeps a value inside its quoted SQL literal, for example O'Brien
		// becomes O''Brien.
		return value == null ? null : value.replace("'", "''");
	}

	// Method to delete expired messages
	private void deleteExpiredMessages() {
		PIODBStore.getInstance(context).execSQL("InboxMessage", "DELETE FROM InboxMessage WHERE datetime('now') > datetime(expiry_datetime)");
		PIODBStore.getInstance(context).execSQL("FormLink", "DELETE FROM FormLink WHERE datetime('now') > datetime(expiry_datetime)");
	}

	// Helper method to save fetched messages to the database
	private void processFetchResponse(String fetchResponse, String fetchTime, String apiKey) {
		PIOLogger.debug("PIOMCM sM request apiKey: " + apiKey);
		String localApiKey = PIOConfigurationManager.INSTANCE.getApiKey();
		PIOLogger.debug("PIOMCM sM local apiKey: " + localApiKey);
		// Messages are stored only when the request's api key matches the current one, ignoring
		// case; an empty key on either side drops the whole response.
		if (!TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(localApiKey) && apiKey.equalsIgnoreCase(localApiKey)) {
			PIOLogger.debug("PIOMCM sM Parse json");
			if (!TextUtils.isEmpty(fetchResponse)) {
				logInChunks(fetchResponse);
				try {
					JSONObject messagesResponse = new JSONObject(fetchResponse);
					// set next request timestamp
					String nextRequestTS = PIOCommonUtils.getJsonString(messagesResponse, "next_req_time");
					if (!TextUtils.isEmpty(nextRequestTS)) {
						// A trailing "Z" becomes "+00:00" so the stored value matches the "ZZZZZ"
						// offset pattern used when these strings are parsed back, for example
						// "2024-01-01T10:00:00Z" becomes "2024-01-01T10:00:00+00:00".
						nextRequestTS = nextRequestTS.replaceAll("Z$", "+00:00");
					}
					// This runs even when the key is absent, so a response without next_req_time
					// clears the stored time and the next app open can fetch again.
					setNextRequestTime(nextRequestTS);
					JSONArray messageArray = messagesResponse.optJSONArray("messages");
					List<String> messageCenterNames = new CopyOnWriteArrayList<>();
					if (messageArray != null) {
						for (int i = 0; i < messageArray.length(); i++) {
							JSONObject message = messageArray.optJSONObject(i);
							String icon_url = PIOCommonUtils.getJsonString(message, "icon_url");
							String richmessage_url = PIOCommonUtils.getJsonString(message, "richmessage_url");
							String subject = PIOCommonUtils.getJsonString(message, "subject");
							String deeplink_url = PIOCommonUtils.getJsonString(message, "deeplink_url");
							String richmessage_html = PIOCommonUtils.getJsonString(message, "richmessage_html");
							String message_id = PIOCommonUtils.getJsonString(message, "id");
							String msg = PIOCommonUtils.getJsonString(message, "message");
							String message_center_name = PIOCommonUtils.getJsonString(message, "message_center_name");
							String device_id = PIOCommonUtils.getJsonString(message, "device_id");
							String user_id = PIOCommonUtils.getJsonString(message, "user_id");
							String form_link = PIOCommonUtils.getJsonString(message, "form_link");
							String sentTS = PIOCommonUtils.getJsonString(message, "sent_ts");
							if (!TextUtils.isEmpty(sentTS)) {
								sentTS = sentTS.replaceAll("Z$", "+00:00");
							}
							String expiryTS = PIOCommonUtils.getJsonString(message, "expiry_ts");
							if (!TextUtils.isEmpty(expiryTS)) {
								expiryTS = expiryTS.replaceAll("Z$", "+00:00");
							}
							JSONObject customPairsObject = message.optJSONObject("custom_key_value_pairs");
							String customPairsString = null;
							if (customPairsObject != null) {
								customPairsString = customPairsObject.toString();
							}
							// store in database
							ContentValues values = new ContentValues();
							values.put("icon_url", icon_url);
							values.put("richmessage_url", richmessage_url);
							values.put("subject", subject);
							values.put("expiry_ts", expiryTS);
							values.put("deeplink_url", deeplink_url);
							values.put("richmessage_html", richmessage_html);
							values.put("id", message_id);
							values.put("sent_ts", sentTS);
							values.put("message", msg);
							values.put("message_center_name", message_center_name);
							values.put("device_id", device_id);
							values.put("user_id", user_id);
							// Messages expire locally 15 days after the fetch time and their form
							// links 30 days after it, both removed by deleteExpiredMessages before
							// each fetch.
							values.put("expiry_datetime", computeExpiryTime(fetchTime, 15));
							values.put("fetch_datetime", fetchTime);
							values.put("custom_key_value_pairs", customPairsString);
							PIODBStore.getInstance(context).insert("InboxMessage", values);
							// set form link for message
							values = new ContentValues();
							values.put("messageID", message_id);
							values.put("form_link", form_link);
							values.put("expiry_datetime", computeExpiryTime(fetchTime, 30));
							PIODBStore.getInstance(context).insert("FormLink", values);
							// update the message center names list
							if (!messageCenterNames.contains(message_center_name)) {
								messageCenterNames.add(message_center_name);
							}
						}
						// notify listeners of updates
						if (!messageCenterNames.isEmpty()) {
							notifyUpdateListeners(messageCenterNames);
						}
					}
				} catch (JSONException | SQLiteException exp) {
					PIOLogger.debug("PIOMCM sM " + exp.getMessage());
				}
			}
		} else {
			PIOLogger.debug("PIOMCM sM Message received for different apiKey.. ignoring this message");
		}
	}

	/**
	 * Stores the timestamp at which message center messages were modified, to use this
	 * as reference point to compute whether Message Center messages are stale or not and whether a fetch needs to be made or not.
	 *
	 * @param timestamp the timestamp at which Message Center messages last fetched
	 */
	protected void setModifiedSince(String timestamp) {
		persistenceManager.putString("modifiedSince", timestamp);
	}

	/**
	 * Helper method used for enabling/disabling fetching of messages
	 *
	 * @param enabled enable/disable fetching of Message Center messages
	 */
	void setEnabled(boolean enabled) {
		// Messages are cleared only when the flag is turned off and the write reports success.
		if (persistenceManager.putBoolean("messageCenterEnabled", enabled) && !enabled) {
			clearMessages();
		}
		PIOLogger.info("[PIOMessageCenter] MessageCenter enabled: " + enabled);
	}

	/**
	 * Starts a session for message center engagement tracking.
	 *
	 * @throws PIOMCMessageException throws an exception if a session is already started for message center engagement tracking.
	 */
	void startEngagementSession() throws PIOMCMessageException {
		PIOLogger.debug("PIOMCM sSfMCET Starting session for message center engagement tracking");
		// Sessions cannot nest; a second start without a stop throws and keeps the engagements
		// already collected.
		if (engagementSessionOpen) {
			PIOLogger.info("[PIOMessageCenter] A session for message center track event is already open; Call onMessageCenterViewFinished first");
			throw new PIOMCMessageException("There is already a session ongoing, please call onMessageCenterViewFinished before starting another onMessageCenterViewVisible");
		} else {
			// Set the flag to begin accumulating engagements, until session is finished
			engagementSessionOpen = true;
			engagements.clear();
		}
	}

	/**
	 * Terminates engagement tracking and flushes to server, this should be called on onMessageCenterViewFinished
	 *
	 * @throws PIOMCMessageException throws an exception, call on onMessageCenterViewVisible before calling onMessageCenterViewFinished.
	 */
	void stopEngagementSession() throws PIOMCMessageException {
		PIOLogger.debug("PIOMCM sSfMCET Stopping session for message center engagement tracking");
		if (!engagementSessionOpen) {
			throw new PIOMCMessageException("Please call on onMessageCenterViewVisible before calling onMessageCenterViewFinished");
		} else {
			engagementSessionOpen = false;
			// Flushing sends every collected display engagement as one payload and then empties
			// the map.
			flushEngagements();
		}
	}

	/**
	 * Add an engagement tracking event to the list of events to be synced at end of session.
	 *
	 * @param messageId the Message Id for tracking
	 */
	void trackDisplayEngagement(String messageId) {
		if (TextUtils.isEmpty(messageId)) {
			PIOLogger.debug("Invalid messageId");
			PIOLogger.info("[PIOMessageCenter] messageId is empty, MessageCenter engagement cannot be tracked");
			return;
		}
		// Create and add the engagement that will be tracked
		PIOMCEngagement engagement = new PIOMCEngagement();
		engagement.setEngagementId(messageId);
		engagement.setUserId(PIOUserManager.INSTANCE.getUserId());
		engagement.setType(PIOMCEngagementType.MSG_DISPLAY);
		engagement.setEventTimeStamp(PIOCommonUtils.formatTimestamp(new Date(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		PIOLogger.info("[PIOMessageCenter] MessageCenter display engagements tracked: " + engagement);
		// Keyed by message id, so repeated displays in one session keep only the latest timestamp.
		engagements.put(messageId, engagement);

	}

	/**
	 * Track an explicit message open request immediately,
	 * independent of the display engagements collected in a session.
	 *
	 * @param msgId MessageId that triggered this engagement
	 */
	void trackMessageOpen(String msgId) {
		if (TextUtils.isEmpty(msgId)) {
			PIOLogger.info("[PIOMessageCenter] MessageId for tracking is null; Please provide a valid messageId for tracking");
			PIOLogger.info("[PIOMessageCenter] messageId is empty, MessageCenter engagement cannot be tracked");
			return;
		}
		trackOpenEngagement(msgId);
	}

	/**
	 * Registers the provided listener to be notified whenever new messages are fetched from the server.
	 *
	 * @param listener to be notified of new messages
	 */
	void addUpdateListener(PIOMessageCenterUpdateListener listener) {
		if (listener == null) {
			PIOLogger.debug("PIOMCM aMCUL Listener is null");
		} else {
			if (!updateListeners.contains(listener)) {
				updateListeners.add(listener);
			}
		}
	}

	/**
	 * Fetches messages when an app open event occurs
	 *
	 * @param event the event that occurred
	 */
	@Override
	public void onEventTriggered(PIOEvent event) {
		PIOLogger.debug("PIOMCM oET " + event);
		// Only app-open events trigger a fetch, and only while event tracking is enabled.
		if (PIOConfigurationManager.INSTANCE.isEventTrackingEnabled() && event != null) {
			switch (event.getEventType()) {
				case "$ExplicitAppOpen":
				case "$PushAppOpen":
				case "$DeepLinkAppOpen":
					fetchMessages();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Handles a successful {@code PIOInternalResponse} appropriately
	 *
	 * @param response the successful {@code PIOInternalResponse} received
	 */
	@Override
	public void onRequestSuccess(PIOInternalResponse response) {
		PIOLogger.debug("PIOMCM oS");
		PIOLogger.info("[PIOMessageCenter] Fetch MessageCenter messages succeeded.");
		if (response != null) {
			PIOLogger.debug("PIOMCM oS response: " + response.getContent());
		}
		// Determine whether rich content string was received in response to a fetchRichContent request
		try {
			// Parsing is used only as a test: a JSON body means a message fetch, and anything else
			// falls to the catch below as rich content.
			new JSONObject(response.getContent());
			PIOLogger.debug("PIOMCM oS Message Inbox messages received successfully");
			PIOLogger.info("[PIOMessageCenter] Response received for fetching messages, response: " + response.getContent());
			String lastModifiedString = PIOCommonUtils.getCurrentTimestamp("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			setModifiedSince(lastModifiedString);
			// Save messages to the database
			processFetchResponse(response.getContent(), lastModifiedString, response.getErrorReason());
		} catch (JSONException e) {
			PIOLogger.info("[PIOMessageCenter] Fetch rich content for inbox message succeeded.");
			// Rich content arrives as non-JSON text, so a parse failure is taken to mean a rich
			// content reply, and the error reason field carries the message id used to look up its
			// listener.
			notifyRichContentListener(true, response.getErrorReason(), response.getContent(), null);
		}
	}

	/**
	 * Handles a failed {@code PIOInternalResponse} appropriately
	 *
	 * @param response the failed {@code PIOInternalResponse} received
	 */

	@Override
	public void onRequestFailure(PIOInternalResponse response) {
		PIOLogger.debug("PIOMCM oF Error while getting messages");
		String reason = extractStatus(response.getContent());
		PIOLogger.debug("PIOMCM oF Reason: " + reason + response.getErrorReason());
		// set reason value
		PIOMCMessageError messageError = PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS;
		// Enum constants are single shared instances, so this description stays on
		// ERROR_INVALID_RESPONSE_STATUS for every later holder of it until the next failure
		// overwrites it.
		messageError.setErrorDescription(reason);
		// may be failure i.e. rich content failed to fetch
		notifyRichContentListener(false, response.getErrorReason(), null, messageError);
		if (!TextUtils.isEmpty(response.getErrorReason())) {
			PIOLogger.info("[PIOMessageCenter] Fetch MessageCenter messages failed, Error: " + messageError);
		}
	}

	/**
	 * Method to delete given users messages from db.
	 *
	 * @param userId Id of the user for whom the messages have to be deleted.
	 */
	void deleteUserMessages(String userId) {
		// Form links are deleted first, using message ids that only this query can supply, before
		// the message rows themselves are removed.
		String query = "SELECT * FROM InboxMessage WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) AND user_id = '" + escapeSqlValue(userId) + "'";
		List<ContentValues> values = PIODBStore.getInstance(context).rawQuery(query);
		if (values != null) {
			List<String> ids = new ArrayList<>();
			for (ContentValues contentValues : values) {
				ids.add(contentValues.getAsString("id"));
			}
			// Only form links of unexpired messages are collected here, while every message row
			// for the user is deleted below.
			PIODBStore.getInstance(context).delete("FormLink", "messageID", ids.toArray(new String[0]));
		}
		PIODBStore.getInstance(context).delete("InboxMessage", "user_id", new String[]{userId});
	}

	/**
	 * Requests messages from the server if Message Center is enabled and the next fetch time has been reached.
	 */
	void fetchMessages() {
		PIOLogger.debug("PIOMCM fM fetching messages ");
		PIOLogger.info("[PIOMessageCenter] Fetch messages for MessageCenter: ORCL_RI_ALL");
		// check if message center has been enabled
		if (!isEnabled()) {
			PIOLogger.debug("PIOMCM fM Message Center feature is disabled");
			PIOLogger.info("[PIOMessageCenter] Fetch  MessageCenter messages failed. Error: Message Center not enabled. " + "Call setMessageCenterEnabled to fetch the messages.");
			return;
		}
		// Delete expired messages
		deleteExpiredMessages();
		// Check if it is the time to fetch
		if (!isTimeToFetch()) {
			PIOLogger.debug("PIOMCM fM Skipping fetch...");
			PIOLogger.info("[PIOMessageCenter] Not making messages fetch request. Error: Nextfetch time is not reached.");
			return;
		}
		requestManager.fetchMessageCenter("ORCL_RI_ALL");
	}

	/**
	 * Retrieves the stored messages for the given message center.
	 *
	 * @param messageCenterName     the message center to be fetched
	 * @param pioMessageCenterLister response callback for the retrieved messages.
	 * @throws PIOMCMessageException throws an exception if pioMessageCenterLister is null
	 */
	void getMessages(String messageCenterName, PIOMCMessageListener pioMessageCenterLister) throws PIOMCMessageException {
		PIOLogger.info("[PIOMessageCenter] Fetch messages for MessageCenter: " + messageCenterName);
		if (pioMessageCenterLister != null) {
			// The first read turns the feature on when no setting has been stored yet, but an
			// explicit earlier disable is left alone.
			if (persistenceManager != null && !persistenceManager.contains("messageCenterEnabled")) {
				setEnabled(true);
			}
			PIOUserManager.INSTANCE.initialize(context);
			PIODeviceProfiler.INSTANCE.load(context);
			String userId = PIOUserManager.INSTANCE.getUserId();
			String deviceId = PIODeviceProfiler.INSTANCE.getDeviceId();
			StringBuilder query = new StringBuilder();
			query.append("SELECT * FROM InboxMessage WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) AND ");
			// With a user id, messages are matched by user only; without one, only messages with
			// no user that belong to this device are returned.
			if (!TextUtils.isEmpty(userId)) {
				query.append("user_id = '" + escapeSqlValue(userId) + "' AND ");
			} else {
				query.append("(user_id IS NULL OR user_id = '') AND ");
				query.append("device_id = '" + escapeSqlValue(deviceId) + "' AND ");
			}
			if (TextUtils.isEmpty(messageCenterName)) {
				// An empty name falls back to the "Primary" center, and that name is also reported
				// to the listener.
				messageCenterName = "Primary";
			}
			query.append("message_center_name = '" + escapeSqlValue(messageCenterName) + "'");
			List<ContentValues> results = PIODBStore.getInstance(context).rawQuery(query.toString());
			if (results != null) {
				pioMessageCenterLister.onMessagesReceived(messageCenterName, buildMessages(results));
			} else {
				pioMessageCenterLister.onMessageError(messageCenterName, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
			}
		} else {
			throw new PIOMCMessageException("Callback for Message Center is missing");
		}
	}

	// Retrieves the last modifiedSince for fetching messages
	Date getLastModifiedSince() {
		String modifiedSinceTS = persistenceManager.getString("modifiedSince");
		PIOLogger.debug("PIOMCM gLRTS modifiedSince: " + modifiedSinceTS);
		if (!TextUtils.isEmpty(modifiedSinceTS)) {
			try {
				return PIOCommonUtils.parseDate(modifiedSinceTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			} catch (ParseException e) {
				PIOLogger.debug("PIOMCM gLRTS " + e.getMessage());
			}
		}
		return null;
	}

	/**
	 * Determines whether the Message Center feature has been enabled or not.
	 *
	 * @return {@code true} if and only if the Messages Center feature is enabled; {@code false} otherwise
	 */
	boolean isEnabled() {
		return persistenceManager.getBoolean("messageCenterEnabled");
	}

	/**
	 * Determines whether the user has exceeded the request count within the last hour.
	 *
	 * @return {@code true} when request count is greater than max request count; {@code false} otherwise
	 */
	boolean isRateLimited() {
		Date currentDateTime = new Date();
		// The count resets once at least a full hour has passed since the last reset, giving at
		// most 20 allowed calls per window.
		long noOfHours = PIOCommonUtils.getTimeDifference(lastRequestCountReset, currentDateTime, TimeUnit.HOURS);
		if (noOfHours >= 1) {
			requestCount = 0;
			lastRequestCountReset = currentDateTime;
		}
		// Each call that is not limited counts itself, so this check also uses up one request from
		// the budget.
		if (requestCount >= maxRequestCount) {
			return true;
		} else {
			++requestCount;
			return false;
		}
	}

	// Clears Inbox Message and form link tables
	void clearMessages() {
		PIOLogger.debug("PIOMCM rMC Clearing db related to messages");
		PIOLogger.info("[PIOMessageCenter] Removed all MessageCenter messages.");
		// Sync timestamps are reset along with the tables, so the next fetch is not delayed by an
		// old next request time.
		resetSyncState();
		PIODBStore.getInstance(context).clearTable("InboxMessage");
		PIODBStore.getInstance(context).clearTable("FormLink");
	}

	// Clears the stored next request time and modifiedSince timestamps
	void resetSyncState() {
		setNextRequestTime(null);
		setModifiedSince(null);
	}

	enum TrackingEvent {
		PIO_MC_FETCH_REQUEST, PIO_MC_FETCH_RESPONSE, PIO_MC_MSG_FETCHED, PIO_MC_MSG_RECEIVED, PIO_MC_MSG_SAVED_TO_SDK_CACHE, PIO_MC_MSG_READ_FROM_SDK_CACHE, PIO_MC_MSG_READY_FOR_DELIVERY, PIO_MC_MSG_DELIVERED
	}

}
