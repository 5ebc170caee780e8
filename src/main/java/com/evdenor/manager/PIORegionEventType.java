package com.evdenor.manager;

/**
 * Kind of region event reported to a region completion listener.
 */
public enum PIORegionEventType {
}
