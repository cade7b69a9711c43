// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, served only by Google's Maven):
// a plain frame where the camera preview would show; no camera is opened.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
