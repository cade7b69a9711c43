/*
 * Binds a list of card data objects to RecyclerView holders, using each card's view-type enum
 * ordinal to pick the holder. A card plays a scale-and-fade entry animation when its position is
 * beyond the last animated one. Swipeable cards get a swipe-to-dismiss touch listener whose
 * callback removes them from the list, stores them by hash code and reports each one to the action
 * listener. With undo enabled, a bar appears after a dismissal: onUndo reinserts the stored cards
 * at their old positions, while any other hide reports them as finally dismissed and empties the
 * store. The dismiss callback writes into the store that setEnableUndo(true) creates, so that call
 * has to come first.
 */
package com.sysafen.document.card.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.event.ECardAction;
import com.sysafen.document.card.event.OnCardActionListener;
import com.sysafen.document.card.event.swipe.DefaultDismissableManager;
import com.sysafen.document.card.event.swipe.SwipeDismissListViewTouchListener;
import com.sysafen.document.card.holder.POCardHolder;
import com.sysafen.document.card.undo.UndoBarController;
import com.sysafen.document.card.undo.UndoCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.wasabeef.recyclerview.internal.ViewHelper;

public class CardAdapter extends RecyclerView.Adapter<POCardHolder> implements UndoBarController.UndoListener {
    private ArrayList<POCardData> mDatas;
    private Context mContext;

    /**
     * Starts at -1 so that position 0 animates on its first bind. It then rises to each animated
     * adapter position, so scrolling back binds without animation.
     */
    private int mLastPosition = -1;
    /**
     * While true, binding never animates and only resets the view properties.
     */
    private boolean mAnimationLock;

    private OnCardActionListener mOnActionListener;

    //Swipe Action
    protected UndoBarController.UndoBarUIElements mUndoBarUIElements;
    protected UndoBarController mUndoBarController;
    /**
     * Keyed by card hashCode, the same ids that the undo token carries.
     */
    protected HashMap<Integer, POCardData> mRemoveObjects;               //UNDO를 지원하기 위한 Item backUp 임시 저장소

    public CardAdapter(Context context, ArrayList<POCardData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnCardActionListener(OnCardActionListener listener) {
        mOnActionListener = listener;
    }

    public void setIsAnimationLock(boolean lock) {
        mAnimationLock = lock;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is what onCreateViewHolder receives as viewType and passes to
        // createPOCardHolder, so reordering the enum changes which value each card type sends.
        return mDatas.get(position).getCardViewType().ordinal();
    }

    @Override
    public POCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return POCardHolder.createPOCardHolder(inflater, parent, viewType);
    }

    @Override public void onBindViewHolder(POCardHolder holder, int position) {
        bindCardViewHolder(holder, position);
        // Example: with the last animated position at 4, binding 5 animates and moves the mark to
        // 5, while binding 3 takes the else branch.
        if (!mAnimationLock && position > mLastPosition) {
            Animator[] animators = getAnimators(holder.itemView);
            for (Animator anim : animators) {
                anim.setDuration(300).start();
            }
            mLastPosition = holder.getAdapterPosition();
        } else {
            // Resets properties that an earlier animation may have left on this recycled holder,
            // such as partial scale or alpha.
            ViewHelper.clear(holder.itemView);
        }
    }

