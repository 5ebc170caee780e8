package com.prirevio.universalassistance

import com.google.firebase.FirebaseApp

/**
 * The manifest's Application as Android starts it: Firebase's start-up provider runs before
 * onCreate on a device, and the test runner runs no manifest provider, so it is started here first.
 */
class FirebaseStartedApplication : UniversalAssistanceApplicaton() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
