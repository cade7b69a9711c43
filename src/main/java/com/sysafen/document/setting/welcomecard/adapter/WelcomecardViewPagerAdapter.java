/*
 * Builds the four pages of a welcome card pager as plain views rather than fragments. The
 * ViewPager calls instantiateItem for each position, which inflates one of four layouts through
 * setUpView and fills its texts from string resources, using Pro or Smart wording as set by the
 * constructor flag. The last page has an install button that opens ActPOSInduce after a service
 * connection check. getIconResId gives the icon indicator its drawable.
 */
package com.sysafen.document.setting.welcomecard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.officedocument.word.docx.document.viewer.R;
import com.viewpagerindicator.IconPagerAdapter;

public class WelcomecardViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	/**
	 * Page count returned by getCount; setUpView only builds positions 0 to 3, and any higher
	 * position would get a null page.
	 */
	private final int MAX_INDUCE_COUNT = 4;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Selects Pro over Smart wording; it stays false with the one-argument constructor.
     */
    private boolean mbPro;

    SparseArray<Fragment> mItems = new SparseArray<Fragment>();

    /**
     * Leaves mbPro false, so every page shows the Smart texts.
     */
    public WelcomecardViewPagerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public WelcomecardViewPagerAdapter(Context context, boolean bPro) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mbPro = bPro;
    }

    @Override
    public int getCount() {
        return MAX_INDUCE_COUNT;
    }

    @Override
    public int getIconResId(int index) {
        // The index is ignored, so every indicator icon uses the same drawable.
        return R.drawable.welcome_indicator;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflated View itself is returned as the page key, which is why isViewFromObject
        // compares by identity and destroyItem casts the object back to View.
        View layout = setUpView(position);
        container.addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup viewpager, int position, Object view) {
        View page = (View) view;
        viewpager.removeView(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The title puts Pro or Smart into welcome_card_title and is used by the first three pages,
     * while page four formats its own title string. Any position outside 0 to 3 matches no branch
     * and returns null.
     */
    private View setUpView(final int position) {
        View page = null;
        String title, description1, description2, description3;

        if (mbPro)
            title = mContext.getString(R.string.welcome_card_title, "Pro");
        else
            title = mContext.getString(R.string.welcome_card_title, "Smart");

        if ( position == 0 ) { // The 1st page
            // Inflated with a null parent, so layout_ attributes on the layout's root are not
            // applied; the same holds for the other three pages.
            page = mInflater.inflate(R.layout.welcomecard_page1, null);

            // Pro passes the sub2 string and Smart the sub1 string as the argument of
            // description3.
            if (mbPro)
                description3 = mContext.getString(R.string.welcome_card1_description3, mContext.getString(R.string.welcome_card1_description3_sub2));
            else
                description3 = mContext.getString(R.string.welcome_card1_description3, mContext.getString(R.string.welcome_card1_description3_sub1));

            TextView tvTitle = (TextView) page.findViewById(R.id.tvTitle);
            TextView tvDescription3 = (TextView) page.findViewById(R.id.description3);

            tvTitle.setText(title);
            tvDescription3.setText(description3);
        } else if ( position == 1) { // The 2nd page
        	page = mInflater.inflate(R.layout.welcomecard_page2, null);
            // The numbers are format arguments: Pro passes 15 and 10 to the first two
            // descriptions, Smart passes 9 and 3. Description3 takes sub1 for Pro and sub2 for
            // Smart, the reverse of page one.
            if (mbPro) {
                description1 = mContext.getString(R.string.welcome_card2_description1, 15);
                description2 = mContext.getString(R.string.welcome_card2_description2, 10);
                description3 = mContext.getString(R.string.welcome_card2_description3, mContext.getString(R.string.welcome_card2_description3_sub1));
            } else {
                description1 = mContext.getString(R.string.welcome_card2_description1, 9);
                description2 = mContext.getString(R.string.welcome_card2_description2, 3);
                description3 = mContext.getString(R.string.welcome_card2_description3, mContext.getString(R.string.welcome_card2_description3_sub2));
            }

            TextView tvTitle = (TextView) page.findViewById(R.id.tvTitle);
            TextView tvDescription1 = (TextView) page.findViewById(R.id.tvDesc1);
            TextView tvDescription2 = (TextView) page.findViewById(R.id.tvDesc2);
            TextView tvDescription3 = (TextView) page.findViewById(R.id.tvDesc3);

            tvTitle.setText(title);
            tvDescription1.setText(description1);
            tvDescription2.setText(description2);
            tvDescription3.setText(description3);
        } else if ( position == 2) {
            page = mInflater.inflate(R.layout.welcomecard_page3, null);

            TextView tvTitle = (TextView) page.findViewById(R.id.tvTitle);

            tvTitle.setText(title);

            // Extra description is shown only for Pro
            LinearLayout llDesc4 = (LinearLayout)page.findViewById(R.id.llDesc4);
            if (mbPro) {
                llDesc4.setVisibility(View.VISIBLE);
            }
            else {
                llDesc4.setVisibility(View.GONE);
            }
        } else if ( position == 3) { // The 4th page
            page = mInflater.inflate(R.layout.welcomecard_page4, null);

            String desc3Title;
            if (mbPro)
                desc3Title = mContext.getString(R.string.welcome_card4_title, "Pro");
            else
                desc3Title = mContext.getString(R.string.welcome_card4_title, "Smart");

            TextView tvTitle = (TextView) page.findViewById(R.id.tvTitle);

            tvTitle.setText(desc3Title);

            Button ibInstall = (Button)page.findViewById(R.id.ibInstall);

            ibInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean returned by onClickInstall is discarded here.
                    onClickInstall();
                }
            });
        }

        return page;
    }

    /**
     * Casts mContext to Activity, so the adapter must be built with an Activity context or a click
     * throws ClassCastException. If checkServiceConnection returns false nothing is launched;
     * otherwise ActPOSInduce is started. Both paths return false.
     */
    private boolean onClickInstall(){
        if(!PoLinkServiceUtil.checkServiceConnection((Activity)mContext, true, true))
            return false;

        Intent intent = new Intent(mContext, ActPOSInduce.class);
        mContext.startActivity(intent);

        return false;
    }

}
