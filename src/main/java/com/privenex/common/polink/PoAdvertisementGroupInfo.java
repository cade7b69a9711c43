package com.privenex.common.polink;

/**
 * One ad placement of the account's ad group: where it shows (its scenario), which vendor fills
 * it, and how often it may show.
 */
public class PoAdvertisementGroupInfo {

    public enum PoAdScenarioId {
        Home_Card_TOP, Home_Card_BOTTOM, My_Polaris_Drive_List_4, My_Polaris_Drive_List_10,
        Recent_Document_List_4, Recent_Document_List_10, Share_Document_List_4, Favorite_Document_List_4,
        Cloud_Document_List_4, Local_Document_List_4, Editor, Editor_Task_Kill, Exit_Application,
        Exit_Application_Dialog
    }

    public enum PoAdShowLocation { SETTING, EXIT }

    public enum PoAdVendorType { ADMOB, CAULY }

    public PoAdScenarioId scenarioId;
    public PoAdVendorType vendorType;
    public int count;
}
