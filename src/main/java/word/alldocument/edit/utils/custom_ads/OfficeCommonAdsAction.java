package word.alldocument.edit.utils.custom_ads;

import app.shared.runtime.Action1;
import app.shared.runtime.Intrinsics;
import app.shared.runtime.VoidResult;

import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;

public final class OfficeCommonAdsAction extends CommonAdsAction {

    private Action1<? super Boolean, VoidResult> customAction;

    public OfficeCommonAdsAction(Action1<? super Boolean, VoidResult> customAction) {
        // The superclass gets a wrapper that captures this callback and calls it with true.
        // setCustomAction later changes only the field, not what the wrapper invokes.
        super(new CustomActionLambda(customAction));
        Intrinsics.checkNotNullParameter(customAction, "customAction");
        this.customAction = customAction;
    }

    public final Action1<Boolean, VoidResult> getCustomAction() {
        return (Action1<Boolean, VoidResult>) this.customAction;
    }

    public final void setCustomAction(Action1<? super Boolean, VoidResult> customAction) {
        Intrinsics.checkNotNullParameter(customAction, "<set-?>");
        this.customAction = customAction;
    }
}
