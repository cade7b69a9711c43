/*
 * Base ribbon fragment holding the document view, the current and default tool names, and no-op
 * hooks that subclasses override. Its helpers set icon selection and tint, dim disabled buttons
 * through alpha, nudge a horizontal scroll view to show its scrollbar, and convert colours between
 * ARGB ints and "#rrggbb" strings.
 */
package com.artifex.sonui.phoenix

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView

open class CommonRibbonFragment : Fragment() {

	// Implemented by subclasses
	var mDocumentView: DocumentView? = null
	open fun hideStyleFormatter() {}
	open fun setStyleAttributes(attrs: StyleAttributes) {}
	open fun setStrokeColor(strokeColor: Int) {}
	open fun setFillColor(fillColor: Int) {}
	open fun getScrollView(): HorizontalScrollView? { return null }

	var currentToolName: String? = null
	var defaultDrawToolName = "drawing:freehand"
	var defaultTextToolName = "text:highlight"
	var defaultPlacementToolName = "placement:note"
	var defaultShapeToolName = "shape:speech_bubble_round"

	/**
	 * Alpha values that enableButton gives to enabled and disabled views.
	 */
	val enabledAlpha = 1f
	val disabledAlpha = 0.5f

	/**
	 * Selected icons get selectedBgRes plus a selected image tint, and useTint also tints the
	 * background; unselected icons lose their background and take the ui_text tint or none.
	 */
	fun setIconSelected(iconButton: ImageButton?, iconImageView: ImageView?, selected: Boolean = true, useTint: Boolean = false, selectedBgRes: Int = R.drawable.sodk_editor_mui_icon_inset_selected_bg) {
		iconButton?.let { it.isSelected = selected }
		iconImageView?.let { it.isSelected = selected }
		if (selected) {
			iconButton?.setBackgroundResource(selectedBgRes)
			iconImageView?.setBackgroundResource(selectedBgRes)
			if (useTint) {
				// state list selectors
				val backgroundTint = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ui_active_icon_selected_bg, null))
				val iconTint = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ui_active_icon_selected_fg, null))
				iconButton?.backgroundTintList = backgroundTint
				iconButton?.imageTintList = iconTint
				iconImageView?.backgroundTintList = backgroundTint
				iconImageView?.imageTintList = iconTint
			} else {
				val iconTint = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ui_icon_selected_tint, null))
				iconButton?.imageTintList = iconTint
				iconImageView?.imageTintList = iconTint
			}
		} else {
			iconButton?.background = null
			iconImageView?.background = null

			if (useTint) {
				// state list selectors
				val iconTint = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ui_text, null))
				iconButton?.imageTintList = iconTint
				iconImageView?.imageTintList = iconTint
			} else {
				iconButton?.imageTintList = null
				iconImageView?.imageTintList = null
			}
		}
	}

	/**
	 * Scrolling one pixel right and back leaves the position unchanged but counts as a scroll,
	 * which makes the scrollbar show; skipped when already at the right end.
	 */
	fun awakenScrollbar() {
		getScrollView()?.let { scrollView ->
			if (scrollView.canScrollHorizontally(1)) {
				scrollView.scrollBy(1, 0)
				scrollView.scrollBy(-1, 0)
			}
		}
	}

	fun enableButton(button: ImageView, enabled: Boolean) {
		button.isEnabled = enabled
		if (enabled) {
			button.alpha = enabledAlpha
		} else {
			button.alpha = disabledAlpha
		}
	}

	/**
	 * Only direct children change; ImageViews are also dimmed through enableButton, while other
	 * views, nested groups included, just get isEnabled.
	 */
	fun enableViewGroup(viewGroup: ViewGroup, enabled: Boolean) {
		viewGroup.isEnabled = enabled
		val buttonCount = viewGroup.childCount
		if (buttonCount > 0) {
			for (i in 0 until buttonCount) {
				val view = viewGroup.getChildAt(i)
				if (view is ImageView) {
					enableButton(view, enabled)
				} else {
					view.isEnabled = enabled
				}
			}
		}
	}

	// todo: centralize
	fun colorIntToString(color: Int): String {
		// Drops the alpha byte unless it is zero: 0x80ff0000 gives "#ff0000" and 0x00ff0000 gives
		// "transparent", so a half-transparent colour comes back opaque from colorStringToInt.
		val alpha = (color.toLong() and 0xff000000L)
		if (alpha == 0L) {
			return "transparent"
		}

		val justRGB = color.toLong() and 0xffffffL
		return "#" + String.format("%06x", justRGB)
	}

	// todo: centralize
	fun colorStringToInt(color: String) : Int {

		// "transparent" and "none" map to 0; otherwise the text after '#', or the whole string if
		// it has none, is parsed as hex and made opaque, so "#ff0000" becomes 0xffff0000, which is
		// -65536 as an Int, and non-hex text throws NumberFormatException.
		if (color == "transparent" || color == "none") {
			return 0
		}

		val rgb = color.substringAfter('#')
		val rgbNumber = rgb.toLong(16)
		val withAlpha = rgbNumber or 0xff000000L
		val asSignedInt = withAlpha.toInt()
		return asSignedInt
	}
}
