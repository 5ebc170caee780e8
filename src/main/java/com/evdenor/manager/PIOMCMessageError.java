package com.evdenor.manager;

public enum PIOMCMessageError {
	ERROR_EMPTY_RESPONSE("Empty Response Payload"),
	ERROR_INVALID_PAYLOAD("Invalid Response Payload"),
	ERROR_INVALID_URL("Invalid Url"),
	ERROR_INVALID_RESPONSE_STATUS("Invalid Server Response"),
	ERROR_MAX_RETRY_COUNT_REACHED("Request timeout due to max no. of retries reached.");

	/**
	 * The description is not set by the constructor; it stays null until setErrorDescription is
	 * called on the shared constant.
	 */
	private String errorMessage, errorDescription;

	PIOMCMessageError(String message) {
		errorMessage = message;
	}

	/**
	 * Sets the error description of this {@code PIOMCMessageError}.
	 *
	 * @param errorDescription mentions the error description
	 */
	protected void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	/**
	 * Fetches the error description of this {@code PIOMCMessageError}.
	 *
	 * @return the error description of {@code PIOMCMessageError}
	 */
	public String getErrorDescription() {
		return errorDescription;
	}

	/**
	 * Returns the error message of {@code PIOMCMessageError}
	 *
	 * @return the error message of {@code PIOMCMessageError}
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
}
