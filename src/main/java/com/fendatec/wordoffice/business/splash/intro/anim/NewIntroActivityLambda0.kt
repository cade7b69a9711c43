/*
 * Dispatches on classId: 0 builds an ad widget view for the activity, and any other value hides
 * the ads container and returns Unit.
 */
package com.fendatec.wordoffice.business.splash.intro.anim

import com.fendatec.wordoffice.extension.gone
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class NewIntroActivityLambda0(private val classId: Int,private val activity: NewIntroActivity){
 operator fun invoke(): Any {
     return when(classId) {
         0 -> IkmWidgetAdView(activity)
         else -> {
             // Does nothing if the binding or container is null.
             activity.mBinding?.flContainerAds?.gone()
             Unit
         }
     }
 }
}
