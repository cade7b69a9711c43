package com.privenex.httpmodule.encryption;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the account server client's RSA encryption of a web link id with the server's
 * public key. The account server is not rebuilt and its key is not in the tree, so there is
 * nothing to encrypt with: each call throws.
 */
public class PORSA {

    public static String getEncryptWeblinkId(String weblinkId) throws GeneralSecurityException {
        throw new GeneralSecurityException("no public key of the account server");
    }
}
