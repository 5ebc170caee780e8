package com.prirevio.ubika.network.models;

/**
 * The banner action block of a promotion, as the REST API sends it.
 */
public class BannerAction {
}
