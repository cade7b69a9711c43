/*
 * Reacts to a Play in-app review request: on success it launches the review flow on the held
 * activity and calls the callback when that flow ends; a failed request or any thrown exception is
 * only logged.
 */
package com.fendatec.wordoffice.utility

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.fendatec.wordoffice.listener.SimpleActionCallback

class ReviewFlowListener(private val manager: ReviewManager, private val activity: FragmentActivity, private val callback: SimpleActionCallback) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        try {
            if (task.isSuccessful) {
                Log.i("inAppReview", "requestReviewFlow: Success ")
                val reviewInfo = task.result as ReviewInfo
                manager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener { if (it.isSuccessful) callback() }
                    .addOnFailureListener { callback() }
            } else {
                Log.i(
                    "inAppReview",
                    "launchReviewFlow: Failed " + ((task.exception as ReviewException).message)
                )
            }
        } catch (e: Exception) {
            Log.i("inAppReview", "requestReviewFlow Exception: " +e )
        }
    }
}
