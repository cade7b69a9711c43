/*
 * Drives a full-screen slide show on a SurfaceView. startSlideShow works out the last reachable
 * slide and prepares the shared SlideRenderer for the current slide while holding the renderer's
 * monitor. For animated slides it also resets the animation engine, loads each shape's geometry
 * and fill into the native scene and attaches actors, then builds a RenderThread on this surface's
 * holder. Surface callbacks pause rendering and park or restore the thread, and fitToView
 * recomputes scale, offsets, bitmaps and pen-stroke geometry before resuming. The running flag,
 * guarded by lock, is the pause and resume gate, exposed through static accessors. Navigation goes
 * through the controller, but drawing mode and running animations get the first chance to consume
 * a click.
 */
package com.lordedor.show.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import common.graphics.util.ScaleUtils;
import common.image.size.ImageSize;
import office.common.types.IntRect;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.util.ShapeBoundsUtil;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.ShowAndroidMemoryManager;
import com.fenvidor.android.show.ShowUtils;
import com.fenvidor.android.show.SlideShapeUtils;
import com.fenvidor.android.show.SlideShowController;
import com.fenvidor.android.show.SlideState;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.event.SlideShowEventListener;
import com.fenvidor.android.show.notepad.PenManager;
import com.fenvidor.android.show.notepad.PenShape;
import com.fenvidor.android.show.widget.adapter.SlideAdapter;

import java.util.List;

/**
 * 애니메이션 렌더링을 위한 SurfaceView.
 */
public class SlideShowView extends SurfaceView implements SurfaceHolder.Callback, SlideShowEventListener {
	/**
	 * Gate for rendering: pause clears it, and resume sets it and wakes threads waiting on lock.
	 */
	private boolean	running			= true;
	private Object	lock			= new Object();
	/**
	 * Starts at -1; isAnimating treats only 1, 2 and 3 as an animation in progress.
	 */
	private int		animationStatus	= -1;
	/**
	 * Index of the last slide the show can reach, recomputed by startSlideShow; advance and
	 * showLastSlideMessage compare the current index against it.
	 */
	private int		lastSlideIndex	= 0;
	public boolean	started			= false;
	public boolean	interactive		= false;

	public SurfaceView	dualView;
	/**
	 * scale and dualOffset change only in surfaceChanged, and only when both dual view dimensions
	 * are non-zero.
	 */
	private float		scale		= 1.0f;
	private float		dualOffset	= 0;
	private float		ratio		= 0;
	private int			dualViewWidth	= 0;
	private int			dualViewHeight	= 0;

	public SlideRenderer	renderer		= null;
	public RenderThread	renderThread	= null;
	/**
	 * startSlideShow copies pendingSlideId into currentSlideId only after preparation, so a repeat
	 * call for the same slide id returns early.
	 */
	public int				currentSlideId	= -1;
	public int				pendingSlideId	= -1;
	public ShowActivity activity		= null;

	public SlideAdapter adapter		= null;

	public GestureDetector	gestureDetector	= null;
	/**
	 * Refreshed from renderer.bounds on each getCachedRect call, and keeps its last value when
	 * there is no renderer.
	 */
	private Rect			cachedRect		= null;

	/**
	 * Holds the render thread while the main surface is destroyed, until surfaceCreated restores
	 * it.
	 */
	public RenderThread	savedThread		= null;

