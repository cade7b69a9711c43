/*
 * Document list row that turns touch events into tap highlighting and a left swipe that slides in
 * per-item controls. A press arms a highlight 100 ms later; moving more than 50 px horizontally
 * marks a swipe, and a left swipe hides every row's controls, picks which of this row's controls
 * to show and animates them in from the list's right edge. On release a tap either dismisses
 * visible controls or highlights the row and posts a DelayedControlsRunnable after 100 ms. The
 * fields carry state between touch events, and reset() returns them to their starting values.
 */
package office.file.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.support.common.ColorResolver;
import app.support.common.DelayedControlsRunnable;
import app.support.common.DocListEntry;
import app.support.common.ResourceLookup;
import app.support.common.StringBuilderFactory;
import app.support.common.SwipeAnimatorListener;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.k;

public class ChooseDocListItemView extends FrameLayout {
  /**
   * Set once a move passes the 50 px threshold; the delayed press runnable checks it to skip
   * highlighting.
   */
  public boolean swiping = false;
  
  public boolean pressed = false;
  
  /**
   * Cleared when the press highlight fires or when controls start sliding in, so one gesture opens
   * controls at most once; restored on down, up and cancel.
   */
  public boolean swipeEnabled = true;
  
  /**
   * When false a left swipe is still recognised but never reveals controls.
   */
  public boolean useControls = true;
  
  /**
   * X of the last ACTION_DOWN, used as the origin for swipe distance.
   */
  public float downX = 0.0F;
  
