package com.sysafen.document.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the page of the video ads' sound. The ad networks are plain stand-ins that show
 * no ad, so the page has no setting to offer and stays empty.
 */
public class ActPOSettingMediaAdSetting extends AppCompatActivity {
}
