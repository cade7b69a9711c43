/*
 * Holds a shape's properties in a map keyed by IShape.Key, with a separate table of adjust values
 * and separate format objects for line, fill, picture, shadow and effects. The typed getters read
 * the map and fall back to fixed defaults when a key is missing or holds another type. An unset
 * shape is therefore filled, stroked, 9525 EMU wide, unrotated, unflipped, shown and not selected.
 * Of the setters, only setObjectProperty and setShapeType tell listeners of a change; the others
 * write without an event. The container reference links the shape to whatever holds it, and
 * isChild reads it.
 */
package com.tf.drawing;

import app.common.util.ScreenPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A shape whose properties are kept in a map under their keys, with its adjust values, its
 * coordinate space and the container that holds it.
 */
public class DefaultShape implements IShape {

    /**
     * Keys are matched by the Key object itself, since Key does not override equals or hashCode,
     * so a Key built anew with the same numbers finds nothing here.
     */
    private final HashMap<Key, Object> properties = new HashMap<>();
    /**
     * Adjust values by index; an index absent here reads as 0 and is reported as not defined.
     */
    private final HashMap<Integer, Integer> adjustValues = new HashMap<>();
    private final List<DrawingModelListener> listeners = new ArrayList<>();
    private CoordinateSpace coordinateSpace = CoordinateSpace.DEFAULT;
    private Object connectLocation;
    private ColorScheme2 container;
    private IBounds bounds;
    /**
     * The line, fill and outer shadow formats can be replaced through their setters, and copy
     * shares them; the other four format fields are final and belong to this shape for its whole
     * life.
     */
    private LineFormat lineFormat = new LineFormat();
    private FillFormat fillFormat = new FillFormat();
    private final BlipFormat blipFormat = new BlipFormat();
    private OuterShadowFormat outerShadowFormat = new OuterShadowFormat();
    private final ReflectionFormat reflectionFormat = new ReflectionFormat();
    private final GlowFormat glowFormat = new GlowFormat();
    private final SoftEdgesFormat softEdgesFormat = new SoftEdgesFormat();
    private final InnerShadowFormat innerShadowFormat = new InnerShadowFormat();
    /**
     * Kept outside the property map, so neither putAllFrom nor copy carries it, and a copy starts
     * with ID 0.
     */
    private long shapeID;

    public Object getObjectProperty(Key key) {
        return properties.get(key);
    }

    public void setObjectProperty(Key key, Object value) {
        // put returns the previous value, or null when the key was unset, and that old value
        // travels in the event so a listener can compare old and new.
        Object old = properties.put(key, value);
        fireModelChange(new DrawingModelEvent(this, key, old));
    }

    public Object getOwnObjectProperty(Key key) {
        // Same lookup as getObjectProperty, because this map has no parent or style to resolve
        // from.
        return properties.get(key);
    }

    /** Sets the property on this shape; null removes it. */
    public void setOwnObjectProperty(Key key, Object value) {
        // Unlike setObjectProperty, neither branch fires a model change, and null removes the key
        // instead of storing a null entry, so isDefined then turns false.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public IClientTextbox getClientTextbox() {
        return (IClientTextbox) properties.get(CLIENT_TEXTBOX);
    }

    public IShape copy() {
        // Properties and adjust values are copied entry by entry, but the line, fill and outer
        // shadow formats and the bounds are the same objects, so a change made through either
        // shape shows on both. The copy keeps its own new blip and effect formats, and the shape
        // ID, container and connect location are not carried over.
        DefaultShape copy = new DefaultShape();
        copy.putAllFrom(this);
        copy.setLineFormat(lineFormat);
        copy.setFillFormat(fillFormat);
        copy.setOuterShadowFormat(outerShadowFormat);
        copy.setBounds(bounds);
        copy.setCoordinateSpace(coordinateSpace);
        return copy;
    }

    public void put(Key key, Object value) {
        properties.put(key, value);
    }

    public void remove(Key key) {
        properties.remove(key);
    }

    /** Copies every property and adjust value of the other shape onto this one. */
    public void putAllFrom(DefaultShape other) {
        // putAll overwrites the keys both shapes have and keeps this shape's other keys; the
        // stored value objects themselves are shared, not cloned.
        properties.putAll(other.properties);
        adjustValues.putAll(other.adjustValues);
    }

    public boolean isDefined_IntProperty(Key key) {
        // Also false for a key that holds a value of another type.
        return properties.get(key) instanceof Integer;
    }

    public void setOwnIntProperty(Key key, int value) {
        properties.put(key, Integer.valueOf(value));
    }

    @Override
    public int getShapeType() {
        Object type = properties.get(SHAPE_TYPE);
        // 0 when the type is unset or is not stored as an Integer.
        return type instanceof Integer ? ((Integer) type).intValue() : 0;
    }

    public void setShapeType(int shapeType) {
        // The old type is read before the write so the event can carry it; it is 0 when no type
        // was set.
        Integer old = Integer.valueOf(getShapeType());
        setOwnIntProperty(SHAPE_TYPE, shapeType);
        fireModelChange(new DrawingModelEvent(this, SHAPE_TYPE, old));
    }

    public long getShapeID() {
        return shapeID;
    }

