/*
 * Carries a state change from an old value to a new one, on top of the standard event source.
 * Depending on the constructor, it also holds an extra value or slide-display flags.
 */
package com.fenvidor.android.show.event;

import shared.core.util.StringBuilderUtils;

import java.util.EventObject;

public class StateChangeEvent<T> extends EventObject {

	private static final long serialVersionUID = 1L;
	public final T oldState;
	public final T newState;
	/**
	 * Set only by the four-argument constructor. The other two constructors leave it null.
	 */
	private final T value;
	/**
	 * Both public flags start true, and only the six-argument constructor overrides them.
	 */
	public boolean transition = true;
	public boolean horizontalDirection = true;
	private boolean isShowSlideCount = true;

	public StateChangeEvent(Object source, T oldState, T newState, boolean transition, boolean horizontalDirection, boolean isShowSlideCount) {
	    super(source);
		this.oldState = oldState;
		this.newState = newState;
		this.transition = transition;
		this.horizontalDirection = horizontalDirection;
		this.value = null;
		this.isShowSlideCount = isShowSlideCount;
	}
	
	public StateChangeEvent(Object source, T oldState, T newState, T value) {
		super(source);
		this.oldState = oldState;
		this.newState = newState;
		this.value = value;
	}
	
	/**
     * Returns a String representation of this EventObject.
     * 
     * @return A a String representation of this EventObject.
     */
    @Override
    public String toString() {
    	StringBuilder builder = new StringBuilder();
    	builder.append(getClass().getName());
    	builder.append("[source=").append(source);
    	builder.append("|old=").append(oldState);
    	builder.append("|new:").append(newState);
    	builder.append("|value:").append(value);
    	builder.append("|transition:");
    	// The output reads "[source=…|old=…|new:…|value:…|transition:" followed by the flag and
    	// "]". horizontalDirection and isShowSlideCount are not included.
    	return StringBuilderUtils.appendFlag(builder, transition, "]");
    }

	public StateChangeEvent(Object source, T oldState, T newState) {
		super(source);
		this.oldState = oldState;
		this.newState = newState;
		this.value = null;
	}
	
}
