/*
 * Exposes a picture board created through DexReflector from a class name as an ordinary
 * PictureBoard. The constructor creates the inner board and loads the picture into it right away,
 * so a new wrapper is already loaded. Every interface method then forwards its arguments and
 * result unchanged to tfBoard.
 */
package com.fenvidor.android.common.image;

import android.graphics.drawable.Drawable;

import app.support.common.PictureSource;

import com.tf.common.imageutil.DrawOptions;
import com.fenvidor.android.common.dex.DexReflector;

public class TFMetaPictureBoardWrapper extends DexReflector implements PictureBoard {
    /**
     * Public and reassignable. Each delegating method reads it on every call, so replacing it
     * redirects all later calls to the new board.
     */
    public PictureBoard tfBoard;

    public TFMetaPictureBoardWrapper(PictureSource pictureSource, int i) throws ClassNotFoundException {
        PictureBoard pictureBoard = (PictureBoard) DexReflector.create("com.tf.common.imageutil.mf.TFMetaPictureBoard");
        this.tfBoard = pictureBoard;
        pictureBoard.loadPicture(pictureSource, i);
    }

    @Override // com.fenvidor.android.common.image.PictureBoard
    public final int getPictureState() {
        return this.tfBoard.getPictureState();
    }

    @Override // com.fenvidor.android.common.image.PictureBoard
    public final Drawable drawPicture(int i, int i2, DrawOptions drawOptions) {
        return this.tfBoard.drawPicture(i, i2, drawOptions);
    }

    @Override // com.fenvidor.android.common.image.PictureBoard
    public final void loadPicture(PictureSource pictureSource, int i) {
        this.tfBoard.loadPicture(pictureSource, i);
    }

    @Override // com.fenvidor.android.common.image.PictureBoard
    public final int getPictureSize() {
        return this.tfBoard.getPictureSize();
    }

    @Override // com.fenvidor.android.common.image.PictureBoard
    public final void release() {
        this.tfBoard.release();
    }
}
