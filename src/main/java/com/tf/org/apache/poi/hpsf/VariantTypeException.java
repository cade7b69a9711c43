package com.tf.org.apache.poi.hpsf;

import org.apache.poi.hpsf.HPSFException;

/**
 * Only subclasses can be created. Both fields are public and can be changed after construction.
 */
public abstract class VariantTypeException extends HPSFException {

	/**
	 * create an Exception with the type of the variant and the value that cannot be converted
	 *
	 * @param variantType The variant type
	 * @param value The value of a certain data type to be converted to another
	 * data type
	 * @param msg A message telling the details
	 */
	public VariantTypeException(long variantType, Object value,
			String msg) {
		super(msg);
		this.variantType = variantType;
		this.value = value;
	}

	/** varianttype */
	public long variantType;
	
	/** value */
	public Object value;

}
