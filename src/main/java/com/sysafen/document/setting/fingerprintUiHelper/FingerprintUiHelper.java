/*
 * Receives FingerprintManager authentication results, shows them in an ImageView and a TextView,
 * and forwards them to a Callback. startListening begins authenticate with a fresh
 * CancellationSignal and, 500 ms later, animates the icon to ON; stopListening cancels that signal
 * and animates to OFF. Errors, help messages and failed reads switch the icon to ERROR, then after
 * a delay call the callback and return to ON, while success only calls onAuthenticated after 1300
 * ms. mState records the icon's current state so startAminimation can choose the drawable for the
 * transition from the old state to the new one.
 */
package com.sysafen.document.setting.fingerprintUiHelper;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import androidx.annotation.RequiresApi;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.sample.castcompanionlibrary.R;

/**
 * Small helper class to manage text/icon around fingerprint authentication UI.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Wait before reporting a lockout error and restoring the prompt; other errors and help
     * messages use the 1600 ms timeout.
     */
    private static final long ERROR_LOCKOUT_MILLIS   = 30000;
    private static final long ERROR_TIMEOUT_MILLIS   = 1600;
    private static final long SUCCESS_DELAY_MILLIS   = 1300;
    private final Context mContext;
    private State         mState                 = State.OFF;
    private final Callback                 mCallback;
    private final FingerprintManager       mFingerprintManager;
    private final ImageView                mIcon;
    private final TextView                 mErrorTextView;
    /**
     * Set when this class cancels, so the cancellation error the framework then delivers is
     * ignored instead of shown.
     */
    private boolean                        mSelfCancelled;
    private CancellationSignal             mCancellationSignal;
    private String                         mDefaultText;

    /**
     * True from a lockout error until its delayed reset runs; while set, failed-read callbacks are
     * suppressed.
     */
    private boolean       isStateLockOut         = false;

    public enum State {
        OFF,
        ON,
        ERROR
    }

    public FingerprintUiHelper( FingerprintManager fingerPrintManager, ImageView icon, TextView errorTextview, String defaultText, Context context, Callback callback ) {
        mFingerprintManager = fingerPrintManager;
        mIcon = icon;
        mErrorTextView = errorTextview;
        mDefaultText = defaultText;
        mContext = context;
        mCallback = callback;
    }

    /**
     * Callback for when the user interacts with the fingerprint scanner.
     */
    public interface Callback {
        void onAuthenticated();
        void onError(int errCode);
        void onHelp(int helpCode);
    }

    /**
     * Checks if fingerprint authentication is available to authenticate.
     * @return {@code true} if it is available, {@code false} otherwise.
     */
    private boolean isFingerprintAuthAvailable() {
        // Requires both a sensor and at least one enrolled fingerprint.
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Start listening for fingerprint events. When a fingerprint is captured, the result is
     * delivered using the callback specified in the {@link
     * #FingerprintUiHelper} constructor.
     *
     * @param cryptoObject the {@link FingerprintManager.CryptoObject} used for authentication.
     */
    public void startListening( FingerprintManager.CryptoObject cryptoObject ) {
        if( !isFingerprintAuthAvailable() ) {
            return;
        }
        // A new signal is needed for each session, because a cancelled CancellationSignal cannot
        // be reused.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        mFingerprintManager
                .authenticate( cryptoObject, mCancellationSignal, 0 /* flags */, this, null );

        // State set
        mIcon.postDelayed( ()-> {
            startAminimation( State.ON );
        },500);
    }

    /**
     * Stops listening for fingerprint events.
     */
    public void stopListening() {
        // The null check makes repeated stop calls harmless, as the signal is cleared after its
        // first cancel.
        if( mCancellationSignal != null ) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        // The OFF animation is posted even when no session was active; startAminimation ignores it
        // if the icon is already OFF.
        mIcon.postDelayed( ()->{
            startAminimation( State.OFF );
        }, 500);
    }

    @Override
    public void onAuthenticationError( int errMsgId, CharSequence errString ) {
        // Skips the error the system reports for a cancel issued by stopListening.
        if( !mSelfCancelled ) {
            startAminimation( State.ERROR );
            showError( errString );
            long delay = ERROR_TIMEOUT_MILLIS;
            // For example, a lockout error waits 30000 ms before calling back, while any other
            // error waits 1600 ms.
            if( errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ) {
                isStateLockOut = true;
                delay = ERROR_LOCKOUT_MILLIS;
            }
            // After the delay, the callback receives the original code, the icon returns to ON,
            // the default prompt is restored and the lockout flag is cleared.
            mIcon.postDelayed(() -> {
                mCallback.onError(errMsgId);
                // Back on on animation
                startAminimation(State.ON);
                // remove text
                showError(mDefaultText);
                isStateLockOut = false;
            }, delay);
        }
    }

    @Override
    public void onAuthenticationHelp( int helpMsgId, CharSequence helpString ) {
        // animate
        startAminimation( State.ERROR );
        // text
        showError( helpString );
        // Back on animation delay
        mIcon.postDelayed( () -> {
            mCallback.onHelp( helpMsgId );
            startAminimation( State.ON );
            showError( mDefaultText );
        },ERROR_TIMEOUT_MILLIS );
    }

    @Override
    public void onAuthenticationFailed() {
        startAminimation( State.ERROR );
        // During a lockout, this callback neither reports nor restores ON, leaving that to the
        // pending lockout reset.
        mIcon.postDelayed( () -> {
            if ( isStateLockOut ) {
                return;
            }

            // The code -1 marks a rejected finger, as opposed to the framework error codes passed
            // through by onAuthenticationError.
            mCallback.onError(-1);
            // back on animation
            startAminimation( State.ON );
        }, ERROR_TIMEOUT_MILLIS );
    }

    @Override
    public void onAuthenticationSucceeded( FingerprintManager.AuthenticationResult result ) {

        // On success the icon and text are left unchanged; only the callback runs, after 1300 ms.
        mIcon.postDelayed( mCallback::onAuthenticated,
                SUCCESS_DELAY_MILLIS );
    }

    private void showError( CharSequence error ) {
        mErrorTextView.setText( error );
        // The color is set to white for errors and restored prompts alike.
        mErrorTextView.setTextColor(mErrorTextView.getResources().getColor( R.color.white, null) );
    }
    private void setState(State state) {
        mState = state;
    }

    /**
     * Returning when the state is unchanged keeps repeated posts, such as two ON requests, from
     * restarting the animation.
     */
    private synchronized void startAminimation( State state ) {
        if (state == mState) return;

        AnimatedVectorDrawableCompat vectorDrawableCompat = null;

        // The drawable depends on both states: for example, ON to ERROR uses
        // swirl_fp_to_error_state_animation, while OFF to ERROR uses swirl_error_on_animation.
        switch( state ) {
            case ON:
                if ( mState == State.OFF ) {
                    vectorDrawableCompat = AnimatedVectorDrawableCompat.create( mContext, com.officedocument.word.docx.document.viewer.R.drawable.swirl_draw_on_animation );
                } else if ( mState == State.ERROR ) {
                    vectorDrawableCompat = AnimatedVectorDrawableCompat.create( mContext, com.officedocument.word.docx.document.viewer.R.drawable.swirl_error_state_to_fp_animation );
                }
                break;
            case OFF:
                if ( mState == State.ON ) {
                    vectorDrawableCompat = AnimatedVectorDrawableCompat.create( mContext, com.officedocument.word.docx.document.viewer.R.drawable.swirl_draw_off_animation );
                } else if (mState == State.ERROR) {
                    vectorDrawableCompat = AnimatedVectorDrawableCompat.create( mContext, com.officedocument.word.docx.document.viewer.R.drawable.swirl_error_off_animation );
                }
                break;
            case ERROR:
                if ( mState == State.ON ) {
                    vectorDrawableCompat = AnimatedVectorDrawableCompat.create( mContext, com.officedocument.word.docx.document.viewer.R.drawable.swirl_fp_to_error_state_animation );
                } else if ( mState == State.OFF ) {
                    vectorDrawableCompat = AnimatedVectorDrawableCompat.create( mContext, com.officedocument.word.docx.document.viewer.R.drawable.swirl_error_on_animation );
                }
                break;
        }

        // Without a matching transition no drawable is set, but the new state is still recorded
        // below.
        if( vectorDrawableCompat != null ) {
            mIcon.setImageDrawable( vectorDrawableCompat );
            ((Animatable)vectorDrawableCompat).start();
        }

        setState( state );
    }
}
