// Stand-in for the SimpleCropView library's crop result callback (served by no registry).
package com.isseiaoki.simplecropview.callback

import android.graphics.Bitmap

interface CropCallback {
    fun onSuccess(cropped: Bitmap?)
    fun onError(e: Throwable)
}
