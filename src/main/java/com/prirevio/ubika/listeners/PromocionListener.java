/*
 * Receives a paged promotion result with total pages and a more-results flag, or an error text.
 */
package com.prirevio.ubika.listeners;

import java.util.Vector;

public interface PromocionListener {

	void onSuccess(int totalPages, Vector promociones, boolean hasMore);

	void onFailed(String error);
}
