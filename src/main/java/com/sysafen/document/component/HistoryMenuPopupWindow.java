/*
 * Builds a PopupMenu at the anchor whose item ids are MenuId ordinals, and a click maps its id
 * back to the enum by indexing values(). initialize must run before show, since show uses the menu
 * that initialize creates. The listener may be set before or after, as it is read only when an
 * item is clicked.
 */
package com.sysafen.document.component;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.filemanager.polink.fileversion.PoFileHistoryData;

/**
 * The more menu of a file's revision, at its button: restore the revision or view it. The choice
 * goes to the listener with the revision.
 */
public class HistoryMenuPopupWindow {

    public enum MenuId { RESTORE, VIEW_DOC }

    public interface OnPopupMenuClickListener {
        void onPopupMenuClick(MenuId menuId, PoFileHistoryData.HistoryData historyData);
    }

    private final Context mContext;
    private final View mAnchor;
    private final PoFileHistoryData.HistoryData mHistoryData;
    private PopupMenu mPopupMenu;
    private OnPopupMenuClickListener mListener;

    public HistoryMenuPopupWindow(Context context, View anchor, PoFileHistoryData.HistoryData historyData) {
        mContext = context;
        mAnchor = anchor;
        mHistoryData = historyData;
    }

    public void initialize() {
        mPopupMenu = new PopupMenu(mContext, mAnchor);
        // Using the ordinal as the item id is what lets values()[id] recover the enum at click
        // time. The order argument, 0 here and 1 below, puts restore above open.
        mPopupMenu.getMenu().add(0, MenuId.RESTORE.ordinal(), 0, R.string.restore);
        mPopupMenu.getMenu().add(0, MenuId.VIEW_DOC.ordinal(), 1, R.string.open_document);
        mPopupMenu.setOnMenuItemClickListener(item -> {
            if (mListener != null)
                mListener.onPopupMenuClick(MenuId.values()[item.getItemId()], mHistoryData);
            // Returns true to mark the click handled, even when no listener is set.
            return true;
        });
    }

    public void show() {
        mPopupMenu.show();
    }

    public void setOnPopupMenuClickListener(OnPopupMenuClickListener listener) {
        mListener = listener;
    }
}
