/*
 * Holds the state of an image-editing session: source paths, working copies with their decoded
 * bitmaps, and LiveData values that screens observe. addImage, importImage and updateImage each
 * run on the IO dispatcher and call createDumpFile. createDumpFile copies the source into the dump
 * folder, decodes the copy into a bitmap of bounded size, and reports back through a callback.
 * originPaths and originImages are shared between these coroutines and the caller, and additions
 * to and clears of them happen under a lock on the view model. removeDumpFolder deletes the
 * copies, and reset puts every field back to its starting value.
 */
package com.fendatec.wordoffice.business.editimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.model.CropImage

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.fendatec.wordoffice.extension.getBaseDumpImageFolder

class EditImageViewModel : ViewModel() {
    /**
     * Starts at -1, the value reset restores.
     */
    var currentPosition = -1
    var hasModified = false
    var isFiltering = false
    var curFilter: Float = 1.0f
    var isSigning = false
    var originPaths = ArrayList<String>()
    /**
     * importImage appends one entry per path even when the copy fails, with an empty path and a
     * null bitmap in that case.
     */
    var originImages = ArrayList<CropImage>()
    /**
     * Only reset writes this in this class, replacing it with an empty list.
     */
    var croppedImages = MutableLiveData<java.util.ArrayList<CropImage>>(java.util.ArrayList())
    var initState = MutableLiveData<Boolean>(false)
    /**
     * Counts the paths importImage has processed so far; reset sets it back to 0.
     */
    val mInitImages = MutableLiveData<Int>(0)

    /**
     * Copies the file at path into the dump folder and decodes the copy. The callback runs once,
     * before this returns, on the caller's thread. It gets (true, copy path, bitmap) on success,
     * or (false, "", null) when the copy throws or decoding yields null.
     */
    internal suspend fun createDumpFile(path: String, callback: ((Boolean, String, Bitmap?) -> Unit)) {
        val file = File(path)
        val dumpFolder = File(getBaseDumpImageFolder(OfficeApp.context()))
        if (!dumpFolder.exists()) {
            if (!dumpFolder.mkdir()) {
                Log.e("ERROR", "Cannot create a directory!")
            } else {
                dumpFolder.mkdirs()
            }
        }
        try {
            // createTempFile picks a unique name with prefix "dump" and suffix "_" plus the source
            // name, so adding the same source twice gives two distinct copies and keeps the
            // extension.
            val dumpFile = File.createTempFile("dump", "_" + file.name, dumpFolder)
            // copyTo overwrites the empty dump file created for it and creates missing parent
            // folders.
            file.copyTo(dumpFile, true)
            val dumpPath = dumpFile.path
            // Decoding reads the copy, so later changes to the source file do not affect it.
            val bitmap = initBitmapFromFileAndTake(dumpPath)
            if (bitmap == null) {
                callback(false, "", null)
            } else {
                callback(true, dumpPath, bitmap)
            }
        } catch (e: FileNotFoundException) {
            callback(false, "", null)
            e.printStackTrace()
        } catch (e: IOException) {
            callback(false, "", null)
            e.printStackTrace()
        }
    }
    
