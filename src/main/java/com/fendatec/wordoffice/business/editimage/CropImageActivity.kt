/*
 * Lets the user fit a four-corner crop over an image, then saves the cropped area as a JPEG.
 * onCreate reads the source path, output path, earlier rotation count and earlier crop points from
 * the intent. It then decodes the source on the IO dispatcher, applying its EXIF orientation, and
 * shows it in the crop view with any earlier points restored. The buttons turn the view in quarter
 * steps, set a full-image crop, or run SmartCropper edge detection. Done writes the crop on IO and
 * returns the points as JSON plus the rotation count modulo 4.
 */
package com.fendatec.wordoffice.business.editimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.Toast

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.databinding.ActivityCropImageBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.rotate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.pqpo.smartcropperlib.SmartCropper

class CropImageActivity : BaseActivity<ActivityCropImageBinding>(R.layout.activity_crop_image) {
    private var originImagePath: String? = null
    private var croppedImagePath: String? = null
    private lateinit var mCroppedFile: File
    /**
     * Earlier crop points parsed from the EXTRA_CROP_POINTS JSON; when null or empty the crop view
     * keeps its own default points.
     */
    private var mCropPoints: Array<Point>? = arrayOf()
    private var selectedBitmap: Bitmap? = null
    /**
     * Net quarter-turns: left subtracts one, right adds one, so it can go negative. Kotlin's %
     * keeps the sign, so one left turn gives -1 % 4 = -1, a rotation of -90F.
     */
    private var rotationCount = 0

    override fun getTrackingActivity(): String {
        return "crop_img_activity"
    }

