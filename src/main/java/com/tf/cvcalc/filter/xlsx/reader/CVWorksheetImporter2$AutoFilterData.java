/*
 * Public, mutable holder for two operator and value pairs plus the isCustom1 and isAndJoin flags;
 * both operators start at -1 and both values at null.
 */
package com.tf.cvcalc.filter.xlsx.reader;

public class CVWorksheetImporter2$AutoFilterData {
	public final CVWorksheetImporter2 worksheetImporter;
	public boolean isCustom1;
	public boolean isAndJoin;
	public byte customOperator1;
	public String customValue1;
	public byte customOperator2;
	public String customValue2;

	public CVWorksheetImporter2$AutoFilterData(CVWorksheetImporter2 worksheetImporter) {
		super();
		this.worksheetImporter = worksheetImporter;

		isCustom1 = true;
		isAndJoin = false;
		customOperator1 = -1;
		customValue1 = null;

		customOperator2 = -1;
		customValue2 = null;
	}
}
