/*
 * Declares integer status constants for messaging scenes and the operations a scene host exposes:
 * pushing a status with an optional Bundle, popping, reading the current status and mode, and
 * refreshing the current scene.
 */
package com.sysafen.document.messaging;

import android.os.Bundle;

public interface IMessageFragmentInterface {
    /**
     * 각 Fragment 별 상태를 나타내는 상수를 정의한다.
     */
    class STATUS {
        public static final int UNKNOWN = -1;
        public static final int MAIN = 100;
        public static final int GROUPINFO = 102;
        public static final int CHATTING = 101;
        public static final int CREATE_GROUP = 104;
        public static final int CHATTING_POT = 105;
    }

    class OPTIONS {
        public static final int LAST_STATUS = 1000;
        /**
         * Evaluates to 1001.
         */
        public static final int NEW_STATUS = LAST_STATUS + 1;
    }

    boolean popBackStack();
    boolean pushBackStack(int status);
    boolean pushBackStack(int status, Bundle bundle);
    int getCurrentSceneStatus();
    void updateCurrentScene();
    MessageStatus.Mode getCurrentMode();
}
