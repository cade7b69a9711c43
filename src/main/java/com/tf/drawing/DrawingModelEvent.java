package com.tf.drawing;

import java.util.EventObject;

/**
 * Drawing model event using the shape.
 */
public class DrawingModelEvent extends EventObject {

    private static final long serialVersionUID = -3971973527304193154L;
    
    /** The Key specified when the event occurs. */
    public IShape.Key key; 
    
    /** The property value. */
    public Object oldValue;
    
    /**
     * Construct an new model event.
     * @param source The source object.
     * @param key The Key specified.
     * @param oldValue The property value.
     */
    public DrawingModelEvent(IShape source, IShape.Key key, Object oldValue) {
        
        // EventObject rejects a null source with IllegalArgumentException, so the shape must be
        // non-null.
        super(source);
        
        this.key = key;
        // Both fields are public and can be read or replaced by listeners after the event is
        // built.
        this.oldValue = oldValue;
    }
    
    /**
     * Construct an new model event with default key.
     * @param source The source object.
     * @param oldValue The property value.
     */
    public DrawingModelEvent(IShape source, Object oldValue) {
        
        super(source);
        
        // A shape-wide change is reported under IShape.defaultKey when no specific key is given.
        this.key = IShape.defaultKey;
        this.oldValue = oldValue;
    }
    
    @Override
    public String toString() {
        
        return new StringBuilder("[DrawingModelEvent")
                .append(" src = ").append(getSource())
                .append(" key = ").append(key)
                .append(" value=").append(oldValue).append("]").toString();
    }
}
