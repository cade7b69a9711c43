/*
 * Turns one lambda-style callback into several editor actions, picking the branch from the
 * constructor's kind value. Each branch except kind 0 first logs a tracking event with the
 * fragment's file path and user type. It then either calls the slide view or hands off to a
 * fragment method. Kinds 0 and 2 both start the slideshow, but only kind 2 logs a tracking event.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.bottom.model.InsertShape

import com.fendatec.wordoffice.tracking.CustomTracking

// kind selects the action: 0/2 slideshow, 1 insert shape, 3 insert photo, 4 insert shape dialog, else font color
class SlideEditorBindViewAction
    (private val fragment: SlideEditorFragment,
     private val kind: Int,
     ) : Function1<Any, Unit> {
    override operator fun invoke(it: Any) {
        when (kind) {
            0 -> {
                fragment.slideDocumentView?.doSlideShow()
            }
            1 -> {
                // Kind 1 requires an InsertShape argument; any other type throws
                // ClassCastException here.
                val shape = it as InsertShape
                CustomTracking.trackingEditFileAction("dialog_shape_add_shape", fragment.userFilePath, fragment.userType)
                // If the slide view is null the shape is not inserted, but the tracking event
                // above has already been logged.
                fragment.slideDocumentView?.insertAutoShape(shape.name, shape.properties)
            }
            2 -> {
                CustomTracking.trackingEditFileAction("click_short_slideshow", fragment.userFilePath, fragment.userType)
                fragment.slideDocumentView?.doSlideShow()
            }
            3 -> {
                CustomTracking.trackingEditFileAction("click_short_insert_photo", fragment.userFilePath, fragment.userType)
                fragment.onInsertImage()
            }
            4 -> {
                CustomTracking.trackingEditFileAction("click_short_insert_shape", fragment.userFilePath, fragment.userType)
                fragment.onInsertShape()
            }
            else -> {
                // The fallback branch requires a non-null String color, for example one picked
                // from a color list.
                val color = it as String
                CustomTracking.trackingEditFileAction("short_font_txt_color_change", fragment.userFilePath, fragment.userType)
                fragment.slideDocumentView?.setSelectionFontColor(color)
            }
        }
    }
}
