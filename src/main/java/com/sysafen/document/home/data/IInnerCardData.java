package com.sysafen.document.home.data;

import com.sysafen.document.home.contant.ECardDataType;

/***
 * 홈 화면 카드의 기본 형태가 정의된 클래스입니다.
 */
public abstract class IInnerCardData {
    /**
     * Subclass constructors set this; a card left as UNKNOWN has no specific type.
     */
    protected ECardDataType mCardDataType = ECardDataType.UNKNOWN;

    public ECardDataType getCardDataType() {
        return mCardDataType;
    }
}
