/*
 * Maps a file extension, given with its leading dot and matched case-insensitively, to the
 * activity class that opens it, to a numeric file type code, and to two support checks. Each
 * method calls equalsIgnoreCase on the argument, so a null extension throws. The viewer and editor
 * mapping, the type codes and the support list each cover a different set of extensions, so a new
 * extension must be added to each one separately.
 */
package com.sysafen.filemanager;

import com.privenex.common.util.CMLog;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.officemanager.powerpoint.UxSlideShowActivity;

public class FmFileExtension {
	/*
	 * File Browser Core Values
	 */
	public static final String DM_EXT_PDF = ".pdf";



	public static final String DM_EXT_HWP = ".hwp";
	public static final String DM_EXT_CSV = ".csv";	
	public static final String DM_EXT_RTF = ".rtf";
	
	public static final String DM_EXT_DOT = ".dot";
	public static final String DM_EXT_DOTX = ".dotx";	
	public static final String DM_EXT_ODT = ".odt";	
	
	public static final String DM_EXT_POT = ".pot";
	public static final String DM_EXT_POTX = ".potx";
	public static final String DM_EXT_XLT = ".xlt";
	public static final String DM_EXT_XLTX = ".xltx";
	
	public static final String PO_EXT_PO_SHEET = ".sheet";
	public static final String PO_EXT_PO_WORD = ".word";
	public static final String PO_EXT_PO_SLIDE = ".slide";

	
	public static final String DM_EXT_TXT = ".txt";
	
	public static final String DM_EXT_WORD = ".doc";
	public static final String DM_EXT_WORD_X = ".docx";
	
	public static final String DM_EXT_SHEET = ".xls";
	public static final String DM_EXT_SHEET_X = ".xlsx";
	
	public static final String DM_EXT_SLIDE = ".ppt";
	public static final String DM_EXT_SLIDE_X = ".pptx";
	public static final String DM_EXT_SLIDE_SHOW = ".pps";
	public static final String DM_EXT_SLIDE_SHOW_X = ".ppsx";
	
	private static final int EXT_VIEWER_TYPE = 0;

	/**
	 * Viewer types are checked first (pdf, then hwp, csv and rtf), then the editors. pot and potx
	 * open in the slide editor, and pps and ppsx open in the slide show. The .word, .sheet and
	 * .slide extensions accepted by isSupportFileTypeEv get no class here and return null.
	 */
	public static Class<?> getActivityClassByExtension(String a_strExtension)
	{
		CMLog.w("LC","FmLauncherActivity - getActivityClassByExtension() - a_strExtension : ["+a_strExtension+"]");
		
		// 뷰어 클래스 정의
		if(a_strExtension.equalsIgnoreCase(DM_EXT_PDF))
		{
			return UxPdfViewerActivity.class;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_HWP) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_CSV)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_RTF) )
		{
			return UxHwpEditorActivity.class;
		}
		
		// 에디터 클래스 정의
		if(a_strExtension.equalsIgnoreCase(DM_EXT_WORD) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_WORD_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_DOT)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_DOTX)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_ODT) )
		{
			return WordEditActivity.class;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SHEET) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SHEET_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_XLT)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_XLTX) )
		{
			return SheetEditActivity.class;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_POT)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_POTX) )
		{
			return SlideEditActivity.class;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW_X))
		{
			return UxSlideShowActivity.class;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_TXT))
		{
			return UxTextEditorActivity.class;
		}

		return null;
	}
	
	/**
	 * Returns the code from the first branch that matches, so ".DOCX" gives 18. Because the word
	 * branch already matches ".dot", it returns 2; ".odt" returns 0.
	 */
	public static int getFileTypeByExtension(String a_strExtension)
	{
		CMLog.w("LC", "FmLauncherActivity - getFileTypeByExtension() - a_strExtension : ["+a_strExtension+"]");
		
		if(a_strExtension.equalsIgnoreCase(DM_EXT_PDF))
		{
			return 6;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_HWP))
		{
			return 3;
		}
		//텍스트
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_TXT))
		{
			return 12;
		}
		//word
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_WORD) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_DOT))
		{
			return 2;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_WORD_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_DOTX))
		{
			return 18;
		}
		//sheet
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SHEET)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_XLT))
		{
			return 5;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SHEET_X) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_XLTX))
		{
			return 20;
		}
		//slide
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_POT))
		{
			return 1;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_X) 
				|| a_strExtension.equalsIgnoreCase(DM_EXT_POTX))
		{
			return 19;
		}
		//slide-show(pps, ppsx)
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW))
		{
			return 57;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW_X))
		{
			return 58;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_CSV)) {
			return 41;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_RTF)) {
			return 40;
		}
		else if(a_strExtension.equalsIgnoreCase(DM_EXT_DOT)) {
			return 0;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_DOTX)){
			return 0;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_XLT)){
			return 0;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_XLTX)){
			return 0;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_POT)){
			return 0;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_POTX)){
			return 0;
		}
		else if( a_strExtension.equalsIgnoreCase(DM_EXT_ODT)){
			return 0;
		}

		// Anything unmatched, including .word, .sheet and .slide, gives -1.
		return -1;
	}

	/**
	 * Accepts .word, .sheet, .slide, .odt and .csv alongside the common office types. It rejects
	 * .rtf and the template extensions .dot, .dotx, .xlt, .xltx, .pot and .potx.
	 */
	public static boolean isSupportFileTypeEv(String a_strExtension)
	{
		if( a_strExtension.equalsIgnoreCase(DM_EXT_PDF)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_HWP) ||  a_strExtension.equalsIgnoreCase(DM_EXT_TXT)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_WORD) || a_strExtension.equalsIgnoreCase(DM_EXT_WORD_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SHEET) || a_strExtension.equalsIgnoreCase(DM_EXT_SHEET_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE) || a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_X)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW) || a_strExtension.equalsIgnoreCase(DM_EXT_SLIDE_SHOW_X) 
				|| a_strExtension.equalsIgnoreCase(PO_EXT_PO_WORD) || a_strExtension.equalsIgnoreCase(PO_EXT_PO_SHEET)
				|| a_strExtension.equalsIgnoreCase(PO_EXT_PO_SLIDE) || a_strExtension.equalsIgnoreCase(DM_EXT_ODT)
				|| a_strExtension.equalsIgnoreCase(DM_EXT_CSV))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Only .csv returns true; every other extension, including unknown ones, returns false.
	 */
	public static boolean isOnlyPCSupportFile(String a_strExtension)
	{
		if ( a_strExtension.equalsIgnoreCase(DM_EXT_CSV)) {
			return true;
		}
		else {
			return false;
		}
	}

}
