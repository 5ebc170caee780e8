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
}
