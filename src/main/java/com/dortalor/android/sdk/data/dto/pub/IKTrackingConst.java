/*
 * Holds string keys and values for tracking events, grouped by topic: API calls, dialogs,
 * permissions, screens, notifications and feedback. The class has only constants, a private
 * constructor and one shared INSTANCE, so callers read the fields statically or through that
 * object.
 */
package com.dortalor.android.sdk.data.dto.pub;

public final class IKTrackingConst {
    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private IKTrackingConst() {}

    public static final String API_TRACK = "api_track";
    public static final String API_NAME = "api_name";
    public static final String ENDPOINT = "endpoint";
    public static final String METHOD = "method";
    public static final String RESPONSE_DURATION = "response_duration";
    public static final String INTERNET_STATUS = "internet_status";
    public static final String RESPONSE = "response";
    public static final String RESPONSE_NULL = "response_null";
    public static final String REQUEST = "request";
    public static final String RESPONSE_CODE = "response_code";

    public static final String DIALOG = "dialog";
    /**
     * The constant name and its value differ: ACTIVE_NAME holds "action_name", so the logged key
     * reads "action_name".
     */
    public static final String ACTIVE_NAME = "action_name";
    public static final String ACTION_TYPE = "action_type";
    public static final String CLICK = "click";
    public static final String SHOW = "show";

    public static final String PERMISSION = "permission";
    public static final String GRANT_PERMISSION = "grant_permission";
    public static final String CHECK_PERMISSION = "check_permission";
    public static final String PERMISSION_NAME = "permission_name";

    public static final String SCREEN = "screen";
    public static final String SCREEN_ACTIVE = "screen_active";

    public static final String NOTIFICATION = "notification";
    public static final String POPUP = "popup";
    public static final String FROM = "from";
    public static final String NOTI_CONTENT = "noti_content";
    public static final String NOTI_TYPE = "noti_type";
    public static final String VALUE = "value";
    public static final String OPEN_FROM = "open_from";

    public static final String FEEDBACK = "feedback";
    public static final String RATING = "rating";

    /**
     * Created when the class initialises. It holds no state of its own, since every other field is
     * a static constant.
     */
    public static final IKTrackingConst INSTANCE = new IKTrackingConst();
}