  public ChooseDocListItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.swiping = false;
    this.pressed = false;
    this.swipeEnabled = true;
    setHighlight(false);
  }
  
  /**
   * Only rows currently attached to the list are visited, and each must contain a view with the
   * "controls" id or findViewById returns null.
   */
  public static void hideAllControls(ViewGroup group) {
    ListView listView = (ListView)group;
    int j = listView.getChildCount();
    for (int b = 0; b < j; b++) {
      listView.getChildAt(b).findViewById(ResourceLookup.getId("controls")).setVisibility(View.GONE);
    }
  }
  
  public static void highlightView(ChooseDocListItemView view, boolean highlight) {
    view.setHighlight(highlight);
  }
  
  private void setHighlight(boolean highlight) {
    if (highlight) {
      setBackgroundColor(ColorResolver.getColor(getContext(), ResourceLookup.getColorId("sodk_so_ui_doc_list_highlight")));
      return;
    } 
    setBackgroundColor(ColorResolver.getColor(getContext(), ResourceLookup.getColorId("sodk_so_ui_doc_list_unhighlight")));
  }
  
  /**
   * Restores touch state and visuals to those of a fresh row and hides its controls.
   */
  public void reset() {
    this.downX = 0.0F;
    this.swiping = false;
    this.pressed = false;
    this.swipeEnabled = true;
    setHighlight(false);
    findViewById(ResourceLookup.getId("controls")).setVisibility(View.GONE);
  }
  
  public void setUseControls(boolean useControls) {
    this.useControls = useControls;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The parent must be a ListView or this cast throws.
    ListView listView = (ListView)getParent();
    int action = event.getAction();
    // Any action other than down, up, move and cancel is only logged.
    if (action != MotionEvent.ACTION_DOWN) {
      if (action != MotionEvent.ACTION_UP) {
        if (action != MotionEvent.ACTION_MOVE) {
          if (action != MotionEvent.ACTION_CANCEL) {
            Log.i("ChooseDocListItemView", StringBuilderFactory.newBuilder("DEFAULT: ").append(event.getAction()).toString());
          } else {
            this.swiping = false;
            this.pressed = false;
            this.swipeEnabled = true;
            setHighlight(false);
          } 
        } else {
          // Example: down at x=200, move to x=130 gives f=-70; |f| > 50 starts a swipe and f < 0
          // makes it a left swipe.
          float f = event.getX() - this.downX;
          if (this.swipeEnabled && !this.swiping && Math.abs(f) > 50.0F)
            this.swiping = true; 
          if (this.swiping && f < 0.0F && this.useControls && this.swipeEnabled) {
            // swipe left: slide in the item's controls
            this.swipeEnabled = false;
            ListView listView1 = (ListView)getParent();
            hideAllControls(listView1);
            View view = findViewById(ResourceLookup.getId("controls"));
            DocListEntry docListEntry = (DocListEntry)getTag();
            // Rows flagged noSwipeControls stop here, after all controls were hidden, so nothing
            // slides in.
            if (docListEntry.item.noSwipeControls)
              return true; 
            int j = ResourceLookup.getId("control_logout");
            int k = ResourceLookup.getId("control_share");
            int m = ResourceLookup.getId("control_rename");
            int n = ResourceLookup.getId("control_delete");
            int i1 = ResourceLookup.getId("control_copy");
            ConfigOptions options = com.artifex.solib.k.c();
            findViewById(i1).setVisibility(View.VISIBLE);
            findViewById(n).setVisibility(View.VISIBLE);
            findViewById(m).setVisibility(View.VISIBLE);
            // Copy, delete and rename are always shown and logout always hidden, while share is
            // shown only when options.g() is true.
            if (options.g()) {
              i1 = View.VISIBLE;
            } else {
              i1 = View.GONE;
            } 
            findViewById(k).setVisibility(i1);
            findViewById(j).setVisibility(View.GONE);
            // The controls start one list width to the right and move left by the same width,
            // ending at translation 0; e.g. width 1080 goes from 1080 to 0.
            view.setTranslationX(listView1.getWidth());
            ViewPropertyAnimator viewPropertyAnimator = view.animate();
            f = -listView1.getWidth();
            viewPropertyAnimator = viewPropertyAnimator.translationXBy(f);
            long l = getContext().getResources().getInteger(ResourceLookup.getIntegerId("sodk_editor_explorer_swipe_controls_duration"));
            viewPropertyAnimator = viewPropertyAnimator.setDuration(l);
            AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            viewPropertyAnimator = viewPropertyAnimator.setInterpolator(accelerateDecelerateInterpolator);
            SwipeAnimatorListener swipeAnimatorListener = new SwipeAnimatorListener(this, view);
            viewPropertyAnimator.setListener(swipeAnimatorListener);
          } else if (this.swiping && f > 0.0F) {
            hideAllControls(listView);
            setHighlight(false);
          } 
        } 
      } else {
        // After a swipe, release only clears the highlight and never counts as a tap.
        if (this.swiping) {
          setHighlight(false);
        } else if (this.pressed) {
          // A tap while any row shows controls just dismisses them instead of acting on this row.
          boolean controlsVisible = false;
          int k = listView.getChildCount();
          for (int b = 0; b < k; b++) {
            if (listView.getChildAt(b).findViewById(ResourceLookup.getId("controls")).getVisibility() == View.VISIBLE) {
              controlsVisible = true;
              break;
            }
          }
          if (controlsVisible) {
            hideAllControls(listView);
            setHighlight(false);
          } else {
            DocListEntry docListEntry = (DocListEntry)getTag();
            ListView listView2 = (ListView)getParent();
            setHighlight(true);
            Handler handler2 = new Handler();
            DelayedControlsRunnable delayedControlsRunnable = new DelayedControlsRunnable(this, this, listView2, docListEntry);
            // The row is highlighted first so the highlight is visible during the 100 ms before
            // the runnable runs.
            handler2.postDelayed(delayedControlsRunnable, 100L);
          } 
        } 
        // Reset on every release so the next gesture starts pressable and swipeable.
        this.pressed = false;
        this.swipeEnabled = true;
      } 
    } else {
      this.downX = event.getX();
      this.swiping = false;
      this.pressed = true;
      this.swipeEnabled = true;
      Handler handler = new Handler();
      // Highlights only if the finger is still down and no swipe began, and then blocks swiping
      // for the rest of this press.
      Runnable runnable = new Runnable() {
          @Override
          public void run() {
            if (ChooseDocListItemView.this.pressed && !ChooseDocListItemView.this.swiping) {
              ChooseDocListItemView chooseDocListItemView = ChooseDocListItemView.this;
              highlightView(chooseDocListItemView, true);
              ChooseDocListItemView.this.swipeEnabled = false;
            } 
          }
        };
      handler.postDelayed(runnable, 100L);
    } 
    // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to this
    // row.
    return true;
  }
}
