/*
 * Holds a final reference to one ActPOPasscode instance, given to its constructor.
 */
package com.sysafen.document.activity;

class PasscodeOwnerRef {
    final ActPOPasscode owner;

    PasscodeOwnerRef(ActPOPasscode activity) {
        this.owner = activity;
    }
}
