/*
 * Asks Google Play for an in-app review when a per-language config flag is on and the rate
 * threshold in Utils is reached. The flag is read on the first call and cached for the life of the
 * object. The review request runs asynchronously, and the flow launches only if that request task
 * succeeds. Any exception thrown while starting the request is swallowed, so the call never fails
 * visibly.
 */
package com.prirevio.universalassistance.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import java.util.Locale

object AppReviewManager {

    private var cachedRatingEnabled: Boolean? = null

    private fun isRatingPopupEnabled(): Boolean {
        if (cachedRatingEnabled == null) {
            val configManager = ConfigurationManager.getInstance()
            val localeCode = MainApplicationUbika.getAppContext()
                .getString(R.string.language)
                .lowercase(Locale.ROOT)

            val key = "rating_popup.$localeCode"
            val defaultValue = KeysPreference.defaultConfigValue

            val value = configManager.getValue(key, defaultValue)
            // The popup counts as enabled only when the config returns something other than the
            // default, so getting the default back reads as disabled; a false result is cached
            // too.
            cachedRatingEnabled = (value != defaultValue)
        }

        return cachedRatingEnabled == true
    }

    fun requestReview(activity: Activity?) {
        try {
            if (isRatingPopupEnabled() && Utils.isRateThresholdReached() && activity != null) {
                val reviewManager = ReviewManagerFactory.create(activity)

                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    launchReviewFlowIfSuccessful(reviewManager, activity, task)
                }
            }
        } catch (ignored: Exception) {}
    }

    private fun launchReviewFlowIfSuccessful(
        reviewManager: ReviewManager,
        activity: Activity,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result)
        }
    }
}
