/*
 * Callback receiving the PIOInternalResponse of a finished API request.
 */
package com.evdenor.manager;

interface PIOAPICompletionListener {
    void onResponse(PIOInternalResponse response);
}
