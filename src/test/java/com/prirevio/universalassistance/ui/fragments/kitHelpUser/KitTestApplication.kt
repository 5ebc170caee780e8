package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import com.google.firebase.FirebaseApp
import com.prirevio.universalassistance.UniversalAssistanceApplicaton

/**
 * The app's own Application, with Firebase set up first from the app's resources, as the
 * platform's start-up provider does on a device before onCreate (Robolectric does not run it).
 */
class KitTestApplication : UniversalAssistanceApplicaton() {
    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
