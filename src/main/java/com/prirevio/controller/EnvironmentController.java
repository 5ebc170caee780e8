/*
 * Fixes the active environment to PRODUCCION and supplies no extra environments.
 */
package com.prirevio.controller;

import com.prirevio.core.controllers.BaseEnvironmentController;

import java.util.ArrayList;

public class EnvironmentController extends BaseEnvironmentController {
    @Override
    public ArrayList getExtraEnvironments() {
        // Null makes getAllEnvironments skip extras.
        return null;
    }

    @Override
    public Environment getEnvironment() {
        return Environment.PRODUCCION;
    }
}
