/*
 * Holds a slide's parent and notes ids plus three inheritance flags; Slide sets the flags through
 * its link setters and reads umBackground and umScheme when resolving background and color scheme.
 */
package com.tf.show.doc;

import java.io.Serializable;

public class SlideLinkInfo implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 2199840396296508643L;

	/**
	 * When true, Slide.resolveColorScheme takes the scheme from the master's theme.
	 */
	public boolean umScheme;
	/**
	 * When true on a loaded slide, resolveBackground asks the parent slide.
	 */
	public boolean umBackground;
	public boolean umObject;
	
	/** 소속 Master나 Layout의 id */
	public int masterId;
	
	/** 참고 Notes의 id */
	public int notesId;
	
	/**
	 * Leaves masterId and notesId at 0 and all three flags true.
	 */
	public SlideLinkInfo() {
		this(0, 0);
	}

	private SlideLinkInfo(int masterId, int notesId) {
		this(0, 0, true, true, true);
	}
	
	public SlideLinkInfo(int masterId, int notesId, boolean umScheme, boolean umBackground, boolean umObject) {
		this.masterId = masterId;
		this.notesId = notesId;
		this.umScheme = umScheme;
		this.umBackground = umBackground;
		this.umObject = umObject;
	}
	
	public final void setUmScheme(boolean value) {
		umScheme = value;
	}
	
	public final boolean getUmScheme() {
		return umScheme;
	}
	
	public final void setUmBackground(boolean value) {
		umBackground = value;
	}
	
	public final boolean getUmBackground() {
		return umBackground;
	}
	
	public final void setUmObject(boolean value) {
		umObject = value;
	}
	
	public final boolean getUmObject() {
		return umObject;
	}

    @Override
    public Object clone() {
        // Copies all five fields into a new instance.
        return new SlideLinkInfo(masterId, notesId, umScheme, umBackground, umObject);
    }
}
