/*
 * The two error terms that StepVisitor adds up for one cell of its step grid.
 */
package com.jaldevex.pen.core;

public final class PenStep {
	
	public float reverse_error;
	public float rad_err;	
}
