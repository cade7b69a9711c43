/*
 * Builds an avatar view by inflating a layout into this FrameLayout and resolving a colour from
 * the theme with fallbacks. If the theme attribute can't be resolved, a warning is logged and
 * light_blue_A200 is used; an inline value is used as-is; a resource reference is looked up. A
 * null context logs an error and takes a fixed colour value. It then reads the view's styled
 * attributes with that colour and a default size as defaults, and recycles the typed array.
 */
package office.commonui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.common.AvatarViewStyleable;
import app.support.common.ColorResolver;
import app.support.common.UiLogger;

import com.officedocument.word.docx.document.viewer.R;

import java.util.Locale;

public class AvatarView extends FrameLayout {
  public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, 2131493095, this);
    Resources resources = getResources();
    int defaultSize = resources.getDimensionPixelOffset(R.dimen._405sdp);

    int color;
    if (context != null) {
      TypedValue typedValue = new TypedValue();
      // With resolveRefs true the lookup follows references, and a resourceId of 0 afterwards
      // means the value is inline data such as a literal colour rather than a resource reference.
      if (!context.getTheme().resolveAttribute(R.attr.blurRadius, typedValue, true)) {
        UiLogger.warn("UiUtils", String.format(Locale.US, "Resource %d not found. Resource is either missing or you are using a non-ui context.", new Object[] { Integer.valueOf(R.attr.blurRadius) }));
        color = ColorResolver.getColor(context, R.color.light_blue_A200);
      } else if (typedValue.resourceId == 0) {
        color = typedValue.data;
      } else {
        color = ColorResolver.getColor(context, typedValue.resourceId);
      }
    } else {
      UiLogger.error("UiUtils", "themeAttributeId, context, and fallbackColorId are required.");
      color = -16777216;
    }

    ImageView imageView = (ImageView)findViewById(R.id.dynamic_avatar_view);
    TextView textView = (TextView)findViewById(R.id.dynamic_avatar_text);

    resources.getDimensionPixelSize(R.dimen._406sdp);
    // A TypedArray is a pooled object and must be recycled after reading, which happens once the
    // last attribute is read below.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AvatarViewStyleable.attrs);
    int[] styleableAttrs = AvatarViewStyleable.attrs;
    resources.getIntArray(typedArray.getResourceId(0, com.mopub.mobileads.R.array.MediaControlView_playback_speeds));
    typedArray.getDimensionPixelSize(2, defaultSize);
    typedArray.getColor(1, color);
    typedArray.recycle();
  }
}
