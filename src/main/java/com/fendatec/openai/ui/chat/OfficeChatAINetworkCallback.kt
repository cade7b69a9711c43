/*
 * A network callback whose behaviour for each event is chosen by classId. With classId 1 it pushes
 * the owning tracker's current active network state whenever the network is lost or its
 * capabilities change. With classId 0 it records a failed connect event and shows a dialog when
 * the network is lost. With classId 2 it posts a task to the UI thread with true when the network
 * becomes available. Every classId other than 0 and 1 posts the same kind of task with false when
 * the network is lost. Events with no matching case fall through to the default NetworkCallback
 * behaviour.
 */
package com.fendatec.openai.ui.chat

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.camera.view.`PreviewView$1`
import androidx.core.os.bundleOf
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import com.bumptech.glide.util.Util
import com.fendatec.editor.dialog.RenameDialog
import com.dortalor.sdk.ik_sdk.d0.a_2
import com.otaliastudios.cameraview.engine.`Camera1Engine$7`

/**
 * owner must match classId: a NetworkStateTracker for 1 and an OfficeChatAIFragment for 0.
 * Otherwise the casts below throw ClassCastException.
 */
class OfficeChatAINetworkCallback(private val owner: Any, private val classId: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (classId) {
            2 -> {
                val o = `Camera1Engine$7`(1, this, true)
                Util.getUiThreadHandler().post(o)
            }
            else ->  super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (classId) {
            1 -> {
                Logger.get().debug(NetworkStateTracker.TAG, "Network connection lost")
                (owner as NetworkStateTracker).setState(owner.activeNetworkState)
            }
            0 -> {
                super.onLost(network)
                (owner as OfficeChatAIFragment).apply {
                    // Logs the loss as a failed connect action with detail no_inet, tagged with
                    // the fragment's current launch mode.
                    a_2.a(
                        "chat_ai",
                        bundleOf(
                            "action_type" to "action",
                            "chat_type" to launchMode.value,
                            "screen_name" to "OfficeChatAIFragment",
                            "action_name" to "connect",
                            "status" to "fail",
                            "detail" to "no_inet"
                        )
                    )
                    RenameDialog(nonNullContext, null, `PreviewView$1`(this, 29), 1).show()
                }
            }
            else -> {
                // Reached for classId 2 and any id other than 0 and 1. The task type posted in
                // onAvailable is posted here with false instead.
                val o = `Camera1Engine$7`(1, this, false)
                Util.getUiThreadHandler().post(o)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when (classId) {
            1 -> {
                Logger.get().debug(
                    NetworkStateTracker.TAG,
                    "Network capabilities changed: $networkCapabilities"
                )
                val owner = owner as NetworkStateTracker
                owner.setState(owner.activeNetworkState)
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
