/*
 * Base for bottom sheet dialogs that inflate a data-bound layout on creation, open fully expanded,
 * then let the subclass fill the binding in bindData and record a screen start under
 * getDialogName().
 */
package com.fendatec.wordoffice.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

abstract class BaseBottomSheetDialog<T : ViewDataBinding>(context: Context, val layoutId: Int) : BottomSheetDialog(context, R.style.BotSheetNoBackgroundStyle) {
    /**
     * Stays null until onCreate has run, so bindData is the first safe place to use it.
     */
    var mBinding: T? = null
    abstract fun bindData()
    abstract fun getDialogName(): String

    /** getDialogName() as a property, the form the dialogs' tracking reads. */
    val dialogName: String
        /**
         * The getter needs another JVM name because its default one, getDialogName, would clash
         * with the abstract method.
         */
        @JvmName("dialogNameOf") get() = getDialogName()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        setContentView(mBinding!!.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bindData()
        CustomTracking.trackingScreenActive(context, getDialogName(), "start")
    }
}
