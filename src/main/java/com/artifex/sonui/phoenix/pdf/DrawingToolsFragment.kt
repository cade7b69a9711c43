/*
 * Shows six drawing tool buttons and a cancel button. Each tap hands a result back to the
 * EditRibbonFragment given through prepare, by calling its toolsMenuDidHide. A tool tap passes the
 * tool's icon, command string and cookie; cancel passes only 0. prepare must be called before the
 * user can tap, because the clicks go straight to that fragment.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.artifex.sonui.phoenix.Quadruple
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPdfDrawingToolsBinding

class DrawingToolsFragment : Fragment() {
	private var _binding: FragmentPdfDrawingToolsBinding? = null
	/**
	 * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
	 * that span.
	 */
	private val binding get() = _binding!!
	/**
	 * Set only by prepare; a tap before prepare throws UninitializedPropertyAccessException.
	 */
	private lateinit var _editRibbonFragment: EditRibbonFragment

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View
	{
		_binding = FragmentPdfDrawingToolsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding keeps the fragment from holding on to the destroyed view hierarchy.
		_binding = null
	}

	override fun onStart() {
		super.onStart()

		// set up the drawing tool views
		val tools = arrayOf(
			Quadruple(binding.drawingToolA, R.drawable.sodk_editor_mui_icon_draw,"drawing:freehand",0),
			Quadruple(binding.drawingToolB, R.drawable.sodk_editor_mui_icon_line,"drawing:line",1),
			Quadruple(binding.drawingToolC, R.drawable.sodk_editor_mui_icon_rectangle,"drawing:rectangle",2),
			Quadruple(binding.drawingToolD, R.drawable.sodk_editor_mui_icon_ellipse,"drawing:ellipse",3),
			Quadruple(binding.drawingToolE, R.drawable.sodk_editor_mui_icon_polygon,"drawing:polygon",4),
			Quadruple(binding.drawingToolF, R.drawable.sodk_editor_mui_icon_polyline,"drawing:polyline",5),
		)

		// Each Quadruple breaks into a view, an icon, a command and a cookie. The cookies run from
		// 0 to 5 in table order and are forwarded unchanged.
		for ((drawingTool, imageDrawable, command, cookie) in tools) {
			(drawingTool as LinearLayout).setOnClickListener {
				onToolClick(imageDrawable, command, cookie, it)
			}
		}

		binding.cancelButton.setOnClickListener {
			onCancelClick(it)
		}
	}

	private fun onToolClick(
		imageDrawable: Int,
		command: String,
		cookie: Int,
		it: View
	){
		_editRibbonFragment.toolsMenuDidHide(0, imageDrawable, command, cookie)
	}

	private fun onCancelClick(it: View) {
		_editRibbonFragment.toolsMenuDidHide(0)
	}

	fun prepare(editRibbonFragment:EditRibbonFragment) {
		_editRibbonFragment = editRibbonFragment
	}
}
