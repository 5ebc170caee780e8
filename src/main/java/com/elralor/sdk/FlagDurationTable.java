/*
 * Maps single-bit flag values to fixed durations of 20, 35 or 50 through a static table shared by
 * all instances. Any value not in the table, including several bits combined, zero or a negative
 * number, gets 50.
 */
package com.elralor.sdk;

import java.util.HashMap;
import java.util.Map;

public class FlagDurationTable implements TimestampAdjuster {
	private static final Map<Long, Long> durationByFlag = new HashMap<>();
	static {
		durationByFlag.put(1L, 20L);
		durationByFlag.put(4L, 35L);
		durationByFlag.put(2L, 35L);
		durationByFlag.put(8L, 35L);
		durationByFlag.put(16L, 35L);
		durationByFlag.put(128L, 35L);
		durationByFlag.put(64L, 35L);
		durationByFlag.put(32L, 50L);

		durationByFlag.put(256L, 35L);
		durationByFlag.put(512L, 35L);
		durationByFlag.put(1024L, 50L);
		durationByFlag.put(2048L, 50L);
		durationByFlag.put(4096L, 35L);
		durationByFlag.put(8192L, 50L);
		durationByFlag.put(16384L, 50L);
		durationByFlag.put(32768L, 50L);
		durationByFlag.put(65536L, 50L);
		durationByFlag.put(131072L, 20L);
		durationByFlag.put(262144L, 20L);
		durationByFlag.put(524288L, 50L);
		durationByFlag.put(1048576L, 35L);
		durationByFlag.put(2097152L, 35L);
		durationByFlag.put(8388608L, 35L);
		durationByFlag.put(16777216L, 35L);
		durationByFlag.put(33554432L, 35L);
		durationByFlag.put(67108864L, 35L);
		durationByFlag.put(268435456L, 35L);
		// These keys exceed the int range, so the L suffix is needed for them to compile.
		durationByFlag.put(17179869184L, 35L);
		durationByFlag.put(8589934592L, 35L);
		durationByFlag.put(536870912L, 35L);
	}

	@Override
	public long adjustTimestamp(long domainValue) {
		// Example: 1 maps to 20 and 32 to 50, while 3 (bits 1 and 2 together) is absent and falls
		// to 50.
		Long timestamp = durationByFlag.get(Long.valueOf(domainValue));
		if (timestamp != null) {
			return timestamp.longValue();
		}
		return 50;
	}

}
