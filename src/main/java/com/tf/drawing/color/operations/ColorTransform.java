package com.tf.drawing.color.operations;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;

/**
 * this class represents transform matrix.
 */
public class ColorTransform implements IColorOperation {
    
    private ColorMatrix matrix = null;
    
    /**
     * last input value. 
     */
    private float lastInputValue = 0.0f;

    /**
     * default constructor.
     */
    public ColorTransform() {
        // The matrix is created and initialised here, so every instance has a matrix before
        // setEntry or apply is called.
        this.matrix = new ColorMatrix();
        this.matrix.init();
    }

    @Override
    public final IColorOperation copy() {
        try {
            ColorTransform copy = (ColorTransform) super.clone();
            // Object.clone copies fields shallowly; the copy takes its own matrix, so setEntry on
            // either one leaves the other as it is.
            copy.matrix = new ColorMatrix();
            for (int i = 0; i < this.matrix.mat.length; i++) {
                copy.matrix.mat[i] = this.matrix.mat[i].clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            TFLog.d(TFLog.Category.DRAWING, e.getMessage(), e);
        }
        
        // Reached only when cloning is refused, after the exception has been logged.
        return null;
    }
    
    /**
     * you can set matrix's entry.
     * 
     * @param row
     * @param col
     * @param value
     */
    public final void setEntry (int row, int col, float value) {
        this.matrix.set(row, col, value);
        // Holds the value of the most recent setEntry call, whatever row and column it went to.
        this.lastInputValue = value;

    }
    
    /**
     * apply this operation to ColorValues.
     */
    @Override
    public final void apply (ColorValues colorValues) {
        colorValues.setValues(this.matrix.transform(colorValues));
    }
    

    @Override
    public Object clone () {
        return this.copy();
    }

    @Override
    public boolean equals (Object obj) {
        if (obj instanceof ColorTransform) {
            ColorTransform another = (ColorTransform) obj;
            return this.matrix.equals(another.matrix);
        }
        return false;
    }

    @Override
    public int hashCode () {
        // Every instance gets the same hash. This stays consistent with equals, which compares
        // matrices, but all instances fall into one hash bucket.
        return getClass().hashCode();
    }
    
}