    private Animator[] getAnimators(View view) {
        // All three animators run together for 300ms, growing from half size and fading in from
        // transparent.
        return new ObjectAnimator[] {
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f)
        };
    }

    private void bindCardViewHolder(POCardHolder holder, int position) {
        POCardData data = mDatas.get(position);
        data.cardHolderBinded(position);
        holder.onBindViewHolder(data);

        if (mOnActionListener != null) {
            // Set only when a listener exists, so a recycled holder otherwise keeps whatever
            // listener it had before.
            holder.setOnCardActionListener(mOnActionListener);
        }

        setupSwipeableAnimation(holder, data);
    }

    protected void setupSwipeableAnimation(POCardHolder holder, POCardData data) {
        // Holders without a card view get no swipe handling.
        if (holder.mCard == null) {
            return;
        }
        if (data.isSwipeable()) {
            SwipeDismissListViewTouchListener.DismissCallbacks callbacks = mCallback;
            // A new listener is built on every bind and also set on the RecyclerView, so the last
            // swipeable card bound owns the RecyclerView's touch listener.
            SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(data.getRecyclerView(), callbacks);
            touchListener.setDismissable(new DefaultDismissableManager() {
                @Override
                public boolean isDismissable(int position) {
                        // The position is checked against the live list at swipe time, so a
                        // non-swipeable card at that index blocks the dismiss.
                        return mDatas.get(position).isSwipeable();
                    }
            });

            data.getRecyclerView().setOnTouchListener(touchListener);
            holder.mCard.setOnTouchListener(touchListener);
        } else {
            holder.mCard.setOnTouchListener(null);
        }
    }

    /**
     * Positions at or below this value bind without the entry animation.
     */
    public void setStartPosition(int position) {
        mLastPosition = position;
    }

    public UndoBarController getUndoBarController() {
        return mUndoBarController;
    }

    public void setEnableUndo(boolean enable) {
        if (enable) {
            // Passing true creates a new store each time, dropping any cards still waiting for
            // undo.
            mRemoveObjects = new HashMap<Integer, POCardData>();
            if (mUndoBarController == null) {
                if (mUndoBarUIElements == null) {
                    mUndoBarUIElements = new UndoBarController.DefaultUndoBarUIElements();
                }
                // The undo bar view is looked up in the Activity by the id from the UI elements.
                // If no such view exists, the controller stays null and no bar is shown; a
                // non-Activity context throws.
                if (mContext != null && mContext instanceof Activity) {
                    View view = ((Activity) mContext).findViewById(mUndoBarUIElements.getUndoBarId());
                    if (view != null) {
                        mUndoBarController = new UndoBarController(view, this, mUndoBarUIElements);
                    }
                } else {
                    throw new IllegalArgumentException("Undo Action requires a valid Activity context");
                }
            }
        } else {
            // Disabling drops the controller but keeps the existing store.
            mUndoBarController = null;
        }
    }

    SwipeDismissListViewTouchListener.DismissCallbacks mCallback = new SwipeDismissListViewTouchListener.DismissCallbacks() {
        @Override
        public boolean canDismiss(int position) {
            // Every position is accepted here; the per-position choice is made by the dismissable
            // manager set in setupSwipeableAnimation.
            return true;
        }

        @Override
        public void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions) {
            // Both arrays are sized for every position, but only the first index entries are
            // filled, and they are filled in the order the positions arrive.
            int[] itemPositions = new int[reverseSortedPositions.length];
            int[] itemIds = new int[reverseSortedPositions.length];
            int index = 0;

            // Positions arrive largest first, so removing one does not shift those still to come.
            // For [5, 2], card 5 goes first, then card 2 at its unchanged index.
            for (int pos : reverseSortedPositions) {
                POCardData card = mDatas.get(pos);

                if (card != null) {
                    itemPositions[index] = pos;
                    // The hash code is the id that links the token to the store entry.
                    itemIds[index] = card.hashCode();
                    ++index;

                    mRemoveObjects.put(card.hashCode(), card);
                    mDatas.remove(card);

                    if (mOnActionListener != null) {
                        mOnActionListener.OnCardActionPerformed(ECardAction.CardViewSwipeDismiss, card);
                    }
                }
            }
            // One full refresh after all removals, rather than one notification per removed item.
            CardAdapter.this.notifyDataSetChanged();

            if (mUndoBarController != null) {
                UndoCard undoToken = new UndoCard(itemPositions, itemIds);
                String message = null;
                int[] id =  itemIds;
                int[] pos = itemPositions;

                if (getUndoBarController().getUndoBarUIElements() != null) {
                    // The UI elements build the bar text from the removed ids and positions.
                    message = getUndoBarController().getUndoBarUIElements().getMessageUndo(mContext, id, pos);
                }

                if (message == null && mContext != null) {
                    mContext.getResources();
                }
                mUndoBarController.showUndoBar(false, message, undoToken, new UndoBarController.UndoBarHideListener() {
                    @Override public void onUndoBarHide(boolean isHideByUndo) {
                        // Unless undo closed the bar, every stored card is reported as finally
                        // dismissed. In both cases the store is emptied, so a later undo with this
                        // token finds nothing.
                        if (!isHideByUndo) {
                            Iterator<Integer> iterator =  mRemoveObjects.keySet().iterator();
                            while (iterator.hasNext()) {
                                int id = iterator.next();
                                POCardData data = mRemoveObjects.get(id);
                                if (mOnActionListener != null) {
                                    mOnActionListener.OnCardActionPerformed(ECardAction.CardViewSwipeDismissed, data);
                                }
                            }
                        }
                        mRemoveObjects.clear();
                    }
                });
            }
        }
    };

    @Override
    public void onUndo(Parcelable token) {
        if (token != null) {
            UndoCard undoToken = (UndoCard) token;

            int[] positions = undoToken.itemPosition;
            int[] ids = undoToken.itemId;

            if (positions != null) {
                // Walks the token backwards, which is smallest original position first. For stored
                // positions [5, 2], the card goes back at 2 and then at 5, so each index is valid
                // when it is used and the original order is restored.
                for (int i = positions.length - 1; i >= 0; --i) {
                    int position = positions[i];
                    Integer id = ids[i];

                    if (id != null) {
                        // onUndo leaves the card in the store; the bar's hide listener clears the
                        // store.
                        POCardData data = mRemoveObjects.get(id);
                        if (data != null) {
                            mDatas.add(position, data);
                            notifyDataSetChanged();
                            if (mOnActionListener != null) {
                                mOnActionListener.OnCardActionPerformed(ECardAction.CardViewUndo, data);
                            }
                        }
                    }
                }
            }
        }
    }
}
