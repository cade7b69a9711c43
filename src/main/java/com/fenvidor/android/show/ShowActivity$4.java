/*
 * Media-router callback that the activity registers in onCreate and removes in onDestroy. The
 * three route overrides have empty bodies, so changes to the presentation display or to route
 * selection cause no work here.
 */
package com.fenvidor.android.show;

import android.media.MediaRouter;

final class ShowActivity$4 extends MediaRouter.SimpleCallback {
    public final ShowActivity activity;

    public ShowActivity$4(ShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info) {
    }

    @Override
    public final void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
    }

    @Override
    public final void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
    }
}
