/*
 * Returns the flag word with the given flag bit set or cleared; if the bit is already in the
 * wanted state, the word comes back unchanged.
 */
package com.alvovan.phatpad.sdk;

public class PhatPadFlagManager {

    public static int setRecoFlag(int currentFlags, boolean set, int flag) {

        boolean flagExist = (currentFlags & flag) != 0;
        if (set && !flagExist) {
            currentFlags |= flag;
        } else if (!set && flagExist) {
            currentFlags &= ~flag;
        }

        return currentFlags;
    }
}
