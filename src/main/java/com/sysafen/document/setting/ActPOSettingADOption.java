/*
 * Shows an ad-option preference screen built from R.xml.setting_ad_option, with fourteen scenario
 * check boxes, four text fields and two radio buttons that pick an ad vendor. onCreate inflates
 * that XML, then initPreference looks up every preference by key, so each key used here must exist
 * in the XML with the matching preference type or a cast or null dereference fails. Check-box and
 * radio-button changes are applied by hand in the two listeners. The private helpers turn the
 * current widget state into a vendor name, a scenario ordinal and non-negative integers, and
 * setUpdateAdInfo runs from onDestroy.
 */
package com.sysafen.document.setting;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.base.ActPOPreferenceBase;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.HashMap;

public class ActPOSettingADOption extends ActPOPreferenceBase implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Key-to-check-box lookup filled by initPreference, so onPreferenceChange can reach a box by
     * its key.
     */
    private HashMap<String, CheckBoxPreference> mCheckBoxMap = new HashMap<>();
    private EditTextPreference mPosition;
    private EditTextPreference mAutoRefresh;
    private EditTextPreference mPortraitPostion;
    private EditTextPreference mLandScapePostion;

    /**
     * Treated as a mutually exclusive pair by onPreferenceClick; setVendorType reads only mCouly.
     */
    private PrefRadioButton mCouly;
    private PrefRadioButton mAdmob;

    /**
     * Each entry must be a check-box key in setting_ad_option and is spelled like a PoAdScenarioId
     * constant, the same names setScenarioId compares against.
     */
    private String[] mCheckKeyArray = {"My_Polaris_Drive_List_4", "My_Polaris_Drive_List_10", "Recent_Document_List_4", "Recent_Document_List_10",
                                        "Share_Document_List_4", "Favorite_Document_List_4", "Cloud_Document_List_4", "Local_Document_List_4",
                                        "Home_Card_TOP", "Home_Card_BOTTOM", "Exit_Application","Exit_Application_Dialog",
                                        "Editor", "Editor_Task_Kill"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonContext.setFmActivity(ActPOSettingADOption.this);
        // Must come before initPreference, because findPreference only finds preferences after the
        // hierarchy is inflated.
        addPreferencesFromResource(R.xml.setting_ad_option);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("광고 OSS제어");
        actionBar.setDisplayHomeAsUpEnabled(true);
        initPreference();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setUpdateAdInfo();
    }

    private void initPreference(){
        CheckBoxPreference tempCheckBox = null;
        // A key missing from the XML makes findPreference return null, and the listener call then
        // throws before the map is filled.
        for(String key : mCheckKeyArray){
            tempCheckBox = (CheckBoxPreference) findPreference(key);
            tempCheckBox.setOnPreferenceChangeListener(this);
            mCheckBoxMap.put(key,tempCheckBox);
        }

        // Text fields are looked up by fixed keys; the position helpers below read their current
        // text.
        mPosition = (EditTextPreference) findPreference("KeyCondition");
        mAutoRefresh = (EditTextPreference) findPreference("KeyRefresh");
        mPortraitPostion = (EditTextPreference) findPreference("KeyPortrait");
        mLandScapePostion = (EditTextPreference) findPreference("KeyLandScape");

        mCouly = (PrefRadioButton) findPreference("KeyCouly");
        mAdmob = (PrefRadioButton) findPreference("KeyAdmob");

        // Only the radio buttons get click listeners; the text fields keep their default dialog
        // handling.
        mCouly.setOnPreferenceClickListener(this);
        mAdmob.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference instanceof CheckBoxPreference) {
            CheckBoxPreference selectCheckBox = (CheckBoxPreference) preference;
            // A CheckBoxPreference reports its new state as a Boolean, which is unboxed here.
            boolean newValue = (boolean) o;
            // The map returns the same object registered in initPreference, so this sets the state
            // of the box that was toggled.
            mCheckBoxMap.get(selectCheckBox.getKey()).setChecked(newValue);
        }
        // Returning false rejects the framework's own update, so the explicit setChecked call
        // above is the only state change.
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Checks the clicked button and clears the other, e.g. clicking mAdmob while mCouly is
        // checked leaves mAdmob true and mCouly false.
        if (preference.equals(mCouly)) {
            mCouly.setChecked(true);
            mAdmob.setChecked(false);
        } else if (preference.equals(mAdmob)) {
            mAdmob.setChecked(true);
            mCouly.setChecked(false);
        }

        return false;
    }

    private void setUpdateAdInfo(){
    }

    /**
     * Returns the ADMOB name unless mCouly is checked, so the state where neither button is
     * checked also yields ADMOB.
     */
    private String setVendorType(){
        String defaultVendor = PoAdvertisementGroupInfo.PoAdVendorType.ADMOB.toString();

        if(mCouly.isChecked()){
            defaultVendor = PoAdvertisementGroupInfo.PoAdVendorType.CAULY.toString();
        }

        return defaultVendor;
    }

    /**
     * Maps a scenario name to the ordinal of the PoAdScenarioId constant with that name, e.g.
     * "Editor" gives PoAdScenarioId.Editor.ordinal(); null, empty or unmatched names fall back to
     * the ordinal of My_Polaris_Drive_List_4. Ordinals follow enum declaration order, so
     * reordering that enum changes these numbers.
     */
    private int setScenarioId(String scenarioid){

        int defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.My_Polaris_Drive_List_4.ordinal();

        if(TextUtils.isEmpty(scenarioid)){
            //set Default
        }else{

            if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.My_Polaris_Drive_List_4.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.My_Polaris_Drive_List_4.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.My_Polaris_Drive_List_10.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.My_Polaris_Drive_List_10.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Recent_Document_List_4.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Recent_Document_List_4.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Recent_Document_List_10.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Recent_Document_List_10.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Share_Document_List_4.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Share_Document_List_4.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Favorite_Document_List_4.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Favorite_Document_List_4.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Cloud_Document_List_4.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Cloud_Document_List_4.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Local_Document_List_4.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Local_Document_List_4.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Home_Card_TOP.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Home_Card_TOP.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Home_Card_BOTTOM.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Home_Card_BOTTOM.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Exit_Application.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Exit_Application.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Exit_Application_Dialog.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Exit_Application_Dialog.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Editor.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Editor.ordinal();
            }else if(scenarioid.equals(PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill.toString())){
                defaultId = PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill.ordinal();
            }
        }

        return defaultId;
    }

    /**
     * Null or empty text gives 0, negative values are clamped to 0 ("-5" gives 0, "30" gives 30),
     * and non-numeric text makes parseInt throw NumberFormatException.
     */
    private int setAutoRefreshTime(){
        int text = 0;

        if (!TextUtils.isEmpty(mAutoRefresh.getText())){
            text = Integer.parseInt(mAutoRefresh.getText());
        }

        return ((text <= 0) ? 0 : text);
    }

    /**
     * Same parse-and-clamp rule as setAutoRefreshTime, applied to the portrait field.
     */
    private int setPortraitPosition(){
        int text = 0;

        if (!TextUtils.isEmpty(mPortraitPostion.getText())){
            text = Integer.parseInt(mPortraitPostion.getText());
        }

        return ((text <= 0) ? 0 : text);
    }

    /**
     * Same parse-and-clamp rule, applied to the landscape field.
     */
    private int setLandScapePosition(){
        int text = 0;

        if (!TextUtils.isEmpty(mLandScapePostion.getText())){
            text = Integer.parseInt(mLandScapePostion.getText());
        }

        return ((text <= 0) ? 0 : text);
    }
}
