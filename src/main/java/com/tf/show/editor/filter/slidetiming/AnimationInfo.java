package com.tf.show.editor.filter.slidetiming;

import com.tf.show.editor.filter.slidetiming.type.AnimationEffectType;
import com.tf.show.editor.filter.slidetiming.type.AnimationInfoNodeType;
import com.tf.show.editor.filter.slidetiming.type.AnimationInfoRepeat;
import com.tf.show.editor.filter.slidetiming.type.AnimationInfoSpeed;
import com.tf.show.editor.filter.slidetiming.type.AnimationInfoSubType;
import com.tf.show.editor.filter.slidetiming.type.Emphasis;
import com.tf.show.editor.filter.slidetiming.type.Entrance;
import com.tf.show.editor.filter.slidetiming.type.Exit;
import com.tf.show.editor.filter.slidetiming.type.MediaCall;
import com.tf.show.editor.filter.slidetiming.type.MotionPaths;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Effect settings are held in a map keyed by Key, and an absent key means the setting is unset.
 */
public class AnimationInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 6733629279816721374L;
    
    /**
     * the name of an effect
     */
    private String name;
    
    /**
     * the type of an effect
     */
    private AnimationEffectType type;
    
    /**
     * the map related to info of an effect  
     */
    private Map<Key, Object> map = new Hashtable<Key, Object>();
    
    /**
     * keys for an effect information
     */
    enum Key {
        /**
         * clone walks Key.values(), so any key added here is copied automatically.
         */
        presetClass, presetID, presetSubtype, advancedSubtype, advancedValue, effectProperty, nodeType, delayTime,
        speed, repeat, rewindOption, shapeID, triggerShape, SubInfo, groupID, paragraphTextRange, characterRange,
        iterateType, iterateDeley
    };
    
    /**
     * get the type of an effect
     * @return the type of an effect
     */
    public final AnimationEffectType getPresetClass() {
        Object obj = getValue(Key.presetClass);
        return obj == null ? null : (AnimationEffectType)obj;
    }
    
    /**
     * get the presetID of an effect
     * @return the presetID of an effect
     */
    public final int getPresetID() {
        Object obj = getValue(Key.presetID);
        // An unset ID gives -1. The stored value must be an Integer, or the cast throws
        // ClassCastException.
        return obj == null ? -1 : (Integer)obj;
    }
    
    /**
     * get a shape ID having an effect
     * @return the shape ID
     */
    public final long getShapeID() {
        Object obj = getValue(Key.shapeID);
        // The stored value must be a Long, or the cast throws ClassCastException. An unset ID
        // gives -1.
        return obj == null ? -1 : (Long)obj;
    }
    
    /**
     * get the speed of an effect
     * @return the speed of an effect
     */
    public final AnimationInfoSpeed getSpeed() {
        Object obj = getValue(Key.speed);
        return obj == null ? null : (AnimationInfoSpeed)obj;
    }
    
    /**
     * get a value from the map 
     * @param key a key to retrieve a value
     * @return a value
     */
    public Object getValue(Key key) {
        // setValue never stores null, so a null return always means the key is unset.
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return null;
        
    }
    
    /**
     * constructor of AnimationInfo
     * @param type the effect type
     * @param name the effect name
     */
    public AnimationInfo(AnimationEffectType type, String name) {
        this.type = type;
        this.name = name;
        setValue(Key.nodeType, AnimationInfoNodeType.OnClick);
        // The 0l literal stores the value as a Long, the same boxed type setDelayTime stores.
        setValue(Key.delayTime, 0l);
        
        // A null type throws NullPointerException here. A type with no case leaves presetClass and
        // presetID unset, so getPresetID returns -1.
        switch(this.type) {
            case Entrance: 
                setValue(Key.presetClass, AnimationEffectType.Entrance);
                // presetID is derived from the effect name through the matching type's toType and
                // toValue.
                setValue(Key.presetID, Entrance.toValue(Entrance.toType(this.name)));
                break;
            case Emphasis:
                setValue(Key.presetClass, AnimationEffectType.Emphasis);
                setValue(Key.presetID, Emphasis.toValue(Emphasis.toType(this.name)));
                break;
            case Exit:
                setValue(Key.presetClass, AnimationEffectType.Exit);
                setValue(Key.presetID, Exit.toValue(Exit.toType(this.name)));
                break;
            case MotionPaths:
                setValue(Key.presetClass, AnimationEffectType.MotionPaths);
                setValue(Key.presetID, MotionPaths.toValue(MotionPaths.toType(this.name)));
                break;
            case MediaCall:
                setValue(Key.presetClass, AnimationEffectType.MediaCall);
                setValue(Key.presetID, MediaCall.toValue(MediaCall.toType(this.name)));
                break;
        }
        
        setValue(Key.repeat, AnimationInfoRepeat.None);
        setValue(Key.rewindOption, false);
        // A null value clears the key, so speed and trigger shape start unset and getSpeed returns
        // null.
        setValue(Key.speed, null);
        setValue(Key.triggerShape, null);
    }
    
    /**
     * set the sub info of an effect
     * @param subInfo info to be a subInfo of an effect
     */
    public final void setSubInfo(AnimationSubInfo subInfo) {
        setValue(Key.SubInfo, subInfo);
    }
    
    /**
     * set the speed of an effect
     * @param speed the speed of the effect
     */
    public final void setSpeed(AnimationInfoSpeed speed){
        setValue(Key.speed, speed);
    }
    
    /**
     * set the delayed time of an effect
     * @param delayTime the delayed time of an effect
     */
    public final void setDelayTime(long delayTime){
        setValue(Key.delayTime, delayTime);
    }

    /**
     * set the subtype of an effect
     * @param subType the subtype of the effect
     */
    public final void setPresetSubtype(AnimationInfoSubType subType) {
        setValue(Key.presetSubtype, subType);
    }
    
    /**
     * set the advanced subtype of the effect
     * @param subType the advanced subtype of the effect
     */
    public final void setAdvancedSubtype(AnimationInfoSubType subType) {
        setValue(Key.advancedSubtype, subType);
    }
    
    /**
     * set the advancedValue of the effect
     * @param value the advancedValue to set
     */
    public final void setAdvancedValue(int value) {
        setValue(Key.advancedValue, value);
    }

    /**
     * set the effectProperty of the effect
     * @param property the effectProperty to set
     */
    public final void setEffectProperty(Object property) {
        setValue(Key.effectProperty, property);
    }
    
    /**
     * set the value to a map
     * @param key key for a new value
     * @param value a new value
     * 
     * if the value is null, the key is removed
     */
    public final void setValue(Key key, Object value) {
        // Hashtable rejects null values, so null is handled as removal instead of being passed to
        // put.
        if (map.containsKey(key)) {
            map.remove(key);
        }
        if (value != null) {
            map.put(key, value);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // The constructor re-applies the defaults and re-derives presetID from the name, and every
        // set key is then copied over them. A key that was cleared in the original returns to its
        // constructor default. Values are shared by reference, so an AnimationSubInfo is the same
        // object in both copies.
        AnimationInfo anim = new AnimationInfo(type, name);
        Object value;
        
        for (final Key key : Key.values()) {
            value = getValue(key);
            if (value == null) {
                continue;
            }
            anim.setValue(key, value);
        }
        
        return anim;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // This uses Object's default form, class name and hash, and does not show the stored
        // values.
        return super.toString();
    }
}
