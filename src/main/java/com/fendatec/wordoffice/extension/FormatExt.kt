package com.fendatec.wordoffice.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A size in the largest unit that keeps it at 1 or more, e.g. 1536 with unit 1024 gives "1.5 KB".
 */
fun bytesToHuman(size: Float, unit: Int): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = size
    var index = 0
    while (value >= unit && index < units.size - 1) {
        value /= unit
        index++
    }
    return "${DecimalFormat("#.##").format(value)} ${units[index]}"
}

fun bytesToHuman(size: Long, unit: Int): String = bytesToHuman(size.toFloat(), unit)

@JvmName("bytesToHumanOf")
fun Long.bytesToHuman(unit: Int): String = bytesToHuman(this, unit)

/**
 * A time in epoch milliseconds as day/month/year.
 */
fun formatTime(timeMillis: Long): String =
    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(timeMillis))

@JvmName("formatTimeOf")
fun Long.formatTime(): String = formatTime(this)

/**
 * The size in bytes of the volume that holds this file.
 */
fun totalMemory(file: File): Long = StatFs(file.path).totalBytes

/**
 * The bytes in use on the volume that holds this file.
 */
fun busyMemory(file: File): Long = StatFs(file.path).let { it.totalBytes - it.freeBytes }

fun ViewGroup.inflate(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/** The data binding of the layout inflated for this list, not yet attached to it. */
fun <T : ViewDataBinding> ViewGroup.bindingInflate(layoutId: Int): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false)

/**
 * A progress count such as "2/5", for the screens that step through a list of images.
 */
fun getStringNonNull(fragment: Fragment, current: Int, total: Int): String = "$current/$total"

@JvmName("getStringNonNullOf")
fun Fragment.getStringNonNull(current: Int, total: Int): String = getStringNonNull(this, current, total)

/**
 * The folder that holds working copies of the images being edited, under the app's cache.
 */
fun getBaseDumpImageFolder(context: Context): String = "${context.cacheDir.path}${File.separator}dump_image"

/** The cache folder where a document being made is written first. */
fun getBaseDumpDocumentFolder(context: Context): String = "${context.cacheDir.path}${File.separator}dump_document"

/**
 * What the view shows now, drawn into a picture of its size.
 */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
