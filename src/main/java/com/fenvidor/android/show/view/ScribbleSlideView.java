/*
 * A scribble pad laid over a slide: it takes freehand strokes and the shapes that the
 * RecognizeView overlay recognises, and keeps them per slide in a ScribbleDoc. drawRecognizedShape
 * shifts each result by the scroller's scroll position and hands it to the pad's inherited add
 * methods, and onShapeAdded then refreshes the slide. addShape files a finished scribble under the
 * current slide and inserts a linked drawing shape through the slide editor. The pen settings are
 * copied into the overlay so its preview matches stored strokes. A resize rescales every stored
 * path from the size kept in oldWidth and oldHeight, and scribbleDoc must be set before shapes are
 * added or the view is resized.
 */
package com.fenvidor.android.show.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tf.drawing.ColorScheme2;
import com.tf.drawing.IShape;
import com.tf.show.doc.ShowDoc;
import com.tf.show.util.ShowUtils;
import com.fenvidor.android.common.view.TouchHandler;
import com.fenvidor.android.recognize.Constants$_ShapeType;
import com.fenvidor.android.recognize.RecognizeListener;
import com.fenvidor.android.recognize.RecognizeTouchFilter;
import com.fenvidor.android.recognize.RecognizeView;
import com.fenvidor.android.scribblepad.AttachableScribblePad;
import com.fenvidor.android.scribblepad.ScribbleShape;
import com.fenvidor.android.scribblepad.TraceablePath;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.ShowCore;
import com.fenvidor.android.show.ShowPreferences;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.widget.ShowScrollView;

import java.io.IOException;
import java.util.ArrayList;

