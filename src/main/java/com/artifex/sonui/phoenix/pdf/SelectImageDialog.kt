/*
 * Lets the user choose a stamp image, either by tapping one of twelve built-in stamp buttons,
 * decoded from drawable resources, or by browsing for an image file with the system document
 * picker. Both paths store the decoded image in bitmap and dismiss the dialog. onDismiss then runs
 * the runnable given to setDismissRunnable, which is where the caller can read bitmap. That
 * runnable must be set before the dialog is dismissed, or nothing is notified.
 */
package com.artifex.sonui.phoenix.pdf

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.artifex.solib.FileUtils
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentStampChooserBinding
import java.io.IOException
import java.io.InputStream

/**
 * This class provides a dialog to allow a User to select a
 * stamp from a list of stamps or from a selected image.
 */
class SelectImageDialog : DialogFragment() {

    /**
     * When null, dismissing the dialog notifies no one.
     */
    var mDismissRunnable: Runnable? = null
    private var _binding: FragmentStampChooserBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    var bitmap: Bitmap? = null
        private set

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * while the fragment is being created, not later in a click handler.
     */
    val pickImage: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { result -> onPickImageResult(result) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStampChooserBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setDismissRunnable(runnable: Runnable) {
        mDismissRunnable = runnable
    }

    private fun bitmapFromResource(id: Int) {
        // decodeResource returns null if the drawable cannot be decoded; then bitmap is left
        // unchanged and the dialog stays open.
        BitmapFactory.decodeResource(context!!.resources, id)
            ?.let {
                bitmap = it
                dismiss()
            }
    }

    override fun onStart() {
        super.onStart()
        // Clears any image left from an earlier showing, so a cancelled or failed pick reports
        // null rather than a stale bitmap.
        bitmap = null
        binding.buttonStampA.setOnClickListener { bitmapFromResource(R.drawable.stamp_approved) }
        binding.buttonStampB.setOnClickListener { bitmapFromResource(R.drawable.stamp_not_approved) }
        binding.buttonStampC.setOnClickListener { bitmapFromResource(R.drawable.stamp_confidential) }
        binding.buttonStampD.setOnClickListener { bitmapFromResource(R.drawable.stamp_draft) }
        binding.buttonStampE.setOnClickListener { bitmapFromResource(R.drawable.stamp_final) }
        binding.buttonStampF.setOnClickListener { bitmapFromResource(R.drawable.stamp_completed) }
        binding.buttonStampG.setOnClickListener { bitmapFromResource(R.drawable.stamp_void) }
        binding.buttonStampH.setOnClickListener { bitmapFromResource(R.drawable.stamp_for_comment) }
        binding.buttonStampI.setOnClickListener { bitmapFromResource(R.drawable.stamp_for_public_release) }
        binding.buttonStampJ.setOnClickListener { bitmapFromResource(R.drawable.stamp_not_for_public_release) }
        binding.buttonStampK.setOnClickListener { bitmapFromResource(R.drawable.stamp_tick) }
        binding.buttonStampL.setOnClickListener { bitmapFromResource(R.drawable.stamp_cross) }
        binding.buttonBrowseForStamp.setOnClickListener {
            // These MIME types limit which files the picker offers.
            pickImage.launch(
                arrayOf(
                    "image/bmp",
                    "image/x-ms-bmp",
                    "image/jpg",
                    "image/jpeg",
                    "image/png",
                    "image/tiff",
                    "image/gif"
                )
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mDismissRunnable != null) {
            mDismissRunnable?.run()
        }
    }

    // The picker yields no Uri when the user cancels it.
    private fun onPickImageResult(uri: Uri?) {
        onImageSelected(uri)
        // Dismisses even after a cancel or a failed decode, so the dismiss runnable also runs when
        // bitmap is null.
        dismiss()
    }

    private fun onImageSelected(uri: Uri?) {
        if (uri != null) {
            var inputStream: InputStream? = null
            try {
                inputStream = context!!.contentResolver.openInputStream(uri)
                // decodeStream returns null for data it cannot decode. A FileNotFoundException
                // from openInputStream is an IOException, so the catch below handles it.
                bitmap = BitmapFactory.decodeStream(inputStream)
            } catch (ioe: IOException) {
                Log.e("SelectImageDialog", "Failed to copy bytes of picked image.", ioe)
            } finally {
                // Runs on success and on failure. inputStream is still null if openInputStream
                // threw.
                FileUtils.closeStream(inputStream)
            }
        }
    }
}
