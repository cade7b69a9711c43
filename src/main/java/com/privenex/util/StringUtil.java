/*
 * Static string helpers that split email addresses and file names, check names, lengths and
 * emails, format times for display, map the default locale to a language code and spot emoji. Each
 * method is stateless and works only from its arguments, except that the date helpers read the
 * application context from CommonContext and the locale helper reads Locale.getDefault().
 */
package com.privenex.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.privenex.CommonContext;
import com.sysafen.filemanager.FmFileUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	
	public static String findEmailId(String strEmailID)
	{
		int nIndex = strEmailID.lastIndexOf("@");

		if(0 > nIndex)
		{
			return "";
		}

		return strEmailID.substring(0, nIndex);
	}
	
	/**
	 * Rejects the name as soon as any one character from the bracketed set appears anywhere in it;
	 * the pattern is compiled again on every call.
	 */
	public static boolean isValidName(String value)
	{
		Pattern pt = Pattern.compile("[@`~!#$^&*=+|:;?\"<,.>']");
		Matcher mc = pt.matcher(value);
		if(mc.find()){
			return false;
		}
		return true;
	}
	
	/**
	 * Counts bytes in the platform default charset, so non-ASCII characters can count as more than
	 * one byte; null is never over the limit.
	 */
	public static boolean isByteLengthOver(String value, int maxLength)
	{
		if (value == null)
			return false;

		return (value.getBytes().length > maxLength ? true : false);
	}

	public static boolean isStringLengthOver(String value, int maxLength)
	{
		if (value == null)
			return false;

		return (value.length() > maxLength ? true : false);
	}

	/**
	 * Trims the input before matching the Android email pattern, so surrounding spaces do not make
	 * an address invalid.
	 */
	public static boolean isValidEmail(String target) {
		if (target == null)	return false;
	    return Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches();
	}
	
	public static String convertFilesize(long size) {
		return FmFileUtil.getSizeString(size);
	}
	
	/**
	 * Cuts at the last dot: "archive.tar.gz" gives "archive.tar", "readme" stays whole, and
	 * ".hidden" gives "" because the dot is at index 0.
	 */
	public static String getFileName(String strFullName)
	{
		if(null == strFullName)
			return "";
		
		if(0 == strFullName.length())
			return "";
		
		int  nIndex = strFullName.lastIndexOf(".");
		
		// no "."
		if(-1 == nIndex)
			return strFullName;
		
		// start with "."
		if(0 == nIndex)
			return "";
		
		return strFullName.substring(0, nIndex);
	}
	
	/**
	 * Takes the text after the last dot: "archive.tar.gz" gives "gz", ".hidden" gives "hidden",
	 * and "file." or a name with no dot gives "".
	 */
	public static String getFileExtension(String strFullName)
	{
		if(null == strFullName)
			return "";
		
		if(0 == strFullName.length())
			return "";
		
		int  nIndex = strFullName.lastIndexOf(".");
		
		// no "."
		if(-1 == nIndex)
			return "";
		
		// end of "."
		if(nIndex == strFullName.length()-1)
			return "";
		
		return strFullName.substring(nIndex+1, strFullName.length());
	}

	/**
	 * Joins the device's user-chosen date and time formats with one space; it needs CommonContext
	 * to hold an application context.
	 */
	public static String convertSystemFormat(long expireTime)
	{
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(CommonContext.getApplicationContext());
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(CommonContext.getApplicationContext());
		
		Date date = new Date(expireTime);
		return dateFormat.format(date) + " " + timeFormat.format(date);
	}
	
	public static String convertSystemDateFormat(long expireTime)
	{
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(CommonContext.getApplicationContext());
		Date date = new Date(expireTime);
		return dateFormat.format(date);
	}
	
	/**
	 * baseFormat must take two long arguments: whole minutes, then the seconds left over, so
	 * 125000 ms gives 2 and 125 - 120 = 5.
	 */
	public static String convertRemainFormat(String baseFormat, long nRemain)
	{
		return String.format(baseFormat, TimeUnit.MILLISECONDS.toMinutes(nRemain), TimeUnit.MILLISECONDS.toSeconds(nRemain) - 
			    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(nRemain)));
	}

	/**
	 * Uses a fixed pattern in the default locale; the long is boxed and formatted as epoch
	 * milliseconds.
	 */
	public static String convertSimpleDateFormat(long lDateTime)
	{
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

		 return sdf.format(lDateTime);
	}

	
	/**
	 * Locale.equals matches language and region exactly, so ko_KR or bare ko gives "ko", but
	 * Korean with another region falls back to "en"; the Chinese check covers bare zh, zh_CN and
	 * zh_TW.
	 */
	public static String getCountryCode() {
		String strLanguageCode = "en"; 
		Locale locale = Locale.getDefault();
		if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
			strLanguageCode = "ko";
		} else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
			strLanguageCode = "jp";
		} else if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)
				|| locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
			strLanguageCode = "cn";
		}
		return strLanguageCode;
	}

	/**
	 * Walks the text by code point and returns true at the first one in any listed range or value,
	 * logging which branch matched; the branches are tried in order.
	 */
	public static boolean hasEmoji(String text) {
		for(int i=0;i< text.length();) {
			// check Emoji
			int codepoint = text.codePointAt(i);
			if (codepoint >= 0x1F601 && codepoint <= 0x1F64F) {
				Log.d("scv", "[x1210x] emoji 1 code="+codepoint);
				return true;
			} else if (codepoint >= 0x2702 && codepoint <= 0x27B0) {
				Log.d("scv", "[x1210x] emoji 2 code="+codepoint);
				return true;
			} else if (codepoint >= 0x1F680 && codepoint <= 0x1F6C0) {
				Log.d("scv", "[x1210x] emoji 3 code="+codepoint);
				return true;
			} else if (codepoint == 0x24C2 || (codepoint >= 0x1F170 && codepoint <= 0x1F251)) {
				Log.d("scv", "[x1210x] emoji 4 code="+codepoint);
				return true;
			} else if (codepoint >= 0x1F600 && codepoint <= 0x1F636) {
				Log.d("scv", "[x1210x] emoji 6a code="+codepoint);
				return true;
			} else if (codepoint >= 0x1F681 && codepoint <= 0x1F6C5) {
				Log.d("scv", "[x1210x] emoji 6b code="+codepoint);
				return true;
			} else if (codepoint >= 0x1F30D && codepoint <= 0x1F567) {
				Log.d("scv", "[x1210x] emoji 6c code="+codepoint);
				return true;
			} else if (codepoint == 0x00A9
					|| codepoint == 0x00AE
					|| codepoint == 0x203C
					|| codepoint == 0x2049
					|| codepoint == 0x2122
					|| codepoint == 0x2139
					|| (codepoint >= 0x2194 && codepoint <= 0x2199)

					|| codepoint == 0x21A9
					|| codepoint == 0x21AA
					|| codepoint == 0x231A
					|| codepoint == 0x231B
					|| codepoint == 0x23E9
					|| codepoint == 0x23EA
					|| codepoint == 0x23EB
					|| codepoint == 0x23EC
					|| codepoint == 0x23F0
					|| codepoint == 0x23F3

					|| codepoint == 0x25AA
					|| codepoint == 0x25AB

					|| codepoint == 0x25B6
					|| codepoint == 0x25C0
					
					|| (codepoint >= 0x25FB && codepoint <= 0x25FE)
					
					|| codepoint == 0x2600
					|| codepoint == 0x2601
					|| codepoint == 0x260E
					|| codepoint == 0x2611
					|| codepoint == 0x2614
					|| codepoint == 0x2615
					|| codepoint == 0x261D
					|| codepoint == 0x263A
					|| (codepoint >= 0x2648 && codepoint <= 0x2653)
					|| codepoint == 0x2660
					|| codepoint == 0x2663
					|| codepoint == 0x2665
					|| codepoint == 0x2668
					|| codepoint == 0x267B
					|| codepoint == 0x267F
					|| codepoint == 0x2693
					|| codepoint == 0x26A0
					|| codepoint == 0x26A1
					|| codepoint == 0x26AA
					|| codepoint == 0x26AB
					|| codepoint == 0x26BD
					|| codepoint == 0x26BE
					|| codepoint == 0x26C4
					|| codepoint == 0x26C5
					|| codepoint == 0x26CE
					|| codepoint == 0x26D4
					|| codepoint == 0x26EA
					|| (codepoint >= 0x26F2 && codepoint <= 0x26FD)
					|| codepoint == 0x2934
					|| codepoint == 0x2935
					|| (codepoint >= 0x2B05 && codepoint <= 0x2B07)
					|| codepoint == 0x2B1B
					|| codepoint == 0x2B1C
					|| codepoint == 0x2B50
					|| codepoint == 0x2B55
					|| codepoint == 0x3030
					|| codepoint == 0x303D
					|| codepoint == 0x3297
					|| codepoint == 0x3299
					|| codepoint == 0x1F004
					|| codepoint == 0x1F0CF
					|| (codepoint >= 0x1F300 && codepoint <= 0x1F5FF)) {
				Log.d("scv", "[x1210x] emoji 5 code="+codepoint);
				return true;
			}
			
			// Supplementary characters occupy two chars, so stepping by charCount keeps i on a
			// code point boundary.
			i += Character.charCount(codepoint);
		}
		return false;
	}
	
	/**
	 * length is the total result length, ellipsis included; strings already short enough, or a
	 * length under 3, come back unchanged.
	 */
	public static String getEllipsizedString(String originString, int length, TextUtils.TruncateAt where)
	{		
		String ret = "";
		String ellipsis = "...";
		int    ellipsisLen = ellipsis.length();
		
		int originLen = originString.length();		
		if (originLen <= length)
			return originString;
				
		if (length < ellipsisLen)
			return originString;
		
		
		switch (where) {
			case START :
				// Keeps the last length - 3 characters: "abcdefghijklmnop" with length 10 gives
				// "...jklmnop".
				ret = ellipsis +originString.substring( originLen - length + ellipsisLen );
				break;
			case MIDDLE :				
				// Both halves start at (length - 3) / 2, and the loop adds any odd character to
				// the right; for length 10 left is 3 and right grows from 3 to 4, giving
				// "abc...mnop".
				int left  = (length - ellipsisLen) / 2;
				int right = (length - ellipsisLen) / 2;			
			
				while (left + ellipsisLen + right != length) {
					right++;
				}
				ret = originString.substring(0, left) + ellipsis + originString.substring( originLen - right, originLen );
				break;
			case END : 
				// Keeps the first length - 3 characters, so the same 16-character string with
				// length 10 gives "abcdefg...".
				ret = originString.substring(0, length - ellipsisLen) + ellipsis;
				break;
			default:
				ret = originString;
		}
		
		return ret;
	}
}
