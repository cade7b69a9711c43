/*
 * Supplies log text on demand: a classId of 0 gives the ad-showed message, and any other id gives
 * the show-failure message with the premium-user error code.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

class SdkAdListenerOnAdShowedLambda(val classId:Int) : Function0<String> {
	override fun invoke(): String {
		return when (this.classId) {
			0 -> "showWithDisplayAdViewCore_ onAdShowed"
			else -> "showWithDisplayAdViewCore_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}"
		}
	}
	
	companion object {
		val INSTANCE = SdkAdListenerOnAdShowedLambda(0)

		val INSTANCE1 = SdkAdListenerOnAdShowedLambda(1)
	}
}
