/*
 * Background thread that walks slot indices 0 to count-1 and, for each slot not yet flagged in
 * SlideUtils.loaded, loads the next named slide into that slot at thumbnail size. The first
 * exception ends the whole loop and is only printed.
 */
package com.fenvidor.android.show;

import common.image.size.ImageSize;

public final class ShowActivity$9 extends Thread {
    public final ShowActivity owner;
    public final int count;
    public final ShowActivity target;

    public ShowActivity$9(ShowActivity owner, int count, ShowActivity target) {
        super();
        this.owner = owner;
        this.count = count;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            for (int i = 0; i < this.count; i++) {
                SlideUtils utils = SlideUtils.getInstance();
                ShowActivity target = this.target;
                // loaded needs at least count entries, or indexing throws and the loop ends
                // through the catch.
                if (!utils.loaded[i]) {
                    String name = utils.getNextName();
                    ImageSize size = ScreenDimensions.getInstance().thumbnailSize;
                    utils.loadSlideAt(target, name, i, size.width, size.height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
