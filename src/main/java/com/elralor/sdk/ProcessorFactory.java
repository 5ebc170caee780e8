/*
 * Maps a processor type to a measurement engine: FALL_DETECTION builds one from the signal
 * processor alone, while VITAL_SIGNS, and any other value through the default branch, also pass
 * the timestamp adjuster.
 */
package com.elralor.sdk;

/**
 * 处理器工厂，根据处理器类型创建处理器
 */
public abstract class ProcessorFactory {

    public enum ProcessorType {
        VITAL_SIGNS,
        FALL_DETECTION
    }

    public static MeasurementEngine create(
            ProcessorType type,
            SignalProcessor processor,
            TimestampAdjuster adjuster) {

        // A null type makes this switch throw NullPointerException before any engine is built.
        switch (type) {
            case FALL_DETECTION:
                return new FallDetectionMeasurement(processor);

            case VITAL_SIGNS:
            default:
                return new MeasurementController(processor, adjuster);
        }
    }
}
