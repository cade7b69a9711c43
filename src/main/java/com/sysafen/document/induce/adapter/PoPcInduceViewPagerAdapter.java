/*
 * Runs a horizontal onboarding pager of MAX_INDUCE_COUNT + 2 pages, each inflated from one shared
 * layout and filled with a picture and text according to its position. The pager calls
 * instantiateItem and destroyItem as pages scroll, and setUpView fills each new page. Positions 0
 * and MAX_INDUCE_COUNT show the same review page, which has a button, and positions 1 and
 * MAX_INDUCE_COUNT + 1 show the same synced-file-count page. With the default of 5 the seven
 * positions are: review, count, 2, 3, 4, review, count. The button on a review page reports back
 * through ViewPagerCallback.
 */
package com.sysafen.document.induce.adapter;

import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.officedocument.word.docx.document.viewer.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class PoPcInduceViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    /**
     * Used for inflating layouts, reading strings and colors, and asking PoLinkDriveUtil for the
     * synced file count.
     */
    private Context mContext;                // context
    /**
     * Checked by instantiateItem so that a view stored for a position is reused instead of
     * inflated again.
     */
    private HashMap<Integer, View> mPageMap; // page view map
    private ViewPagerCallback mCallback;     // callback
    private LayoutInflater mInflater;        // inflator
    /**
     * Number of real pages; getCount adds two extra pages on top of it, and getIconResId gives
     * indicator icons only to positions 1 through this value.
     */
    private final int MAX_INDUCE_COUNT;

    /**
     * Shared by every review page's button; mCallback is called without a null check, so it must
     * be non-null whenever that button can be clicked.
     */
    View.OnClickListener mEventTextClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            mCallback.OnClickEventText();
        };
    };

    public PoPcInduceViewPagerAdapter(ViewPagerCallback vpCallBack, Context context) {
        mContext = context;
        mCallback = vpCallBack;
        MAX_INDUCE_COUNT = 5;
        mPageMap = new HashMap<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public PoPcInduceViewPagerAdapter(ViewPagerCallback vpCallBack, Context context, int maxItemCount) {
        mContext = context;
        mCallback = vpCallBack;
        MAX_INDUCE_COUNT = maxItemCount;
        mPageMap = new HashMap<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public int getMaxItemCount() {
        return MAX_INDUCE_COUNT;
    }

    @Override
    public int getIconResId(int pos) {
        // Only positions 1 through MAX_INDUCE_COUNT get an indicator icon; with the default of 5,
        // positions 0 and 6 return 0 and have none.
        if (0 < pos && MAX_INDUCE_COUNT >= pos) {
            return R.drawable.induce_indicator;
        }
        return 0;
    }

    @Override
    public int getCount() {
        // The two extra positions repeat the review page at 0 and the count page at
        // MAX_INDUCE_COUNT + 1, with the real pages in between.
        return MAX_INDUCE_COUNT + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Works by identity because instantiateItem returns the page view itself as the key
        // object.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = null;
        // page setting
        if (mPageMap.containsKey(position)) {
            v = mPageMap.get(position);
        }
        else {
            // Builds a new page from the layout when no view is stored for this position.
            v = setUpView(position);
        }

        // page addview
        container.addView(v, 0);

        return v;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The cast holds because every key object handed out by instantiateItem is a View.
        container.removeView((View) obj);
    }

    private View setUpView(int position) {
        // variable
        View pageView                       = null;
        ImageView ivInduceImage             = null;
        AutofitTextView tvTextDesc          = null;
        LinearLayout llpageBtn              = null;
        TextView tvBtnText                  = null;

        int PageNum = position;

        // page setting
        pageView = mInflater.inflate(R.layout.pc_induce_page , null);

        // find view
        ivInduceImage = (ImageView)pageView.findViewById(R.id.ivInduceImage);
        tvTextDesc = (AutofitTextView)pageView.findViewById(R.id.tvTextDesc);
        llpageBtn = (LinearLayout)pageView.findViewById(R.id.llpageBtn);
        tvBtnText = (TextView)pageView.findViewById(R.id.tvBtnText);

        // The review page is the last real page and is repeated at position 0; it is the only page
        // that shows the button and wires the click listener.
        if (PageNum == 0 || PageNum == MAX_INDUCE_COUNT) {
            // last page
            llpageBtn.setVisibility(View.VISIBLE);
            tvBtnText.setText(mContext.getString(R.string.renewal_pc_induce_review_button_text));
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_5page_desc));
            tvTextDesc.setMaxLines(2);
            ivInduceImage.setImageResource(R.drawable.pcinstall_img_pcoffice05);
            llpageBtn.setOnClickListener(mEventTextClickListener);

            // From API 23 the theme-aware overload is used so theme attributes in the color state
            // list resolve; older versions use the overload without a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvBtnText.setTextColor(mContext.getResources().getColorStateList(R.color.renewal_pc_induce_review_text_clolor, mContext.getTheme()));
            } else {
                tvBtnText.setTextColor(mContext.getResources().getColorStateList(R.color.renewal_pc_induce_review_text_clolor));
            }
        } else if (PageNum == 1 || PageNum == MAX_INDUCE_COUNT + 1) {
            // Reads the count each time a count page is built, so the text reflects the count at
            // inflation time.
            int total = PoLinkDriveUtil.getSynchronizedFileCount(mContext);
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());

            // Below 10 a text without a number is shown; otherwise the count is formatted with
            // locale grouping, so 1234 becomes "1,234" in a US locale.
            if(total < 10) {
                tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_1page_desc_b));
            } else {
                tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_1page_desc, nf.format(total)));
            }

            ivInduceImage.setImageResource(R.drawable.pcinstall_img_pcoffice01);
        } else if (PageNum == 2) {
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_2page_desc));

            ivInduceImage.setImageResource(R.drawable.pcinstall_img_pcoffice02);
        } else if (PageNum == 3) {
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_3page_desc));

            ivInduceImage.setImageResource(R.drawable.pcinstall_img_pcoffice03);
        } else if (PageNum == 4) {
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_4page_desc));

            ivInduceImage.setImageResource(R.drawable.pcinstall_img_pcoffice04);
        }

        return pageView;
    }

    public interface ViewPagerCallback
    {
        /**************************************************
         * Event Text (Review) 클릭
         **************************************************/
        void OnClickEventText();

    }
}
