/*
 * Holds a set of popup context menus keyed by menu id and builds their item views as addItem is
 * called. addItem first asks the hosting activity's ActionController whether to drop copy/paste or
 * share item ids. It then picks an icon-and-label button or a text button, records the view by
 * item id, and appends it to its menu, creating the menu on first use. showMenu and showMenuAt
 * look up a menu, reset touch-button backgrounds and display it at an offset; showMenuAt also
 * records an anchor point that dismiss clears and icon buttons in invoker mode read.
 * getCurrentMenu and dismiss act on whatever menu currentMenuId names, and checkPosition tests
 * whether an offset leaves room for a row and an arrow.
 */
package com.fenvidor.android.common.widget.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.ActionController;
import com.fenvidor.android.common.app.ActionFrameWorkActivity;
import com.fenvidor.android.common.app.ItemAction;
import com.fenvidor.android.common.util.DensityUtil;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.ContextMenuMetrics;
import com.fenvidor.android.common.widget.actionitem.TouchTextButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class ContextMenuContainer
{
    /**
     * Menus keyed by menu id; addItem creates each one the first time its id is used, and clear
     * empties the map, so showMenu finds a menu only after items were added since the last clear.
     */
    public HashMap<Integer, TFContextMenu> _menus = new HashMap();
    public Vector<Object> _items = new Vector();
    public Context context;
    /**
     * Item views keyed by item id. A second addItem with the same item id replaces the entry here,
     * while the earlier view stays in its menu's item list.
     */
    public HashMap<Integer, View> views = new HashMap();
    /**
     * Integer.MIN_VALUE means no menu has been chosen; getCurrentMenu returns null until this
     * names an id present in _menus.
     */
    public int currentMenuId = Integer.MIN_VALUE;
    public int flags = 0;
    /**
     * Screen point recorded by showMenuAt; null means none. dismiss resets both to null, and icon
     * buttons in invoker mode use them only when both are non-null.
     */
    public Integer anchorX = null;
    public Integer anchorY = null;
    public final int type;

    public ContextMenuContainer(Context context, int flags)
    {
        this.type = 2;
        this.context = context;
        this.flags = flags;
    }

    public final TFContextMenu getCurrentMenu()
    {
        // Null when no menu exists for currentMenuId, in which case dismiss does nothing.
        return (TFContextMenu) getMenu(this.currentMenuId);
    }

    public final void setCurrentMenuId(int currentMenuId)
    {
        this.currentMenuId = currentMenuId;
    }

    private TFContextMenu getMenu(int id)
    {
        return (TFContextMenu) this._menus.get(Integer.valueOf(id));
    }

    /**
     * Called before each display: every TouchTextButton among the menu's items gets its background
     * reset, and other views are left as they are.
     */
    private static void hideTouchButtons(TFContextMenu menu)
    {
        Iterator iterator = menu.getItems().iterator();
        while (iterator.hasNext())
        {
            View item = (View) iterator.next();

            if ((item instanceof TouchTextButton))
            {
                ((TouchTextButton) item).resetBackground();

            }
        }
    }

    /**
     * The filter below applies only when the context is an ActionFrameWorkActivity with a non-null
     * ActionController; otherwise every item is added. An item id found in the copy/paste list
     * while copy/paste is hidden, or in the share list while share is hidden, returns before any
     * view or menu is created. If every item of a menu is dropped this way, the menu never exists
     * and showMenu returns false for it.
     */
    public final void addItem(int menuId, int itemId, String description, int iconResId)
    {
        LinearLayout layout;

        if (this.context instanceof ActionFrameWorkActivity) {
            ActionController actionController = ((ActionFrameWorkActivity)this.context).getActionController();

            if (actionController != null) {

                // Items hidden by the action controller are not added to the menu
                if (!actionController.isCopyPastVisible()) {

                    for (int i = 0; i < actionController.getCopyPastList().length; ++i) {

                        if (itemId == actionController.getCopyPastList()[i]) {
                            return;
                        }
                    }
                }

                if (!actionController.isShareVisible()) {

                    for (int i = 0; i < actionController.getShareList().length; ++i) {

                        if (itemId == actionController.getShareList()[i]) {
                            return;
                        }
                    }
                }
            }
        }

        // Icon buttons need the context to be an ActionFrameWorkActivity, because their
        // constructor casts it.
        if (ContextMenuMetrics.isIconMenu(this.context)) {
            layout = new ContextIconMenuButton(this, this.context, description, iconResId, itemId);
        } else {
            layout = new ContextTextMenuButton(this, this.context, menuId, itemId, description, null, null);
        }

        views.put(Integer.valueOf(itemId), layout);
        TFContextMenu menu;

        // The menu is created lazily, so an id has a menu only after at least one of its items
        // passed the filter.
        if (!_menus.containsKey(Integer.valueOf(menuId)))
        {
            menu = new TFContextMenu(this.context);
            _menus.put(Integer.valueOf(menuId), menu);
        } else {
            menu = _menus.get(Integer.valueOf(menuId));
        }

        menu.addItem(layout);
    }

    /**
     * Returns whether a menu drawn with its arrow on the given side of (offsetX, offsetY) leaves
     * room for one row plus the arrow. Positions 1 to 4 are bottom, top, right and left, as
     * labelled below; any other value counts as valid.
     */
    public final boolean checkPosition(int arrowPosition, int offsetX, int offsetY)
    {
        Context context = this.context;
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        int dp16 = (int) DensityUtil.getMaxMenuWidth(context);
        int rowHeight;
        // For the icon layout the row height is the sum of icon size, icon vertical margin, label
        // height and label bottom margin; for example 48 + 8 + 24 + 4 gives 84 px. The text layout
        // uses only the label height.
        if (DisplayUtil.isIconMenuLayout(context)) {
            int tficoncontextmenu_icon_size = DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_icon_size);
            int tficoncontextmenu_icon_vertical_margin = tficoncontextmenu_icon_size + DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_icon_vertical_margin);
            int tficoncontextmenu_text_height = tficoncontextmenu_icon_vertical_margin + DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_text_height);
            tficoncontextmenu_icon_vertical_margin = tficoncontextmenu_text_height + DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_text_bottom_margin);
            rowHeight = tficoncontextmenu_icon_vertical_margin;
        } else {
            rowHeight = DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_text_height);
        }

        int paddingBottom = rowHeight;
        Rect frame = new Rect();
        // The context must be an Activity; the cast throws otherwise.
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        View contentViewGroup = window.findViewById(android.R.id.content);
        // top is the content view's offset inside its parent, and it reduces the usable height in
        // the vertical checks.
        int top = contentViewGroup.getTop();
        boolean valid = false;
        switch (arrowPosition) {
            case 1: // BOTTOM
                // Example: displayHeight 1920, top 0, arrow 20 and row 84 give a limit of 1816, so
                // offsetY 1800 is valid and 1820 is not.
                valid = (offsetY < displayHeight - top - (DensityUtil.getArrowSize(context) + paddingBottom));
                break;
            case 2: // TOP
                valid = (offsetY > top + paddingBottom + DensityUtil.getArrowSize(context));
                break;
            case 3: // RIGHT
                // Horizontal checks use the maximum menu width instead of a row height: offsetX
                // must leave that width plus the arrow before the right edge.
                valid = (offsetX < displayWidth - (dp16 + DensityUtil.getArrowSize(context)));
                break;
            case 4: // LEFT
                valid = (offsetX > dp16 + DensityUtil.getArrowSize(context));
                break;
            default:
                valid = true;
                break;
        }
        return valid;
    }

    public final void clear()
    {
        this._menus.clear();
        this.views.clear();
    }

    /**
     * The anchor coordinates are cleared first so they do not carry into the next showing. Any
     * exception from dismissing is printed and not passed on.
     */
    public final void dismiss()
    {
        try {
            this.anchorX = null;
            this.anchorY = null;
            TFContextMenu menu = getCurrentMenu();
            if ((menu != null) && ((menu instanceof TFContextMenu))) {
                ((TFContextMenu) menu).dismiss2();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public final boolean isEmpty()
    {
        return this._menus.isEmpty();
    }

    /**
     * Returns false and shows nothing when menuId has no menu. currentMenuId is left unchanged, so
     * a caller that later uses dismiss must set it to the same id.
     */
    public final boolean showMenu(int menuId, View anchor, int arrowPosition, int offsetX, int offsetY) {
        boolean result = false;
        final TFContextMenu menu;
        if ((menu = getMenu(menuId)) != null) {
            result = true;
            ContextMenuContainer.hideTouchButtons(menu);
            menu.showAt(anchor, arrowPosition, offsetX, offsetY);
        }
        return result;
    }

    public final boolean showMenuAt(int menuId, View anchor, int arrowPosition, int offsetX, int offsetY, Integer originalX, Integer originalY) {
        boolean shown = false;

        TFContextMenu menu;
        if ((menu = getMenu(menuId)) != null) {
            shown = true;
            ContextMenuContainer.hideTouchButtons(menu);
            menu.showAt(anchor, arrowPosition, offsetX, offsetY);
            // The anchor is stored only after a successful show, and it may be null; when no menu
            // exists the old values stay.
            anchorX = originalX;
            anchorY = originalY;
        }
        return shown;
    }

    /**
     * Menu item drawn as an icon above a two-line, end-ellipsized white label. The context must be
     * an ActionFrameWorkActivity, because the constructor casts it. A click runs the activity's
     * action for this view's id and then dismisses the container's current menu.
     */
    public static class ContextIconMenuButton extends LinearLayout implements View.OnClickListener {
        private final int defaultWidth = 100;
        private final int defaultHeight = 100;
        public ActionFrameWorkActivity activity = null;
        public String description;
        public final ContextMenuContainer container;
        public int iconResId;
        /**
         * Starts as modeClick (1) in the constructor; setViewInvoker switches it to modeInvoker
         * (2).
         */
        private int mode;
        private final int modeClick;
        private final int modeInvoker;
        public int menuId;
        private TableEditMenu viewInvoker;

        public ContextIconMenuButton(ContextMenuContainer container, Context context, String description, int iconResId, int menuId) {
            super(context);
            this.container = container;
            this.modeInvoker = 2;
            this.modeClick = 1;
            this.mode = this.modeClick;
            this.viewInvoker = null;
            this.activity = (ActionFrameWorkActivity)context;
            this.description = description;
            this.menuId = menuId;
            this.iconResId = iconResId;
            // addItem passes the item id as menuId, so the view id is the item id that onClick
            // uses to look up the ItemAction.
            this.setId(menuId);
            Resources res = context.getResources();
            LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(param);
            this.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams imageParam = null;
            ImageView imageView = new ImageView(context);
            imageParam = new LinearLayout.LayoutParams(res.getDimensionPixelSize(R.dimen.tficoncontextmenu_icon_size), res.getDimensionPixelSize(R.dimen.tficoncontextmenu_icon_size));
            imageParam.gravity = 17;
            imageParam.topMargin = res.getDimensionPixelSize(R.dimen.tficoncontextmenu_icon_vertical_margin);
            int imageResId = this.iconResId;
            imageView.setImageResource(imageResId);
            String description1 = this.description;
            imageView.setContentDescription(description1);
            this.addView(imageView, imageParam);
            TextView textView = new TextView(container.context);
            String text = this.description;
            textView.setText(text);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLines(2);
            description1 = this.description;
            textView.setContentDescription(description1);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(res.getDimensionPixelSize(R.dimen.tficoncontextmenu_text_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam.bottomMargin = res.getDimensionPixelSize(R.dimen.tficoncontextmenu_text_bottom_margin);
            textParam.leftMargin = textParam.rightMargin = res.getDimensionPixelSize(R.dimen.tficoncontextmenu_text_horizontal_margin);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setMinimumHeight(res.getDimensionPixelSize(R.dimen.tficoncontextmenu_text_height));
            // setTextSize takes sp, which the platform multiplies by fontScale, so dividing first
            // cancels the user's font scale: an integer of 12 at fontScale 1.5 gives 8 sp, drawn
            // as large as 12 sp at scale 1.
            float textSize = res.getInteger(R.integer.tficocontextmenu_text_size) / res.getConfiguration().fontScale;
            textView.setTextSize(textSize);
            this.addView(textView, textParam);
            this.setEnabled(true);
            this.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A disabled button ignores the click and also leaves the menu open.
            if (!this.isEnabled()) {
                return;
            }
            ItemAction action = null;
            switch (this.mode) {
                case 1: {
                    // When no action is registered for the id nothing runs, but the menu is still
                    // dismissed below.
                    action = this.activity.getAction(this.getId());
                    if (action != null) {
                        action.onClick(view);
                    }
                    break;
                }
                case 2: {
                    // Starts from a fallback of 100,100. It is replaced by the container's
                    // recorded anchor when both coordinates are set, otherwise by the screen
                    // position of the clicked view's parent when that parent is a View.
                    int[] location = new int[]{100, 100};
                    Integer originalX = container.anchorX;
                    Integer originalY = container.anchorY;
                    if (originalX != null && originalY != null) {
                        location[0] = originalX.intValue();
                        location[1] = originalY.intValue();
                    } else {
                        ViewParent parent = view.getParent();
                        if (parent != null && (parent instanceof View)) {
                            ((View)parent).getLocationOnScreen(location);
                        }
                    }
                }
            }
            // Every enabled click ends by dismissing, whichever mode ran.
            container.dismiss();
        }

        /**
         * A null invoker is ignored and leaves the mode unchanged; a non-null one switches the
         * button to invoker mode for later clicks.
         */
        public void setViewInvoker(TableEditMenu viewInvoker) {
            if (viewInvoker == null) {
                return;
            }
            this.mode = this.modeInvoker;
            this.viewInvoker = viewInvoker;
        }
    }
}
