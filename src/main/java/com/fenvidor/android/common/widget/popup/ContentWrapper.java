/*
 * Wraps popup content in a vertical layout whose ScrollContainer holds the content under a height
 * cap, with optional up and down scroll buttons around it. The constructor adds only the
 * container; setContentView replaces the container's single child. setScrollView rebuilds the
 * children as up button, container, down button using the drawables held at that moment, so
 * setScrollButtonDrawable only affects buttons made by a later setScrollView. setSize just stores
 * width and height.
 */
package com.fenvidor.android.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.DisplayUtil;

import java.util.ArrayList;

public class ContentWrapper extends LinearLayout
{
    public ArrayList<ImageView> scrollButtons = new ArrayList<ImageView>();
    public ScrollContainer scrollContainer;
    public View contentView;
    
    /**
     * Field initializers run after super(context), so getResources is available here; these are
     * the default button images.
     */
    private Drawable upDrawable = getResources().getDrawable(R.drawable.up);
    private Drawable downDrawable = getResources().getDrawable(R.drawable.down);
    public Integer width;
	public Integer height;
	public Context context;
    
    /**
     * ContentWrapper的构造函数，创建了contentView的空壳子
     * @param context Context
     */
    public ContentWrapper(Context context)
    {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout.LayoutParams emptyBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        // 2dp converted to pixels for the container's side padding, e.g. 4px at density 2.
        int border = DisplayUtil.dpToPx(context, 2);
        
        scrollContainer = new ScrollContainer(this, context);
        scrollContainer.setPadding(border, 0, border, 0);
        scrollContainer.setLayoutParams(emptyBoxParams);
        // Default height cap comes from the kpopup_max_height dimension read through the static
        // AppResources.resources; setMaxHeight overrides it.
        scrollContainer.maxHeight = (int) AppResources.resources.getDimension(R.dimen.kpopup_max_height);
        addView(scrollContainer, emptyBoxParams);
    }
    
    /**
     * A null goUp makes a button with no touch listener. The button is appended at the end of this
     * layout, so call order sets its position; the result is always true.
     */
    private boolean addScrollButton(Context context, Boolean goUp, Drawable bg)
    {
        ImageView button = new ScrollButton(this, context, goUp, bg);
        if(goUp != null)
        {
            button.setOnTouchListener(new ScrollTouchListener(this, goUp));
        }
        
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT);
        
        scrollButtons.add(button);
        addView(button, buttonParams);
        return true;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
    	super.onSizeChanged(width, height, oldwidth, oldheight);
    }
    /**
     * ContentWrapper留给用户的设置内容的接口，替换掉Box中的原contentView
     * @param contentView View图形接口类
     */
    public void setContentView(View contentView)
    {
        // The container holds one child, so the previous content is removed before the new one is
        // added.
        scrollContainer.removeAllViews();
        scrollContainer.addView(contentView); 
        this.contentView = contentView;
    }
        
    public void setMaxHeight(int maxHeight)
    {
        scrollContainer.maxHeight = maxHeight;
    }
    
    public void setScrollButtonDrawable(Drawable upDrawable, Drawable downDrawable)
    {
        this.upDrawable = upDrawable;
        this.downDrawable = downDrawable;
    }
    
    /**
     * 增加"上","下"滚动按键
     */
    public void setScrollView()
    {

    	// The container's layout params are kept so it keeps its weight when re-added between the
    	// buttons.
    	LinearLayout.LayoutParams emptyBoxParams = (LayoutParams) scrollContainer.getLayoutParams();
        for(int i = scrollButtons.size() - 1; i >= 0; --i)
        {
        	scrollButtons.remove(i);
        }
        // Removing all views also detaches the container, which is then re-added between the new
        // up and down buttons.
        this.removeAllViews();
        addScrollButton(context, true, upDrawable);
        
        this.addView(scrollContainer, emptyBoxParams);
        addScrollButton(context, false, downDrawable);
    }

    public void setSize(int w, int h){
    	this.width = w;
    	this.height = h;
    }
}
