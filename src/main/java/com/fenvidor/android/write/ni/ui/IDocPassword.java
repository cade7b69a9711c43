package com.fenvidor.android.write.ni.ui;

/** Asks the user for the password of an encrypted document while the engine opens it. */
public interface IDocPassword {
    String getPassword(String name, boolean modifyMode);
}
