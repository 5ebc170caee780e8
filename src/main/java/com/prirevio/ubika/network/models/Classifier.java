package com.prirevio.ubika.network.models;

/**
 * One classifier of the REST API's classifiers list.
 */
public class Classifier implements GenericData {
}
