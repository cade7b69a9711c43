/*
 * Checks that switching to the custom server type points the HTTP interface at the custom URL
 * stored in POCloudConfig and stores that type. CommonContext is initialised first, and the URL is
 * stored before serverChange runs.
 */
package com.privenex.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.filemanager.polink.POCloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoServerDomainUtilTest {
    @Test
    public void customServerSettingPointsTheAccountServerAtIt() {
        Context context = RuntimeEnvironment.getApplication();
        CommonContext.initialize(context);
        // Stored before serverChange, which is expected to read it back from the config.
        POCloudConfig.setCustomServerUrl(context, "http://127.0.0.1:8080");

        PoServerDomainUtil.serverChange(context, HttpDefine.PoHttpServerType.CUSTOM_SERVER);

        assertEquals("http://127.0.0.1:8080", PoLinkHttpInterface.getInstance().getServerUrl());
        // The type is read back from the config with the same context, so the switch is persisted
        // as well as applied.
        assertEquals(HttpDefine.PoHttpServerType.CUSTOM_SERVER, POCloudConfig.getServerType(context));
    }
}
