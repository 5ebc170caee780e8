package com.prirevio.universalassistance.controller;

import com.prirevio.ubika.controllers.MainController;

/**
 * The news screen's controller: the framework's MainController, whose getPromocionesDestacadas
 * fetches the featured promotions of the given classifiers and hands them to the listener.
 */
public class NovedadesController extends MainController {
}
