package com.fenvidor.android.write.ni.view;

import com.fenvidor.android.write.ni.WriteDocument;
import com.fenvidor.android.write.ni.WriteEventHandler;
import com.fenvidor.android.write.ni.WriteInterface;

/**
 * A Interface of {@linkplain WriteView}.
 */
public interface IWriteView {

    /**
     * Indicates that the content is drawn with tile bitmaps.<br>
     */
    int CONTENT_DRAW_MODE_TILE_BITMAP = 0;

    /**
     * Indicates that the content is currently being displayed in an normal status.<br>
     */
    int CONTENT_DRAW_MODE_DEFAULT = 1;

    /**
     * Indicates that flung.<br>
     */
    int CONTENT_DRAW_MODE_FLING = 2;

    /**
     * Indicates that the zoom is doing.<br>
     */
    int CONTENT_DRAW_MODE_SCALE = 3;

    /**
     * Indicates that the content is moving.
     */
    int CONTENT_DRAW_MODE_MOVE = 4;

    /**
     * Indicates that the content is animating.
     */
    int CONTENT_DRAW_MODE_ANIMATION = 5;

    /**
     * Indicates that the scribble pad is in use.
     */
    int CONTENT_DRAW_MODE_SCRIBBLEPAD = 6;

    /**
     * Get document.
     * 
     * @return the document.
     */
    public WriteDocument getDocument();

    /**
     * Get WriteInterface instance.
     * 
     * @return the WriteInterface instance.
     */
    public WriteInterface getWriteInterface();

    /**
     * Get current draw mode.
     * 
     * @return the current draw mode.
     */
    public int getContentDrawMode();

    /**
     * Set the drawing mode.
     * 
     * @param mode
     *            one of the CONTENT_DRAW_MODE_ constants.
     */
    public void setContentDrawMode(int mode);

    /**
     * Set write interface in write view.
     * 
     * @param writeInterface
     *            interface
     */
    public void setWriteInterface(WriteInterface writeInterface);

    /**
     * Destroy and release the objects which related to the WriteContentView.
     */
    public void destory();

    /**
     * Set the event handler.
     * 
     */
    public void setWriteEventHandler(WriteEventHandler eventHandler);

    /**
     * Set writing to the content view.
     * 
     * @param w
     *            writing
     */
    public void setDocument(WriteDocument w);
}