    /**
     * Decodes the image at path, downscaled to fit a 1080x1920 portrait box, drawn to that box,
     * rotated per EXIF and re-encoded once as JPEG. Returns null when the file is missing or
     * cannot be decoded.
     */
    private suspend fun initBitmapFromFileAndTake(path: String): Bitmap? {
        val file = File(path)
        if (file.exists()) {
            var result: Bitmap?
            val bitmapOptions = BitmapFactory.Options()
            bitmapOptions.inJustDecodeBounds = true
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated, so result is null here.
            result = BitmapFactory.decodeFile(path, bitmapOptions)
            val bitmapWidth = bitmapOptions.outWidth
            val bitmapHeight = bitmapOptions.outHeight
            // Compared with 0.5625 (9/16) to decide which side of the 1080x1920 portrait box
            // limits the size.
            val wRatio = bitmapWidth.toFloat() / bitmapHeight
    
            // Upper bound for the height of the result
            val maxPictureWidth = 1920
            // Upper bound for the width of the result
            val maxPictureHeight = 1080
    
            val newWidth: Int
            val newHeight: Int
    
            // Example: 1000x4000 has a ratio of 0.25, so it becomes 480x1920. 4000x3000 has a
            // ratio of 1.33, so it becomes 1080x810.
            if (bitmapHeight > maxPictureWidth || bitmapWidth > maxPictureHeight) {
                if (wRatio < 0.5625F) { // 9:16
                    newWidth = (bitmapWidth / bitmapHeight.toFloat() * maxPictureWidth).toInt()
                    newHeight = maxPictureWidth
                } else if (wRatio > 0.5625F) {
                    newHeight = (bitmapHeight / bitmapWidth.toFloat() * maxPictureHeight).toInt()
                    newWidth = maxPictureHeight
                } else {
                    newWidth = maxPictureHeight
                    newHeight = maxPictureWidth
                }
            } else {
                // Images that already fit the box keep their size, and sampleSize stays 1.
                newWidth = bitmapWidth
                newHeight = bitmapHeight
            }
            var sampleSize = 1
            if (bitmapHeight > newHeight || bitmapWidth > newWidth) {
                val sh = Math.round(bitmapHeight.toFloat() / newHeight)
                val sw = Math.round(bitmapWidth.toFloat() / newWidth)
                // Takes the smaller of the two rounded factors. For 4000x3000 to 1080x810, both
                // round 3.70 to 4.
                sampleSize = if (sh < sw) {
                    sh
                } else {
                    sw
                }
            }
            val regionSize = bitmapWidth * bitmapHeight
            val max = newWidth * newHeight * 2
            var ratio = regionSize / (sampleSize * sampleSize).toFloat()
            // Raises the sample size until the decoded pixel count is at most twice the target
            // area. For 4000x3000 at sample size 4 it is 750000, under 1749600.
            while (ratio > max) {
                ++sampleSize
                ratio = regionSize / (sampleSize * sampleSize).toFloat()
            }
    
            // BitmapFactory may round this down to a power of two.
            bitmapOptions.inSampleSize = sampleSize
            bitmapOptions.inJustDecodeBounds = false
            bitmapOptions.inDither = false
            bitmapOptions.inPurgeable = true
            bitmapOptions.inInputShareable = true
            bitmapOptions.inTempStorage = ByteArray(16 * 1024)
            try {
                // If memory runs out, result stays null from the bounds pass, and the method
                // returns null below.
                result = BitmapFactory.decodeFile(path, bitmapOptions)
            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
            }
    
            // Non-positive target sizes fall back to the full 1080x1920 box.
            var canvasWidth = if (newWidth > 0) newWidth else 1080
            var canvasHeight = if (newHeight > 0) newHeight else 1920
    
            var scaledBitmap: Bitmap? = null
    
            try {
                scaledBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
            } catch (exception: IllegalStateException) {
                exception.printStackTrace()
            }
    
            // After a real decode, outWidth and outHeight hold the sampled size. For 4000x3000 at
            // sample size 4 that is 1000x750, giving ratios of 1.08 for a 1080x810 canvas.
            val ratioX = canvasWidth / bitmapOptions.outWidth.toFloat()
            val ratioY = canvasHeight / bitmapOptions.outHeight.toFloat()
            val middleX = canvasWidth / 2.0f
            val middleY = canvasHeight / 2.0f
    
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
    
            // Returns null if the bitmap could not be created or decoded.
            if (scaledBitmap == null || result == null) return null
            // The bitmap is drawn with its centre on the canvas centre and scaled about that
            // point, so it stretches exactly to the canvas edges.
            val canvas = Canvas(scaledBitmap!!)
            canvas.setMatrix(scaleMatrix)
            canvas.drawBitmap(result!!, middleX - result.width / 2, middleY - result.height / 2,
                Paint(Paint.FILTER_BITMAP_FLAG))
    
            val exif: ExifInterface
            try {
                // The EXIF orientation is read from the copy. Only the three plain rotations are
                // applied, and any other orientation value leaves the image as it is.
                exif = ExifInterface(path)
                val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED)
                val rotationAngle: Int
                when (rotation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        rotationAngle = 90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        rotationAngle = 180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        rotationAngle = 270
                    }
                    else -> {
                        rotationAngle = 0
                    }
                }
                val matrix = Matrix()
                matrix.postRotate(rotationAngle.toFloat())
                // For 90 and 270 degrees the rotated bitmap has width and height swapped. If
                // reading the EXIF data throws, the unrotated canvas is kept.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width,
                    scaledBitmap.height, matrix, true)
            } catch (ignore: IOException) {
                ignore.printStackTrace()
            }
            val byteArrayBitmapStream = ByteArrayOutputStream()
            // Encoding as JPEG at quality 85 and decoding again returns a new bitmap without an
            // alpha channel.
            scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayBitmapStream)
            val b = byteArrayBitmapStream.toByteArray()
            return BitmapFactory.decodeByteArray(b, 0, b.size)
        }
        return null
    }

    /**
     * On success, appends the source path and its copy under the lock. updateCallback runs on an
     * IO thread, not the main thread.
     */
    fun addImage(newPath: String, updateCallback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            createDumpFile(newPath, { success, dumpPath, bitmap ->
                if (success) {
                    synchronized(this@EditImageViewModel) {
                        originPaths.add(newPath)
                        originImages.add(CropImage(dumpPath, bitmap))
                    }
                }
                updateCallback(success)
            })
        }
    }

    fun importImage(initFileCallback: (Boolean, Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Iterates over a snapshot taken under the lock, so paths added meanwhile do not
            // disturb the loop. Each path is copied and decoded before the next one starts.
            synchronized(this@EditImageViewModel) { originPaths.toList() }.forEachIndexed { index, path ->
                createDumpFile(path, { success, dumpPath, bitmap ->
                    initFileCallback(success, index + 1)
                    synchronized(this@EditImageViewModel) {
                        originImages.add(CropImage(dumpPath, bitmap))
                    }
                    // The crop screen reads the count of images handled here.
                    mInitImages.postValue(index + 1)
                })
            }
            // Posted only after every path in the snapshot has been handled.
            initState.postValue(true)
        }
    }

    fun removeDumpFolder(onDoneCallback: (Boolean) -> Unit) {
        // Deletes only the direct children of the dump folder, and the folder itself remains. The
        // callback always receives true.
        viewModelScope.launch(Dispatchers.IO) {
            val dumpFolder = File(getBaseDumpImageFolder(OfficeApp.context()))
            if (dumpFolder.exists()) {
                dumpFolder.listFiles()?.let {
                    for (file in it) {
                        file.delete()
                    }
                }
                onDoneCallback(true)
            } else {
                onDoneCallback(true)
            }
        }
    }

    /**
     * The plain fields change at once, but the LiveData values are posted and reach observers
     * later, on the main thread.
     */
    fun reset() {
        currentPosition = -1
        hasModified = false
        isFiltering = false
        isSigning = false
        curFilter = 1.0f
        synchronized(this) {
            originPaths.clear()
            originImages.clear()
        }
        croppedImages.postValue(arrayListOf())
        initState.postValue(false)
        mInitImages.postValue(0)
    }

    /**
     * position must be a valid index in both lists, or the assignment throws inside the coroutine.
     * On failure, the lists are left unchanged.
     */
    fun updateImage(position: Int, newPath: String, updateCallback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            createDumpFile(newPath, { success, dumpPath, bitmap ->
                if (success) {
                    originPaths[position] = newPath
                    originImages[position] = CropImage(dumpPath, bitmap)
                }
                updateCallback(success)
            })
        }
    }

}
