package com.sysafen.document.home.extract;

import com.sysafen.document.home.data.IInnerCardData;

/***
 * 홈 화면 카드 데이터를 추출하는 인터페이스입니다.
 */
public interface ICardDataExtractable {

    /**
     * Returns the data for one card, or null to add no card.
     */
    IInnerCardData extract();

}
