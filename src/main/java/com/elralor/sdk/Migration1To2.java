/*
 * Empty abstract class; no migration steps are defined here.
 */
package com.elralor.sdk;

public abstract class Migration1To2 {

}
