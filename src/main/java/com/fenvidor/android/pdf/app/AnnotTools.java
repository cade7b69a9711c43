/*
 * A floating toolbar with six drawing-tool buttons and a close button, inflated from a layout into
 * this RelativeLayout. Tapping a tool calls selectTool, which keeps at most one tool selected and
 * sets the draw mode on renderView; tapping the active tool again clears the mode. Long presses on
 * any button or on the bar go to one TouchTracker, and onInterceptTouchEvent records where each
 * touch went down so the static getters can read it. renderView must be assigned before a tool is
 * tapped or the bar is hidden, and keepInParent needs the host context to be a RenderScreen.
 */
package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenvidor.android.pdf.lib.R;

public class AnnotTools extends RelativeLayout {
	
	/**
	 * False while the toolbar is shown through setToolsVisible(true); set back to true when the
	 * close button is pressed.
	 */
	public boolean ready = true;
	private ImageButton rectangleButton, ovalButton, lineButton, arrowButton, freehandButton, textboxButton, closeButton;
	private Context hostContext;
	/**
	 * Assigned from outside. While it is null, selectTool and setToolsVisible(false) throw a
	 * NullPointerException.
	 */
	public RenderView renderView;
	/**
	 * One tracker is shared by every button and by the bar itself.
	 */
	private TouchTracker touchTracker =  new TouchTracker(this, (byte) 0);
	/**
	 * Overwritten on every ACTION_DOWN that reaches this layout; startPoint is never written in
	 * this class.
	 */
	private Point touchPoint = new Point();
	private Point startPoint = new Point();
	
