/*
 * Turns a Boolean callback into the superclass's action by wrapping it in CustomActionLambda. The
 * callback is also kept in a field that has a getter and a setter.
 */
package word.alldocument.edit.utils.custom_ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;

public final class OfficeCommonAdsAction extends CommonAdsAction {

    private Function1<? super Boolean, Unit> customAction;

    public OfficeCommonAdsAction(Function1<? super Boolean, Unit> customAction) {
        // Java requires the super call first, so the wrapper is built before the null check below.
        // A null argument still makes the constructor throw.
        super(new CustomActionLambda(customAction));
        Intrinsics.checkNotNullParameter(customAction, "customAction");
        this.customAction = customAction;
    }

    public final Function1<Boolean, Unit> getCustomAction() {
        // This cast only narrows the wildcard.
        return (Function1<Boolean, Unit>) this.customAction;
    }

    public final void setCustomAction(Function1<? super Boolean, Unit> customAction) {
        Intrinsics.checkNotNullParameter(customAction, "<set-?>");
        this.customAction = customAction;
    }
}
