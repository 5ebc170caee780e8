/*
 * Source from which a CoreProcessResult can be pulled on demand.
 */
package com.elralor.sdk;

import com.elralor.sdk.processing.CoreProcessResult;

public interface ProcessorProvider {
    CoreProcessResult getOutput();
}
