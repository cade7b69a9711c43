/*
 * Background thread that asks the shared SlideUtils for its next slide name and loads that slide.
 * Any exception is printed, and then the thread ends.
 */
package com.fenvidor.android.show;

final class ShowActivity$8 extends Thread {
    public final ShowActivity owner;
    public final ShowActivity target;

    public ShowActivity$8(ShowActivity owner, ShowActivity target) {
        super();
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            SlideUtils utils = SlideUtils.getInstance();
            utils.loadSlide(utils.getNextName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
