/*
 * Holds the UI config chain for the request list screen and packs itself into an Intent for
 * RequestListActivity. The Builder starts with an empty list, which intent replaces with the
 * configs passed to it.
 */
package office.support.requestlist;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import office.commonui.i;
import office.commonui.j;

public class RequestListUiConfig implements i {

    public final List<i> uiConfigs;

    private RequestListUiConfig(Builder builder) {
        uiConfigs = builder.uiConfigs;
    }

    @Override
    public List<i> getUiConfigs() {
        // Returns whatever j.a yields for the stored list together with this instance.
        return j.a(uiConfigs, this);
    }


    public static class Builder {

        public List<i> uiConfigs;

        public Intent intent(Context context, i... configs) {
            // Arrays.asList gives a fixed-size list backed by the varargs array, and passing no
            // configs gives an empty list.
            uiConfigs = Arrays.asList(configs);
            RequestListUiConfig config = new RequestListUiConfig(this);
            Intent intent = new Intent(context, RequestListActivity.class);
            intent.putExtra("ZENDESK_UI_CONFIG", config);
            return intent;
        }

        public Builder() {
            uiConfigs = new ArrayList();
        }
    }

}
