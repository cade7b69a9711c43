/*
 * Fills the in-app media card from the status in its data. Each status picks a tablet or phone
 * illustration, a title, a subtitle and a background colour; the promotion status instead hides
 * the illustration and shows a promotion panel with a date line. Titles use opaque white and
 * subtitles semi-transparent white. For the PC-edit status, the title is built from the document
 * count.
 */
package com.sysafen.document.card.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardInAppMediaData;
import com.officedocument.word.docx.document.viewer.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * [Card Category]
 * InApp Media Card  Holder
 */
public class POCardInAppMediaHolder extends POCardHolder {

    private final int TITLE_COLOR_WHITE		 		= Color.rgb(255	, 255, 255);
    /**
     * White at alpha 179 out of 255, about 70% opacity, for the subtitle.
     */
    private final int SUB_TITLE_COLOR_WHITE 		= Color.argb(179, 255, 255, 255);

    private ImageView mIvBIcon;
    private TextView  mTvBTitle;
    private TextView  mTvBSubhead;
    private RelativeLayout mRlPromotion;

    public POCardInAppMediaHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mIvBIcon 	 = (ImageView) view.findViewById(R.id.ivBigIcon);
        mTvBTitle 	 = (TextView) view.findViewById(R.id.tvBtitle);
        mTvBSubhead	 = (TextView) view.findViewById(R.id.tvBsubhead);
        mRlPromotion = (RelativeLayout) view.findViewById(R.id.rlPromotion);
    }

    @Override
    public void onBindViewHolder(POCardData cardData) {
        super.onBindViewHolder(cardData);
        POCardInAppMediaData data = (POCardInAppMediaData) cardData;

        // All status-specific work is done in updateUserStatusArea, after the base class has
        // applied the background colour and click handling.
        updateUserStatusArea(data);
    }

    /**
     * StatusCard Ui change.
     */
    private void updateUserStatusArea(POCardInAppMediaData data)
    {
        // These two are reset first because holders are recycled: a holder last bound to PROMOTION
        // would otherwise keep its panel shown and its icon hidden.
        mRlPromotion.setVisibility(View.GONE);
        mIvBIcon.setVisibility(View.VISIBLE);

        // A status with no case here changes nothing more, so the texts, image and background stay
        // as the previous bind left them.
        switch ( data.getStatus() )
        {
            case INSTALL_NAVER:
            {
                // The application context decides between the tablet and the phone version of each
                // picture.
                mIvBIcon.setImageResource( DeviceUtil.isTablet( CommonContext.getApplicationContext() )
                        ? R.drawable.home_img_pc01 : R.drawable.p_home_img_pc01);
                mTvBTitle.setText( R.string.home_card_install_naver );
                mTvBTitle.setTextColor( TITLE_COLOR_WHITE );
                mTvBSubhead.setText( R.string.home_card_install_subhead1 );
                mTvBSubhead.setTextColor( SUB_TITLE_COLOR_WHITE );
                mBackground.setBackgroundColor(Color.rgb(76, 91, 229));
            }
            break;

            case INSTALL_HWP_FREE:
            {
                mIvBIcon.setImageResource( DeviceUtil.isTablet( CommonContext.getApplicationContext())
                        ? R.drawable.home_img_pc02 : R.drawable.p_home_img_pc02);
                mTvBTitle.setText( R.string.home_card_install_hwp_free );
                mTvBTitle.setTextColor( TITLE_COLOR_WHITE );
                mTvBSubhead.setText( R.string.home_card_install_subhead2 );
                mTvBSubhead.setTextColor( SUB_TITLE_COLOR_WHITE );
                mBackground.setBackgroundColor(Color.rgb(43, 175, 244));
            }
            break;

            case INSTALL_40MGLOBAL_USERS:
            {
                mIvBIcon.setImageResource( DeviceUtil.isTablet( CommonContext.getApplicationContext())
                        ? R.drawable.home_img_pc03 : R.drawable.p_home_img_pc03);
                mTvBTitle.setText( R.string.home_card_install_40mglobal_users );
                mTvBTitle.setTextColor( TITLE_COLOR_WHITE );
                mTvBSubhead.setText( R.string.home_card_install_subhead2 );
                mTvBSubhead.setTextColor( SUB_TITLE_COLOR_WHITE );
                mBackground.setBackgroundColor(Color.rgb(29, 127, 249));

            }
            break;

            case INSTALL_PC_EDIT:
            {
                int docCount = data.getDocCount();
                // A count of zero or less keeps the zero-document text. A positive count is
                // formatted in the device locale and put into the other string's format pattern,
                // so 2500 becomes "2,500" in English. String.format uses Locale.US, but the count
                // is already a string, so its locale separators are kept.
                String strDocInfo = CommonContext.getApplicationContext().getString(R.string.home_card_install_pc_edit_zero_doc);
                if( docCount > 0 )
                {
                    String strCountInfo = NumberFormat.getNumberInstance(Locale.getDefault()).format(docCount);	// 가변 텍스트 정보
                    strDocInfo = String.format( Locale.US, CommonContext.getApplicationContext().getString(R.string.home_card_install_pc_edit), strCountInfo );
                }

                mIvBIcon.setImageResource( DeviceUtil.isTablet( CommonContext.getApplicationContext())
                        ? R.drawable.home_img_pc04 : R.drawable.p_home_img_pc04);
                mTvBTitle.setText(strDocInfo );
                mTvBTitle.setTextColor( TITLE_COLOR_WHITE );
                mTvBSubhead.setText( R.string.home_card_install_subhead2 );
                mTvBSubhead.setTextColor( SUB_TITLE_COLOR_WHITE );
                mBackground.setBackgroundColor(Color.rgb(43, 175, 244));
            }
            break;

            case INSTALL_COWORK_EDIT:
            {
                mIvBIcon.setImageResource( DeviceUtil.isTablet( CommonContext.getApplicationContext())
                        ? R.drawable.home_img_pc05 : R.drawable.p_home_img_pc05);
                mTvBTitle.setText( R.string.home_card_install_cowork_edit );
                mTvBTitle.setTextColor( TITLE_COLOR_WHITE );
                mTvBSubhead.setText( R.string.home_card_install_subhead2 );
                mTvBSubhead.setTextColor( SUB_TITLE_COLOR_WHITE );
                mBackground.setBackgroundColor(Color.rgb(81, 180, 27));
            }
            break;
            case PROMOTION:
            {
                // 프로모션 기간이면 뷰 변경.
                mRlPromotion.setVisibility(View.VISIBLE);
                // In promotion mode the illustration is hidden and the panel shown; the reset at
                // the top undoes this on the next bind.
                mIvBIcon.setVisibility(View.GONE);

                mTvBTitle.setText( R.string.home_card_promotion_title );
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                // The subtitle is the promotion date from PoLinkProductInfo followed by " >".
                mTvBSubhead.setText(PoLinkProductInfo.getInstance().getPromotionDate() + " >");
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);
                mBackground.setBackgroundColor(Color.rgb(136, 112, 198));
            }
            break;

            case INSTALL_SENDANYWHERE:
            {
                mIvBIcon.setImageResource(DeviceUtil.isTablet( CommonContext.getApplicationContext())
                        ? R.drawable.home_img_send : R.drawable.p_home_img_send);
                mTvBTitle.setText( R.string.home_card_sendanywhere_title );
                mTvBTitle.setTextColor( TITLE_COLOR_WHITE );
                mTvBSubhead.setText( R.string.home_card_install_subhead2 );
                mTvBSubhead.setTextColor( SUB_TITLE_COLOR_WHITE );
                mBackground.setBackgroundColor(Color.rgb(248, 92, 92));
            }
            break;
        }
    }
}
