/*
 * A property-change event whose text form shows only the source and property name. The old and new
 * values passed to the constructor are kept by the superclass but left out of toString.
 */
package com.tf.spreadsheet.doc;

import java.beans.PropertyChangeEvent;

public class CVEvent extends PropertyChangeEvent {

    public CVEvent(Object source, String propertyName, Object oldval, Object newval) {
		super(source, propertyName, oldval, newval);
	}
 
	@Override
	public String toString() {
        StringBuilder returnStr = new StringBuilder();
        returnStr.append("[source = ");
        returnStr.append(this.source);
        returnStr.append("]");
		returnStr.append("[pName = ");
        returnStr.append(this.getPropertyName());
        returnStr.append("]");
        return returnStr.toString();
    }
}