    public override fun bindView() {
        mBinding?.apply {
            btnCancel.setOnDelayClickListener(block = {
                setResult(Activity.RESULT_CANCELED)
                finish()
            })

            btnRotateLeft.setOnDelayClickListener(block = {
                showLoading()
                rotationCount--
                mBinding?.ivCrop?.rotate(-90f) {
                    findViewById<ProgressBar>(R.id.loadingView)?.gone()
                }
            })

            btnRotateRight.setOnDelayClickListener(block = {
                showLoading()
                rotationCount++
                mBinding?.ivCrop?.rotate(90f) {
                    findViewById<ProgressBar>(R.id.loadingView)?.gone()
                }
            })

            btnNoCrop.setOnDelayClickListener(block = {
                lifecycleScope.launch(Dispatchers.Main) {
                    ivCrop.setFullImgCrop()
                }
            })

            btnAutoCrop.setOnDelayClickListener(block = {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Edge detection runs on IO because it scans the whole bitmap; only the view
                    // update switches back to Main.
                    val points = SmartCropper.scan(selectedBitmap)
                    withContext(Dispatchers.Main) {
                        ivCrop.cropWithSorted()
                        ivCrop.setCropPoints(points)
                    }
                }
            })

            btnDone.setOnDelayClickListener(block = {
                val canRightCrop = ivCrop.canRightCrop()
                if (canRightCrop) {
                    showLoading()
                    // A null crop result ends the screen with RESULT_CANCELED instead of writing a
                    // file.
                    val cropped = ivCrop.cropWithSorted()
                    if (cropped != null) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val resultData: Bitmap = cropped
                            try {
                                // use closes the stream even if compress throws; JPEG quality 100
                                // keeps the output as close to the crop as the format allows.
                                FileOutputStream(mCroppedFile).use { stream ->
                                    resultData.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100,
                                        stream
                                    )
                                    stream.flush()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                            val intent = Intent()
                            // Serialised with Gson in the same shape onCreate parses, so the
                            // caller can pass these points back in to restore this crop.
                            intent.putExtra(EXTRA_CROP_POINTS, Gson().toJson(ivCrop.cropPoints))
                            // For example, three right turns and one left give 2, and 2 % 4 = 2.
                            intent.putExtra(EXTRA_ROTATION_COUNT, rotationCount % 4)
                            setResult(Activity.RESULT_OK, intent)
                            // Hiding the loading view and finishing must run on Main, because this
                            // coroutine runs on IO.
                            withContext(Dispatchers.Main) {
                                findViewById<ProgressBar>(R.id.loadingView)?.gone()
                                finish()
                            }
                        }
                    } else {
                        findViewById<ProgressBar>(R.id.loadingView)?.gone()
                        Toast.makeText(this@CropImageActivity, "cannot crop correctly", Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                } else {
                    Toast.makeText(this@CropImageActivity, "cannot crop correctly", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    public override fun observeData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingScreenActive(getTrackingActivity(), "start")
        setProgressBarVisible(true)
        this.originImagePath = intent?.getStringExtra(EXTRA_ORIGIN_IMAGE)
        this.croppedImagePath = intent?.getStringExtra(EXTRA_CROPPED_IMAGE)
        // The rotation count defaults to 0 when the extra is missing or the intent is null.
        this.rotationCount = intent?.getIntExtra(EXTRA_ROTATION_COUNT, 0) ?: 0

        val gson = Gson()
        this.mCropPoints = gson.fromJson(
            intent?.getStringExtra(EXTRA_CROP_POINTS) ?: "",
            object : TypeToken<Array<Point?>?>() {}.type
        )

        // Fails at once if EXTRA_CROPPED_IMAGE is missing. It is set here so that Done can write
        // to it later.
        mCroppedFile = File(croppedImagePath!!)

        lifecycleScope.launch(Dispatchers.IO) {
            val originalImage = File(originImagePath!!)
            if (originalImage.exists()) {
                val ei = ExifInterface(originImagePath!!)
                val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                val options = BitmapFactory.Options()
                // The first decode only fills in the size fields of options; the flag is reset so
                // the next decode returns real pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(originImagePath, options)
                options.inJustDecodeBounds = false
                // Decode and rotate the bitmap according to its EXIF orientation
                selectedBitmap = when (orientation) {
                    // An image stored sideways with ROTATE_90 is turned 90 degrees after decoding,
                    // so the crop view gets it upright.
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        BitmapFactory.decodeFile(originImagePath, options)
                            .rotate(90f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        BitmapFactory.decodeFile(originImagePath, options)
                            .rotate(180f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        BitmapFactory.decodeFile(originImagePath, options)
                            .rotate(270f)
                    }
                    else -> {
                        BitmapFactory.decodeFile(originImagePath, options)
                    }
                }
            }
            // selectedBitmap stays null when the source file is missing or cannot be decoded; the
            // screen then closes with no result set.
            if (selectedBitmap != null) {
                withContext(Dispatchers.Main) {
                    // Restores the earlier view rotation, for example a count of 3 gives 270F.
                    mBinding?.ivCrop?.rotation = (rotationCount % 4) * 90F
                    mBinding?.ivCrop?.setImageToCrop(selectedBitmap)
                    val points = mCropPoints
                    if (!points.isNullOrEmpty()) {
                        mBinding?.ivCrop?.setCropPoints(points)
                    }
                    setProgressBarVisible(false)
                }
            } else {
                // finish is posted to the main looper because this branch runs on the IO
                // dispatcher.
                Handler(Looper.getMainLooper()).post {
                    finish()
                }
            }
        }
    }

    /**
     * Shown at the start of onCreate and hidden once the image is placed in the crop view.
     */
    fun setProgressBarVisible(visible: Boolean) {
        mBinding?.apply {
            progressBar?.setVisible(visible)
        }
    }

    /**
     * Intent keys shared with the caller, for both the input extras and the result extras.
     */
    companion object {
        const val EXTRA_ORIGIN_IMAGE = "extra_origin_image"
        const val EXTRA_CROPPED_IMAGE = "extra_cropped_image"
        const val EXTRA_ROTATION_COUNT = "extra_rotation_count"
        const val EXTRA_CROP_POINTS = "extra_crop_points"
    }
}
