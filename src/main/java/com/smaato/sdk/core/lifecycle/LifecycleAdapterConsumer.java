/*
 * Passes a Lifecycle.Observer, together with the LifecycleAdapter captured at construction, to one
 * of six static LifecycleAdapter methods; the integer given with the adapter picks which one.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final /* synthetic */ class LifecycleAdapterConsumer implements Consumer {
    /**
     * Set once in the constructor and read only by accept. Values 1 through 4 each pick their own
     * method, 0 picks the one after the switch, and every other value takes the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LifecycleAdapter f$0;

    public /* synthetic */ LifecycleAdapterConsumer(LifecycleAdapter lifecycleAdapter, int n) {
        this.$r8$classId = n;
        this.f$0 = lifecycleAdapter;
    }

    @Override
    public final void accept(Object object) {
        // Java tries every case label before default, even though default is written first. So id
        // 7 or -1 lands in default, while id 0 matches the empty case 0 and falls out of the
        // switch.
        switch (this.$r8$classId) {
            default: {
                LifecycleAdapter lifecycleAdapter = this.f$0;
                // A non-Observer argument throws ClassCastException before any adapter method
                // runs.
                Lifecycle.Observer observer = (Lifecycle.Observer)object;
                LifecycleAdapter.$r8$lambda$0klaVTQw61vpirS623l3vIOXhi4(lifecycleAdapter, observer);
                return;
            }
            case 1: {
                LifecycleAdapter lifecycleAdapter = this.f$0;
                Lifecycle.Observer observer = (Lifecycle.Observer)object;
                LifecycleAdapter.$r8$lambda$tPbJam1_iLLsAeo6kJ1pmbrtKa4(lifecycleAdapter, observer);
                return;
            }
            case 2: {
                LifecycleAdapter lifecycleAdapter = this.f$0;
                Lifecycle.Observer observer = (Lifecycle.Observer)object;
                LifecycleAdapter.$r8$lambda$DOtNinWeYi1yvzFls9lJpzqdAFg(lifecycleAdapter, observer);
                return;
            }
            case 3: {
                LifecycleAdapter lifecycleAdapter = this.f$0;
                Lifecycle.Observer observer = (Lifecycle.Observer)object;
                LifecycleAdapter.$r8$lambda$9n9gVTB_Aq18gvW7FVfzwdCRWnM(lifecycleAdapter, observer);
                return;
            }
            case 4: {
                LifecycleAdapter lifecycleAdapter = this.f$0;
                Lifecycle.Observer observer = (Lifecycle.Observer)object;
                LifecycleAdapter.$r8$lambda$I7Q8Q4In8BLEtO60ME2xHScpYDc(lifecycleAdapter, observer);
                return;
            }
            case 0: 
        }
        // Reached only for id 0.
        LifecycleAdapter lifecycleAdapter = this.f$0;
        Lifecycle.Observer observer = (Lifecycle.Observer)object;
        LifecycleAdapter.$r8$lambda$ap60SpI0V66mf5PwGbKZA_mojqo(lifecycleAdapter, observer);
    }
}
