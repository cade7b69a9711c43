/*
 * Sets up fingerprint unlock for a passcode screen. It creates an AES/CBC/PKCS7 key in the Android
 * Keystore that requires user authentication, initializes an encrypting Cipher with it, wraps the
 * cipher in a FingerprintManager.CryptoObject and hands that to a FingerprintUiHelper, which
 * drives the icon and text views. The constructor runs initFingerprint, which does no setup unless
 * the device has a secure keyguard and enrolled fingerprints; in that case mFingerprintUiHelper
 * stays null. startListening retries that setup lazily and scans only when the app's enable
 * preference is on, while stopListening cancels an active scan.
 */
package com.sysafen.document.setting.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import androidx.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.util.PreferencesUtil;
import com.sysafen.document.setting.fingerprintUiHelper.FingerprintUiHelper;
import com.officedocument.word.docx.document.viewer.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Requires API 23 because FingerprintManager and KeyGenParameterSpec are only available from
 * Android M.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintPasscode {

    public Context                    mContext;
    private ImageView                 mIvIcon;
    private TextView                  mTvText;
    /**
     * Set only after CipherInit succeeds, and passed to the helper's authenticate call so a
     * successful scan unlocks this cipher.
     */
    private FingerprintManager.CryptoObject mCryptoObject;

    /**
     * Keystore alias; each GenerateKey call creates a new key under it, replacing the previous
     * one.
     */
    static final String KEY_NAME = "default_key";
    private KeyStore                  mKeyStore;
    private Cipher                    mCipher;

    private FingerprintUiHelper.Callback mCallback;
    FingerprintUiHelper               mFingerprintUiHelper;

    public FingerprintPasscode(Context context, ImageView ivIcon, TextView tvText, FingerprintUiHelper.Callback callback) {
        this.mContext = context;
        this.mIvIcon = ivIcon;
        this.mTvText = tvText;
        this.mCallback = callback;
        initFingerprint();
    }

    /**
     * Sets up the key, cipher and UI helper when a secure lock screen and enrolled fingerprints exist.
     */
    public void initFingerprint() {

        KeyguardManager keyguardManager = mContext.getSystemService( KeyguardManager.class );
        FingerprintManager fingerprintManager = mContext.getSystemService( FingerprintManager.class );

        // Returning early leaves mCryptoObject and mFingerprintUiHelper null, so startListening
        // will retry this whole setup.
        if( keyguardManager == null || !keyguardManager.isKeyguardSecure() ) {
            return;
        }

        if( fingerprintManager == null || !fingerprintManager.hasEnrolledFingerprints() ) {
            return;
        }

        // A fresh key is generated on every initialization, before the cipher is bound to it.
        GenerateKey();

        // When the key is permanently invalidated, no helper is created and scanning stays off
        // until a later initFingerprint call succeeds.
        if( CipherInit() ) {
            mCryptoObject = new FingerprintManager.CryptoObject( mCipher );
            // The inputpass string is the helper's default prompt, which it restores after each
            // error or help message.
            mFingerprintUiHelper = new FingerprintUiHelper( fingerprintManager, mIvIcon, mTvText, mContext.getResources().getText( R.string.inputpass ) .toString(), mContext, mCallback );
        }

    }

    protected void GenerateKey() {

        // Key Generation
        try {
            mKeyStore = KeyStore.getInstance( "AndroidKeyStore" );
        } catch( Exception e ) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;

        try {
            keyGenerator = KeyGenerator.getInstance( KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore" );
        } catch( NoSuchAlgorithmException | NoSuchProviderException e ) {
            throw new RuntimeException( "Failed to get KeyGenerator instance", e );
        }

        try {
            // An AndroidKeyStore instance must be loaded, with a null parameter, before entries
            // can be used.
            mKeyStore.load( null );
            // Because user authentication is required, the key is usable only through an
            // authenticated CryptoObject; Android permanently invalidates such keys when the lock
            // screen or enrolled fingerprints change.
            keyGenerator.init( new KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT )
                    .setBlockModes( KeyProperties.BLOCK_MODE_CBC )
                    .setUserAuthenticationRequired( true )
                    .setEncryptionPaddings( KeyProperties.ENCRYPTION_PADDING_PKCS7 )
                    .build() );
            keyGenerator.generateKey();
        } catch( NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException
                | IOException exception ) {
            throw new RuntimeException( exception );
        }
    }

    /**
     * @return {@code true} if the cipher was initialized, {@code false} if the key was permanently invalidated.
     */
    public boolean CipherInit() {

        try {
            // The transformation must match the key's block mode and padding from GenerateKey, or
            // init rejects the key.
            mCipher = Cipher.getInstance( KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC
                    + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7 );
        } catch( NoSuchAlgorithmException | NoSuchPaddingException e ) {
            throw new RuntimeException( "Failed to get Cipher", e );
        }

        try {
            mKeyStore.load( null );
            // AndroidKeyStore entries have no password, hence the null.
            SecretKey key = (SecretKey)mKeyStore.getKey( KEY_NAME, null );
            // ENCRYPT_MODE lets the cipher create its own IV; in this code no data is encrypted,
            // and the cipher only serves as the CryptoObject for authentication.
            mCipher.init( Cipher.ENCRYPT_MODE, key );

            return true;
        } catch( KeyPermanentlyInvalidatedException e ) {
            return false;
        } catch( KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e ) {
            throw new RuntimeException( "Failed to init Cipher", e );
        }
    }

    public void startListening() {

        KeyguardManager keyguardManager = mContext.getSystemService( KeyguardManager.class );
        FingerprintManager fingerprintManager = mContext.getSystemService( FingerprintManager.class );

        // Reads the KEY_FINGERPRINT_ENABLE flag from the FINGERPRINT_ENABLE_PREF preferences; when
        // it is false, nothing below runs.
        boolean isFingerprintEnable = PreferencesUtil.getAppPreferencesBool(mContext, "FINGERPRINT_ENABLE_PREF", "KEY_FINGERPRINT_ENABLE");

        if( isFingerprintEnable ) {
            if( keyguardManager == null || !keyguardManager.isKeyguardSecure() ) {
                return;
            }
            if( fingerprintManager == null || !fingerprintManager.hasEnrolledFingerprints() ) {
                return;
            } else {
                // Lazily repeats setup when the constructor skipped it or the key was invalidated.
                if( mFingerprintUiHelper == null ) {
                    initFingerprint();
                }
                // Checked again because initFingerprint can still leave the helper null.
                if( mFingerprintUiHelper != null ) {
                    mFingerprintUiHelper.startListening( mCryptoObject );
                }
            }
        }
    }

    public void stopListening() {

        KeyguardManager keyguardManager = mContext.getSystemService( KeyguardManager.class );
        FingerprintManager fingerprintManager = mContext.getSystemService( FingerprintManager.class );

        if( keyguardManager == null || !keyguardManager.isKeyguardSecure() ) {
            return;
        }
        if( fingerprintManager == null || !fingerprintManager.hasEnrolledFingerprints() ) {
            return;
        } else if( mFingerprintUiHelper != null ) {
            mFingerprintUiHelper.stopListening();
        }
    }
}
