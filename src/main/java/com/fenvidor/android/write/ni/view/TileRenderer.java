/*
 * Keeps a fixed pool of bitmap tiles that cover the visible part of a document and paints them
 * onto a canvas. The pool size comes from the screen size, and rearrange moves tiles lying outside
 * the viewport to uncovered viewport positions, furthest first. Bitmaps are allocated on
 * short-lived threads and rendered by one RenderThread through TileSource.draw, and both report
 * back through a Handler whose callback attaches bitmaps, clears flags or drops tiles. Tile.draw
 * picks what to paint from each tile's flags. draw, invalidate and rearrange do nothing until
 * setSource has been called.
 */
package com.fenvidor.android.write.ni.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;


import com.tf.ni.Bounds;

import java.util.LinkedList;
import java.util.TreeMap;

public class TileRenderer {
    private final static String TAG = "TileView";

    /**
     * Message ids dispatched by HandlerCallback; MESSAGE_SETUP_BITMAP and
     * MESSAGE_REMOVE_INVALID_TILE come from bitmap threads, MESSAGE_UPDATE_TILE from the
     * RenderThread.
     */
    private static final int MESSAGE_INVALIDATE_CACHE = 1;
    private static final int MESSAGE_REMOVE_INVALID_TILE = 4;
    private static final int MESSAGE_SETUP_BITMAP = 3;
    private static final int MESSAGE_UPDATE_TILE = 2;
    /**
     * Size of the tile pool, fixed in the constructor; no tile is created afterwards, tiles are
     * only repositioned or removed.
     */
    private int mTileCount;
    private int mTileHeight;
    private int mTileWidth;
    private TileSource mSource;

    Handler mHandler;
    /**
     * Tiles keyed by toPos, with the column in the high 32 bits; the RenderThread never reads this
     * map, it works on the Tile objects queued to it.
     */
    TreeMap<Long, Tile> mTiles;
    RenderThread mRenderThread;
    int mBackgroundColor;
    /**
     * Light gray shown in tiles whose rendering is still pending.
     */
    int mDirtyColor;

    public TileRenderer(Context context, int tileWidth, int tileHeight, int backgroundColor) {

        // The Handler binds to the looper of the constructing thread, so HandlerCallback and
        // everything it does to tiles runs there.
        mHandler = new Handler(new HandlerCallback(this));
        mRenderThread = null;

        mTileWidth = tileWidth;
        mTileHeight = tileHeight;
        mBackgroundColor = backgroundColor;
        mDirtyColor = Color.rgb(242, 242, 242);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        int tileCntX = 0;
        int tileCntY = 0;

        int nRemainder = 0;
        nRemainder = metrics.widthPixels % mTileWidth;
        // Tiles needed across the screen width plus spare ones, e.g. 1080 px with 256 px tiles:
        // 1080/256 = 4, +1 = 5, and the remainder 56 is nonzero so +2 = 7; with 1024 px the
        // remainder is 0 and the result is 4+1+1 = 6.
        tileCntX = (metrics.widthPixels / mTileWidth) + 1;

        // remainder == 0, add 1 more tile
        if (nRemainder == 0) {
            tileCntX += 1;
        } else {
            tileCntX += 2;
        }

        nRemainder = metrics.heightPixels % mTileHeight;
        // Same rule for the height: 1920 px with 256 px tiles gives 7+1+2 = 10.
        tileCntY = (metrics.heightPixels / mTileHeight) + 1;

        // remainder == 0, add 1 more tile
        if (nRemainder == 0) {
            tileCntY += 1;
        } else {
            tileCntY += 2;
        }

        // E.g. 7 × 10 = 70 tiles, each getting a bitmap of tileWidth × tileHeight once it is
        // drawn.
        mTileCount = tileCntX * tileCntY;

        mTiles = new TreeMap<Long, Tile>();
        boolean breakForOutter = false;
        // Both loops run one past the counts, so the pool is filled position by position and the
        // break stops as soon as mTileCount tiles exist; with 7 × 10 the first six outer passes
        // add 11 tiles each and the seventh stops after 4.
        for (int tx = 0; tx < tileCntX + 1; tx++) {
            for (int ty = 0; ty < tileCntY + 1; ty++) {
                Tile tile = new Tile(this, mTileWidth, mTileHeight);
                tile.setPos(ty, tx);
                mTiles.put(tile.getPos(), tile);

                if (mTiles.size() >= mTileCount) {
                    breakForOutter = true;
                    break;
                }
            }
            if (breakForOutter) {
                break;
            }
        }

        // The render thread starts at once and waits on its empty queue until a tile is queued.
        mRenderThread = new RenderThread(this);
        mRenderThread.start();
    }

