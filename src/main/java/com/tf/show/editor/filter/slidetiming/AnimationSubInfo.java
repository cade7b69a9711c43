package com.tf.show.editor.filter.slidetiming;

import java.util.Hashtable;
import java.util.Map;

/**
 * Holds a flag and values keyed by AnimationSubInfo$Key.
 */
public final class AnimationSubInfo 
{   
    public boolean enabled;
    public Map<AnimationSubInfo$Key, Object> properties;
    
    /**
     * The object starts disabled with an empty map. Hashtable rejects null keys and values.
     */
    public AnimationSubInfo() 
    {
        enabled = false;
        properties = new Hashtable<AnimationSubInfo$Key, Object>();
    }
}
