package com.elralor.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a map of parameter values; a null map is replaced by an empty one.
 */
public class ParameterMap {
  private final Map parameters;

  public ParameterMap(Map map) {
    // A passed map is kept by reference, so later changes the caller makes to it show through.
    this.parameters = map != null ? map : new HashMap();
  }

  /** Returns the value under the key, or the fallback when the key is absent or holds null. */
  @SuppressWarnings("unchecked")
  public <T> T get(String key, T fallback) {
    Object value = parameters.get(key);
    return value != null ? (T) value : fallback;
  }
}
