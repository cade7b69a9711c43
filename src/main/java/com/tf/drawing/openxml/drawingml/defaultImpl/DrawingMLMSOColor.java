package com.tf.drawing.openxml.drawingml.defaultImpl;

import ax.bx.cx.Color2;

import com.tf.drawing.ColorScheme2;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.ColorOperations;
import com.tf.drawing.color.operations.ColorValues;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.color.operations.IColorOperation;

/**
 * Color definition which contains its value itself and <code>{@link GroupColorOperation}</code>.
 */
public class DrawingMLMSOColor extends MSOColor {	
	/**
	 * Color operation.
	 */
	public GroupColorOperation colorOperation = new GroupColorOperation();
	
	/**
	 * Constructor.
	 */
	public DrawingMLMSOColor() {
		super(0);
		// Type -1 marks a color with no base of its own, which combineWith then takes from the
		// other color.
		type = -1;
	}
	
	/**
	 * Constructor.
	 */
	public DrawingMLMSOColor(int schemeIndex) {
		super(schemeIndex);
	}

	/**
	 * Constructor.
	 * 
	 * @param color RGB value.
	 */
	public DrawingMLMSOColor(Color2 color) {
		super(color);
		// Only a non-opaque color gets an alpha operation. For example, alpha 128 gives 128/255 ≈
		// 0.502.
		if(color.getAlpha() != 255)	// apply alpha value if necessary
			addColorOperation(ColorOperations.alpha(color.getAlpha() / 255.0F));
	}

	/**
	 * Copy constructor.
	 * 
	 * @param mc Another color object.
	 */
	public DrawingMLMSOColor(MSOColor mc) {
		super(mc);
	}

	// color basing method
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Color2 resolve(IShape shape) {
		// The base color is resolved first, then the operations are applied on top of it.
		ColorValues temp = new ColorValues(super.resolve(shape));
		colorOperation.apply(temp);
		return temp.getColor();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Color2 toColor(IShape shape, int defColor) {
		ColorValues temp = new ColorValues(super.toColor(shape, defColor));
		colorOperation.apply(temp);
		return temp.getColor();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Color2 toColorWithScheme(ColorScheme2 cs, int defColor) {
		ColorValues temp = new ColorValues(super.toColorWithScheme(cs, defColor));
		colorOperation.apply(temp);
		return temp.getColor();
	}
	
	// high level methods
	/**
	 * Creates a copy of this color. When the type of this color is -1, the copy takes
	 * the type and value of the given color and the operations of both colors.
	 */
	public final DrawingMLMSOColor combineWith(DrawingMLMSOColor mc) {
		DrawingMLMSOColor r;
		// mc's operations are added first and this color's after them, so this color's operations
		// apply last.
		if(type == -1) {
			r = copy2();
			r.type = mc.type;
			r.value = mc.value;
			GroupColorOperation cm = new GroupColorOperation();
			for(IColorOperation luom : mc.colorOperation.operations)
				cm.addOperation(luom);
			for(IColorOperation luom : colorOperation.operations)
				cm.addOperation(luom);
			r.colorOperation = cm;
		}else {
			// When this color has its own base, mc is ignored and a plain copy is returned.
			r = copy2();
		}
		return r;
	}
	
	/**
	 * Add color operation to the inner color operation.
	 * 
	 * @param colorOperation
	 */
	public final void addColorOperation(GroupColorOperation colorOperation) {
		this.colorOperation.addOperation(colorOperation);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final MSOColor copy() {
		return copy2();
	}

	/**
	 * Creates a copy.
	 * 
	 * @return A copy.
	 */
	public final DrawingMLMSOColor copy2() {
		// Scheme index 0 is only a placeholder; type and value are overwritten right after.
		DrawingMLMSOColor r = new DrawingMLMSOColor(0);
		r.type = type;
		r.value = value;
		// The operations go through deepCopy rather than sharing this color's group object.
		r.colorOperation = colorOperation.deepCopy();
		return r;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone() {
		return copy2();
	}
	
	/**
	 * Compares this color with another one.
	 * 
	 * @param obj Another color object.
	 * @return true if this color is same with another one.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof DrawingMLMSOColor==false) return false;
		// Equal only when both the packed value and the operation group are equal.
		int packedValue = toPackedInt();
		DrawingMLMSOColor mc = (DrawingMLMSOColor)obj;
		if(packedValue == mc.toPackedInt() && colorOperation.equals(mc.colorOperation)) return true;
		return false;
	}
}
