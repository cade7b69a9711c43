/*
 * Shows a loading dialog that can't be cancelled, with four progress bars that fill one after
 * another in an endless loop until the dialog is dismissed. onCreate runs setup in a fixed order:
 * the window is configured, the layout is inflated and its bars and container are captured into
 * fields, those views are colored according to which activity the dialog was built with, and then
 * the animation chain starts. The inner Animation subclass drives each bar's fill. Each bar's end
 * callback starts the next bar, and the fourth bar's end restarts the cycle from the first.
 */
package com.sysafen.officemanager.actioncontrol.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class DocumentOpenProgress extends AlertDialog {
	/**
	 * The context given to the constructor, kept so setProgressTheme can test its concrete
	 * activity class to choose colors.
	 */
	private Context mDocumentContext;
	private LinearLayout mContainer;
	private ProgressBar mProgressBar1;
	private ProgressBar mProgressBar2;
	private ProgressBar mProgressBar3;
	private ProgressBar mProgressBar4;

	public DocumentOpenProgress(Context context) {
		super(context);
		mDocumentContext = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: setProgressTheme and startAnimation use the container and bar fields that
		// setLayout fills, so running them earlier would dereference null fields.
		initDialog();
		setLayout();
		setProgressTheme();
		startAnimation();
	}

	private void initDialog() {
		// Neither the back key nor outside taps close the dialog, so the owner must dismiss it
		// when loading ends. The transparent window background leaves only the inflated layout
		// visible.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void setLayout() {
		// Inflated against a throwaway LinearLayout so the root's layout parameters are resolved,
		// without attaching it to that parent.
		View v = getLayoutInflater().inflate(R.layout.document_open_progress, new LinearLayout(getContext()), false);
		setContentView(v);

		mContainer = (LinearLayout) v.findViewById(R.id.progress_container);
		
		mProgressBar1 = (ProgressBar) v.findViewById(R.id.progress1);
		mProgressBar2 = (ProgressBar) v.findViewById(R.id.progress2);
		mProgressBar3 = (ProgressBar) v.findViewById(R.id.progress3);
		mProgressBar4 = (ProgressBar) v.findViewById(R.id.progress4);
	}

	private void setProgressTheme() {
		int tintColor;
		int backgroundColor;

		// Sheet, slide and PDF activities each get their own tint, track color and container
		// background drawable. Any other context gets a fallback color pair and keeps the layout's
		// own container background.
		if (mDocumentContext instanceof SheetEditActivity) {
			tintColor = 0xFF51B41B;
			backgroundColor = 0xFFD8F2B7;
			mContainer.setBackgroundResource(R.drawable.p7_loading_ico_xlsx);
		} else if (mDocumentContext instanceof SlideEditActivity) {
			tintColor = 0xFFFD8900;
			backgroundColor = 0xFFFFE4CA;
			mContainer.setBackgroundResource(R.drawable.p7_loading_ico_pptx);
		} else if (mDocumentContext instanceof UxPdfViewerActivity) {
			tintColor = 0xFFF95C5C;
			backgroundColor = 0xFFFFDCDC;
			mContainer.setBackgroundResource(R.drawable.p7_loading_ico_pdf);
		} else {
			tintColor = 0xFF1D7FF9;
			backgroundColor = 0xFFCBE3FB;
		}

		mProgressBar1.setBackgroundColor(backgroundColor);
		mProgressBar2.setBackgroundColor(backgroundColor);
		mProgressBar3.setBackgroundColor(backgroundColor);
		mProgressBar4.setBackgroundColor(backgroundColor);

		// From API 21 the progress layer is tinted through a tint list. Older versions instead put
		// a SRC_IN color filter on the progress drawable, and a bar with no progress drawable is
		// skipped.
		if (Build.VERSION.SDK_INT >= 21) {
			mProgressBar1.setProgressTintList(ColorStateList.valueOf(tintColor));
			mProgressBar2.setProgressTintList(ColorStateList.valueOf(tintColor));
			mProgressBar3.setProgressTintList(ColorStateList.valueOf(tintColor));
			mProgressBar4.setProgressTintList(ColorStateList.valueOf(tintColor));
		} else {
			if (mProgressBar1.getProgressDrawable() != null) {
				mProgressBar1.getProgressDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
			}
			if (mProgressBar2.getProgressDrawable() != null) {
				mProgressBar2.getProgressDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
			}
			if (mProgressBar3.getProgressDrawable() != null) {
				mProgressBar3.getProgressDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
			}
			if (mProgressBar4.getProgressDrawable() != null) {
				mProgressBar4.getProgressDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
			}

		}
	}

	private void startAnimation() {
		// Every cycle starts with all four bars emptied, because bars that finished the previous
		// cycle stay full at 100.
		mProgressBar1.setProgress(0);
		mProgressBar2.setProgress(0);
		mProgressBar3.setProgress(0);
		mProgressBar4.setProgress(0);
		// Each bar fills from 0 to 100 over 600 ms and plays once. Its end callback builds and
		// starts the next bar's animation, so one full cycle takes 4 × 600 = 2400 ms.
		ProgressBarAnimation anim = new ProgressBarAnimation(mProgressBar1, 0, 100);
		anim.setDuration(600);
		anim.setRepeatCount(0);
		anim.setRepeatMode(0);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ProgressBarAnimation anim2 = new ProgressBarAnimation(mProgressBar2, 0, 100);
				anim2.setDuration(600);
				anim2.setRepeatCount(0);
				anim2.setRepeatMode(0);

				anim2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						ProgressBarAnimation anim3 = new ProgressBarAnimation(mProgressBar3, 0, 100);
						anim3.setDuration(600);
						anim3.setRepeatCount(0);
						anim3.setRepeatMode(0);

						anim3.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {

								ProgressBarAnimation anim4 = new ProgressBarAnimation(mProgressBar4, 0, 100);
								anim4.setDuration(600);
								anim4.setRepeatCount(0);
								anim4.setRepeatMode(0);

								anim4.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {

									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										// The restart is posted to a Handler on the current thread
										// rather than called directly. The next cycle therefore
										// begins on a later pass of the message loop, not inside
										// this end callback.
										new Handler().post(new Runnable() {
											@Override
											public void run() {
												startAnimation();
											}
										});

									}
								});
								mProgressBar4.startAnimation(anim4);
							}
						});
						mProgressBar3.startAnimation(anim3);
					}
				});
				mProgressBar2.startAnimation(anim2);
			}
		});
		mProgressBar1.startAnimation(anim);

	}

	/**
	 * Animation that maps the animation's interpolated time linearly onto a bar's progress between
	 * two values.
	 */
	class ProgressBarAnimation extends Animation {
		private ProgressBar progressBar;
		private float from;
		private float to;

		public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
			this.progressBar = progressBar;
			this.from = from;
			this.to = to;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Example: from 0 to 100 at interpolatedTime 0.437 gives 43.7, which the cast
			// truncates to 43. The final frame at 1.0 yields exactly 100.
			float value = from + (to - from) * interpolatedTime;
			progressBar.setProgress((int) value);
		}

	}

}
