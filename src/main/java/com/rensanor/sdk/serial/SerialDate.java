/*
 * Converts a day-of-month string into a one-character serial code through a chain of exact string
 * comparisons, with no numeric parsing, and holds a shared two-digit formatter that SerialInfo
 * uses when it rebuilds expiry dates.
 */
package com.rensanor.sdk.serial;

import java.text.DecimalFormat;

public class SerialDate {
	/**
	 * Pads numbers to at least two digits, so 3 formats as "03" and 12 as "12"; as a static field
	 * it is shared by every caller.
	 */
	public static DecimalFormat dayFormat = new DecimalFormat("00");

	/**
	 * Maps a day of month (1 to 31) to its serial code character.
	 * @param day day of month, with or without a leading zero
	 * @return the code character, or "9" for any other input
	 */
	public static String TFDay(String day){
		char myday;
		// A null day throws NullPointerException here; since matching is exact, surrounding spaces
		// or forms such as "001" fall through to the default.
		String mydayString=day.toLowerCase();

		if ((mydayString.equals("1")) || (mydayString.equals("01"))){
			myday='A';
		}
		else if ((mydayString.equals("2")) || (mydayString.equals("02"))){
			myday='B';
		}
		else if ((mydayString.equals("3")) || (mydayString.equals("03"))){
			myday='C';
		}
		else if ((mydayString.equals("4")) || (mydayString.equals("04"))){
			myday='D';
		}
		else if ((mydayString.equals("5")) || (mydayString.equals("05"))){
			myday='E';
		}
		else if ((mydayString.equals("6")) || (mydayString.equals("06"))){
			myday='F';
		}
		else if ((mydayString.equals("7")) || (mydayString.equals("07"))){
			myday='G';
		}
		else if ((mydayString.equals("8")) || (mydayString.equals("08"))){
			myday='H';
		}
		else if ((mydayString.equals("9")) || (mydayString.equals("09"))){
			myday='I';
		}
		else if ((mydayString.equals("10")) ){
			myday='J';
		}
		else if ((mydayString.equals("11")) ){
			myday='K';
		}
		else if ((mydayString.equals("12")) ){
			myday='L';
		}
		else if ((mydayString.equals("13")) ){
			myday='M';
		}
		else if ((mydayString.equals("14")) ){
			myday='N';
		}
		else if ((mydayString.equals("15")) ){
			myday='O';
		}
		else if ((mydayString.equals("16")) ){
			myday='P';
		}
		else if ((mydayString.equals("17")) ){
			myday='Q';
		}
		else if ((mydayString.equals("18")) ){
			myday='R';
		}
		else if ((mydayString.equals("19")) ){
			myday='S';
		}else if ((mydayString.equals("20")) ){
			myday='T';
		}
		else if ((mydayString.equals("21")) ){
			myday='U';
		}
		else if ((mydayString.equals("22")) ){
			myday='V';
		}
		else if ((mydayString.equals("23")) ){
			myday='W';
		}
		else if ((mydayString.equals("24")) ){
			myday='X';
		}
		else if ((mydayString.equals("25")) ){
			myday='Y';
		}
		else if ((mydayString.equals("26")) ){
			myday='Z';
		}
		else if ((mydayString.equals("27")) ){
			// Days 27 to 31 continue with the digits '1' to '5', so "29" gives '3'.
			myday='1';
		}
		else if ((mydayString.equals("28")) ){
			myday='2';
		}
		else if ((mydayString.equals("29")) ){
			myday='3';
		}
		else if ((mydayString.equals("30")) ){
			myday='4';
		}
		else if ((mydayString.equals("31")) ){
			myday='5';
		}
		else {
			myday='9';
		}
		return String.valueOf(myday);
	}
}
