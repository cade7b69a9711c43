package com.sysafen.officemanager.actioncontrol.uicontrol.slide;

import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The slide thumbnails in the editor's left holder (landscape), listed top to bottom.
 */
public class UiSlideThumbnailPanel extends UiSlideThumbnailPanelBase {

	public UiSlideThumbnailPanel(SlideEditActivity activity) {
		super(activity);
	}

	@Override
	protected int getHolderId() {
		return R.id.holder_panel_common_left;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.frame_listcontrol_slide_thumbnail_landscape_sero_listitem;
	}

	@Override
	protected boolean isVerticalList() {
		return true;
	}
}
