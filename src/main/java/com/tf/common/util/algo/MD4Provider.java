package com.tf.common.util.algo;

import java.security.Provider;

/**
 * Offers MessageDigest "MD4", which the JDK providers lack, through Bouncy Castle's digest.
 */
public final class MD4Provider extends Provider {

    public MD4Provider() {
        super("TFMD4", 1.0, "MD4 message digest");
        put("MessageDigest.MD4", "org.bouncycastle.jcajce.provider.digest.MD4$Digest");
    }
}
