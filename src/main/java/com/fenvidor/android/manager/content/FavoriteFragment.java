/*
 * Variant of RecentFragment for favorites, with its own title and view-mode key, loading from the
 * favorite content URI and a FavoriteFileSource. It hides the delete buttons and the whole filter
 * bar. Tapping the favorite control on an item removes it from favorites and from the list at
 * once.
 */
package com.fenvidor.android.manager.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvidor.android.common.provider.RecentFilesProvider;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.util.FavoriteUtils;
import com.fenvidor.android.manager.viewer.R;

public class FavoriteFragment extends RecentFragment {
    
    @Override
    public final void resetState() {
        super.resetState();
        
        titleResId = R.string.favorite;
        
        // A separate key, so the favorites view mode is saved independently of other lists.
        viewModePrefKey = "favorite_viewmode_pref_key";
        
        openInPlace = true;
    }
    
    @Override
    public final FileLoader createQueryTask(final boolean reloading) {
        return new UriFileLoader(this, RecentFilesProvider.getFavoriteContentUri(getActivity()),
                reloading);
    }
    
    @Override
    public final void updateMenuVisibility() {
        super.updateMenuVisibility();

        // Runs after super, so these buttons stay hidden whatever the base logic chose.
        deleteAllButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        
        // hide filter menu.
        final View parent = (View)filterMenuView.getParent();
        // Hides the frame that holds the filter bar, not only the bar itself. This relies on the
        // layout providing one, which creates filterMenuView.
        parent.setVisibility(View.GONE);
        
        return view;
    }
    
    @Override
    public final FileActionListener createAdapterListener() {
        return new FileActionListener(this) {
            @Override
            public void onFavoriteClick(final FileItem item, final boolean shift) {
                // Setting lastActionTime to 0 makes RefreshRunnable's 500 ms check pass, so the
                // next storage change is allowed to reload the list.
                lastActionTime = 0L;
                
                FavoriteUtils.updateFavorite(getActivity(), item.file, true, true);
                
                // The item is removed from the adapter directly instead of waiting for a reload.
                adapter.remove(item);
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public final FileLoadTask createLoadTask() {
        return new FavoriteFileSource(getActivity());
    }
}
