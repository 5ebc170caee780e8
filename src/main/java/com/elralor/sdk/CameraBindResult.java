/*
 * Abstract class without members; it serves purely as a type name.
 */
package com.elralor.sdk;

public abstract class CameraBindResult {

}
