package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

import java.util.Arrays;
import java.util.List;

public enum NexmoCallMemberStatus {
    /**
    * A fake status for the call
    */
    UNINITIALIZED,
    /**
    * The call is ringing (not active)
    */
    RINGING,
    /**
    * The call was answered
    */
    ANSWERED,
    /**
    * The call was cancelled
    */
    CANCELLED,
    /**
    * The call is in progress (started)
    */
    STARTED,
    /**
    * The call was picked up and completed
    */
    COMPLETED,
    /**
    * The call was failed
    */
    FAILED,
    /**
    * The callee was busy
    */
    BUSY,
    /**
    * The call timed out
    */
    TIMEOUT,
    /**
    * The call was rejected
    */
    REJECTED,
    UNKNOWN;

    /**
     * A new list is returned on each call, fixed in size. BUSY is not included among the end
     * statuses.
     */
    public static List<NexmoCallMemberStatus> EndStatuses(){
        return Arrays.asList(
                CANCELLED,
                COMPLETED,
                FAILED,
                TIMEOUT,
                REJECTED
        );
    }

    /**
     * Matching is case-insensitive, and unmatched strings map to UNKNOWN rather than null. A null
     * value throws inside the loop.
     */
    public static NexmoCallMemberStatus fromString(@NonNull String value){
        Log.d("NexmoCallMemberStatus", "NexmoCallMemberStatus id:" + value);

        for (NexmoCallMemberStatus op: NexmoCallMemberStatus.values()) {
            if (op.name().equalsIgnoreCase(value)) return op;
        }
        return UNKNOWN;
    }
}
