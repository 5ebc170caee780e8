package com.elralor.sdk.api.session.demographics

/**
 * This class contains demographic information about the monitored user.
 * All parameters here are optional and may be set to null if unavailable.
 */
@Deprecated("")
data class SubjectDemographic @JvmOverloads constructor(
        //  MALE/FEMALE
        val sex: Sex? = null,

        //  e.g., 35.0
        val age: Double? = null,

        //  e.g., 80.0
        val weight: Double? = null,

        //  e.g., 180
        val height: Double? = null
)
