/*
 * Callback pair reporting an operation's outcome, with error text on failure.
 */
package com.evdenor.manager;

public interface PIOListener {

    void onSuccess();

    void onFailure(String error);

}
