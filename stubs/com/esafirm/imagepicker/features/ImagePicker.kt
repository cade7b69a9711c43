// Stand-in for esafirm's image picker (android-image-picker, which no registry on this machine
// serves): hands the choice to the system's picture picker and returns the picked pictures as
// files in the app's cache.
package com.esafirm.imagepicker.features

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image
import java.io.File

enum class ImagePickerMode { SINGLE, MULTIPLE }

enum class ReturnMode { NONE, ALL, CAMERA_ONLY, GALLERY_ONLY }

class ImagePickerConfig {
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE
    var returnMode: ReturnMode = ReturnMode.NONE
    var isShowCamera: Boolean = true
}

class ImagePickerLauncher internal constructor(private val launcher: ActivityResultLauncher<String>) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) = launcher.launch("image/*")
}

fun Fragment.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher =
    ImagePickerLauncher(registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val context = context ?: return@registerForActivityResult
        callback(uris.mapNotNull { copyToCache(context, it) })
    })

private fun copyToCache(context: Context, uri: Uri): Image? = runCatching {
    val file = File(context.cacheDir, "picked_${System.nanoTime()}_${uri.lastPathSegment?.substringAfterLast('/') ?: "image"}")
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    Image(file.name.hashCode().toLong(), file.name, file.path)
}.getOrNull()

/** The older builder form: starts the system's image chooser for a result under the request code. */
class ImagePicker private constructor(private val fragment: Fragment) {
    fun folderMode(folderMode: Boolean) = this
    fun includeVideo(includeVideo: Boolean) = this
    fun single() = this
    fun showCamera(showCamera: Boolean) = this
    fun start(requestCode: Int) =
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)

    companion object {
        @JvmStatic
        fun create(fragment: Fragment) = ImagePicker(fragment)
    }
}
