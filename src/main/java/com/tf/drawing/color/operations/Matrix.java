/*
 * Holds a rectangular grid of floats, indexed row then column, with element-wise equality and a
 * hash taken over every entry.
 */
package com.tf.drawing.color.operations;

import java.io.Serializable;
import java.util.Arrays;

/**
 * this class represents simple matrix.
 */
public class Matrix implements Serializable {

    /** Serialize ID */
    private static final long serialVersionUID = -3798728989185759883L;

    /**
     * elements of matrix.
     */
    public float mat [] [] = null;

    /**
     * matrix constructor.
     * 
     * @param row
     * @param col
     */
    public Matrix (int row, int col) {
        // Every entry starts at 0.0f; a negative size makes the allocation throw
        // NegativeArraySizeException.
        this.mat = new float [row] [col];
    }
    
    /**
     * you can set matrix's entry.
     * 
     * @param row
     * @param col
     * @param value
     */
    public final void set (int row, int col, float value) {
        // No bounds check of its own: an index outside the grid throws
        // ArrayIndexOutOfBoundsException from the array access.
        this.mat [row] [col] = value;
    }

    
    @Override
    public boolean equals (Object obj) {
        if (obj instanceof Matrix) {
            Matrix another = (Matrix) obj;

            if ((this.mat.length != another.mat.length)
                    || (this.mat[0].length != another.mat[0].length)) {
                return false;
            } else {
                for (int i = 0; i < this.mat.length; i++) {
                    for (int j = 0; j < this.mat[0].length; j++) {
                        // Floats are compared with !=, so a NaN entry never matches and 0.0f
                        // matches -0.0f.
                        if (this.mat [i] [j] != another.mat [i] [j]) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode () {
        final int prime = 31;
        int result = 1;
        // Arrays.deepHashCode hashes each row's contents, not its identity, so two grids with the
        // same entries hash alike.
        result = prime * result
        + ((mat == null) ? 0 : Arrays.deepHashCode(mat));
        return result;
    }
}
