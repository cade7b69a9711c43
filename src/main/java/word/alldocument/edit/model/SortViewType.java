/*
 * Carries an immutable set of view type, sort type and order type, tagged with a whichObserver
 * string. Only the tag is null-checked. The three ints are stored exactly as given with no range
 * check, so whoever reads them decides what they mean.
 */
package word.alldocument.edit.model;

import kotlin.jvm.internal.Intrinsics;

public final class SortViewType {
    private final int orderType;
    private final int sortType;
    private final String whichObserver;
    private final int viewType;

    public SortViewType(String whichObserver, int viewType, int sortType, int orderType) {
        Intrinsics.checkNotNullParameter(whichObserver, "whichObserver");
        this.whichObserver = whichObserver;
        this.viewType = viewType;
        this.sortType = sortType;
        this.orderType = orderType;
    }

    public final int getOrderType() {
        return this.orderType;
    }

    public final int getSortType() {
        return this.sortType;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final String getWhichObserver() {
        return this.whichObserver;
    }
}
