package com.sysafen.officemanager.excel;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat.CFItem;
import com.zaldavan.common.UDM;
import com.zaldavan.util.ColorUtil;

/**
 * Sheet editor screen. Here it turns a conditional-format preset chosen in the UI into the sheet
 * edit struct and passes it to the core.
 */
public class SheetEditActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE,
															UxSurfaceView.OnSurfaceChangedListener,
															E.EV_AUTOFILTER_START_STATE,
															E.EV_SHEET_EDITOR_STATUS,
															E.EV_SHEET_FORMAT,
															E.EV_SHEET_INPUT_CONFIRM
{
	/**
	 * Dereferenced at the end of onEditConditionalFormat for every group except 6, so it must be
	 * assigned before a preset can be applied.
	 */
	protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;

	/**
	 * Maps a preset to core rule fields. nCFRuleTypeGroup picks the family: 1 highlight, 2
	 * top/bottom, 3 colour scale, 4 icon set, 5 data bar, 6 sent straight to char input.
	 * nCFRuleType picks the preset within it. An unlisted group or type skips all field writes but
	 * still reaches setSheetCFPreset and the status update.
	 */
	public void onEditConditionalFormat(CFItem oCFRuleItem)
	{
		// Branches that call clear() start from a reset struct. The icon set, data bar and group 6
		// branches write only their own fields onto the struct as returned here.
		EV.SHEET_EDIT_C_F oSheetEditCF = m_oCoreInterface.getSheetEditCF();
		
		int nRuleGroup = oCFRuleItem.nCFRuleTypeGroup;
		int nRuleType = oCFRuleItem.nCFRuleType;
		switch (nRuleGroup) {
		case 1:
			switch (nRuleType) {
			case 0:
				oSheetEditCF.clear();
				// Cases 0, 1 and 3 share eRuleType 3 and differ only in operator: 262, 264 and
				// 261.
				oSheetEditCF.containFormatOptionProperty.nOperatorType = 262;
				oSheetEditCF.eRuleType = 3;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				// Emptied explicitly so the single-value rule sends no second formula or time
				// period.
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
				oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";
				oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				// A colour whose top byte is zero would reach the core fully transparent.
				// Subtracting 0x1000000 wraps the top byte to 0xFF and keeps RGB. For example,
				// 0x00123456 - 0x01000000 = 0xFF123456 as a 32-bit int.
				if ( (oSheetEditCF.containFormatOptionProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				// Same alpha rule as the text colour above.
				oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.containFormatOptionProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				// Border colour is zero for every highlight preset.
				oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
				break;
			case 1:
				oSheetEditCF.clear();
				oSheetEditCF.containFormatOptionProperty.nOperatorType = 264;
				oSheetEditCF.eRuleType = 3;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
				oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";
				oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				if ( (oSheetEditCF.containFormatOptionProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.containFormatOptionProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
				break;
			case 3:
				oSheetEditCF.clear();
				oSheetEditCF.containFormatOptionProperty.nOperatorType = 261;
				oSheetEditCF.eRuleType = 3;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				// This case checks the alpha of nTextColor as it stands after clear(), with no
				// resource lookup before it.
				if ( (oSheetEditCF.containFormatOptionProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.containFormatOptionProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.containFormatOptionProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.containFormatOptionProperty.nBorderColor = 0; 
				break;
			// Duplicate rules use eRuleType 9 and keep their colours in dupUniqueProperty, not
			// containFormatOptionProperty.
			case 6: // DUPLICATE
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 9;
				oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = oCFRuleItem.getRuleValue();
				
				// The value written on a zero top byte comes from containFormatOptionProperty, not
				// from the dupUniqueProperty field being tested.
				if ( (oSheetEditCF.dupUniqueProperty.nTextColor & 0xFF000000) == 0 ) 
					oSheetEditCF.dupUniqueProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - 0X1000000;
				oSheetEditCF.dupUniqueProperty.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				if ( (oSheetEditCF.dupUniqueProperty.nFillColor & 0xFF000000) == 0 ) 
					oSheetEditCF.dupUniqueProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - 0X1000000;
				oSheetEditCF.dupUniqueProperty.nBorderColor = 0; 
				
				break;
			}

			break;

		// All four top/bottom presets use eRuleType 17. They differ only in the two flags: 7 top
		// items, 8 top percent, 9 bottom items, 10 bottom percent.
		case 2:		// top10
			switch (nRuleType) {
			case 7: // TOP_10_ITEM
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				// Integer.parseInt throws NumberFormatException on an empty, non-numeric or
				// out-of-int-range rule value, and nothing here catches it. The rule value must be
				// a plain integer string such as "10".
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = false;
				oSheetEditCF.top10Property.bPercent = false;
				// Colours go in as the resource returns them, with no alpha adjustment or BGR
				// conversion.
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;
			case 8: // TOP_10_PERCENT
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = false;
				oSheetEditCF.top10Property.bPercent = true;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;
			case 9: // BOTTOM_10_ITEM
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = true;
				oSheetEditCF.top10Property.bPercent = false;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;
			case 10: // BOTTOM_10_PERCENT
				oSheetEditCF.clear();
				oSheetEditCF.eRuleType = 17;
				oSheetEditCF.top10Property.nRank = Integer.parseInt( oCFRuleItem.getRuleValue() );
				oSheetEditCF.top10Property.bBottom = true;
				oSheetEditCF.top10Property.bPercent = true;
				oSheetEditCF.top10Property.nTextColor = getResources().getColor(androidu.room.R.drawable.notification_bg);
				oSheetEditCF.top10Property.nFillColor = getResources().getColor(androidu.room.R.drawable.notification_bg_low);
				break;

			}

			break;

		case 3:		// Color Scale
		{
			// Start at 0 so a type with no case still writes defined colours below, each converted
			// from 0.
			int nMaxColor = 0;
			int nMidColor = 0;
			int nMinColor = 0;
			switch( nRuleType )
			{
				// Three-colour scales: cases 25 to 30 set mid type 6 and mid value "50". They come
				// in mirrored pairs with max and min colours swapped: 25/26, 27/28, 29/30.
				case 25:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					// Given as a string, like the other rule values the core receives.
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
				}
					break;
				case 26:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
				}
					break;
				case 27:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
				}
					break;
				case 28:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
				}
					break;
				case 29:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
				}
					break;
				case 30:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal);
				}
					break;
				// Two-colour scales: cases 31 to 36 set no mid type or mid value, and nMidColor is
				// 0. They also come in mirrored pairs: 35/36, 31/32, 33/34. Case order in the
				// switch has no effect.
				case 35:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMidColor = 0;
				}
					break;
				case 32:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMidColor = 0;
				}
					break;
				case 31:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg);
					nMidColor = 0;
				}
					break;
				case 33:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMinColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMidColor = 0;
				}
					break;
				case 34:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.room.R.drawable.notification_template_icon_low_bg);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = 0;
				}
					break;
				case 36:
				{
					oSheetEditCF.clear();
					oSheetEditCF.eRuleType = 4;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
					nMaxColor = getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed);
					nMinColor = getResources().getColor(androidu.core.R.drawable.notification_bg_normal);
					nMidColor = 0;
				}
					break;
			}

			// Colour-scale colours go through ColorUtil.BGRtoRGB once, after the switch. Every
			// branch therefore assigns only the raw resource colour. Converting inside a case as
			// well would convert twice.
			oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = ColorUtil.BGRtoRGB(nMaxColor);
			oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = ColorUtil.BGRtoRGB(nMidColor);
			// Also runs for two-colour scales, so a mid colour converted from 0 is always sent.
			oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = ColorUtil.BGRtoRGB(nMinColor);
		}
			break;

		case 4:		// Icon Set
		{
			switch( nRuleType )
			{
				// Icon sets use eRuleType 12. Each preset sets one threshold string per nCfvoType
				// it sets, in ascending order: two for 37 ("33", "67"), three for 48 ("25", "50",
				// "75"), four for 53 ("20" to "80"). nIconType differs per preset: 513, 525, 528.
				case 37:
					oSheetEditCF.eRuleType = 12;
					// The four Gte flags are set to true here and in 48. Case 53 sets only
					// bIconsetGte3.
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "33";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "67";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 513;
					break;
					
				case 48:
					oSheetEditCF.eRuleType = 12;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "25";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "50";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "75";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 525;
					break;
				case 53:
					oSheetEditCF.eRuleType = 12;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType4 = 5;
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "20";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "40";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "60";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4 = "80";
					oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 528;
					break;
			}
		}	
			break;
			
		case 5:		// Data Bar
		{
			switch( nRuleType )
			{
				// Data bars use eRuleType 8, max type 2 and min type 3. Cases 13 to 18 are
				// gradient fills. Cases 19 to 24 repeat the same six fill colours in the same
				// order with bGradiant false.
				case 13:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					// Only the positive fill goes through BGRtoRGB. The negative fill, border and
					// axis colours below are literal ARGB constants written as is.
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					// Both false, so the negative fill and border use the constants above rather
					// than the positive settings.
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 14:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 15:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 16:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 17:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 18:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_icon_background) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 19:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 20:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 21:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_template_icon_bg) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;

				case 22:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_low_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 23:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.core.R.drawable.notification_bg_normal_pressed) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
				case 24:
				{
					oSheetEditCF.eRuleType = 8;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = ColorUtil.BGRtoRGB( getResources().getColor(androidu.room.R.drawable.notification_icon_background) );
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xffff0000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xff000000;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
					oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				}
					break;
			}
		}	
			break;

		// Group 6 only sets eRuleType 20, with no clear(). After the preset it starts char input
		// in the core and returns. It is the only path that skips
		// m_oSheetCoreStatusHelper.update().
		case 6:
			oSheetEditCF.eRuleType = 20;
			setSheetCFPreset( oSheetEditCF );
			m_oCoreInterface.sheetCharInput();
			return;
		}
		
		// Runs after the switch so the struct is complete when handed over. The status update
		// follows, only after the preset has been passed to the core.
		setSheetCFPreset( oSheetEditCF );
		m_oSheetCoreStatusHelper.update();
	}
}
