/*
 * Maps the trimmed text to a position in a ten-image table: value n gives entry n − 1.
 */
package com.prirevio.universalassistance.wellnesscheck

import com.prirevio.universalassistance.R

/**
 * The results image for the wellness index of a scan, from 1 to 10; null for any other value.
 */
object WellnessScoreImage {

    private val images = intArrayOf(
        R.drawable.img_wellness_scan_result_one, R.drawable.img_wellness_scan_result_two,
        R.drawable.img_wellness_scan_result_three, R.drawable.img_wellness_scan_result_four,
        R.drawable.img_wellness_scan_result_five, R.drawable.img_wellness_scan_result_six,
        R.drawable.img_wellness_scan_result_seven, R.drawable.img_wellness_scan_result_eight,
        R.drawable.img_wellness_scan_result_nine, R.drawable.img_wellness_scan_result_ten
    )

    /**
     * Examples: " 7 " gives the seventh image. "0" and "11" give indexes −1 and 10, both null from
     * getOrNull. "7.5" and "seven" fail toIntOrNull and give null.
     */
    fun imageResFor(value: String): Int? = value.trim().toIntOrNull()?.let { images.getOrNull(it - 1) }
}
