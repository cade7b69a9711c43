/*
 * Free-trial intro page: it inflates fragment_intro_free_trial and, once its view is bound, asks
 * the billing helper for the details of one subscription.
 */
package com.fendatec.wordoffice.business.splash.intro;

import com.fendatec.wordoffice.base.BaseFragment;
import com.officedocument.word.docx.document.viewer.R;

import kotlinx.coroutines.internal.Symbol;

public class IntroFreeTrialFragment extends BaseFragment {
    public IntroFreeTrialFragment() {
        super(R.layout.fragment_intro_free_trial);
    }

    @Override
    public final void bindView() {
        // The product id is a fixed string, and the reply goes to a Symbol built from this
        // fragment and 7.
        getIkBilling().getSubscriptionDetail("sub_weekly_4_99", new Symbol(this, 7));
    }

    @Override
    public final void observeData() {

    }
}
