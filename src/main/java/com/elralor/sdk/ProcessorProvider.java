package com.elralor.sdk;

/**
 * Gives access to the current processing output.
 */
public interface ProcessorProvider {
    ProcessingOutput getOutput();
}
