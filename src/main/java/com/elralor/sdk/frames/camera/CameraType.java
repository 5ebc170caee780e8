/*
 * Kinds of camera a configuration can describe: RGB or IR.
 */
package com.elralor.sdk.frames.camera;

public enum CameraType { RGB, IR }
