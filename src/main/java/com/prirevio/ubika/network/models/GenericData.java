/*
 * Marker interface with no methods; it bounds the type parameter of BaseResponse.
 */
package com.prirevio.ubika.network.models;

public interface GenericData {
}
