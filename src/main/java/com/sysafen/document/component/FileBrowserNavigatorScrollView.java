/*
 * Horizontal breadcrumb bar for a folder path. One horizontal LinearLayout inside the scroll view
 * holds an inflated button per folder, with a slash icon between consecutive buttons. Callers
 * clear the bar, then add folders in path order, flagging the last one so no separator follows it.
 * Each button carries its FmFileItem as a tag, and onClick hands that item to the registered
 * listener.
 */
package com.sysafen.document.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.constants.EStorageType;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

public class FileBrowserNavigatorScrollView extends HorizontalScrollView implements View.OnClickListener{
	
	private LinearLayout mLlContainer;
	
	public FileBrowserNavigatorScrollView(Context context) {
		super(context);
		setupScrollView();
	}
	
	public FileBrowserNavigatorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupScrollView();
		
	}

	public FileBrowserNavigatorScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupScrollView();
	}
	
	/**
	 * Shared by all three constructors. The container is the scroll view's single direct child, so
	 * every button and separator goes into mLlContainer. Its WRAP_CONTENT width lets it grow past
	 * the visible width, which is what makes the bar scroll.
	 */
	private void setupScrollView(){
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		setLayoutParams(layoutParam);
		setBackgroundColor(Color.TRANSPARENT);

		mLlContainer = new LinearLayout(getContext());
		layoutParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mLlContainer.setLayoutParams(layoutParam);
		mLlContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		addView(mLlContainer);
	}

    public interface FileBrowserNavigatorListener {
        void onClickFolderPath(FmFileItem folder);
    }

    private FileBrowserNavigatorListener mListener;

    public void setFileBrowserNavigatorListener(FileBrowserNavigatorListener listener) {
        this.mListener = listener;
    }
    
    /**
     * Removes the buttons and separators without itself requesting a relayout; call before
     * rebuilding the path.
     */
    public void clearFilePathButton() {
    	mLlContainer.removeAllViewsInLayout();
    }

    // return item count
    public int addFileBrowserItem(EStorageType storageType, FmFileItem folder, boolean isLastItem) {
        // The returned count is every child view, separators included. Example: three folders with
        // only the third flagged as last gives 3 buttons plus 2 slashes, so 5.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater.inflate(R.layout.folder_list_item, null);

        Button btnFolderPath = (Button) root.findViewById(R.id.button);
		      
        
        // A root folder shows the storage type's label resource instead of its own file name.
        if(folder.m_bisRoot) {
	        btnFolderPath.setText(storageType.getResId());
        }
        else {
	        btnFolderPath.setText(folder.getFileName());
        }
        
        // The tag is how onClick recovers which folder was pressed.
        btnFolderPath.setTag(folder);
        btnFolderPath.setOnClickListener(this);
        
        mLlContainer.addView(root);
        
        if (!isLastItem) {
            ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                                                LayoutParams.MATCH_PARENT);
            frameLayout.gravity = Gravity.CENTER;
            // 8dp converted to pixels, applied left and right so the slash sits apart from its
            // neighbouring buttons.
            int padding = (int) DeviceUtil.convertDpToPixel(8);
            imageView.setLayoutParams(frameLayout);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(padding, 0, padding, 0);
            imageView.setImageResource(R.drawable.cmd_list_ico_path_slash);

            mLlContainer.addView(imageView);

        }

        return mLlContainer.getChildCount();
	}

	@Override //click event
	public void onClick(View v) {

        // Without a listener, button clicks do nothing.
        if (mListener != null) {
            FmFileItem folder = (FmFileItem) v.getTag();
            mListener.onClickFolderPath(folder);
        }

    }
}
