/*
 * Contract between the account header row and its presenter. The outer interface receives account
 * values and a data-loaded flag and returns them through getters. The nested PrefAccountInfoView
 * is the display side, with one callback per field and one per user-level family.
 */
package com.sysafen.document.setting;

public interface PrefAccountInfoPresenter {
    public void setAccountName(String str);
    public String getUserName();

    public void setAccountEmail(String str);
    public String getEmail();

    public void setAccountTimeRegist(String str);
    public String getTimeRegist();

    /**
     * The second flag is passed in as given; PrefAccountInfo.init sends true, and
     * PrefAccountInfo's level callbacks receive a boolean of the same kind.
     */
    public void setAccountLevel(int level, boolean issmart);
    public int getLevel();

    public void setAccountStorageUsage(String usage, String capacity);
    public String getUsage();
    public String getCapacity();

    public void setDataLoadComplete(boolean complete);
    public boolean getDataLoadComplete();

    /**
     * PrefAccountInfo implements this interface. For the level callbacks it changes only the
     * login, purchase, guide and sale-badge views.
     */
    public interface PrefAccountInfoView {

        public void onSetAccountName(String str);
        public void onSetAccountEmail(String str);
        public void onSetAccountTimeRegist(String str, boolean issmart);
        public void onSetAccountStorageUsage();

        public void onSetAccountLevelSmart(boolean nIsSmart);
        public void onSetAccountLevelPro(boolean nIsSmart);
        public void onSetAccountLevelLGPlan(boolean nIsSmart);
        public void onSetAccountLevelB2B(boolean nIsSmart);
        public void onSetAccountLevelOrangeFree(boolean nIsSmart);
        public void onSetAccountLevelOrangePremium(boolean nIsSmart);
        public void onSetAccountLevelOrangePro(boolean nIsSmart);
        public void onSetAccountLevelOffline(boolean nIsSmart);
        public void onSetAccountLevelBasic(boolean nIsSmart);
        public void onSetAccountLevelGuest(boolean nIsSmart);
    }
}
