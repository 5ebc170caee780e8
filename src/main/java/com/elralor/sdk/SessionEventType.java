package com.elralor.sdk;

/**
 * SessionEventType - Enumeration of session event types.
 *
 * <p>Defines all possible event types that can be emitted during a monitoring session.</p>
 */
public enum SessionEventType {

  /**
   * Session has been created.
   */
  SESSION_CREATED("sessionCreated"),

  /**
   * Measurement has started.
   */
  MEASUREMENT_START("measurementStart"),

  /**
   * Measurement has ended.
   */
  MEASUREMENT_END("measurementEnd"),

  /**
   * Warning condition detected.
   */
  SESSION_WARNING("sessionWarning"),

  /**
   * Error condition detected.
   */
  SESSION_ERROR("sessionError"),

  /**
   * Fall detected.
   */
  FALL_DETECTED("fallDetected"),

  /**
   * Session has been terminated.
   */
  SESSION_TERMINATED("sessionTerminated"),

  /**
   * Image validity warning.
   */
  IMAGE_VALIDITY_WARNING("imageValidityWarning");

  /**
   * The string emitted for this event type; each constant uses a different lowerCamelCase name.
   */
  private final String eventName;

  /**
   * Names are fixed per constant, so renaming one changes what consumers of the event stream
   * receive.
   */
  SessionEventType(String eventName) {
    this.eventName = eventName;
  }

  /**
   * Gets the string name of this event type.
   *
   * @return The event type name
   */
  public final String getEventName() {
    return eventName;
  }
}
