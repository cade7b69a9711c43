/*
 * Supplies the three choices that the thumbnail panel base asks of a subclass: the common bottom
 * holder to sit in, the portrait thumbnail item layout, and a list that runs horizontally rather
 * than vertically.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.slide;

import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The slide thumbnails in the editor's bottom holder (portrait), listed left to right.
 */
public class UiSlideHorizontalThumbnailPanel extends UiSlideThumbnailPanelBase {

	public UiSlideHorizontalThumbnailPanel(SlideEditActivity activity) {
		super(activity);
	}

	@Override
	protected int getHolderId() {
		return R.id.holder_panel_common_bottom;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.frame_listcontrol_slide_thumbnail_portrait_sero_listitem;
	}

	@Override
	protected boolean isVerticalList() {
		return false;
	}
}
