/*
 * Shows the pen color palette popup, built on the shared color palette with no upper rows, one
 * "more color" row at the bottom and six columns. When a color is picked, it is saved into the
 * stored pen data for the engine's current pen mode, keeping that mode's pen size. It is also sent
 * to the engine and the popup is closed. The preselected color comes from the same stored pen
 * data, but only for premium or LG plan users. `isEnable` gates the ribbon command: off on a
 * protected sheet, always on for other users, otherwise on only for pen modes 1, 2, 5 and 8.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UDM;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiColorPaletteFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiPenDrawingData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiPenColorPaletteFragment extends UiColorPaletteFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// Tags the premium frame with the pen color message type and switches its premium service
		// check on.
		UiPremiumFrameLayout extensionLayout = (UiPremiumFrameLayout)root.findViewById(R.id.premiumFrameLayout);
		extensionLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_color);
		extensionLayout.setPremiumServiceCheckActivate(true);
		
		return root;
	}
	
	@Override
	protected int setNumColumns() {
		// The palette grid is six colors wide.
		return 6;
	}
	
	@Override
	protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> items) {
		
	}
	
	@Override
	protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> items) {
		// A single "more color" row with no color value; its type, not a color, marks what it
		// does.
		ColorPaletteListItem moreColorItem = new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor);
		items.add(moreColorItem);
	}
	
	@Override
	protected void onColorChanged(UiColorPaletteView colorPaletteView, int color, int itemId) {
		// The color is stored per pen mode, so each mode keeps its own color.
		int currentPenMode = mCoreInterface.getPenMode();		

		UiPenDrawingData.PenData data = UiPenDrawingData.getPenData(getActivity(), currentPenMode);
		// With no stored data for this mode, nothing is saved and only the engine receives the
		// color.
		if (data != null) {
			UiPenDrawingData.setPenData(getActivity(), currentPenMode, color, data.penSize);
		}
		mCoreInterface.setSlideShowPenColor(color);
		// Any pick closes the popup, so one tap applies one color.
		UiNavigationController.getInstance().dismiss();
	}
	

	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		// A protected sheet disables the command before any user or mode check.
		if ( CoCoreFunctionInterface.getInstance().isSheetProtected(CoCoreFunctionInterface.getInstance().getCurrentSheetIndex())) {
			return false;
		}

		
		boolean isPremiumServiceUser =  ( PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser() ); 
		// For users without either service this returns true before `super.isEnable` and the mode
		// switch, so the command stays enabled in every pen mode.
		if ( ! isPremiumServiceUser ) { 
			return true;
		}
		
		if ( super.isEnable(event) ) {
			int mode = CoCoreFunctionInterface.getInstance().getPenMode();
			// only these pen modes support a pen color
			switch ( mode ) {
				case 1:
				case 2:
	            case 5:
	            case 8:
					return true;
				default:
					return false;
			}
		}
		return false;
	}
	
	@Override
	public UDM.preferenceColor getPreferenceColor() {
		return UDM.preferenceColor.INK_COLORS;
	}

	@Override
	protected int getColorFromEngine() {
		int currentPenMode = mCoreInterface.getPenMode();		
		
		UiPenDrawingData.PenData data = UiPenDrawingData.getPenData(getActivity(), currentPenMode);
		// Black is returned when there is no stored data for the mode or the user has neither
		// service.
		int currentPenColor = Color.BLACK;
		if (data != null) {
			boolean isPremiumServiceUser =  ( PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser() ); 
			if ( isPremiumServiceUser ) {
				currentPenColor = data.penColor;
			}
		}
		return currentPenColor;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Fixed popup width that this child reports to the base fragment.
		return 276;
	}

	@Override
	public boolean doNotUseOpacityInColorPicker() {
		// Turns off the opacity control in the color picker.
		return true;
	}

	@Override
	public String getTitleString(Activity act) {
		// The popup has no title text.
		return "";
	}
}
