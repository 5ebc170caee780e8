/*
 * Declares an empty interface with no methods, so it imposes no contract.
 */
package com.prirevio.core.configuration;

public interface URLConfiguration {
}
