package com.privenex.officeengine;

public final class R {
    private R() {}
    public static final class string {
        private string() {}
        
        public static final int engine_version = 2131690040;
    }
}