    /**
     * The squared distance between two tile positions.
     * 
     * @param row
     *            a tile
     * @param col
     *            a tile
     * @param startRow
     *            other tile
     * @param startCol
     *            other tile
     * @return the squared distance of two tiles.
     */
    private int distanceSquare(int row, int col, int startRow, int startCol) {
        // Squared distance keeps the ordering of real distances without a square root, e.g. (1,2)
        // to (4,6): 4² + 3² = 25.
        int dx = startCol - col;
        int dy = startRow - row;
        return dx * dx + dy * dy;
    }

    /**
     * Detaches and returns the tile furthest from (row, col) among those outside the inclusive
     * range; the caller must put it back under its new key. Returns null when no tile outside the
     * range lies at a positive distance.
     */
    private Tile getFurthestTileFrom(int row, int col, int prevTileRow0, int prevTileCol0, int prevTileRow1, int prevTileCol1) {
        int retRow = 0;
        int retCol = 0;

        boolean foundFurthest = false;
        int savedDistance = 0;
        int distance = 0;

        // Only a strictly larger distance replaces the choice, so ties keep the first tile in key
        // order; e.g. from (0,0) a tile at (3,4), distance 25, beats one at (1,1), distance 2.
        for (long pos : mTiles.keySet()) {
            int itemRow = posToCol(pos);
            int itemCol = posToRow(pos);

            // Skip the tiles in the given range.
            if (!(itemRow >= prevTileRow0 && itemRow <= prevTileRow1
                && itemCol >= prevTileCol0 && itemCol <= prevTileCol1)) {

                distance = distanceSquare(itemRow, itemCol, row, col);
                if (distance > savedDistance) {
                    retRow = itemRow;
                    retCol = itemCol;
                    savedDistance = distance;

                    foundFurthest = true;
                }
            }
        }

        if (foundFurthest) {
            // The key is rebuilt from the decoded halves to remove the chosen tile from the map.
            Long key = new Long(toPos(retRow, retCol));
            return mTiles.remove(key);
        } else {
            return null;
        }
    }

    final int posToCol(long position) {
        // Upper 32 bits of a key, the value passed as tileCol to toPos; the & -1 leaves the bits
        // unchanged.
        return (int) ((position >> 32) & -1);
    }

    final int posToRow(long position) {
        // Lower 32 bits of a key, the tileRow half.
        return (int) (position & -1);
    }

    /**
     * Packs the column into the high half and the row into the low half, e.g. col 2, row 3 gives
     * 0x0000000200000003, so for non-negative values the TreeMap orders tiles by column, then row.
     */
    final long toPos(int tileCol, int tileRow) {
        return ((long) tileCol << 32) | (long) tileRow;
    }

    /**
     * The thread is cancelled before bitmaps are recycled and the map is nulled. Afterwards, only
     * methods that return early on a null mSource are safe to call.
     */
    public void destory() {
        // Cancelling wakes the render thread so it stops taking tiles; mTiles then becomes null,
        // which the handler callback checks so that late bitmaps are recycled.
        if (mRenderThread != null) {
            mRenderThread.cancel();
            mRenderThread = null;
        }
        recycle();
        mTiles.clear();
        mTiles = null;
        mSource = null;
    }

    public void draw(Canvas canvas) {
        if (mSource == null) {
            return;
        }

        // The viewport is in the same coordinates as tile left and top.
        Bounds viewport = mSource.getViewport();

        draw(canvas, viewport.left, viewport.top, viewport.right, viewport.bottom);
    }

    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        if (mSource == null) {
            return;
        }

