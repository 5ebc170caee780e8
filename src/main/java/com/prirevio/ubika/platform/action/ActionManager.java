/*
 * Keeps one process-wide instance. Each constructor call stores itself as that instance, so the
 * last one built wins. getInstance throws a RuntimeException until an instance has been built.
 */
package com.prirevio.ubika.platform.action;

public class ActionManager {


    private static ActionManager instance;

    public static ActionManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Debe crearse una instancia en MainApplication");
        }
        return instance;
    }

    public ActionManager() {
        ActionManager.instance = this;
    }


}
