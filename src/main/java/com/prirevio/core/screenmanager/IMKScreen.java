/*
 * Empty interface declaring no methods; implementing it imposes no obligations.
 */
package com.prirevio.core.screenmanager;

public interface IMKScreen {

}
