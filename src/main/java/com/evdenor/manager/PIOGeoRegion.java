/*
 * Declares a region type that adds no members to PIORegion.
 */
package com.evdenor.manager;

public class PIOGeoRegion extends PIORegion {
}
