package com.evdenor.manager;

import java.util.List;

/**
 * Callback object that receives the messages of a message center.
 */

public interface PIOMCMessageListener {
	/**
	 * This interface is used to receive the {@code PIOMCMessage} list of a message center
	 *
	 * @param messageCenterName Message Center Name
	 * @param messages          messages received for message center
	 */
	void onMessagesReceived(String messageCenterName, List messages);

	/**
	 * This interface is used to receive the {@code PIOMCMessageError} when the messages cannot be read
	 *
	 * @param messageCenterName Message Center Name
	 * @param error             Error occurred
	 */
	void onMessageError(String messageCenterName, PIOMCMessageError error);
}