        // Calculate the taregt tile's column and row.
        int minX = left / mTileWidth;
        int minY = top / mTileHeight;
        int maxX = (right - 1) / mTileWidth;
        int maxY = (bottom - 1) / mTileHeight;

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                // Pass the tile which is out of the bottom and right border lines.
                if ((x * mTileWidth) < right || (y * mTileHeight) < bottom) {
                    // Positions with no tile in the map are left unpainted on the canvas.
                    long tilePos = toPos(x, y);
                    Tile tile = mTiles.get(tilePos);
                    if (tile != null) {

                        // Shifts the canvas so the tile paints at its offset relative to the
                        // requested area, e.g. tile left 256 with area left 300 gives -44, and
                        // undoes the shift afterwards.
                        int transX = tile.getLeft() - left;
                        int transY = tile.getTop() - top;

                        canvas.translate(transX, transY);
                        tile.draw(canvas);
                        canvas.translate(-transX, -transY);
                    }
                }
            }
        }
    }

    public void invalidate() {
        if (mSource == null) {
            return;
        }

        // Marks every tile dirty; its next draw queues a render or shows the placeholder.
        for (long key : mTiles.keySet()) {
            Tile tile = mTiles.get(key);
            tile.invalidate();
        }

        // Rearrange the tiles to fix for the viewport size.
        rearrange();
    }

    public void invalidate(int aStartX, int aStartY, int aEndX, int aEndY) {
    }

    public void rearrange() {
        // Needs a valid source, since the viewport decides which positions must be covered.
        if ((mSource == null) || !mSource.isValid()) {
            return;
        }

        Bounds viewport = mSource.getViewport();
        int right = viewport.getRight();
        int bottom = viewport.getBottom();

        // Calculate the target tile's column and row.
        int minX = viewport.getLeft() / mTileWidth;
        int minY = viewport.getTop() / mTileHeight;
        int maxX = (right - 1) / mTileWidth;
        int maxY = (bottom - 1) / mTileHeight;

        // For all tiles.
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                // Pass the tile which is out of the bottom and right border lines.
                if ((x * mTileWidth) < right || (y * mTileHeight) < bottom) {

                    // For each viewport position without a tile, the furthest tile outside the
                    // viewport range is moved there; setPos with true queues its redraw when it
                    // already has a bitmap.
                    long pos = toPos(x, y);
                    Tile tile = mTiles.get(pos);
                    if (tile == null) {
                        tile = getFurthestTileFrom(x, y, minX, minY, maxX, maxY);
                        // No spare tile is left outside the viewport.
                        if (tile != null) {
                            // The tile was removed from the map under its old key, so it is held
                            // under exactly one key after this put.
                            tile.setPos(x, y, true);
                            mTiles.put(tile.getPos(), tile);
                        }
                    }
                }
            }
        }
    }

    public void recycle() {
        // Frees each tile's bitmap and marks it dirty, so its next draw starts a new bitmap
        // allocation.
        for (long key : mTiles.keySet()) {
            Tile tile = mTiles.get(key);
            tile.recycle();
        }
    }

    /**
     * Tiles read this field through mRenderer, so fills of missing bitmaps and newly allocated
     * bitmaps use the value current at that moment.
     */
    public void setBackgroundColor(int aBackgroundColor) {
        mBackgroundColor = aBackgroundColor;
    }

    public void setSource(TileSource aSource) {
        // Each tile keeps its own reference, which drawOnThread uses on the render thread.
        mSource = aSource;
        for (long key : mTiles.keySet()) {
            Tile tile = mTiles.get(key);
            tile.setSource(aSource);
        }
    }

    /**
     * One pooled tile: a position, an optional bitmap and flags that Tile.draw reads to choose
     * what to paint.
     */
    static class Tile {

        /**
         * Key from toPos, -1 until setPos is called.
         */
        long mPos;
        Bitmap mBitmap;

        private int mLeft;
        private int mTop;
        int mTileHeight;
        int mTileWidth;
        /**
         * Set by setPos and cleared when a render is queued or started; while it is set and the
         * tile is not dirty, draw shows the placeholder instead of the bitmap.
         */
        boolean mChangedLayoutBeforeUpdate;
        /**
         * True from queueing until MESSAGE_UPDATE_TILE calls update on the handler thread.
         */
        boolean mIsDrawingOnOtherThread;
        boolean mIsDirty;
        /**
         * Keeps a second allocation thread from starting for the same tile; reset by recycle.
         */
        boolean mIsOnCreatingBitmap;
        private TileRenderer mRenderer;
        private int mInvalidLeft;
        private int mInvalidTop;
        private int mInvalidRight;
        private int mInvalidBottom;
        Rect rect;
        Paint paint;
        private TileSource mSource;

        public Tile(TileRenderer renderer, int tileWidth, int tileHeight) {
            mRenderer = renderer;
            mPos = -1;
            mTileWidth = tileWidth;
            mTileHeight = tileHeight;

            mInvalidLeft = -1;
            mIsDirty = true;
        }

        /**
         * Without a bitmap there is nothing to render into, so the tile is not queued; the pending
         * flag is set before queueing so draw shows the placeholder until update clears it.
         */
        private void addToRenderThread() {
            if (mBitmap == null) {
                return;
            }

            if (mRenderer.mRenderThread != null) {
                mIsDrawingOnOtherThread = true;
                mRenderer.mRenderThread.queueRedraw(this);
            }
        }

        private void createBitmapOnThread() {
            // Allocation runs on its own thread; the bitmap is handed to the handler thread with
            // the tile's column and row as read here, and the handler matches tiles by that
            // position.
            new Thread(new Runnable() {
                public void run() {

                    Bitmap bitmap = null;
                    try {
                        int tileCol = mRenderer.posToCol(mPos);
                        int tileRow = mRenderer.posToRow(mPos);

                        bitmap = Bitmap.createBitmap(mTileWidth, mTileHeight, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(mRenderer.mBackgroundColor);

                        Message msg = mRenderer.mHandler.obtainMessage(MESSAGE_SETUP_BITMAP, tileCol, tileRow, bitmap);
                        mRenderer.mHandler.sendMessage(msg);

                    } catch (OutOfMemoryError e) {
                        // On OutOfMemoryError the tile is reported so the handler drops it from
                        // the pool and rearranges the rest.
                        Message msg = mRenderer.mHandler.obtainMessage(MESSAGE_REMOVE_INVALID_TILE, Tile.this);
                        mRenderer.mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }

        /**
         * Four paths: background fill while no bitmap exists, placeholder or render request while
         * dirty, placeholder after a move, or the finished bitmap.
         */
        public void draw(Canvas canvas) {
            if (mBitmap == null) {
                canvas.drawColor(mRenderer.mBackgroundColor);
                if (mIsOnCreatingBitmap) {
                    return;
                }

                // Set before the thread starts, so later draws only fill the background until the
                // bitmap arrives.
                mIsOnCreatingBitmap = true;
                createBitmapOnThread();
            } else if (mIsDirty) {
                if (mSource == null) {
                    canvas.drawColor(mRenderer.mBackgroundColor);
                    return;
                }

                // A render is already pending: show the placeholder, gray with a white band over
                // the part of the tile's columns inside the content rect.
                if (mIsDrawingOnOtherThread) {
                    canvas.drawColor(mRenderer.mDirtyColor);
                    Rect validRect = mSource.getContentRect();

                    // E.g. tile left 256, width 256, content left 300, right 700: the intersection
                    // spans 300..512, offset to 44..256 in tile coordinates, and bottom becomes
                    // the tile height so the band fills the tile vertically; if the content misses
                    // these columns only gray is drawn.
                    Rect baseRect = new Rect(mLeft, 0, mLeft + mTileWidth, validRect.bottom);
                    if (baseRect.intersect(validRect)) {
                        baseRect.offset(-mLeft, -baseRect.top);
                        baseRect.bottom = mTileHeight;
                        Paint p = new Paint();
                        p.setColor(0xFFFFFFFF);
                        canvas.drawRect(baseRect, p);
                    }
                } else {
                    // Not pending yet: clear the moved flag and queue a render; this path paints
                    // nothing onto the canvas in this pass.
                    synchronized (mBitmap) {
                        mChangedLayoutBeforeUpdate = false;
                    }
                    addToRenderThread();
                }

                // Cleared on both paths, so the next draw falls through to the moved or
                // finished-bitmap case unless the tile is invalidated again.
                mIsDirty = false;

            } else if (mChangedLayoutBeforeUpdate) {
                canvas.drawColor(mRenderer.mDirtyColor);
                Rect validRect = mSource.getContentRect();
                Rect baseRect = new Rect(mLeft, 0, mLeft + mTileWidth, validRect.bottom);
                if (baseRect.intersect(validRect)) {
                    baseRect.offset(-mLeft, -baseRect.top);
                    baseRect.bottom = mTileHeight;
                    Paint p = new Paint();
                    p.setColor(0xFFFFFFFF);
                    canvas.drawRect(baseRect, p);
                }
            } else {
                // Locking the bitmap keeps it from being recycled or rendered into while it is
                // copied to the canvas.
                synchronized (mBitmap) {
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                }
            }
        }

        public void drawOnThread() {
            int left;
            int top;
            int width;
            int height;
            // Reads the geometry under the same lock as setPos, so left and top belong to one
            // position even if the tile moves meanwhile.
            synchronized (this) {
                left = mLeft;
                top = mTop;
                width = mTileWidth;
                height = mTileHeight;

                mChangedLayoutBeforeUpdate = false;
            }
            // Reads the field once, so recycle nulling it on another thread does not affect this
            // call.
            Bitmap bitmap = mBitmap;
            if (bitmap == null) {
                return;
            }
            synchronized (bitmap) {
                // Requires a source; a bitmap recycled meanwhile is skipped.
                if (!bitmap.isRecycled()) {
                    // Renders the document area left..left+width, top..top+height into the bitmap.
                    mSource.draw(bitmap, left, top, left + width, top + height);
                }
            }
        }

        public int getLeft() {
            return mLeft;
        }

        public long getPos() {
            return mPos;
        }

        public int getTop() {
            return mTop;
        }

        public void invalidate() {
            mIsDirty = true;
        }

        public void invalidate(int aLeft, int aTop, int aRight, int aBottom) {
            mIsDirty = true;

            // Marks the tile dirty; the left edge is clamped to the tile's own left.
            mInvalidLeft = Math.max(aLeft, mLeft);
        }

        public void recycle() {
            // Reset so the next draw starts a fresh allocation; the lock waits for any render into
            // this bitmap to finish before recycling.
            mIsDirty = true;
            mIsOnCreatingBitmap = false;
            if (mBitmap != null) {
                synchronized (mBitmap) {
                    mBitmap.recycle();
                }
                mBitmap = null;
            }
        }

        public void setPos(int tileCol, int tileRow) {
            setPos(tileCol, tileRow, false);
        }

        public void setPos(int tileCol, int tileRow, boolean invoke) {
            synchronized (this) {
                // E.g. with 256 px tiles, col 2 and row 3 give left 512 and top 768.
                mPos = mRenderer.toPos(tileCol, tileRow);
                mLeft = tileCol * mTileWidth;
                mTop = tileRow * mTileHeight;
                // Both flags are set so the next draw queues a render or shows the placeholder.
                mChangedLayoutBeforeUpdate = true;
                mIsDirty = true;
            }
            // With invoke true, as from rearrange, the render is queued at once instead of on the
            // next draw.
            if (invoke) {
                addToRenderThread();
            }
        }

        public void setSource(TileSource aSource) {
            mSource = aSource;
        }

        /**
         * Runs on the handler thread after the render finished; with both flags cleared the next
         * draw paints the bitmap unless a move has set mChangedLayoutBeforeUpdate again.
         */
        public void update() {
            mIsDirty = false;
            mIsDrawingOnOtherThread = false;
        }
    }

    /**
     * Supplies content to the tiles: draw renders a document area into a bitmap, getViewport gives
     * the visible area, getContentRect bounds the placeholder's white band, and isValid gates
     * rearrange.
     */
    static interface TileSource {

        public void draw(Bitmap bitmap, int left, int top, int right, int bottom);

        Rect getContentRect();

        Bounds getViewport();

        public boolean isInvalidatable();

        public boolean isValid();
    }

    static class HandlerCallback implements Handler.Callback {
        private final TileRenderer renderer;

        HandlerCallback(TileRenderer renderer) {
            this.renderer = renderer;
        }

        /**
         * Runs on the Handler's looper thread and returns true for every message, so none is
         * passed on.
         */
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_INVALIDATE_CACHE:

                    break;
                case MESSAGE_SETUP_BITMAP:
                    int tileCol = msg.arg1;
                    int tileRow = msg.arg2;
                    long tilePos = renderer.toPos(tileCol, tileRow);
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // After destory the map is null, and a bitmap that arrives late is recycled.
                    if (renderer.mTiles == null) {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        break;
                    }
                    Tile tile = renderer.mTiles.get(tilePos);
                    // The tile at that position may have been moved by rearrange or may already
                    // hold a bitmap; the bitmap then goes to the first tile in key order without
                    // one, or is recycled if every tile has one.
                    if (tile == null || tile.mBitmap != null) {
                        // Hand the bitmap to a tile without one.
                        Tile recycleTile = null;
                        for (long key : renderer.mTiles.keySet()) {
                            recycleTile = renderer.mTiles.get(key);
                            if (recycleTile.mBitmap == null) {
                                recycleTile.mBitmap = bitmap;
                                return true;
                            }
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } else {
                        // Attach the bitmap and mark the tile dirty so its next draw queues a
                        // render into it.
                        tile.mBitmap = bitmap;
                        tile.invalidate();
                    }

                    break;
                case MESSAGE_UPDATE_TILE:
                    tile = (Tile) msg.obj;
                    if (tile != null) {
                        // Clears the pending and dirty flags after the render thread has finished
                        // with the tile.
                        tile.update();
                    }
                    break;
                case MESSAGE_REMOVE_INVALID_TILE:
                    tile = (Tile) msg.obj;
                    if (renderer.mTiles == null) {
                        break;
                    }
                    // Removes the tile by its current key; the pool shrinks by one, and rearrange
                    // lets a tile from outside the viewport cover the gap.
                    renderer.mTiles.remove(tile.mPos);
                    tile.recycle();
                    renderer.rearrange();
                    break;
            }
            return true;
        }
    }

    static class RenderThread extends Thread {
        private boolean mIsCancelled;
        /**
         * Tiles waiting for a render; each tile appears at most once.
         */
        private LinkedList<Tile> mQueue;
        private final TileRenderer renderer;

        RenderThread(TileRenderer renderer) {
            super();
            this.renderer = renderer;
            mIsCancelled = false;
            mQueue = new LinkedList<Tile>();
        }

        /**
         * Flag changes go through the handler, so update runs on the handler thread, not on this
         * one.
         */
        private void postUpdate(Tile aTile) {
            Message msg = renderer.mHandler.obtainMessage(MESSAGE_UPDATE_TILE, aTile);
            renderer.mHandler.sendMessage(msg);
        }

        /**
         * Sets the flag, then notifies under the queue lock to wake a thread blocked in wait.
         */
        public void cancel() {
            synchronized (this) {
                mIsCancelled = true;
            }
            synchronized (mQueue) {
                mQueue.notify();
            }
        }

        public boolean isCancelled() {
            synchronized (this) {
                return mIsCancelled;
            }
        }

        /**
         * Removing first keeps one entry per tile and moves a re-queued tile to the end, e.g. [A,
         * B] plus A gives [B, A], so A is rendered next.
         */
        public void queueRedraw(Tile tile) {
            synchronized (mQueue) {
                mQueue.remove(tile);
                mQueue.add(tile);
                mQueue.notify();
            }
        }

        @Override
        public void run() {
            try {
                while (!isCancelled()) {
                    Tile tile = null;
                    synchronized (mQueue) {
                        // Waits only while the queue is empty; a wake-up from cancel leaves it
                        // empty, so pollLast returns null and the loop ends at the next check.
                        if (mQueue.isEmpty() && !isCancelled()) {
                            mQueue.wait();
                        }

                        // Takes the most recently queued tile first.
                        tile = mQueue.pollLast();
                    }

                    if (tile != null) {
                        tile.drawOnThread();

                        postUpdate(tile);
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