	public AnnotTools(Context context, AttributeSet attrs){
	    super(context, attrs);
	    
	    this.hostContext = context;
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View contentView = inflater.inflate(R.layout.tfp_annot_tools, this, true);
	    
	    View background = contentView.findViewById(R.id.tfp_background);
	    // The background drawable is built with a reference to this toolbar.
	    background.setBackgroundDrawable(new ToolbarBackground(this));
	    
	    // rectangle button
	    rectangleButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_draw_rectangle);
	    rectangleButton.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            selectTool(rectangleButton);
	        }
	    });
		// Long clicks on a button go to the same tracker as long clicks on the bar, so a long
		// press anywhere on the toolbar is handled the same way.
		rectangleButton.setOnLongClickListener(touchTracker);
		
		
		// oval button
	    ovalButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_draw_oval);
	    ovalButton.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            selectTool(ovalButton);
	        }
	    });
	    ovalButton.setOnLongClickListener(touchTracker);
	    
	    
	    // line button
	    lineButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_draw_line);
		lineButton.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            selectTool(lineButton);
	        }
	    });
		lineButton.setOnLongClickListener(touchTracker);
		
		
		// arrow button
	    arrowButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_draw_arrow);
	    arrowButton.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            selectTool(arrowButton);
	        }
	    });
	    arrowButton.setOnLongClickListener(touchTracker);
	    
	    
	    // freehand button
	    freehandButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_draw_freehand);
	    freehandButton.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            selectTool(freehandButton);
	        }
	    });
	    freehandButton.setOnLongClickListener(touchTracker);
	    
	    
	    // textbox button
	    textboxButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_draw_textbox);
	    textboxButton.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            selectTool(textboxButton);
	        }
	    });
	    textboxButton.setOnLongClickListener(touchTracker);
		
	    
	    // close button
	    closeButton = (ImageButton) contentView.findViewById(R.id.tfp_btn_annot_close);
	    closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding through setToolsVisible(false) also clears the selection and resets the
				// draw mode before ready is restored.
				setToolsVisible(false);
				ready = true;
			}
	    });
	    closeButton.setOnLongClickListener(touchTracker);
	    
	    
	    // Covers long presses on the bar area outside the buttons.
	    setOnLongClickListener(touchTracker);
	}

	/**
	 * These static accessors let code that holds only an AnnotTools reference read its private
	 * fields.
	 */
	public static ImageButton getRectangleButton(AnnotTools tools) {
		return tools.rectangleButton;
	}

	// Always marks the tools as ready, whatever value is passed
	public static boolean markReady(AnnotTools tools, boolean value) {
		tools.ready = true;
		return true;
	}

	public static ImageButton getOvalButton(AnnotTools tools) {
		return tools.ovalButton;
	}

	public static ImageButton getLineButton(AnnotTools tools) {
		return tools.lineButton;
	}

	public static ImageButton getArrowButton(AnnotTools tools) {
		return tools.arrowButton;
	}

	public static ImageButton getFreehandButton(AnnotTools tools) {
		return tools.freehandButton;
	}

	public static ImageButton getTextboxButton(AnnotTools tools) {
		return tools.textboxButton;
	}

	public static Context getHostContext(AnnotTools tools) {
		return tools.hostContext;
	}

	public static Point getTouchPoint(AnnotTools tools) {
		return tools.touchPoint;
	}

	public static Point getStartPoint(AnnotTools tools) {
		return tools.startPoint;
	}
	
	/**
	 * Only the six tool buttons are cleared; the close button never takes part in selection.
	 */
	public final void deselectAll(){
	    rectangleButton.setSelected(false);
	    ovalButton.setSelected(false);
	    lineButton.setSelected(false);
	    arrowButton.setSelected(false);
	    freehandButton.setSelected(false);
	    textboxButton.setSelected(false);
	}
	
	/**
	 * The selected state is read before deselectAll clears it, so the active tool toggles off. For
	 * example, tapping an unselected rectangle sets mode 3 and selects it; tapping it again finds
	 * it selected, clears all tools and sets mode 0. A button that is not one of the six still
	 * clears the others and becomes selected, but the mode does not change.
	 */
	public final void selectTool(ImageButton button){
	    boolean selected = button.isSelected();
	    deselectAll();
	    
	    if (!selected){
	        if (button == rectangleButton){
	            renderView.setDrawMode(3);
	        } else if (button == ovalButton){
	            renderView.setDrawMode(4);
	        } else if (button == lineButton){
	            renderView.setDrawMode(5);
	        } else if (button == arrowButton){
	            renderView.setDrawMode(6);
	        } else if (button == freehandButton){
	            renderView.setDrawMode(2);
	        } else if (button == textboxButton){
	            renderView.setDrawMode(7);
	        }
	
	        button.setSelected(true);
	    } else {
	        renderView.setDrawMode(0);
	    }
	}
	
	public final void setToolsVisible(boolean visible){
	    if (visible){
	    	this.ready = false;
	        this.setVisibility(View.VISIBLE);
			
			// Move the toolbar back inside its parent shortly after it is shown
			postDelayed(new Runnable() {
				@Override
				public void run() {
					keepInParent();
				}
			}, 100);
			
	    } else {
	        this.setVisibility(View.GONE);
	        this.deselectAll();
	        renderView.setDrawMode(0);
	    }
	}

	/**
	 * Clamps the position so x lies in [0, parentWidth - width] and y in [actionBarHeight,
	 * parentHeight - height]. For example, with a parent 1000 wide and a bar 300 wide at x 800,
	 * 800 + 300 > 1000, so x becomes 700. On each axis the low edge is checked first.
	 */
	public final void keepInParent(){
		int x1 = (int) getX();
		int y1 = (int) getY();
		boolean change = false;

		ViewGroup parent = (ViewGroup) this.getParent();

		if (x1 < 0){
			x1 = 0;
			this.setX(x1);
			change = true;
		} else if (x1 + getWidth() > parent.getWidth()){
			x1 = parent.getWidth() - getWidth();
			this.setX(x1);
			change = true;
		}

		// This cast throws a ClassCastException unless the toolbar was created with a RenderScreen
		// as its context.
		int actionBarHeight = ((RenderScreen)this.hostContext).getActionBarHeight();
		if (y1 < actionBarHeight){
			y1 = actionBarHeight;
			this.setY(y1);
			change = true;
		} else if (y1 + getHeight() > parent.getHeight()){
			y1 = parent.getHeight() - getHeight();
			this.setY(y1);
			change = true;
		}

		// Layout is requested only when a coordinate actually moved.
		if (change){
			requestLayout();
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		// Only records the down position. Interception is left to the default behaviour, so child
		// buttons still receive the touch.
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				// The coordinates are relative to this toolbar and are cut to whole pixels.
				this.touchPoint.x = (int) ev.getX();
				this.touchPoint.y = (int) ev.getY();
				break;
		}
		
		return super.onInterceptTouchEvent(ev);
	}
}
