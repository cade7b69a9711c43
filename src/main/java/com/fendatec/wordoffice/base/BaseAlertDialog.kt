/*
 * Fragment base class that shows a layout's binding, supplied by the subclass, inside a Material
 * alert dialog and drops the binding when the view is destroyed. The binding is created in
 * onCreateDialog, and onCreateView hands back its root, so onViewCreated can set the dialog to
 * non-cancelable, full width and a transparent window.
 */
package com.fendatec.wordoffice.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseAlertDialog<B : ViewBinding> : DialogFragment() {
    var viewBinding: B? = null
    /**
     * Throws IllegalStateException if read before onCreateDialog or after onDestroyView.
     */
    val binding get() = checkNotNull(viewBinding)

    abstract fun onInflateView(inflater: LayoutInflater): B

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must be set before the next line, which reads binding.root.
        viewBinding = onInflateView(layoutInflater)
        return MaterialAlertDialogBuilder(requireContext(), theme).setView(binding.root).create()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same root the dialog already holds; null only if onCreateDialog has not run.
        return viewBinding?.root
    }

    final override fun onDestroyView() {
        // Lets go of the binding so its views are not kept past the view's lifetime.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //cannot touch outside
        dialog?.setCancelable(false)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
