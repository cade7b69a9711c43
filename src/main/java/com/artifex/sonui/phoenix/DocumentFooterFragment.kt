package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding

/**
 * This [Fragment] subclass is the footer layout for document viewing.
 */
class DocumentFooterFragment : Fragment() {

    private var _binding: FragmentDocumentFooterBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentDocumentFooterBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun getDataBinding(): FragmentDocumentFooterBinding = binding

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment holds no views after its view is destroyed.
        // Reading binding after this throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }
}
