/*
 * Base for plain dialogs with a data-bound layout: onCreate inflates it, makes it the content
 * view, calls bindData, then records a screen start under getDialogName().
 */
package com.fendatec.wordoffice.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fendatec.wordoffice.tracking.CustomTracking

abstract class BaseDialog<T : ViewDataBinding>(context: Context, val layoutId: Int, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Null until onCreate; subclasses read it in bindData, which runs after it is set.
     */
    var mBinding: T? = null
    abstract fun bindData()
    abstract fun getDialogName(): String

    /** getDialogName() as a property, the form the dialogs' tracking reads. */
    val dialogName: String
        /**
         * Renamed on the JVM to avoid clashing with getDialogName().
         */
        @JvmName("dialogNameOf") get() = getDialogName()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, true)
        setContentView(mBinding!!.root)
        bindData()
        CustomTracking.trackingScreenActive(context, getDialogName(), "start")
    }
}
