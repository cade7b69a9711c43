package com.tf.cvcalc.filter.xlsx.reader;

import java.util.ArrayList;

/**
 *	class for a crn info.
 */
class CrnInfo {
	public ArrayList opers;
	public int colFirst, colLast;
	public int row;
	
	public int count;
	public Object value;
	public int cellType;
	
	private final ExternalReferenceImporter owner;
	
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	public CrnInfo(ExternalReferenceImporter owner) {
		this.owner = owner;
		init();
	}
	
	/**
	 * initialize crn info
	 */
	public void init() {
		colLast = 0;// has to be initialize
		// Starts high while colLast starts at 0, so the min/max updates in CellAction take the
		// first cell's columns.
		colFirst = 16384;
		row = 0;
		opers = new ArrayList();
		count = 0;
		value = null;
		cellType = 0;
	}
	
}
