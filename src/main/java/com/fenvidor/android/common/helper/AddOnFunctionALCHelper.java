/*
 * Adds optional device features to the lifecycle helper: motion sensing, rear-touch flings,
 * Android Beam and service handlers, each enabled only when the class named in BuildConst can be
 * loaded. The constructor builds the overridable listeners and then probes those classes into
 * static flags. onCreate builds the motion provider, the rear gesture detector and the service
 * handlers. onResume installs the Beam callbacks and onPause clears them. Subclasses customise
 * behaviour by overriding the create* factory methods.
 */
package com.fenvidor.android.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tf.base.BuildConst;
import com.tf.common.api.TypeProvider;
import com.fenvidor.android.common.R;
import com.fenvidor.android.common.nfc.BeamBase;
import com.fenvidor.android.common.nfc.NfcHelper;
import com.fenvidor.android.common.sensor.MotionHandler;
import com.fenvidor.android.common.sensor.MotionProvider;
import com.fenvidor.android.common.sensor.OnServiceChangeListener;
import com.fenvidor.android.common.sensor.RearGestureDetector;
import com.fenvidor.android.common.sensor.ServiceHandler;

import java.lang.reflect.Constructor;

public class AddOnFunctionALCHelper extends BaseALCHelper {
	public static final String PREFERENCE = "vega_motion";

	public static final String PREFERENCE_SHOW_TUTORIAL = "ShowAnimation";

	/**
	 * Request code checked in onActivityResult; an OK result for it clears the tutorial
	 * preference.
	 */
	public static final int RESULT = 6532;
	public static final String THINKFREEOFFICE_DIALOG = "thinkfreeoffice.dialog";

	private BeamBase beamImpl = null;
	private BeamBase nullImpl = null;

	/**
	 * These flags are static, so all helper instances share them and keep the last probe's result.
	 * Only hasService is ever reset to false.
	 */
	private static boolean beamable = false;
	private static boolean hasService = false;
	private static boolean motionable = false;

	public MotionHandler mMotionHandler = null;

	private ServiceHandler[] mServiceHandlers = null;
	public OnServiceChangeListener[] mServiceChangeListeners = null;
	public RearGestureDetector.OnFlingListener mFlingListener = null;

	private MotionProvider motionProvider;
	private RearGestureDetector rearGD = null;

	public AddOnFunctionALCHelper(Activity parent) {
		this(parent, null);
	}

	public AddOnFunctionALCHelper(Activity parent, Handler handler) {
		super(parent, handler);

		// The factories run during construction, before initialize(), so a subclass override runs
		// before that subclass's own field initializers.
		this.mFlingListener = createOnFlingListener();

		this.mMotionHandler = createMotionHandler();

		this.mServiceChangeListeners = createOnServiceChangeListeners();

		initialize();
	}

	public MotionHandler createMotionHandler() {
		return new MotionHandler() {

		};
	}

