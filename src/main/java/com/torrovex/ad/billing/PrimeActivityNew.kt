/*
 * Concrete purchase screen that PrimeActivity redirects to, so it is the class whose inherited
 * onCreate runs the full setup. It adds the activity_prime_s20 binding and the feature icon and
 * title arrays.
 */
package com.torrovex.ad.billing

import com.welrovan.oreo.R
import com.torrovex.launcher.databinding.ActivityPrimeS20Binding

class PrimeActivityNew : PrimeActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Set by DataBindingUtil in the inherited onCreate, which then reads it to set up the feature
     * list.
     */
    lateinit var binding: ActivityPrimeS20Binding

    /**
     * Seven drawables, the same count as featureTitles; keep the two arrays the same length and
     * order when editing either.
     */
    val featureIcons: Array<Int> = arrayOf(
        R.drawable.prime_feature_1,
        R.drawable.prime_feature_2,
        R.drawable.prime_feature_3,
        R.drawable.prime_feature_4,
        R.drawable.prime_feature_5,
        R.drawable.prime_feature_6,
        R.drawable.prime_feature_7
    )

    val featureTitles: Array<String> = arrayOf(
        "Ad-Free",
        "Amazing theme",
        "Security & privacy",
        "Handy gestures",
        "Unread counter",
        "Color mode",
        "Dock background",
    )

}