	public void startSlideShow() {
		// pendingSlideId is updated even when the early return skips preparation because this
		// slide is already prepared.
		int cid = activity.getSlideShowController().currentSlideId;
		pendingSlideId = cid;
		if(cid == currentSlideId) {
			return;
		}

		Slide slide = activity.getSlideState().getCurrentSlide();

		SlideState slideShowState = activity.getSlideState();
		boolean showHiddenSlides = slideShowState.showAllSlides;
		DocumentSession doc = slideShowState.getDocumentHolder().session;
		// Unless hidden slides are shown, scan backwards to the last visible slide; if none is
		// visible, the index ends at -1.
		int lastSlideIndex = doc.getSlideCount() - 1;
		if(!showHiddenSlides) {
			for(; lastSlideIndex >= 0; lastSlideIndex--) {
				Slide currentSlide = doc.getSlide(lastSlideIndex);
				if(currentSlide.isVisible()) {
					break;
				}
			}
		}
		this.lastSlideIndex = lastSlideIndex;

		// The old thread is only told to stop; it is replaced by a new RenderThread further down.
		if(renderThread != null) {
			renderThread.setRunning(false);
		}

		if(renderer == null) {
			renderer = new SlideRenderer(activity);
		}
		// Preparation holds the renderer's monitor, and ready stays false until one of the two
		// exits of the prepare block sets it back to true.
		synchronized(renderer) {
			renderer.ready = false;

			renderer.slide = slide;

			SlideTiming timing = slide.timing;
			boolean isAnimation = false;
			// A slide counts as animated only if the first child of the timing root is a "par"
			// node whose cTn has a childTnLst; an engine is also required below.
			if(timing != null) {
				DocElement par = timing.element;
				if(par != null) {
					DocElement firstNode = par.getChildNode(0);
					if(firstNode != null && firstNode.getName().equals("par")) {
						DocElement cTn = firstNode.getChildNode("cTn");
						DocElement childTnLst = cTn.getChildNode("childTnLst");
						if(childTnLst != null) {
							isAnimation = true;
						}
					}
				}
			}

			if(isAnimation && renderer.engine != null) {
				renderer.animated = true;
			} else {
				renderer.animated = false;
			}

			// The labeled block lets the unsupported-animation case leave early; that branch sets
			// paused and ready itself, because the break skips the lines at the end.
			prepare: {
				if(renderer.animated) {
					slide = renderer.slide;
					int slideId = slide.slideId;
					ImageSize dm = slide.getPaperSize();

					com.lordedor.animation.AnimationEngine animEngine = renderer.engine;
					// cleanup
					{
						// Each engine part that exists is released and replaced with a fresh
						// instance, so no native state from the previous slide is reused.
						if(animEngine != null) {
							com.lordedor.animation.AnimationDescription desctiption = animEngine.description;
							if(desctiption != null) {
								desctiption.release();
								animEngine.description = null;
								animEngine.description = new com.lordedor.animation.AnimationDescription();
							}

							com.lordedor.animation.AnimationScene scene = animEngine.scene;
							if(scene != null) {
								scene.release();
								animEngine.scene = null;
								animEngine.scene = new com.lordedor.animation.AnimationScene();
							}

							com.lordedor.animation.ActorFactory factory = animEngine.factory;
							if(factory != null) {
								factory.release();
								animEngine.factory = null;
								animEngine.factory = new com.lordedor.animation.ActorFactory();
							}
						}

						// The static shape group and the AnimationUtils state are shared, so they
						// are emptied before this slide refills them.
						SlideRenderer.shapeGroup.shapes.clear();
						AnimationUtils.reset();
						if(renderer.shapes != null && !renderer.shapes.isEmpty()) {
							renderer.shapes.clear();
						}
					}

					if(renderer.engine != null) {
						// 애니메이션 처리
						SlideAnimationChecker am = new SlideAnimationChecker(renderer.slide);
						boolean hasAnimation = am.isSupported(renderer.engine.factory);
						if(!hasAnimation) {
							renderer.animated = false;
							renderer.paused = false;
							renderer.ready = true;
							break prepare;
						} else {
							// The shared group gets copies of the shapes that keep the original
							// ids, while the original shapes supply the values loaded into the
							// scene.
							renderer.shapes = SlideShapeUtils.getShapes(renderer.slide, false);
							for(int index = 0; index < renderer.shapes.size(); index += 1) {
								IShape curIShape = renderer.shapes.get(index);
								IShape shape = curIShape.copy();
								shape.setShapeID(curIShape.getShapeID());
								SlideRenderer.shapeGroup.add(shape);

								// update scene
								{
									if(animEngine != null) {
										com.lordedor.animation.AnimationScene scene = animEngine.scene;
										long id = curIShape.getShapeID();
										// Properties loaded between StartVariableInput and
										// FinishVariableInput belong to this shape id. Rotation is
										// set to zero so the bounds come out unrotated, and it is
										// restored at the end.
										scene.nativeApi.StartVariableInput(scene.handle, id);
										boolean hidden = curIShape.isHidden();
										scene.nativeApi.SetVisible(scene.handle, !hidden);
										double rotation = curIShape.getRotation();
										curIShape.setRotation(0.0);
										IntRect rect = ShapeBoundsUtil.getBounds(curIShape);
										double dmWidth = dm.width;
										double dmHeight = dm.height;
										// Position is the shape's centre and size is its extent,
										// both as fractions of the paper size: rect x=1000 and
										// width=2000 on a paper width of 10000 give
										// x=(1000+1000)/10000=0.2 and w=0.2.
										double x = (rect.x + (rect.width / 2.0)) / dmWidth;
										double y = (rect.y + (rect.height / 2.0)) / dmHeight;
										scene.nativeApi.SetX(scene.handle, x);
										scene.nativeApi.SetY(scene.handle, y);
										scene.nativeApi.SetW(scene.handle, (rect.width / dmWidth));
										scene.nativeApi.SetH(scene.handle, (rect.height / dmHeight));
										if(curIShape.isRotateOK()) {
											scene.nativeApi.SetRotate(scene.handle, rotation);
										}
										FillFormat fillFormat = curIShape.getFillFormat();
										boolean isFillOn = fillFormat.getBooleanProperty(FillFormat.visible);
										scene.nativeApi.SetFillOn(scene.handle, isFillOn);
										// The getRGB value is replaced by a packed ARGB value
										// built from the separate channels: a=0x40, r=0x10,
										// g=0x20, b=0x30 give 0x40102030.
										long fillColor = fillFormat.getFillColor().resolve(curIShape).getRGB();
										int a = fillFormat.getFillColor().resolve(curIShape).getAlpha();
										int r = fillFormat.getFillColor().resolve(curIShape).getRed();
										int g = fillFormat.getFillColor().resolve(curIShape).getGreen();
										int b = 0xff & fillFormat.getFillColor().resolve(curIShape).blue;
										fillColor = (a << 24) | (r << 16) | (g << 8) | b;
										scene.nativeApi.SetFillColor(scene.handle, fillColor);
										double opacity = fillFormat.getDoubleProperty(FillFormat.OPACITY);
										scene.nativeApi.SetStyleOpacity(scene.handle, opacity);
										boolean isStrokeOn = curIShape.hasStroke();
										scene.nativeApi.SetStrokeOn(scene.handle, isStrokeOn);
										scene.nativeApi.SetScaleX(scene.handle, 1.0);
										scene.nativeApi.SetScaleY(scene.handle, 1.0);
										boolean isFlipH = curIShape.isFlipH();
										scene.nativeApi.SetFlipH(scene.handle, isFlipH);
										boolean isFlipV = curIShape.isFlipV();
										scene.nativeApi.SetFlipV(scene.handle, isFlipV);
										scene.nativeApi.FinishVariableInput(scene.handle);
										curIShape.setRotation(rotation);
									}
								}
							}

							// attach scene
							{
								if(animEngine != null) {
									com.lordedor.animation.AnimationDescription desctiption = animEngine.description;
									if(desctiption != null && animEngine.scene != null && animEngine.factory != null) {
										// When the description handle is non-zero, it gets the
										// scene handle as its external variable source; then
										// actors are made from the factory and attached to the
										// scene, all keyed by the slide id.
										long expr = animEngine.scene.handle;
										long scene = desctiption.handle;
										if(scene != 0) {
											desctiption.nativeApi.SetVariableExternFactory(scene, expr, slideId);
										}
										// 액터 생성
										if(desctiption.handle != 0) {
											desctiption.nativeApi.MakeActors(desctiption.handle, animEngine.factory.handle, slideId);
										}

										// 지정된 장면에 액터를 붙인다
										desctiption.nativeApi.Attach(desctiption.handle, animEngine.scene.handle, slideId);
									}
								}
							}
						}
					}

					// 애니메이션 관련 작업
					{
						// Records the position of the first shape AnimationUtils reports as
						// animated, or -1 when there is none.
						List<IShape> shapeList = SlideShapeUtils.getShapes(renderer.slide, false);
						int index = -1;
						for(int i = 0; i < shapeList.size(); i++) {
							IShape shape = shapeList.get(i);
							if(AnimationUtils.isAnimatedShape(shape.getShapeID())) {
								index = i;
								break;
							}
						}
						AnimationUtils.setFirstAnimatedIndex(index);

						// A failure in prepare is only printed, so ready is still set to true
						// below.
						try {
							renderer.slideDrawer.prepare(renderer.slide);
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
				renderer.paused = false;
				renderer.ready = true;
			}
		}
		// currentSlideId changes only after the renderer is fully prepared and a new RenderThread
		// is bound to this surface's holder.
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		renderThread = new RenderThread(this, holder, renderer);
		currentSlideId = pendingSlideId;
		started = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the main surface's holder restores the parked thread; the dual view's holder also
		// calls back here but is ignored.
		if(dualView == null || dualView.getHolder() != holder) {
			if(savedThread != null) {
				renderThread = savedThread;
				savedThread = null;
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Rendering is paused before the layout is recomputed, and fitToView resumes it at its
		// end.
		pause();

		if(dualViewWidth != 0 && dualViewHeight != 0) {
			// Matches the dual display's height: a dual height of 540 over a view height of 1080
			// gives a scale of 0.5.
			scale = (float) dualViewHeight / (float) getHeight();
			int viewWidth = getWidth();
			float dualWidth = (float) dualViewWidth;
			dualOffset = ScaleUtils.centerOffset(viewWidth, scale, dualWidth, 2.0f);
		}

		fitToView();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(dualView == null || dualView.getHolder() != holder) {
			savedThread = renderThread;
			renderThread = null;
		}
	}

	public void fitToView() {
		if(renderer == null) {
			return;
		}

		int viewW = getWidth();
		int viewH = getHeight();
		// Before layout the size is zero and nothing can be fitted.
		if(viewW == 0 || viewH == 0) {
			return;
		}
		synchronized(renderer) {
			SlideRenderer rd = renderer;
			int contentW = adapter.getWidth();
			int contentH = adapter.getHeight();
			float slideToPagePixelsRatio = adapter.getPixelRatio();
			float a = 0;
			float b = 0;

			rd.paused = false;

			contentW = (int) (contentW / slideToPagePixelsRatio);
			contentH = (int) (contentH / slideToPagePixelsRatio);
			// The scale fits the longer side first, then shrinks if the other side overflows. For
			// content 1000x750 in a 1920x1080 view, a=1.92, but 750*1.92=1440>1080, so a=1.44; the
			// render area is 1440x1080 at offsetX=(1920-1440)/2=240 and offsetY=0.
			if(contentW >= contentH) {
				a = (float) viewW / (float) contentW;
				if(contentH * a > viewH) {
					a = (float) viewH / (float) contentH;
				}
			} else if(contentH > contentW) {
				a = (float) viewH / (float) contentH;
				if(contentW * a > viewW) {
					a = (float) viewW / (float) contentW;
				}
			}
			// b and d first hold the scaled size, then become the centring offsets, which are zero
			// when there is no spare room.
			b = (float) contentW * a;
			float restW = viewW - b;
			if(restW > 0) {
				b = restW / 2f;
			} else {
				b = 0f;
			}
			float d = (float) contentH * a;
			float restH = viewH - d;
			if(restH > 0) {
				d = restH / 2f;
			} else {
				d = 0;
			}

			rd.offsetX = (int) (b);
			rd.offsetY = (int) (d);
			rd.renderWidth = (int) (contentW * a);
			rd.renderHeight = (int) (contentH * a);
			rd.bounds.set(rd.offsetX, rd.offsetY, rd.offsetX + rd.renderWidth, rd.offsetY + rd.renderHeight);

			// Bitmaps are reallocated only when the scale changes. The slide bitmap is always the
			// paper size in pixels, whatever the scale.
			if(rd.scale != a) {
				rd.scale = a;
				rd.scaleChanged = true;
				SlideRenderer.recycle(rd.displayBitmap);
				SlideRenderer.recycle(rd.backBitmap);
				rd.backBitmap = SlideRenderer.createBitmap(rd.renderWidth, rd.renderHeight);
				SlideRenderer.recycle(rd.slideBitmap);
				ImageSize dm = rd.slide.getPaperSize();
				rd.slideBitmap = AnimationUtils
						.createBitmap(Math.round(ShowUtils.twipsToPixels((float) dm.width * 1.0f)),
								Math.round(ShowUtils.twipsToPixels((float) dm.height * 1.0f)),
								Bitmap.Config.RGB_565);
			}

			final PenManager penState = activity.getSlideShowController().getPenManager();

			Rect viewRect = getCachedRect();
			Rect newRect = new Rect(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
			int newWidth = newRect.right - newRect.left;
			int newHeight = newRect.bottom - newRect.top;

			// Pen strokes on every page are remapped from the old bounds' size to the new one.
			// This is skipped the first time, when there are no old bounds yet.
			if(penState.bounds != null) {
				int originalWidth = penState.bounds.width();
				int originalHeight = penState.bounds.height();
				for(int pageIndex = 0; pageIndex < penState.pageShapes.size(); pageIndex++) {
					int pageNumber = penState.pageShapes.keyAt(pageIndex);
					List<PenShape> shapeList = penState.pageShapes.get(pageNumber);
					for(PenShape penShape : shapeList) {
						RectF oldRectF = new RectF(0, 0, originalWidth, originalHeight);
						RectF newRectF = new RectF(0, 0, newWidth, newHeight);
						penShape.transform(oldRectF, newRectF);
					}
				}
			}
			// A copy is stored, so later changes to renderer.bounds do not move the pen bounds.
			penState.bounds = newRect;
			resume();
		}
	}

	public static void drawContent(final SlideShowView view, Canvas canvas) {
		// Pen shapes use coordinates relative to the render bounds, so drawing is clipped to those
		// bounds and translated by their top-left corner.
		canvas.clipRect(view.getCachedRect());
		PenManager penState = view.activity.getSlideShowController().getPenManager();
		canvas.save();

		// translate for offset of pen-shapes
		{
			Matrix matrix = new Matrix();
			Rect r = penState.bounds;
			matrix.setTranslate(r.left, r.top);
			canvas.setMatrix(matrix);
		}

		List<PenShape> shapeArray = penState.shapes;
		if(shapeArray != null) {
			// Stored strokes are drawn while holding the list's monitor. The pointer circle
			// appears only for pen type 6 with both coordinates set, and the active path is drawn
			// last, on top.
			synchronized(shapeArray) {
				for(PenShape path : penState.shapes) {
					path.draw(canvas);
				}
			}
		}

		if(penState.getPenType() == 6) {
			if(penState.pointerX != -1 && penState.pointerY != -1) {
				canvas.drawCircle(penState.pointerX, penState.pointerY, penState.pointerRadius, penState.pointerPaint);
			}
		}

		if(!penState.activePath.points.isEmpty()) {
			penState.activePath.draw(canvas);
		}

		canvas.restore();
	}

	public void setBitmap(Bitmap bitmap) {
		if(renderer != null) {
			renderer.setBitmap(bitmap);
		}
	}

	public void next() {
		advance(false);
	}

	/**
	 * Leaving drawing mode uses up the click. During an animation, a plain advance sends a click
	 * to the animation description and stays on the slide; a fling (isFromZoom true) pauses and
	 * moves to the next slide.
	 */
	public void advance(boolean isFromZoom) {
		SlideShowController animationManager = activity.getSlideShowController();
		if(animationManager.isDrawingMode()) {
			animationManager.exitDrawingMode();
			return;
		}
		if(isAnimating()) {
			if(!isFromZoom) {
				if(renderer.animated) {
					com.lordedor.animation.AnimationEngine animEngine = renderer.engine;
					if(animEngine != null) {
						com.lordedor.animation.AnimationDescription desc = animEngine.description;
						if(desc.handle != 0) {
							desc.nativeApi.OnClick(desc.handle, 0);
						}
					}
				}
				return;
			}

			pause();
		}

		SlideState slideShowState = activity.getSlideState();
		int bgnIndex = slideShowState.currentIndex;
		slideShowState.moveNext();
		int endIndex = slideShowState.currentIndex;
		// The end is reached when moveNext left the index unchanged at lastSlideIndex.
		if(endIndex == lastSlideIndex && bgnIndex == endIndex) {
			activity.getSlideShowControls().onLastSlideReached();
			return;
		}

		animationManager.showNextSlide();
	}

	public void showLastSlideMessage() {
		SlideState slideShowState = activity.getSlideState();
		int currentIndex = slideShowState.currentIndex;
		boolean isLastSlide = lastSlideIndex == currentIndex;
		if(isLastSlide) {
			final SlideShowView view = this;
			// The message is posted with a 100 ms delay rather than shown at once.
			activity.getHandler().postDelayed(new Runnable() {
				public void run() {
					String message = view.activity.getResources().getString(R.string.show_msg_last_slideshow);
					view.activity.showErrorMessage(message, false);
				}
			}, 100);
		}
	}

	public void goBack() {
		SlideShowController animationManager = activity.getSlideShowController();
		if(animationManager.isDrawingMode()) {
			animationManager.exitDrawingMode();
			return;
		}

		if(isAnimating()) {
			pause();
		}
		activity.getSlideState().movePrevious();
		animationManager.showPreviousSlide();
	}

	public void pause() {
		synchronized(lock) {
			if(!running) {
				return;
			}
			running = false;
		}
	}

	public void resume() {
		synchronized(lock) {
			if(running) {
				return;
			}
			// Resume is refused when a thread exists but has died. With no thread at all, running
			// is still set.
			if(renderThread != null && !renderThread.isAlive()) {
				return;
			}
			running = true;
			lock.notifyAll();
		}
	}

	public Bitmap captureBitmap() {
		if(renderer == null) {
			return null;
		}
		synchronized(renderer) {
			getContext();
			return renderer.captureBitmap();
		}
	}

	public Bitmap createRenderBitmap() {
		Bitmap bitmap = null;
		if(renderer != null) {
			bitmap = ShowAndroidMemoryManager.createBitmap(renderer.renderWidth, renderer.renderHeight, Bitmap.Config.ARGB_8888);
		}
		return bitmap;
	}

	public SlideAdapter getAdapter() {
		return adapter;
	}

	public boolean isAnimating() {
		return animationStatus == 1 || animationStatus == 2 || animationStatus == 3;
	}

	public boolean hasDualView() {
		return dualView != null && activity.isDualScreen();
	}

	public SlideShowView(final Context context) {
		super(context);
		activity = (ShowActivity) context;
		initView(context);
	}

	public SlideShowView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (ShowActivity) context;
		initView(context);
	}

	public SlideShowView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (ShowActivity) context;
		initView(context);
	}

	private void initView(final Context context) {
		activity = (ShowActivity) context;

		gestureDetector = new GestureDetector(context, new SlideGestureListener(this));
		final SlideShowView view = this;

		// Touches go to the pen handler only in interactive mode; returning false lets
		// onTouchEvent pass the event to the gesture detector.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(isInteractive(view)) {
					return view.activity.getSlideShowController().getPenManager().touchHandler.onTouch(v, event);
				} else {
					return false;
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(gestureDetector != null) {
			return gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	public void setAdapter(SlideAdapter adapter) {
		this.adapter = adapter;
	}

	public void setAnimationStatus(int status) {
		animationStatus = status;
	}

	/**
	 * This view becomes a callback on the dual view's holder too, which is why the surface
	 * callbacks compare holders.
	 */
	public void setDualView(SurfaceView view) {
		dualView = view;

		SurfaceHolder holder = dualView.getHolder();
		holder.addCallback(this);
	}

	public void setDualViewHeight(int height) {
		dualViewHeight = height;
	}

	public void setDualViewWidth(int width) {
		dualViewWidth = width;
	}

	/**
	 * Unpausing only happens when a render thread exists.
	 */
	public void setPause(boolean v) {
		if(v) {
			pause();
			return;
		}
		if(renderThread != null) {
			resume();
		}
	}

	private Rect getCachedRect() {
		if(renderer != null) {
			cachedRect = renderer.bounds;
		}
		return cachedRect;
	}

	public static boolean isInteractive(SlideShowView view) {
		return view.interactive;
	}

	/**
	 * In right-to-left layouts the velocity is negated, so a negative velocity always means
	 * advance, through the fling path.
	 */
	public static void handleFling(SlideShowView view, float velocityX) {
		boolean isRTL = view.activity.isRtl;
		if(isRTL) {
			velocityX = -velocityX;
		}
		if(velocityX < 0) {
			view.advance(true);
		} else {
			view.goBack();
		}
	}

	/**
	 * Clears running without taking lock; the argument is ignored and the result is always false.
	 */
	public static boolean clearRunning(SlideShowView view, boolean v) {
		view.running = false;
		return false;
	}

	public static boolean isRunning(SlideShowView view) {
		return view.running;
	}

	public static Object getLock(SlideShowView view) {
		return view.lock;
	}

}
