/*
 * Declares an interface with no methods.
 */
package com.prirevio.core.ws;

public interface IWsRequest {
}
