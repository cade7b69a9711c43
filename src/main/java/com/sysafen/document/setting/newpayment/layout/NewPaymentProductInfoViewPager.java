/*
 * Shows swipeable product description pages with an icon indicator below them. Only the (Context,
 * int) constructor builds the content: it inflates the layout, creates the adapter with the given
 * type as its level, and binds the pager and indicator. The XML constructor leaves every field
 * null.
 */
package com.sysafen.document.setting.newpayment.layout;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysafen.document.setting.paymentpopup.adapter.ProductDescriptionViewPagerAdapter;
import com.officedocument.word.docx.document.viewer.R;
import com.viewpagerindicator.IconPageIndicator;

public class  NewPaymentProductInfoViewPager extends RelativeLayout {

    ViewPager mViewPager;

    ProductDescriptionViewPagerAdapter mAdapter;
    IconPageIndicator mIndicator;

    public NewPaymentProductInfoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPaymentProductInfoViewPager(Context context, int type){
        super(context);

        // Inflates the pager layout into this view, and the pager and indicator are then found in
        // it.
        View v = inflate(getContext(), R.layout.new_payment_product_info_viewpager, this);

        mAdapter = new ProductDescriptionViewPagerAdapter(context, false);
        mAdapter.setLevel(type);
        mViewPager = (ViewPager) v.findViewById(R.id.productViewPager);
        mViewPager.setAdapter(mAdapter);

        mIndicator = (IconPageIndicator) v.findViewById(R.id.iconPageIndicator);
        // The indicator is bound after the pager has its adapter; it uses a margin of 10 and
        // starts on the first page.
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorMargin(10);
        mIndicator.setCurrentItem(0);

    }
}
