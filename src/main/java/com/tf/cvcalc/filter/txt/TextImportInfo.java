/*
 * Holds the options for a text import: start row, charset, decimal and group marks, and one
 * TextColInfo per column in textColInfo. A column's position in that list is the id that
 * setDateFormat and setTextColInfoFormat take.
 */
package com.tf.cvcalc.filter.txt;

import com.tf.cvcalc.doc.dex.ImportInfo;

import java.util.ArrayList;

/**
 * Holds the settings for importing a text file.
 */
public class TextImportInfo implements ImportInfo {

    public ArrayList<TextColInfo> textColInfo = new ArrayList<TextColInfo>();
    public boolean isDelimitDataType = false;

    public int startRow = 1;
    public String charsetStr = "MS949";
    public String decimal = ".";
    public String group = ",";
    public boolean minusDisplay = true;

    /**
     * Appends columns without clearing, so calling it twice doubles the list; createTextInfo
     * clears the list first.
     */
    public void addTextInfo(int numOfColumn) {
    	for (int nCol = 0; nCol < numOfColumn; nCol++) {
    		textColInfo.add(new TextColInfo());
    	}
    }
    
    public void clearTextInfo() {
    	int numOfColumn = textColInfo.size();
    	for (int nCol = 0; nCol < numOfColumn; nCol++) {
    		// Removing index 0 once for each original element empties the list of any length; on
    		// an empty list the loop does nothing.
    		textColInfo.remove(0);
    	}
    }
    
    public TextColInfo createTextColInfo() {
    	return new TextColInfo();
    }
    
    public void createTextInfo(int numOfColumn) {
    	clearTextInfo();
    	for (int nCol = 0; nCol < numOfColumn; nCol++) {
    		textColInfo.add(new TextColInfo());
    	}
    }

    public String getDecimal() {
        return this.decimal;
    }

    public String getGroup() {
        return this.group;
    }

    /**
     * Return TextColInfo inner class list.
     */
    public ArrayList<TextColInfo> getTextColInfo() {
        return textColInfo;
    }

    public void setDateFormat(int id, int dateFormat) {
        // id must be an existing column index, or get throws IndexOutOfBoundsException.
        textColInfo.get(id).dateInfo = dateFormat;
    }

    public void setTextColInfoAdvanced(String decimal, String group, boolean minus) {
        this.decimal = decimal;
        this.group = group;
        this.minusDisplay = minus;
    }

    public void setTextColInfoFormat(int id, int format) {
        textColInfo.get(id).format = format;
    }

    /**
     * TextColInfo holds variables related to a specific column.
     */
    public class TextColInfo {
        /**
         * Per-column format and date codes, both 0 until the outer setters change them.
         */
        public int format = 0;
        public int dateInfo = 0;
    }
}
