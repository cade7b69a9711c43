/*
 * Pooled per-cell scratch record. obtain reuses the most recently released cell or makes a new
 * one, and release resets a cell and keeps it while the static pool, shared by every caller, holds
 * fewer than 50.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.CellRange;

import java.util.ArrayList;

public class CVWorksheetImporter2$Cell {
	public short xfIndex;
	public String dataType;
	public String cellValue;
	public String formula;
	public int sstIndex;
	public String refRangeType;
	public boolean isRefRange;
	public boolean isFormula;
	public byte formulaOption;
	public int row;
	public int col;
	private CellRange refRange = new CellRange();

	private static final int MAX_POOL_SIZE = 50;
	private static ArrayList<CVWorksheetImporter2$Cell> pool = new ArrayList<CVWorksheetImporter2$Cell>();

	public static void clearCache() {
		pool.clear();
	}

	public static CVWorksheetImporter2$Cell obtain() {
		if (!pool.isEmpty()) {
			return pool.remove(pool.size() - 1);
		}

		return new CVWorksheetImporter2$Cell();
	}

	public static void release(CVWorksheetImporter2$Cell cell) {
		// Once 50 cells are pooled, further released cells are simply dropped.
		if (pool.size() < MAX_POOL_SIZE) {
			cell.init();
			pool.add(cell);
		}
	}

	public CVWorksheetImporter2$Cell() {
		init();
	}

	public CellRange getRefRange() {
		return refRange;
	}

	/**
	 * row, col and the reference range are not reset, so a reused cell still holds its previous
	 * values there.
	 */
	public void init() {
		xfIndex = -1;
		dataType = null;
		cellValue = null;
		formula = null;
		sstIndex = -1;
		refRangeType = null;
		isRefRange = false;
		isFormula = false;
		formulaOption = 0;
	}

	public void release() {
		release(this);
	}
}