    public void setShapeID(long shapeID) {
        this.shapeID = shapeID;
    }

    public ColorScheme2 getContainer() {
        return container;
    }

    public void setContainer(ColorScheme2 container) {
        this.container = container;
    }

    /** Whether the shape lies in a group. */
    public boolean isChild() {
        // True only when the container is itself a shape, as a GroupShape is; false when the
        // container is null.
        return container instanceof IShape;
    }

    public IBounds getBounds() {
        return bounds;
    }

    public void setBounds(IBounds bounds) {
        this.bounds = bounds;
    }

    public LineFormat getLineFormat() {
        return lineFormat;
    }

    public FillFormat getFillFormat() {
        return fillFormat;
    }

    public void setFillFormat(FillFormat fillFormat) {
        this.fillFormat = fillFormat;
    }

    public BlipFormat getBlipFormat() {
        return blipFormat;
    }

    public OuterShadowFormat getOuterShadowFormat() {
        return outerShadowFormat;
    }

    public ReflectionFormat getReflectionFormat() {
        return reflectionFormat;
    }

    public GlowFormat getGlowFormat() {
        return glowFormat;
    }

    public SoftEdgesFormat getSoftEdgesFormat() {
        return softEdgesFormat;
    }

    public InnerShadowFormat getInnerShadowFormat() {
        return innerShadowFormat;
    }

    public void setLineFormat(LineFormat lineFormat) {
        this.lineFormat = lineFormat;
    }

    public void setOuterShadowFormat(OuterShadowFormat outerShadowFormat) {
        this.outerShadowFormat = outerShadowFormat;
    }

    public boolean isDefined(Key key) {
        return properties.containsKey(key);
    }

    public Shape3DFormat getShape3DFormat() {
        return (Shape3DFormat) properties.get(THREE_D_KEY);
    }

    public void addDrawingModelListener(DrawingModelListener listener) {
        listeners.add(listener);
    }

    public void removeAllModelListener() {
        listeners.clear();
    }

    public void fireModelChange(DrawingModelEvent event) {
        // Notifies over a snapshot of the list, so a listener that adds or removes listeners
        // during the call does not break the loop; such a change takes effect from the next event.
        for (DrawingModelListener listener : new ArrayList<>(listeners)) {
            listener.onModelEvent(event);
        }
    }

    public Object getConnectLocation() {
        return connectLocation;
    }

    public void setConnectLocation(Object connectLocation) {
        this.connectLocation = connectLocation;
    }

    public Object getTextboxRect() {
        return properties.get(TEXTBOX_RECT);
    }

    public boolean isAdjustable() {
        return false;
    }

    @Override
    public int getAdjustValue(int index) {
        Integer value = adjustValues.get(index);
        return value != null ? value.intValue() : 0;
    }

    public void setAdjustValue(int index, int value) {
        adjustValues.put(index, value);
    }

    public boolean isDefined_AdjustValue(int index) {
        return adjustValues.containsKey(index);
    }

    @Override
    public CoordinateSpace getCoordinateSpace() {
        return coordinateSpace;
    }

    public void setCoordinateSpace(CoordinateSpace coordinateSpace) {
        this.coordinateSpace = coordinateSpace;
    }

    @Override
    public boolean hasFill() {
        // Only an explicit Boolean.FALSE turns the fill off; a missing key, null or a value that
        // is not a Boolean all count as filled.
        return !Boolean.FALSE.equals(properties.get(FILLED));
    }

    @Override
    public boolean hasStroke() {
        // Same rule as hasFill: the outline is drawn unless Boolean.FALSE is stored.
        return !Boolean.FALSE.equals(properties.get(STROKED));
    }

    @Override
    public int getLineWidth() {
        Object width = properties.get(LINE_WIDTH);
        // 9525 EMU when the width is unset or is not stored as an Integer.
        return width instanceof Integer ? ((Integer) width).intValue() : 9525;
    }

    @Override
    public ScreenPoint getLimo() {
        return (ScreenPoint) properties.get(LIMO);
    }

    @Override
    public double getRotation() {
        Object rotation = properties.get(ROTATION);
        // Any Number is accepted, so an Integer stored under ROTATION reads as its double value.
        return rotation instanceof Number ? ((Number) rotation).doubleValue() : 0;
    }

    @Override
    public void setRotation(double rotation) {
        // After this call isRotateOK reports true, even for a rotation of 0.
        properties.put(ROTATION, rotation);
    }

    @Override
    public boolean isRotateOK() {
        // True once any Number is stored as the rotation, 0 included, which tells a rotation that
        // was set apart from the 0 default.
        return properties.get(ROTATION) instanceof Number;
    }

    @Override
    public boolean isHidden() {
        // Each of these flags is false unless Boolean.TRUE itself is stored.
        return Boolean.TRUE.equals(properties.get(HIDDEN));
    }

    @Override
    public boolean isFlipH() {
        return Boolean.TRUE.equals(properties.get(FLIP_H));
    }

    @Override
    public boolean isFlipV() {
        return Boolean.TRUE.equals(properties.get(FLIP_V));
    }

    @Override
    public boolean isSelected() {
        return Boolean.TRUE.equals(properties.get(SELECTED));
    }
}