public class ScribbleSlideView extends AttachableScribblePad implements RecognizeListener, RecognizeTouchFilter
{
    /**
     * The cast runs at field initialisation, so every instance must be built with a ShowActivity
     * as its context, or construction fails with ClassCastException.
     */
    private ShowActivity activity = (ShowActivity) getContext();
    private TouchHandler touchHandler;
    private ScribbleDoc scribbleDoc;
    /**
     * Size from the last onSizeChanged, or seeded by setOldScribbleViewSize; stored paths are
     * scaled from it on the next resize.
     */
    private int  oldWidth, oldHeight;
    /**
     * One shared runnable, so each onLayout posts the same alignment task instead of allocating a
     * new one.
     */
    private Runnable layoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            ScribbleSlideView.alignRecognizeView( ScribbleSlideView.this,
                ScribbleSlideView.this.recognizeView );
        }
    };

    public RecognizeView recognizeView;
    private boolean      detectEnabled = false;
    private ScribbleShape currentShape2 = null;
    public LinearLayout    buttonsLayout;


    private IShape createShape( ColorScheme2 colorScheme, ScribbleShape shape, float scale )
    {
        try
        {
            if ( false )
            {
                throw (IOException)null;
            }
            ShowActivity.getInstance();
            throw new NullPointerException();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            return null;
        }
    }


    /** 계산 */
    public static void alignRecognizeView( ScribbleSlideView slideView, RecognizeView target )
    {
        // Sizes the overlay to the first child of the screen scroller and places it there by
        // copying that child's width, height and edges into the overlay's layout params. It then
        // calls layout directly, so the overlay moves at once instead of on the next layout pass.
        // A null target is ignored.
        if ( target != null )
        {
            FrameLayout container = (FrameLayout)((ShowScrollView)slideView.activity
                .findViewById( R.id.show_ui_screen_scroller )).getChildAt( 0 );
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)target.getLayoutParams();
            params.width = container.getWidth();
            params.height = container.getHeight();
            params.leftMargin = container.getLeft();
            params.rightMargin = container.getRight();
            params.bottomMargin = container.getBottom();
            params.topMargin = container.getTop();
            target.layout( container.getLeft(), container.getTop(), container.getRight(),
                container.getBottom() );
        }
    }

    @Override
    public final void drawRecognizedShape( Constants$_ShapeType shapeType, RectF bounds, float rotation,
                                           Path path, ArrayList< PointF > points )
    {
        // Recognised shapes arrive in overlay coordinates and are moved into pad coordinates by
        // adding the scroll position. Example: with a scroll of (0, 300), a point at (50, 40) is
        // stored at (50, 340). With no scroller the offset stays zero.
        ShowScrollView mScrollView = (ShowScrollView)activity
            .findViewById( R.id.show_ui_screen_scroller );
        float scrollX = 0F;
        float scrollY = 0F;

        if ( mScrollView != null )
        {
            scrollX = (float)mScrollView.getScrollX();
            scrollY = (float)mScrollView.getScrollY();
        }

        TraceablePath currentPath = recognizeView.currentPath;

        // An unrecognised stroke keeps the raw traced path from the overlay, shifted in place, and
        // the path argument is not used.
        if ( shapeType == Constants$_ShapeType.S_UNKNOWN )
        {
            Matrix matrix = new Matrix();
            matrix.postTranslate( scrollX, scrollY );
            currentPath.transform( matrix );
            this.addPath( currentPath, recognizeView.pathPaint );
        }

        else if ( shapeType == Constants$_ShapeType.S_ELLIPSE )
        {
            // An ellipse keeps both its path and its bounds, each shifted by the same offset, and
            // its rotation is passed on; the 3 is the same value the circle branch passes below.
            Matrix matrix = new Matrix();
            matrix.postTranslate( scrollX, scrollY );
            path.transform( matrix );

            RectF resultPath = null;
            resultPath = new RectF( bounds );

            resultPath.left += scrollX;
            resultPath.right += scrollX;
            resultPath.top += scrollY;
            resultPath.bottom += scrollY;

            this.addPathWithBounds( path, recognizeView.pathPaint, 3, rotation, resultPath );

        }
        else
        {
            // Every other type is rebuilt from its points, copied into new PointF objects so the
            // caller's list is left unchanged; this branch needs points to be non-null.
            ArrayList< PointF > shiftedPoints = new ArrayList< PointF >();
            for ( int i = 0; i < points.size(); i++ )
            {
                PointF pf = points.get( i );
                shiftedPoints.add( new PointF( pf.x + scrollX, pf.y + scrollY ) );
            }

            // Arrows and lines both go to addFreehandPoints and differ only in the flag, and
            // triangles go to addClosedPoints. Types not listed here fall back to addPoints.
            if ( shapeType == Constants$_ShapeType.S_ARROW )
            {
                this.addFreehandPoints( shiftedPoints, true );
            }
            else if ( shapeType == Constants$_ShapeType.S_LINE )
            {
                this.addFreehandPoints( shiftedPoints, false );
            }
            else if ( shapeType == Constants$_ShapeType.S_CIRCLE )
            {
                this.addPointsWithType( shiftedPoints, 3 );
            }
            else if ( shapeType == Constants$_ShapeType.S_RECTANGLE )
            {
                this.addPointsWithType( shiftedPoints, 1 );
            }
            else if ( shapeType == Constants$_ShapeType.S_TRIANGLE )
            {
                this.addClosedPoints( shiftedPoints, true );
            }
            else
            {
                this.addPoints( shiftedPoints );
            }
        }

        // The slide is refreshed, the document marked modified and the pad redrawn only when the
        // pad holds at least one shape.
        int i = this.shapes.size();
        if ( i > 0 )
        {
            this.shapes.get( i - 1 );
            this.onShapeAdded();
            this.invalidate();
        }

        // The overlay's live stroke is cleared last, so it disappears once the pad draws the
        // stored shape.
        currentPath.reset();
        recognizeView.invalidate();
    }

    public ScribbleSlideView( Context context )
    {
        super( context );
    }


    public ScribbleSlideView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }


    public ScribbleSlideView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
    }


    @Override
    public final void addShape( ScribbleShape shape )
    {
        // Files a finished scribble under the current slide. The slide's index is looked up in the
        // document and made current if it differs. The shape goes into both the per-slide list and
        // allShapes, and the displayed list is refreshed. A drawing shape built with that slide's
        // color scheme and the slide show scale is then linked to the scribble in shapeMap and
        // inserted through the slide editor.
        int slideId = activity.getSlideState().getCurrentSlide().slideId;

        // The shape takes the pad's current width, so it keeps the width it was drawn with.
        shape.strokeWidth = lineWidth;


        ShowCore state = activity.getSlideState();
        int slideIndex = ShowUtils.findSlideIndex(
            state.getSlideEditor().session.doc, slideId );
        if ( state.currentSlideIndex != slideIndex )
        {
            state.setCurrentSlideIndex( slideIndex );
        }

        ScribbleDoc doc = this.scribbleDoc;
        doc.getShapes( slideId ).add( shape );
        doc.allShapes.add( shape );

        // The current slide id is read again after the index change above, and only the displayed
        // slide's shapes are pushed to the pad.
        if ( activity.getSlideState().getCurrentSlide().slideId == slideId )
        {
            this.setShapes( this.scribbleDoc.getShapes( slideId ) );
        }


        ShowActivity.notifyDocumentModified();

        state = activity.getSlideState();
        ShowDoc showDoc = state.getSlideEditor().session.doc;

        float sc = activity.getSlideShowController().getScale();

        IShape newShape = createShape(
            showDoc.getColorScheme( state.getSlideEditor().session.getSlide( slideId ) ), shape, sc );

        newShape.setOuterShadowFormat( null );
        this.scribbleDoc.shapeMap.put( shape, newShape );


        activity.getSlideState().getSlideEditor().insertShape( newShape, 4 );
    }

    public void setButtonsLinearLayout( LinearLayout layout )
    {
        this.buttonsLayout = layout;
    }


    @Override
    public final boolean isTouchInsideButtons( MotionEvent event )
    {
        // In drawing mode the overlay paint is refreshed first. The result is true only when the
        // event lies within the buttons layout, edges included, and false when no layout is set.
        // Outside drawing mode every touch counts as inside.
        if ( drawingMode )
        {
            recognizeView.updatePaint();
            return ( this.buttonsLayout != null
                    && (float)this.buttonsLayout.getLeft() <= event.getX() && event.getX() <=
                    (float)this.buttonsLayout.getRight()
                    && (float)this.buttonsLayout.getTop() <= event.getY() && event.getY() <=
                    (float)this.buttonsLayout.getBottom() );
        }


        return true;
    }

    @Override
    public final void onShapeAdded()
    {
        activity.refreshCurrentSlide();
        ShowActivity.notifyDocumentModified();
    }


    @Override
    public void onDraw( Canvas canvas )
    {
        // Drawing is also skipped when there is no current slide view.
        View view = activity.getCurrentSlideView();

        // Skip drawing while the slide view is animating
        if ( view != null && view.getAnimation() == null )
        {
            super.onDraw( canvas );
        }
    }

    @Override
    public void onLayout( boolean changed, int left, int top, int right, int bottom )
    {
        super.onLayout( changed, left, top, right, bottom );
        // The alignment is posted instead of run here, so it happens after this layout pass, once
        // the scroller's child has its final edges; getHandler needs the view to be attached.
        this.getHandler().post( this.layoutRunnable );
    }


    @Override
    public void onSizeChanged( int width, int height, int oldw, int oldh )
    {
        super.onSizeChanged( width, height, oldw, oldh );

        // Stored paths are rescaled from the previous size to the new one, and the new size is
        // then recorded for the next change.
        int w = this.oldWidth;
        int h = this.oldHeight;
        // A width or height of 1 skips the rescale, but the size is still recorded below.
        if ( !( width == 1 || height == 1 ) )
        {
            ScribbleDoc doc = this.scribbleDoc;

            RectF oldBounds = new RectF( 0, 0, w, h );
            RectF newBounds = new RectF( 0, 0, width, height );

            float newLeft = newBounds.left;
            float oldLeft = oldBounds.left;
            float newTop = newBounds.top;
            float oldTop = oldBounds.top;

            // Both rectangles start at 0,0, so the translations cancel and the matrix is a pure
            // scale. Example: going from 800x600 to 1200x900 gives both ratios 1.5, a point at
            // (100, 50) moves to (150, 75), and a hit radius of 10 becomes 15.
            float widthRatio = newBounds.width() / oldBounds.width();
            float heightRatio = newBounds.height() / oldBounds.height();

            Matrix shapeToStorageMatrix = new Matrix();
            shapeToStorageMatrix.postTranslate( -oldBounds.left, -oldBounds.top );
            shapeToStorageMatrix.postScale( widthRatio, heightRatio );
            shapeToStorageMatrix.postTranslate( newLeft - oldLeft + oldBounds.left,
                newTop - oldTop + oldBounds.top );

            // The shapes of every slide are rescaled, not only the displayed ones, so each slide
            // stays in step with the new size.
            for ( ScribbleShape shape : doc.allShapes )
            {
                shape.path.transform( shapeToStorageMatrix );
                shape.hitRadius = shapeToStorageMatrix.mapRadius( shape.hitRadius );
            }

        }

        this.oldWidth = width;
        this.oldHeight = height;

        if ( this.recognizeView != null )
        {
            // The overlay takes the pad's line width, so preview strokes match stored ones.
            this.recognizeView.lineWidth = this.lineWidth;
            this.recognizeView.updatePaint();
        }
    }


    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        return this.touchHandler.onTouch( event );
    }

    @Override
    public void setDrawingMode( boolean drawing )
    {
        super.setDrawingMode( drawing );

        View v = this.recognizeView;

        if ( v != null )
        {
            // The overlay is shown only while drawing.
            v.setVisibility( drawing ? View.VISIBLE : View.GONE );

            // The alignment goes through the activity's handler, so it runs once the overlay has
            // been made visible.
            if ( drawing )
            {
                this.activity.getHandler().post(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ScribbleSlideView.alignRecognizeView( ScribbleSlideView.this,
                                ScribbleSlideView.this.recognizeView );
                        }
                    } );
            }
        }
    }

    @Override
    public void setLineCap( Paint.Cap cap )
    {
        super.setLineCap( cap );

        // This setter and the two below use recognizeView without a null check, so the overlay
        // must be attached before pen settings change. Each one copies the value into the overlay
        // and rebuilds its paint.
        RecognizeView view = recognizeView;
        view.lineCap = cap;
        view.updatePaint();
    }

    @Override
    public void setLineColor( int color )
    {
        super.setLineColor( color );
        RecognizeView v = recognizeView;
        v.lineColor = color;
        // Alpha is kept separately from the color; for example, 0x80FF0000 gives an alpha of 128.
        v.lineAlpha = Color.alpha( color );
        recognizeView.updatePaint();
    }

    @Override
    public void setLineWidth( float width )
    {
        super.setLineWidth( width );

        RecognizeView v = recognizeView;
        v.lineWidth = width;
        v.updatePaint();
    }

    public void setOldScribbleViewSize( int width, int height )
    {
        // Seeds the size that the next onSizeChanged scales stored paths from.
        this.oldWidth = width;
        this.oldHeight = height;
    }

    public void setScribbleDoc( ScribbleDoc doc )
    {
        this.scribbleDoc = doc;
    }


    public void setToggleDetectMode( boolean enabled )
    {
        // The preference is written and then read back, so the stored value is what gets applied.
        // The overlay changes only when that value differs from selectionEnabled, and recognition
        // is disabled whenever detection is off.
        ShowPreferences.setShowDetectShapes( this.getContext(), enabled );

        boolean detect = ShowPreferences.getShowDetectShapes( this.getContext() );
        if ( detect != this.selectionEnabled )
        {
            this.selectionEnabled = detect;
            this.recognizeView.setDisableRecognize( !detect );
        }

    }
}
