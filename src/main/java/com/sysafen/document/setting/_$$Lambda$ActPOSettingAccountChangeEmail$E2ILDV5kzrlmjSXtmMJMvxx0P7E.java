/*
 * Holds a final reference to the ActPOSettingAccountChangeEmail passed to its constructor; it
 * declares no other members.
 */
package com.sysafen.document.setting;

public final class _$$Lambda$ActPOSettingAccountChangeEmail$E2ILDV5kzrlmjSXtmMJMvxx0P7E {

    private final ActPOSettingAccountChangeEmail activity;

    public _$$Lambda$ActPOSettingAccountChangeEmail$E2ILDV5kzrlmjSXtmMJMvxx0P7E(ActPOSettingAccountChangeEmail activity) {
        this.activity = activity;
    }
}
