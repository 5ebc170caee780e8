/*
 * Maps each vital sign shown in the wellness check to a numeric type code and to the string
 * resources for its title and description.
 */
package com.prirevio.universalassistance.wellnesscheck

import com.prirevio.universalassistance.R

enum class VitalSignUA(val type: Long, val title: Int, val description: Int) {
    /**
     * Codes 1, 2, 16, 8192 and 32768 are distinct powers of two, so each sets a different single
     * bit.
     */
    PULSE_RATE(1, R.string.wellness_description_metrics_one_title, R.string.wellness_description_metrics_one),
    RESPIRATION_RATE(2, R.string.wellness_description_metrics_two_title, R.string.wellness_description_metrics_two),
    STRESS_LEVEL(16, R.string.wellness_description_metrics_three_title, R.string.wellness_description_metrics_three),
    INDEX_PNS(8192, R.string.wellness_description_metrics_five_title, R.string.wellness_description_metrics_five),
    INDEX_SNS(32768, R.string.wellness_description_metrics_six_title, R.string.wellness_description_metrics_six)
}
