/*
 * Abstract base for controllers; exitApp does nothing unless a subclass overrides it.
 */
package com.prirevio.core.controllers;

public abstract class ControllerBase {

    public void exitApp(){
    }

}
