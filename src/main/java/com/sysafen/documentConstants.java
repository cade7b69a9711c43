/*
 * Build constants for the global flavor: the service type, the in-app product id prefixes and full
 * ids, the store link base and the OS name prefix.
 */
package com.sysafen;

import com.privenex.DefaultServiceConstants;

public class documentConstants extends DefaultServiceConstants
{
	public static final Type type = Type.GLOBAL;
	
	/**
	 * OfficeApplication passes the smart, pro and remove-ads prefixes to Billing.initialize.
	 */
	public static final String SKU_PREFIX_SMART = "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.smart.";
	public static final String SKU_PREFIX_PRO = "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.pro.";
	public static final String SKU_PREFIX_REMOVE_ADS = "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.remove.ads";
	public static final String SKU_REMOVE_ADS_DISCOUNT = "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.remove.ads.discount";
	public static final String SKU_LG_REMOVE_ADS_DISCOUNT = "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.lg.remove.ads.discount";


	/**
	 * Base of a store link; the package id is added after "id=".
	 */
	public static final String MARKET_BASE_URL = "market://details?id=";
	
	private static final String OSNAME_PREFIX = "android";
	
	public static String getOsNamePrefix() { return OSNAME_PREFIX; }

}
