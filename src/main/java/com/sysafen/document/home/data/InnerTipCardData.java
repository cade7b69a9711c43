/*
 * Tip card for the home screen: its card type is fixed to TIP, while the tip kind starts as
 * UNKNOWND until setTipCardDataType replaces it.
 */
package com.sysafen.document.home.data;

import com.sysafen.document.home.contant.ECardDataType;
import com.sysafen.document.home.contant.ETipCardDataType;

/***
 * 출력을 위하여 사용되어지는 Tip 카드 데이터 클래스입니다.
 */

public class InnerTipCardData extends IInnerCardData {

    private ETipCardDataType mTipCardDataType = ETipCardDataType.UNKNOWND;

    public InnerTipCardData() {
        mCardDataType = ECardDataType.TIP;
    }

    public void setTipCardDataType(ETipCardDataType tipCardDataType) {
        mTipCardDataType = tipCardDataType;
    }

    public ETipCardDataType getTipCardDataType() {
        return mTipCardDataType;
    }



}
