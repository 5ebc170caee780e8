/*
 * Holds optional user details (sex, age, weight, height, smoking status) as an immutable data
 * class, with a nested Builder that collects them step by step. Each builder setter stores one
 * non-null value and returns the same builder, so calls can be chained, and build() copies
 * whatever has been set into a new UserInformation.
 */
package com.elralor.sdk.api.session.user_info

import com.elralor.sdk.api.session.demographics.Sex

/**
 * This class contains demographic information about the monitored user.
 * All parameters here are optional and may be set to null if unavailable.
 */
data class UserInformation(
        //  MALE/FEMALE
        val sex: Sex?,
        //  e.g., 35.0
        val age: Double?,
        //  e.g., 80.0
        val weight: Double?,
        //  e.g., 180
        val height: Double?,
        // Smoking status
        val smokingStatus: SmokingStatus?,
) {

    /**
     * Every field starts null, so a setter that is never called leaves that property null in the
     * built object; build() can run again after more setters and yields a fresh instance each
     * time.
     */
    class Builder() {

        private var sex: Sex? = null
        private var age: Double? = null
        private var weight: Double? = null
        private var height: Double? = null
        private var smokingStatus: SmokingStatus? = null

        fun setSex(
            sex: Sex
        ): Builder {
            this.sex = sex
            return this
        }

        fun setAge(
            age: Double
        ): Builder {
            this.age = age
            return this
        }

        fun setWeight(
            weight: Double
        ): Builder {
            this.weight = weight
            return this
        }

        fun setHeight(
            height: Double
        ): Builder {
            this.height = height
            return this
        }

        fun setSmokingStatus(
            smokingStatus: SmokingStatus
        ): Builder {
            this.smokingStatus = smokingStatus
            return this
        }

        fun build(): UserInformation {
            return UserInformation(
                sex, age, weight, height, smokingStatus
            )
        }
    }
}
