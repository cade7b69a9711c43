/*
 * Holds the decoded fields of a serial number and renders them as text, turning the three expiry
 * characters into an expiry date, a no-expiry note or a duration.
 */
package com.rensanor.sdk.serial;

public class SerialInfo {
	public String vendor;
	public String productType;
	public String type;
	public String version;
	public String name;

	public String expX;//expYear or expDays3
	public String expY;//expMonth1,2
	public String expZ;//expDay3

	public int num;//license number
	
	public boolean isValid=false ;
	
	
	
	public SerialInfo(){
		isValid = false;
	}
	
	public SerialInfo(String _vendor, String _productType, String _type, String _version, String _name, String _expX, String _expY, String _expZ, int _num, boolean _isValid, boolean _isExpire) {
		this.vendor = _vendor;
		this.productType = _productType;
		this.type =_type;
		this.version =_version;
		this.name =_name;
		this.expX =_expX;
		this.expY =_expY;
		this.expZ =_expZ;
		this.num =_num;
		this.isValid=_isValid;
	}

	/**
	 * True when expX starts with a letter or '9'; expX must be non-empty or charAt throws.
	 */
	public boolean isExpireType(){
		return (Character.isLetter(expX.charAt(0)) || (Character.isDigit(expX.charAt(0))&& expX.charAt(0)=='9'));
	}
	@Override
	public String toString(){
		StringBuffer txt = new StringBuffer();
		// Invalid instances print only a fixed message, so the expiry fields are read only when
		// isValid is set.
		if(isValid){
			txt.append("Vendor : "); txt.append(vendor); txt.append("\n");
			txt.append("ProductType : "); txt.append(productType); txt.append("\n");
			txt.append("Type : "); txt.append(type); txt.append("\n");
			txt.append("Version : "); txt.append(version); txt.append("\n");
			txt.append("Number : "); txt.append(num); txt.append("\n");
			txt.append("Name : "); txt.append(name); txt.append("\n");
			txt.append("XYZ : "); txt.append(expX); txt.append(expY);txt.append(expZ);txt.append("\n");
			txt.append("Okay!!!\n\n");
			
			String beforeDuration = "";
			if(isExpireType()){
				txt.append("ExpireDate : ");
			}else{
				txt.append("Duration : ");
			}
			
			if(!isValid){
				beforeDuration = null;
			}else if(isExpireType()) {
				if (Character.isDigit(expX.charAt(0)) && expX.charAt(0)=='9')
					beforeDuration = "No Expire Date";
				else
					beforeDuration = "" + (expX.charAt(0)+2001-65)+SerialDate.dayFormat.format((20 + expY.charAt(0)-65) % 12 == 0 ? 12 : (20 + expY.charAt(0)-65) % 12)+(Character.isDigit(expZ.charAt(0))?SerialDate.dayFormat.format(expZ.charAt(0)+27-49):SerialDate.dayFormat.format(expZ.charAt(0)-64));
			}else if (!isExpireType()){
				// '8' marks a duration in months taken from expY and expZ; otherwise all three
				// characters form a day count.
				if (expX.charAt(0)=='8'){
					beforeDuration = expY+expZ+"Months";
				}else{
					beforeDuration = expX+expY+expZ+"Days";	
				}
			} 
			txt.append(beforeDuration);
		}else{
			txt.append("Invalid serial!");
		}
		
		return txt.toString();
	}
}
