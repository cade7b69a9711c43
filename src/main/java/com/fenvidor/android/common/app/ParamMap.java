package com.fenvidor.android.common.app;

import java.util.HashMap;

/** The named parameters that a viewer hands to an action. */
public class ParamMap extends HashMap<String, Object> {
}
