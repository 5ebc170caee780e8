/*
 * Beacon variant of PIORegion that adds no members of its own.
 */
package com.evdenor.manager;

public class PIOBeaconRegion extends PIORegion {
}
