package com.evdenor.manager;

/**
 * Interface for receiving the rich content of a message center message.
 */
public interface PIOMCRichContentListener {

	/**
	 * This interface is used to receive the {@code String} content for onRichContentReceived
	 *
	 * @param messageId Message Center Message Id
	 * @param content   Content received
	 */
	void onRichContentReceived(String messageId, String content);

	/**
	 * This interface is used to receive the {@code PIOMCMessageError} thrown by onRichContentError
	 *
	 * @param messageId Message Center Message Id
	 * @param error     Error occurred
	 */
	void onRichContentError(String messageId, PIOMCMessageError error);

}
