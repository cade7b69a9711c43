/*
 * ListView that stops intercepting gestures that move more horizontally than vertically, so rows
 * can handle swipes themselves. It records the down position and on each move compares horizontal
 * and vertical distance from it; all other cases use ListView's own interception.
 */
package office.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ExplorerListView extends ListView {
  public float downX = 0.0F;
  
  public float downY = 0.0F;
  
  public ExplorerListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    int i = event.getAction();
    // Action codes 0 and 2 are ACTION_DOWN and ACTION_MOVE.
    if (i != 0) {
      if (i == 2) {
        float f1 = event.getX();
        float f2 = this.downX;
        // Example: down at (100,100), move to (160,120) gives dx 60 and dy 20, so the list returns
        // false and the row gets the move.
        f1 -= f2;
        // let mostly horizontal moves reach the children
        if (Math.abs(event.getY() - this.downY) < Math.abs(f1))
          return false; 
      } 
    } else {
      this.downX = event.getX();
      this.downY = event.getY();
    } 
    return super.onInterceptTouchEvent(event);
  }
}
