/*
 * Builds a vertical RecyclerView for the subclass's adapter and attaches an ItemTouchHelper to it.
 * Drag is up and down, and it starts only when the adapter accepts the touch-down point. Swipe is
 * to the left, and also to the right while the row's slide amount is negative. Swipe applies only
 * when the subclass enables it and the adapter gives the row a non-zero reaction type. The
 * fragment sets itself as the adapter's event listener, and swipe outcomes go back to the adapter
 * as result codes.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;

/**
 * An option page holding a list whose rows are dragged by their handle to a new place and swiped
 * to the left to reveal their button, as the subclass's adapter decides.
 */
public abstract class RecyclerListViewFragment extends UiCommonBaseFragment implements BaseDraggableSwipeableItemAdapter.EventListener {

	protected abstract AbstractDataProvider getDataProvider();

	protected abstract BaseDraggableSwipeableItemAdapter getAdapter();

	protected abstract boolean useSwipeFeature();

	protected abstract boolean useDragFeature();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getAdapter is called once for each view creation. The callbacks below capture this same
		// adapter.
		final BaseDraggableSwipeableItemAdapter adapter = getAdapter();
		adapter.setEventListener(this);
		final RecyclerView list = new RecyclerView(inflater.getContext());
		list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
		list.setAdapter(adapter);
		final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
			@Override
			public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
				BaseDraggableSwipeableViewItemHolder row = (BaseDraggableSwipeableViewItemHolder) holder;
				// The adapter is asked for this row's reaction type with both coordinates as -1.
				// LEFT is always set when swiping applies; RIGHT is added only while the slide
				// amount is below zero.
				int swipe = useSwipeFeature() && adapter.onGetSwipeReactionType(row, holder.getAdapterPosition(), -1, -1) != 0
						? ItemTouchHelper.LEFT | (row.getSwipeItemSlideAmount() < 0 ? ItemTouchHelper.RIGHT : 0) : 0;
				return makeMovementFlags(useDragFeature() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, swipe);
			}

			@Override
			public boolean isLongPressDragEnabled() {
				// A long press never starts a drag; only the touch listener below does, through
				// startDrag.
				return false;
			}

			@Override
			public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
				// Each step of a drag moves one item in the adapter. Returning true tells
				// ItemTouchHelper the move took place.
				adapter.onMoveItem(from.getAdapterPosition(), to.getAdapterPosition());
				return true;
			}

			@Override
			public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
				BaseDraggableSwipeableViewItemHolder row = (BaseDraggableSwipeableViewItemHolder) holder;
				int position = holder.getAdapterPosition();
				// A left swipe passes result code 2 and any other direction passes 3. The reaction
				// from onSwipeItem goes to onPerformAfterSwipeReaction.
				int result = direction == ItemTouchHelper.LEFT ? 2 : 3;
				int reaction = adapter.onSwipeItem(row, position, result);
				adapter.onPerformAfterSwipeReaction(row, position, result, reaction);
				// Unless the reaction is 1, the row is bound again, so the view that
				// ItemTouchHelper moved aside is drawn back in place.
				if (reaction != 1)
					adapter.notifyItemChanged(position);
			}
		});
		touchHelper.attachToRecyclerView(list);
		// A drag starts where the adapter allows it: on a row's handle.
		list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
			@Override
			public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
				// Only a touch-down is checked. Returning false always lets the list scroll and
				// lets the rows get the touch as usual.
				if (useDragFeature() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
					if (child != null) {
						BaseDraggableSwipeableViewItemHolder row = (BaseDraggableSwipeableViewItemHolder) recyclerView.getChildViewHolder(child);
						// The touch point is given in the list's coordinates, not the row's.
						if (adapter.onCheckCanStartDrag(row, row.getAdapterPosition(), (int) event.getX(), (int) event.getY()))
							touchHelper.startDrag(row);
					}
				}
				return false;
			}
		});
		return list;
	}
}