	/**
	 * nullImpl is built once and reused on every pause. Any exception from setCallbacks is
	 * rethrown as a RuntimeException.
	 */
	private void deinitAndroidBeam() {
		BaseALCHelper.log("deinitAndroidBeam");

		NfcHelper helper = new NfcHelper();

		if (beamable) {
			if (this.nullImpl == null) {
				// empty callback that clears the beam content
				this.nullImpl = new BeamBase(this.mActivity) {
					@Override
					public final Uri[] createBeamUris() {
						return null;
					}

					@Override
					public final byte[] createId() {
						return null;
					}

					@Override
					public final byte[] createMessage() {
						return null;
					}

					@Override
					public final void onNdefPushComplete() {
					}
				};
			}
			try {
				helper.setCallbacks(null, this.nullImpl, null, this.mActivity);
				return;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * The default listener only logs the direction and returns false, so it never reports a fling
	 * as handled.
	 */
	public RearGestureDetector.OnFlingListener createOnFlingListener() {
		return new RearGestureDetector.OnFlingListener() {
			@Override
			public final boolean onFlingDown(MotionEvent e1, MotionEvent e2, float distance) {
				BaseALCHelper.log("RearGesture: onFlingDown");
				return false;
			}

			@Override
			public final boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float distance) {
				BaseALCHelper.log("RearGesture: onFlingLeft");
				return false;
			}

			@Override
			public final boolean onFlingRight(MotionEvent e1, MotionEvent e2, float distance) {
				BaseALCHelper.log("RearGesture: onFlingRight");
				return false;
			}

			@Override
			public final boolean onFlingUp(MotionEvent e1, MotionEvent e2, float distance) {
				BaseALCHelper.log("RearGesture: onFlingUp");
				return false;
			}
		};
	}

	/**
	 * Returns an empty array by default, so initServiceHandler builds zero handlers even when
	 * hasService is true.
	 */
	public OnServiceChangeListener[] createOnServiceChangeListeners() {
		return new OnServiceChangeListener[0];
	}

	private void initAndroidBeam() {
		BaseALCHelper.log("initAndroidBeam");

		NfcHelper helper = new NfcHelper();

		if (beamable) {
			// The Beam implementation is rebuilt when it is absent or bound to another activity.
			// If BuildConst names no class, beamImpl keeps its previous value and setCallbacks
			// still runs.
			if ((this.beamImpl == null) || (this.beamImpl.getActivity() != this.mActivity)) {
				BaseALCHelper.log("beamImpl null");
				try {
					String clazz = BuildConst.ANDROID_BEAM_CALLBACK_CLASS;
					if (clazz != null) {
						Class impl = Class.forName(clazz);
						Constructor<?> cons = impl.getConstructor(new Class[] { Activity.class });
						this.beamImpl = ((BeamBase) cons.newInstance(new Object[] { this.mActivity }));
					}
					helper.setCallbacks(null, this.beamImpl, null, this.mActivity);
					return;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			BaseALCHelper.log("beamImpl not null");
			helper.setCallbacks(null, this.beamImpl, null, this.mActivity);
		}
	}

	private void initServiceHandler() {
		if (hasService) {
			try {
				// Handlers pair by index: listener i goes to the class named at
				// BuildConst.SERVICE_HANDLER_CLAZZ[i]. A listener array longer than the class
				// array throws, and that is rethrown as a RuntimeException.
				this.mServiceHandlers = new ServiceHandler[this.mServiceChangeListeners.length];
				for (int i = 0; i < this.mServiceChangeListeners.length; i++) {
					Class<?> clazz = Class.forName(BuildConst.SERVICE_HANDLER_CLAZZ[i]);
					Constructor<?> cons = clazz.getDeclaredConstructor(new Class[] { Context.class, OnServiceChangeListener.class });
					this.mServiceHandlers[i] = ((ServiceHandler) cons.newInstance(new Object[] { this.mActivity, this.mServiceChangeListeners[i] }));
				}
				return;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// Without services the array is null, not empty.
		this.mServiceHandlers = null;
	}

	/**
	 * Each probe only loads a class, and a failed load leaves its flag unchanged. The motion probe
	 * catches Throwable, so linkage errors are absorbed too, while the Beam and service probes
	 * catch only Exception.
	 */
	private void initialize() {
		try {
			String clazz = BuildConst.MOTION_PROVIDER_CLASS;
			if (clazz != null) {
				Class.forName(clazz);
				motionable = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			BaseALCHelper.log(motionable ? "Motion" : "No Motion");
		}

		try {
			String clazz = BuildConst.ANDROID_BEAM_CALLBACK_CLASS;
			if (clazz != null) {
				Class.forName(clazz);
				beamable = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			BaseALCHelper.log(beamable ? "Android Beam" : "No Android Beam");
		}

		try {
			// hasService becomes true only when every named class loads; a single failure sets it
			// to false.
			if ((BuildConst.SERVICE_HANDLER_CLAZZ != null) && (BuildConst.SERVICE_HANDLER_CLAZZ.length > 0)) {
				for (int i = 0; i < BuildConst.SERVICE_HANDLER_CLAZZ.length; i++) {
					Class.forName(BuildConst.SERVICE_HANDLER_CLAZZ[i]);
				}
				hasService = true;
			}
		} catch (Exception e) {
			hasService = false;
		} finally {
			BaseALCHelper.log(!hasService ? "No Service" : "Has Service");
		}
	}

	private void setupMotionProvider() {
		if (motionable) {
			try {
				String clazz = BuildConst.MOTION_PROVIDER_CLASS;
				Class<?> impl = Class.forName(clazz);
				Constructor<?> cons = impl.getConstructor(new Class[] { Activity.class });
				this.motionProvider = ((MotionProvider) cons.newInstance(new Object[] { this.mActivity }));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			// Without motion support a plain MotionProvider is created with a null activity, so
			// motionProvider is non-null after this method in both branches.
			this.motionProvider = new MotionProvider(null);
		}

		BaseALCHelper.log("motionProvider=" + this.motionProvider);

		this.motionProvider.setMotionHandler(this.mMotionHandler);

		if ((this.mActivity instanceof TypeProvider)) {
			((TypeProvider) this.mActivity).getType();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events whose source equals 64 are consumed. Focus moves to a zero-size focusable
		// view, which is added to the content view once and found by id afterwards, and true is
		// returned so the base handler is skipped.
		if (event.getSource() == 64) {
			BaseALCHelper.log("dispatchKeyEvent+" + event);

			View content = this.mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
			View disabled = content.findViewById(R.id.common_dummy_view);
			if (disabled == null) {
				disabled = new View(this.mActivity);
				disabled.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
				disabled.setFocusable(true);
				disabled.setFocusableInTouchMode(true);
				disabled.setId(R.id.common_dummy_view);
				((ViewGroup) content).addView(disabled);
			}
			disabled.requestFocus();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public MotionProvider getMotionProvider() {
		return this.motionProvider;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == RESULT) && (resultCode == Activity.RESULT_OK)) {
			// After an OK result, the tutorial flag is stored as false.
			SharedPreferences prefs = this.mActivity.getSharedPreferences(PREFERENCE, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putBoolean(PREFERENCE_SHOW_TUTORIAL, false);
			// commit() writes the change before returning. The base call that follows runs for
			// every result and only logs it.
			prefsEditor.commit();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These three steps depend on mMotionHandler, mFlingListener and mServiceChangeListeners,
		// which the constructor has already created.
		setupMotionProvider();

		this.rearGD = new RearGestureDetector(this.mActivity, this.mFlingListener);

		initServiceHandler();
	}

	@Override
	public void onDestory() {
		super.onDestory();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (beamable) {
			deinitAndroidBeam();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Beam callbacks are installed on every resume and replaced by the all-null callbacks on
		// every pause.
		if (beamable) {
			initAndroidBeam();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The rear detector sees only events the base helper did not handle. The base
		// implementation always returns false, so there every event reaches rearGD.
		boolean handled = super.onTouchEvent(event);

		if (!handled) {
			handled = this.rearGD.onTouchEvent(event);
		}

		return handled;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
