package com.sysafen.document.home.extract;

import android.content.Context;

import com.sysafen.document.home.data.IInnerCardData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 홈 화면 카드 데이터를 추출하는 클래스입니다.
 *
 * 각 데이터 정보는 IInnerCardData를 확장해야 합니다.
 *
 * 추출기가 필요한 경우, bindExtractable(new xxxExtractor()) 를 추가하면 됩니다.
 */

public class PoCardDataExtractor {
    /**
     * Extractors are held weakly, so whoever binds one must keep it reachable; this list does not
     * keep it alive.
     */
    private ArrayList<WeakReference<ICardDataExtractable>> mExtractableList = new ArrayList<>();

    private Context mContext;

    public PoCardDataExtractor(Context context) {
        mContext = context;
        bindDefaultExtractable();
    }

    public void bindExtractable(ICardDataExtractable extracatable) {
        WeakReference<ICardDataExtractable> weakReference = new WeakReference<>(extracatable);
        mExtractableList.add(weakReference);
    }

    private void bindDefaultExtractable() {
        // No default extractable is bound.
    }

    public List<IInnerCardData> extractCardData() {
        List<IInnerCardData> returnList = new ArrayList<>();
        // Cards come out in binding order; collected extractors and those that return null add
        // nothing.
        for(WeakReference<ICardDataExtractable> extractableWeakReference : mExtractableList) {
            ICardDataExtractable extractable = extractableWeakReference.get();
            if (extractable == null) {
                continue;
            }
            IInnerCardData cardData = extractable.extract();
            if (cardData != null) {
                returnList.add(cardData);
            }
        }
        return returnList;
    }
}
