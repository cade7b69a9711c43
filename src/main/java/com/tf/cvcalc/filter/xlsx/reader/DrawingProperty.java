/*
 * Holds one drawing object's anchor cells and offsets, offsets and extents, child size, name, id,
 * macro, connector rule and position as public fields that callers read and write directly.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.Rule;

/**
 * this class contains drawing objects property
 */
class DrawingProperty {
	public int fromRowOff = 0;
	public int fromRow = 0; // index
	public int fromColOff = 0;
	public int fromCol = 0; // index
	public int toRowOff = 0;
	public int toRow = 0; // index
	public int toColOff = 0;
	public int toCol = 0; // index
	public int offY = 0;
	public int offX = 0;
	public int extY = 0;
	public int extX = 0;
	public int posY = 0;
	public int posX = 0;
	public int childCy = 0;
	public int childCx = 0;
	public String name = null;
	public int id = 0;
	public String macro = null;
	public double toY = 0;
	public double toX = 0;
	public double fromY = 0;
	public double fromX = 0;
	
	public Rule.ConnectorRule rule = null;
	public int objectPos = 0;
	
	public DrawingProperty() {
	}
	
	/**
	 * initialize variables
	 */
	public void initialize() {
		// Resets every field to the value its declaration gives, so one instance can be reused for
		// the next drawing object.
		fromRowOff = 0;
		fromRow = 0;
		fromColOff = 0;
		fromCol = 0;
		toRowOff = 0;
		toRow = 0;
		toColOff = 0;
		toCol = 0;
		offY = 0;
		offX = 0;
		extY = 0;
		extX = 0;
		posY = 0;
		posX = 0;
		childCy = 0;
		childCx = 0;
		name = null;
		id = 0;
		macro = null;
		toY = 0;
		toX = 0;
		fromY = 0;
		fromX = 0;
		
		rule = null;
		objectPos = 0;
	}	
}
