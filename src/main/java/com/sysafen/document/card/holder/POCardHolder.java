/*
 * Base view holder for every home card. Its constructor finds the shared card and background
 * views, sizes the card for the device, and then calls the subclass's onCreateHolder to look up
 * type-specific views. Subclasses call onBindViewHolder here first, then cast the data to their
 * own type. Taps go through onCardActionEventPerformed to a single optional listener. The static
 * factory maps an adapter view type to a layout and a holder subclass.
 */
package com.sysafen.document.card.holder;

import android.graphics.Point;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.util.DeviceUtil;
import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.event.ECardAction;
import com.sysafen.document.card.event.OnCardActionListener;
import com.officedocument.word.docx.document.viewer.R;

/**
 * [Card Category].
 * 각 Card 별 Holder 가 상속받는 공통 Holder.
 */
public abstract class POCardHolder extends RecyclerView.ViewHolder {

    // Card
    public View mCard;

    // Background
    protected View mBackground;

    protected OnCardActionListener mOnActionListener;

    /**
     * Constructor
     */
    public POCardHolder(View view) {
        super(view);

        mCard           = view.findViewById(R.id.card);
        mBackground     = view.findViewById(R.id.background);

        initCardWidth(mCard);

        // onCreateHolder runs inside this constructor, before subclass field initializers, so any
        // field set there must have no initializer of its own or it is overwritten right
        // afterwards.
        onCreateHolder(view);
    }

    public abstract void onCreateHolder(View view);

    /**
     * Card Action Listener Set.
     */
    public void setOnCardActionListener(OnCardActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * Call Card Action Event
     */
    public void onCardActionEventPerformed(ECardAction type, POCardData cardData, Object... object) {
        // With no listener set the event is dropped; the extra objects are passed on in the order
        // the caller gives them.
        if ( mOnActionListener != null )
            mOnActionListener.OnCardActionPerformed(type, cardData, object);
    }

    /**
     * Card Data 를 받아 Holder 를 초기화한다.
     */
    public void onBindViewHolder(final POCardData cardData) {
        // A layout with no view of id card gets no background colour, clickability or click
        // listener; a bgColor of -1, which equals opaque white, leaves the background unchanged.
        if ( mCard == null ) return;

        // Set Background Color
        if ( cardData.cardBgColor != -1 )
            mCard.setBackgroundColor(cardData.cardBgColor);

        // Card Enable
        mCard.setClickable(cardData.cardEnable);

        // Set Click Listener
        if ( cardData.cardEnable )
        {
            // The listener is attached only when the card is enabled; a disabled card is just made
            // non-clickable.
            mCard.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardActionEventPerformed(ECardAction.CardBaseViewClicked, cardData);
                }
            });
        }
    }

    private void initCardWidth(View view) {
        if ( view == null ) return;

        Point point = DeviceUtil.getScreenSize(view.getContext(), false);
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Phones use the x value from DeviceUtil.getScreenSize, tablets the fixed
        // MAX_CARD_WIDTH_TABLET of 620; either value then goes through convertDpToPixel to become
        // the layout width.
        float width = DeviceUtil.isPhone(view.getContext()) ? point.x : MAX_CARD_WIDTH_TABLET;
        params.width = (int) DeviceUtil.convertDpToPixel(width);
        view.setLayoutParams(params);
    }

    public static int MAX_CARD_WIDTH_PHONE  = 336;
    public static int MAX_CARD_WIDTH_TABLET = 620;
    /**
     * 해당 ViewType 에 맞는 Holder 를 반환한다.
     */
    public static POCardHolder createPOCardHolder(LayoutInflater inflater, ViewGroup parent, int viewType)
    {
        // viewType is the ordinal of a CardViewType, so it must lie within the enum's range or the
        // array access throws; the enum also supplies the layout to inflate.
        final IPOCardData.CardViewType type = IPOCardData.CardViewType.values()[viewType];
        // attachToRoot is false because RecyclerView attaches item views itself.
        final View itemView		= inflater.inflate(type.getLayoutId(), parent, false);
        POCardHolder holder	 	= null;

        switch ( type )
        {
            case HEADER:			holder = new POCardHeaderHolder(itemView);			break;
            case DUMMY_FOOTER: 		holder = new POCardDummyFooterHolder(itemView);		break;
            case ADVERTISEMENT:		holder = new POCardAdvertisementHolder(itemView);	break;
            case INAPP_MEDIA:		holder = new POCardInAppMediaHolder(itemView);		break;
            case USER_STATUS:		holder = new POCardUserStatusHolder(itemView); 		break;
            case NETWORK_OFFLINE:	holder = new POCardNetworkOffHolder(itemView);		break;
            case AMAZONCLOUD_GUIDE:	holder = new PoCardACDHolder(itemView); 			break;
            case RECENT_DOCUMENT:	holder = new POCardRecentDocHolder(itemView);		break;
            case SHARE_DOCUMENT:	holder = new POCardShareDocHolder(itemView);		break;
            case USER_ACTION_STATUS:holder = new POCardUserActionHolder(itemView);		break;
            case DOC_IMPORT:        holder = new PoCardDocImportCardHolder( itemView ); break;
        }
        // A type with no case above returns null.
        return holder;
    }

}
