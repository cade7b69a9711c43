/*
 * Turns picture blips of drawing shapes into Android bitmaps and drawables. Along the way it
 * applies picture options (key colour, grayscale, brightness and contrast, black-white, duotone),
 * two-colour fill patterns, and effects such as outer and inner shadow, soft edges, glow and
 * reflection. Pictures come from a shape's blip store through the ImageSupport loaders. Any
 * drawable that is not a BitmapDrawable is first drawn into an ARGB_8888 bitmap whose longer edge
 * is at most 800 pixels, then filtered or handed to the ImageEffects instance. Results are kept in
 * a shared LruCache keyed by CacheKey objects, so the same blip with the same options is processed
 * once. A CancelCheck is polled at several steps and raises DrawingRenderingCanceledException.
 */
package com.fenvidor.android.drawing.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

import ax.bx.cx.Color2;
import app.common.graphics.Curves;

import com.lordedor.TestImageEffects.ImageEffects;
import com.tf.base.DebugLog;
import com.tf.base.TFLog;
import com.tf.common.imageutil.CancelCheck;
import com.tf.common.imageutil.DrawOptions;
import com.tf.common.imageutil.DrawingRenderingCanceledException;
import com.tf.common.imageutil.ImageUtil;
import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.BlipStore;
import com.tf.drawing.ColorScheme2;
import com.tf.drawing.DrawingPart;
import com.tf.drawing.Format;
import com.tf.drawing.GlowFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.InnerShadowFormat;
import com.tf.drawing.ReflectionFormat;
import com.tf.drawing.SoftEdgesFormat;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.UnitUtil;
import com.fenvidor.android.common.image.CachedDrawable;
import com.fenvidor.android.common.image.ImageSupport;

/**
 * Only static members; the class lock DrawingImageManager.class guards lazy creation of shared
 * objects and the IShape-based getDrawable and getReflectionImage paths.
 */
public final class DrawingImageManager {
	private static final String TAG = "DrawingImageManager";

	/**
	 * Main cache, created by getCache; volatile so other threads see the finished object once it
	 * is assigned under the lock.
	 */
	private static volatile LruCache<CacheKey, Bitmap> lruCache = null;
	/**
	 * Second cache built by getAdditionalCache, with half the capacity of the main cache.
	 */
	private static volatile LruCache<CacheKey, Bitmap> additionalLruCache = null;
	/**
	 * Created only after ImageEffects.loadNativeLibrary reports success.
	 */
	private static volatile ImageEffects imageEffectsInstance = null;

	/**
	 * When true, getPatternBitmap shrinks each recoloured pattern to PATTERN_SCALE_SIZE square.
	 */
	private static boolean isPatternScale = false;

	/**
	 * Pattern tiles become 56 by 56 pixels regardless of the source aspect ratio.
	 */
	private static final int PATTERN_SCALE_SIZE = 56;

	/**
	 * Maximum edge length of the bitmaps created for metafiles and effects.
	 */
	private static final int EFFECT_THRESHOLD = 800;

	private DrawingImageManager() {}

	/**
	 * Empties both ImageSupport loaders; the LruCaches here keep their entries.
	 */
	public static void clear() {
		TFLog.debug(TFLog.Category.DRAWING, "DrawingImageManager.clear()");
		ImageSupport.getImageLoader().clear();
		ImageSupport.getUnlimitedLoader().clear();
	}

	/**
	 * Taking the class lock keeps this from running while an IShape-based getDrawable call is
	 * loading under the same lock.
	 */
	public static void clearUnlimitedCache() {
		synchronized (DrawingImageManager.class) {
			ImageSupport.getUnlimitedLoader().clear();
		}
	}

	private static Bitmap createBitmap(int width, int height, Bitmap.Config config, CancelCheck cancelCheck) {
		return createBitmap(null, width, height, config, cancelCheck);
	}

	/**
	 * Allocation errors, OutOfMemoryError included, are swallowed and give null. Cancellation is
	 * checked in finally, so even a successful allocation is recycled and turned into
	 * DrawingRenderingCanceledException once the CancelCheck reports cancellation.
	 */
	private static Bitmap createBitmap(int[] colors, int width, int height, Bitmap.Config config, CancelCheck cancelCheck) {
		Bitmap bitmap = null;

		try {
			// Falls back to ARGB_4444 when no config is given.
			Bitmap.Config oomConfig = config == null ? Bitmap.Config.ARGB_4444 : config;
			if (colors == null) {
				bitmap = Bitmap.createBitmap(width, height, oomConfig);
			} else {
				bitmap = Bitmap.createBitmap(colors, width, height, oomConfig);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (cancelCheck != null && cancelCheck.isCanceled()) {
				if (bitmap != null) {
					bitmap.recycle();
				}
				throw new DrawingRenderingCanceledException();
			}
		}

		return bitmap;
	}

	public static Bitmap createRatioBitmap(int newWidth, int newHeight, Bitmap.Config config, CancelCheck cancelCheck) {
		return createRatioBitmap(newWidth, newHeight, config, cancelCheck, 1.0F);
	}

	/**
	 * Caps the longer edge at EFFECT_THRESHOLD and keeps the proportion with integer math. For
	 * example, 1600x400 gives 800x(800*400/1600)=800x200, and 300x2000 gives 120x800. A short edge
	 * that rounds to 0 becomes 1 (1x1000 gives 1x800). A short edge that is already 0 becomes 800.
	 * Sizes within the cap are left unchanged.
	 */
	public static Bitmap createRatioBitmap(int newWidth, int newHeight, Bitmap.Config config, CancelCheck cancelCheck, float ratio) {
		if (newWidth <= newHeight) {
			if (newWidth < newHeight) {
				if (newHeight > EFFECT_THRESHOLD) {
					if (newWidth == 0) {
						newWidth = EFFECT_THRESHOLD;// a zero width falls back to the threshold size
					} else {
						newWidth = EFFECT_THRESHOLD * newWidth / newHeight;
						if (newWidth == 0) {
							newWidth = 1;
						}
					}
					newHeight = EFFECT_THRESHOLD;
				}
			} else if (newWidth <= 0 || newWidth > EFFECT_THRESHOLD) {
				// Equal edges that are non-positive or over the cap take their shape from ratio:
				// 1.6 gives 800x500, 0.5 gives 400x800. A drawable without intrinsic size (-1 by
				// -1) therefore becomes 800x800 at ratio 1.
				if (ratio >= 1) {
					newHeight = (int)(EFFECT_THRESHOLD / ratio);
					newWidth = EFFECT_THRESHOLD;
				} else {
					newWidth = (int)(ratio * EFFECT_THRESHOLD);
					newHeight = EFFECT_THRESHOLD;
				}
			}
		} else if (newWidth > EFFECT_THRESHOLD) {
			if (newHeight == 0) {
				newHeight = EFFECT_THRESHOLD;// a zero height falls back to the threshold size
			} else {
				newHeight = EFFECT_THRESHOLD * newHeight / newWidth;
				if (newHeight == 0) {
					newHeight = 1;
				}
			}
			newWidth = EFFECT_THRESHOLD;
		}

		return createBitmap(newWidth, newHeight, config, cancelCheck);
	}

	/**
	 * Stretches to 56x56 without filtering, ignoring aspect ratio; returns null if scaling throws.
	 */
	private static Bitmap createScaledBitmap(Bitmap src) {
		Bitmap dst = null;

		try {
			dst = Bitmap.createScaledBitmap(src, PATTERN_SCALE_SIZE, PATTERN_SCALE_SIZE, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return dst;
	}

	/**
	 * Builds a two-colour copy. Pixels exactly equal to the Color2.PATTERN_MASK value become
	 * newColor, and every other pixel becomes oldColor, so no other source colour survives.
	 * getPatternBitmap passes the fore colour as oldColor and the back colour as newColor. Each
	 * pixel is read and written one by one with getPixel/setPixel.
	 */
	public static Bitmap createColorPatternBitmap(Bitmap src, int oldColor, int newColor, boolean isScaled, CancelCheck cancelCheck) {
		Bitmap newBitmap;
		int oldColor2 = Color2.PATTERN_MASK.getValue();

		int width = src.getWidth();
		int height = src.getHeight();

		// Takes the source config; returns null when allocation fails.
		newBitmap = createBitmap(width, height, src.getConfig(), cancelCheck);
		if (newBitmap == null) {
			return null;
		}

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int curColor = src.getPixel(x, y);
				if (curColor == oldColor2) {
					curColor = newColor;
				} else {
					curColor = oldColor;
				}

				newBitmap.setPixel(x, y, curColor);
			}
		}

		Bitmap retBitmap;
		// The full-size copy is recycled once the scaled one exists; the result is null if scaling
		// failed.
		if (isScaled) {
			Bitmap scaledBitmap = DrawingImageManager.createScaledBitmap(newBitmap);
			if (newBitmap != null) {
				newBitmap.recycle();
			}
			retBitmap = scaledBitmap;
		} else {
			retBitmap = newBitmap;
		}

		return retBitmap;
	}

	// Applies key color, gray scale, brightness/contrast, black-white and duotone options to the bitmap.
	public static Bitmap filter(Bitmap bitmap, DrawOptions options, CancelCheck cancelCheck) {
		// Reads every pixel into one int array and builds a single 256-entry tone table from
		// brightness and contrast. Each pixel then goes through key colour, grayscale, the table,
		// black-white and duotone in that order. The result is a new bitmap with the source's
		// config; the input bitmap is neither changed nor recycled. Brightness and contrast are
		// treated as 0 to 100, with 50 meaning no change.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Costs four bytes per pixel on top of the new bitmap that is built from the array.
		int pixels[] = new int[width * height];

		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Color2 keyColor = options.keyColor;
		boolean bw = options.blackWhite;
		boolean gs = options.grayscale;
		boolean duo = options.duotone;

		int alpha, red, green, blue;
		int index = 0;

		int rLut[] = new int[256];
		int gLut[] = new int[256];
		int bLut[] = new int[256];

		int destColor1Red = 0;
		int destColor1Green = 0;
		int destColor1Blue = 0;
		int destColor2Red = 0;
		int destColor2Green = 0;
		int destColor2Blue = 0;

		// Duotone blends between two colours by lightness: white maps to duotoneColor1 and black
		// to duotoneColor2.
		if (duo) {
			Color2 tmp = options.duotoneColor1;
			Color2 destColor2 = options.duotoneColor2;
			destColor1Red = tmp.getRed();
			destColor1Green = tmp.getGreen();
			destColor1Blue = tmp.getValue() & 0xFF;
			destColor2Red = destColor2.getRed();
			destColor2Green = destColor2.getGreen();
			destColor2Blue = destColor2.getValue() & 0xFF;
		}

		int kcR = 0;
		int kcG = 0;
		int kcB = 0;

		if (keyColor != null) {
			kcR = keyColor.getRed();
			kcG = keyColor.getGreen();
			kcB = keyColor.getValue() & 0xFF;
		}

		// Checked once before the tone table is built and then once per row.
		if (cancelCheck != null && cancelCheck.isCanceled()) {
			throw new DrawingRenderingCanceledException();
		}

		doFilter : {
			int brightness = options.brightness;
			int contrast = options.contrast;

			// At 100, the divisor 100 - 2*(brightness - 50) in brightVal would be zero; 99 gives
			// 100/2 = 50 instead.
			if (brightness == 100) {
				brightness = 99;
			}

			// Contrast is remapped along a curve that depends on the brightness.
			if (contrast == 100) {
				contrast = 100;
			} else if (contrast == 0) {
				contrast = 0;
			} else {
				// The extremes 0 and 100 bypass the curve. Other values pass the distance of
				// brightness from 50 and the offset of contrast from 50, both in tenths. For
				// example, brightness 70 and contrast 60 call compute(10, 2.0, 1.0, 50).
				contrast = (int)Curves.compute(10, Math.abs(50 - brightness) / 10d, (contrast - 50) / 10d, 50);
			}

			// Contrast becomes an additive level shift of (contrast - 50) * 5.1, rounded toward
			// zero after adding 0.5. For example, 60 gives 51, 100 gives 255 and 0 gives -254.
			int contrastVal = (int)(((contrast - 50) * (255d / 50d)) + 0.5);

			// brightVal is a gain: brightness 75 gives 100/50 = 2, and brightness 25 gives 50/100
			// = 0.5.
			double brightVal = 1;
			if (brightness > 50) {
				brightVal = (100d / (100d - 2d * (brightness - 50d)));
			} else {
				brightVal = (100d - 2d * (50d - brightness)) / 100d;
			}

			// brightVal2 is |brightness - 50| * 2.55, truncated; both 75 and 25 give 63.
			int brightVal2;
			if (brightness > 50) {
				brightVal2 = (int)((brightness - 50d) * (255d / 100d));
			} else {
				brightVal2 = (int)((50 - brightness) * (255d / 100d));
			}

			int t = 0;
			for (int i = 0; i < 256; i++) {
				t = i;
				// brightness >= 50: contrast first, then brightness; otherwise brightness first, then contrast.
				if (brightness >= 50) {
					if (contrast != 50) {
						t += contrastVal;
					}
					if (t > 255) {
						t = 255;
					}
					if (t < 0) {
						t = 0;
					}
					if (brightness != 50) {
						if (brightness > 50) {
							// Brightening clips levels below brightVal2 to 0 and levels above 255
							// - brightVal2 to 255, and stretches the middle. At brightness 75,
							// level 100 becomes (int)(200 - 126) = 74.
							if (t < brightVal2) {
								t = 0;
							} else if (brightVal2 <= t && t <= 255 - brightVal2) {
								t = (int)(t * brightVal - brightVal2 * brightVal);
							} else {
								t = 255;
							}
						} else {
							// Darkening squeezes the range into brightVal2..255-brightVal2. At
							// brightness 25, 0 becomes 63, 255 becomes 192, and 100 becomes 50 +
							// 63 = 113.
							if (t == 0) {
								t = brightVal2;
							} else if (t > 0 && t < 255) {
								t = (int)(t * brightVal) + brightVal2;
							} else {
								t = 255 - brightVal2;
							}
						}
					}

				} else {
					if (brightness != 50) {
						if (brightness > 50) {
							if (t < brightVal2) {
								t = 0;
							} else if (brightVal2 <= t && t <= 255 - brightVal2) {
								t = (int)(t * brightVal - brightVal2 * brightVal);
							} else {
								t = 255;
							}
						} else {
							if (t == 0) {
								t = brightVal2;
							} else if (t > 0 && t < 255) {
								t = (int)(t * brightVal) + brightVal2;
							} else {
								t = 255 - brightVal2;
							}
						}
					}
					// Added without a check, since contrastVal is 0 at contrast 50.
					t += contrastVal;
				}
				if (t > 255) {
					t = 255;
				}
				if (t < 0) {
					t = 0;
				}
				// One table serves all three channels, so brightness and contrast never shift hue.
				rLut[i] = gLut[i] = bLut[i] = t;
			}
			int grayVal = 0;
			int rowOffset = 0;

			for (int y = 0; y < height; y++) {
				// Polled per row, so a cancel takes effect within one row of work.
				if (cancelCheck != null && cancelCheck.isCanceled()) {
					throw new DrawingRenderingCanceledException();
				}
				for (int x = 0; x < width; x++) {
					// rowOffset grows by width - 1 per row, so index equals x + y * width. For
					// width 10 in row 2, rowOffset is 18 and index is x + 20.
					index = x + y + rowOffset;
					alpha = (pixels[index] >> 24) & 0xff;
					red = (pixels[index] >> 16) & 0xff;
					green = (pixels[index] >> 8) & 0xff;
					blue = (pixels[index] >> 0) & 0xff;

					// Only alpha is cleared for a key-colour match; the match needs red within 29
					// and green and blue within 9 of the key, because the bounds are strict.
					if (keyColor != null) {
						if (red < kcR + 30 && red > kcR - 30 && green < kcG + 10 && green > kcG - 10 && blue < kcB + 10 && blue > kcB - 10) {
							alpha = 0;
						}
					}

					// gray scale
					if (gs) {
						// Luma weights 0.30, 0.59 and 0.11 with rounding; the maximum is 255.5,
						// which truncates to 255.
						red = (int)((red * 0.30) + (green * 0.59) + (blue * 0.11) + 0.5);
						green = red;
						blue = red;
					}

					// Keeps the channel a valid index into the 256-entry tables.
					if (red > 255) {
						red = 255;
					}
					if (green > 255) {
						green = 255;
					}
					if (blue > 255) {
						blue = 255;
					}
					if (red < 0) {
						red = 0;
					}
					if (green < 0) {
						green = 0;
					}
					if (blue < 0) {
						blue = 0;
					}

					red = rLut[red];
					green = gLut[green];
					blue = bLut[blue];

					if (bw) {
						grayVal = (int)((red * 0.30) + (green * 0.59) + (blue * 0.11) + 0.5);

						// The threshold is a fraction of 255. At 0.5, luma 128 and above turns
						// white and 127 and below turns black.
						if (grayVal >= options.blackWhiteThreshold * 255.0) {
							red = 255;
							green = 255;
							blue = 255;
						} else {
							red = 0;
							green = 0;
							blue = 0;
						}
					}
					if (duo) {
						grayVal = (int)((red * 0.30) + (green * 0.59) + (blue * 0.11) + 0.5);
						if (grayVal < 0) {
							grayVal = 0;
						}
						if (grayVal > 255) {
							grayVal = 255;
						}

						// t1 weights duotoneColor1, so mid gray 128 takes about half of each
						// colour.
						double t1 = grayVal / 255d;
						double t2 = 1 - t1;
						int newGreen = (int)(t2 * destColor2Green + destColor1Green * t1);
						int newBlue = (int)(t2 * destColor2Blue + destColor1Blue * t1);
						int newRed = (int)(t2 * destColor2Red + destColor1Red * t1);

						green = newGreen;
						blue = newBlue;
						red = newRed;
					}
					// Keeps the source alpha, or 0 for key-colour matches; the leading 0 << 24
					// adds nothing.
					pixels[index] = 0 << 24 | (red & 0xff) << 16 | (alpha & 0xff) << 24 | (green & 0xff) << 8 | (blue & 0xff) << 0;
				}
				rowOffset += width - 1;
			}
			// The output bitmap takes the source's config; when that config is null, createBitmap
			// uses ARGB_4444. The result is null when allocation fails.
			bitmap = createBitmap(pixels, width, height, bitmap.getConfig(), cancelCheck);
		}

		return bitmap;
	}

	public static boolean existBitmapCache(final CacheKey key) {
		return getCache().get(key) != null;
	}

	/**
	 * Capacity is counted in bytes through getByteCount. entryRemoved does nothing, so eviction
	 * only drops the reference and leaves the bitmap usable for anyone holding it.
	 */
	public static LruCache<CacheKey, Bitmap> getAdditionalCache() {
		if (additionalLruCache == null) {
			synchronized (DrawingImageManager.class) {
				// A sixteenth of the maximum heap; a 256 MB heap gives 16 MB.
				final int maxSize = (int)(Runtime.getRuntime().maxMemory() >> 4);
				additionalLruCache = new LruCache<CacheKey, Bitmap>(maxSize) {
					@Override
					public final int sizeOf(CacheKey key, Bitmap value) {
						return value.getByteCount();
					}

					@Override
					public final void entryRemoved(boolean evicted, CacheKey key, Bitmap oldValue, Bitmap newValue) {
					}
				};
			}
		}
		return additionalLruCache;
	}

	public static Bitmap getBitmap(final int blipId, final IShape shape, final CancelCheck cancelCheck) {
		return getBitmap(blipId, shape, cancelCheck, 1.0F);
	}

	/**
	 * Looks up the main cache by blip id and draw options. On a miss it loads the picture, draws a
	 * non-bitmap drawable at the given ratio, and filters when the options are not plain. The
	 * filtered bitmap is cached and returned. The loaded source is recycled only when the drawable
	 * is a CachedDrawable. If filtering throws, the unfiltered source is returned and nothing is
	 * cached.
	 */
	public static Bitmap getBitmap(final int blipId, final IShape shape, final CancelCheck cancelCheck, float ratio) {
		final DrawOptions options = ShapeUtil.getOptions(shape);

		final EffectCacheKey key = new EffectCacheKey(blipId, options);
		LruCache<CacheKey, Bitmap> cache = getCache();
		Bitmap src = cache.get(key);

		if (src == null) {
			Drawable drawable = getDrawable(blipId, getBlipStore(shape), cancelCheck);
			if (drawable != null) {
				if (drawable instanceof BitmapDrawable) {
					src = ((BitmapDrawable)drawable).getBitmap();
				} else {
					src = getMetaFileBitmap(drawable, cancelCheck, ratio);
				}
			}

			// Plain pictures are cached only when they came from a CachedDrawable.
			if (ImageUtil.isPlain(options)) {
				if (drawable instanceof CachedDrawable) {
					cache.put(key, src);
				}
			} else if (src != null) {
				try {
					final Bitmap bitmap = filter(src, options, cancelCheck);
					try {
						cache.put(key, bitmap);
						if (drawable instanceof CachedDrawable) {
							src.recycle();
						}
					} finally {
						src = bitmap;
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		return src;
	}

	/**
	 * Same loading and filtering as the blip version, but without any cache. Plain options return
	 * the loaded or drawn source as it is.
	 */
	public static Bitmap getBitmap(TFPicture pict, final DrawOptions options, final CancelCheck cancelCheck) {
		Drawable drawable = ImageSupport.getImageLoader().load(pict);

		Bitmap src = null;
		try {
			if (drawable instanceof BitmapDrawable) {
				src = ((BitmapDrawable)drawable).getBitmap();
			} else {
				src = getMetaFileBitmap(drawable, cancelCheck);
			}

			if (ImageUtil.isPlain(options)) {
				return src;
			}

			final Bitmap bitmap = filter(src, options, cancelCheck);
			try {
				if (src != null && drawable instanceof CachedDrawable) {
					src.recycle();
				}
			} finally {
				src = bitmap;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return src;
	}

	/**
	 * Returns null when the shape has no container or the container has no drawing part.
	 */
	public static BlipStore getBlipStore(IShape shape) {
		ColorScheme2 cs = shape.getContainer();
		if (cs != null) {
			DrawingPart drawingPart = cs.getDrawingPart();
			if (drawingPart != null) {
				return drawingPart.getBlipStore();
			}
		}
		return null;
	}
	
	/**
	 * Double-checked lazy creation under the class lock. Capacity is counted in bytes, and evicted
	 * bitmaps are not recycled.
	 */
	public static LruCache<CacheKey, Bitmap> getCache() {
		if (lruCache == null) {
			synchronized (DrawingImageManager.class) {
				if (lruCache != null) {
					return lruCache;
				}
				// An eighth of the maximum heap; a 512 MB heap gives 64 MB.
				final int maxSize = (int)(Runtime.getRuntime().maxMemory() >> 3);
				lruCache = new LruCache<CacheKey, Bitmap>(maxSize) {
					@Override
					public final int sizeOf(CacheKey key, Bitmap value) {
						return value.getByteCount();
					}

					@Override
					public final void entryRemoved(boolean evicted, CacheKey key, Bitmap oldValue, Bitmap newValue) {
					}
				};

			}
		}
		return lruCache;
	}

	/**
	 * Monitors are reentrant, so the nested synchronized block in the overload does not block this
	 * thread.
	 */
	public static Drawable getDrawable(int blipId, IShape shape, final CancelCheck cancelCheck) {
		synchronized (DrawingImageManager.class) {
			return getDrawable(blipId, shape, false, cancelCheck);
		}
	}

	/**
	 * Loads the picture of the given blip id with the regular image loader.
	 */
	public static Drawable getDrawable(int blipId, BlipStore blipStore, final CancelCheck cancelCheck) {
		return DrawingImageManager.getDrawable(blipId, blipStore, false, cancelCheck);
	}

	/**
	 * Loads the picture of the given blip id and applies the shape's picture options, caching the filtered bitmap.
	 */
	public static Drawable getDrawable(int blipId, IShape shape, boolean unlimited, final CancelCheck cancelCheck) {
		// Loads the drawable, then replaces it with a BitmapDrawable of the filtered, cached
		// bitmap when the options are not plain. Any exception, cancellation included, is caught
		// below, and the unfiltered drawable is returned.
		synchronized (DrawingImageManager.class) {
			BlipStore blipStore = getBlipStore(shape);
			Drawable ret = getDrawable(blipId, blipStore, unlimited, cancelCheck);

			DrawOptions options = ShapeUtil.getOptions(shape);

			if (!ImageUtil.isPlain(options)) {
				try {
					final EffectCacheKey key = new EffectCacheKey(blipId, options);
					LruCache<CacheKey, Bitmap> cache = getCache();
					Bitmap bitmap = cache.get(key);

					if (bitmap == null) {
						if (ret instanceof BitmapDrawable) {
							bitmap = filter(((BitmapDrawable)ret).getBitmap(), options, cancelCheck);
						} else {
							Bitmap drawableBitmap = getMetaFileBitmap(ret, cancelCheck);
							bitmap = filter(drawableBitmap, options, cancelCheck);
							// getMetaFileBitmap 에서 생성한 Bitmap : 해제 
							if (drawableBitmap != null) {
								drawableBitmap.recycle();
							}
						}

						// On cancel, the new bitmap is recycled and never cached; the exception is
						// then caught within this method.
						if (cancelCheck != null && cancelCheck.isCanceled()) {
							if (bitmap != null) {
								bitmap.recycle();
							}
							throw new DrawingRenderingCanceledException();
						}
						cache.put(key, bitmap);
					}
					// Resources.getSystem() gives the drawable the system display metrics, not an
					// app context's.
					ret = new BitmapDrawable(Resources.getSystem(), bitmap);
					// filter 에서 생성한 bitmap 해제 불필요. -> BitmapDrawable 에 Cache에 넣은 Bitmap 을 전달하기 때문에 필요가 없음 
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			return ret;
		}
	}

	/**
	 * A null blip store leads to load(null). The unlimited flag picks ImageSupport's unlimited
	 * loader instead of the regular one.
	 */
	public static Drawable getDrawable(int blipId, BlipStore blipStore, boolean unlimited, final CancelCheck cancelCheck) {
		TFPicture pict = null;
		if (blipStore != null) {
			pict = blipStore.getPicture(blipId);
		}

		return (unlimited ? ImageSupport.getUnlimitedLoader() : ImageSupport.getImageLoader()).load(pict);
	}

	/**
	 * The iterator itself is the cache key. Effects run in a fixed order: outer shadow (or a copy
	 * for blur), then soft edges, glow and inner shadow. Each stage works on the previous result,
	 * and the intermediate is recycled once the next exists. The input bitmap is never recycled
	 * here. When the effects library cannot be created, the original is returned without caching.
	 */
	public static Bitmap getEffectedBitmap(Bitmap bitmap, ArrayIterator iterator, final CancelCheck cancelCheck, boolean fixTurn) {
		Bitmap effected = getCache().get(iterator);
		if (effected == null) {
			try {
				ImageEffects ef = getImageEffectsInstance();

				if (ef == null) {
					if (DebugLog.isEnabled()) {
						Log.d(TAG, "can not create effected image. using original image instead");
					}
					return bitmap;
				}

				// Outer shadow takes precedence; blur is only considered when there is no shadow.
				if (iterator.hasShadow) {
					effected = ef.applyOuterShadow(bitmap, iterator, 0);
				} else if (iterator.hasBlur) {
					// the effects library has no blur: a copy of the picture as it is (later stages recycle it)
					effected = bitmap.copy(bitmap.getConfig(), true);
				}

				// The first enabled stage reads the original bitmap; later stages read the
				// previous result.
				if (iterator.hasSoftEdges) {
					if (effected == null) {
						effected = ef.applySoftEdge(bitmap, iterator);
					} else {
						final Bitmap result = ef.applySoftEdge(effected, iterator);
						effected.recycle();
						effected = result;
					}
				}

				int color = 0;

				if (iterator.hasGlow) {
					if (effected == null) {
						effected = ef.applyGlow(bitmap, iterator, fixTurn);
					} else {
						final Bitmap result = ef.applyGlow(effected, iterator, fixTurn);
						effected.recycle();
						effected = result;
					}

					color = iterator.glowSize;
				}

				if (iterator.hasInnerShadow) {
					if (effected == null) {
						effected = ef.applyInnerShadow(bitmap, iterator.direction, iterator.blurSize, iterator.distance, iterator.color);
					} else {
						final Bitmap result = ef.applyInnerShadow(effected, iterator.direction, iterator.blurSize, iterator.distance, iterator.color);
						effected.recycle();
						effected = result;
					}
				}

				// A later call with an equal iterator reuses this bitmap instead of rerunning the
				// effects.
				getCache().put(iterator, effected);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return effected;
	}

	/**
	 * loadNativeLibrary is consulted on every call, and null comes back whenever it fails.
	 */
	private static ImageEffects getImageEffectsInstance() {
		if (!ImageEffects.loadNativeLibrary()) {
			return null;
		}

		if (imageEffectsInstance == null) {
			synchronized (DrawingImageManager.class) {
				imageEffectsInstance = new ImageEffects();
			}
		}

		return imageEffectsInstance;
	}

	private static Bitmap getMetaFileBitmap(Drawable drawable, CancelCheck cancelCheck) {
		return getMetaFileBitmap(drawable, cancelCheck, 1.0F);
	}

	private static Bitmap getMetaFileBitmap(Drawable drawable, CancelCheck cancelCheck, float ratio) {
		return getMetaFileBitmap(drawable, cancelCheck, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), ratio);
	}

	private static Bitmap getMetaFileBitmap(Drawable drawable, CancelCheck cancelCheck, int width, int height) {
		return getMetaFileBitmap(drawable, cancelCheck, width, height, 1.0F);
	}

	/**
	 * Draws the drawable into a new ARGB_8888 bitmap and stretches it to the full bitmap bounds.
	 * Any failure, including a cancellation raised while allocating, is caught; the partial bitmap
	 * is recycled and null is returned. The caller owns the result.
	 */
	private static Bitmap getMetaFileBitmap(Drawable drawable, CancelCheck cancelCheck, int width, int height, float ratio) {
		Bitmap canvasBitmap = null;
		// Create an empty, mutable bitmap
		try {
			// Sizes above 800 are reduced here; see createRatioBitmap.
			canvasBitmap = createRatioBitmap(width, height, Bitmap.Config.ARGB_8888, cancelCheck, ratio);
			Canvas canvas = new Canvas(canvasBitmap);

			drawable.setBounds(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());
			drawable.draw(canvas);
		} catch (Throwable e) {
			e.printStackTrace();
			if (canvasBitmap != null) {
				canvasBitmap.recycle();
				canvasBitmap = null;
			}
		}

		return canvasBitmap;
	}

	/**
	 * Cached per blip id and colour pair. A metafile is drawn at the picture's stored size, and a
	 * missing picture (0x0) is drawn at 800x800. Nothing is built or cached unless both colours
	 * are given.
	 */
	public static Bitmap getPatternBitmap(int blipId, IShape shape, Color2 foreColor, Color2 backColor, final CancelCheck cancelCheck) {
		PatternCacheKey key = new PatternCacheKey(blipId, foreColor, backColor);

		LruCache<CacheKey, Bitmap> cache = getCache();
		Bitmap bitmap = cache.get(key);

		if (bitmap == null) {
			BlipStore blipStore = getBlipStore(shape);

			Drawable drawable = getDrawable(blipId, blipStore, cancelCheck);
			if (drawable != null) {
				Bitmap newBitmap = null;
				boolean isBitmapDrawable = false;
				if (drawable instanceof BitmapDrawable) {
					newBitmap = ((BitmapDrawable)drawable).getBitmap();
					isBitmapDrawable = true;
				} else {
					TFPicture picture = blipStore != null ? blipStore.getPicture(blipId) : null;
					boolean existPicture = picture != null;
					int width = existPicture ? picture.getWidth() : 0;
					int height = existPicture ? picture.getHeight() : 0;
					newBitmap = getMetaFileBitmap(drawable, cancelCheck, width, height);
				}

				if (newBitmap != null && foreColor != null && backColor != null) {
					int foreColorInt = foreColor.getValue();
					int backColorInt = backColor.getValue();

					bitmap = createColorPatternBitmap(newBitmap, foreColorInt, backColorInt, DrawingImageManager.isPatternScale, cancelCheck);
					if (bitmap != null) {
						cache.put(key, bitmap);
					}
				}

				// Only the bitmap drawn from a metafile belongs to this method; a loader's bitmap
				// is left alone.
				if (!isBitmapDrawable) {
					if (newBitmap != null) {
						newBitmap.recycle();
					}
				}
			}
		}
		return bitmap;
	}

	/**
	 * Reads reflection settings and calls the effects library directly, without caching. Angles
	 * are divided by 60000 and sizes and alphas by 100000; for example, START_ALPHA 50000 becomes
	 * 0.5. Any failure, including an unavailable effects library, gives null.
	 */
	public static Bitmap getReflectionBitmap(Bitmap original, ReflectionFormat format) {
		Bitmap retBitmap = null;

		try {
			int color = ShapeUtil.toColor(format.getColor());
			float angle = (float)format.getIntProperty(ReflectionFormat.ANGLE) / (float)60000;
			float blurRadius = (float)UnitUtil.toUnit(format.getLongProperty(ReflectionFormat.BLUR_RADIUS));
			float startSizeRatio = (float)format.getIntProperty(ReflectionFormat.START_SIZE) / (float)100000;
			float endSizeRatio = (float)format.getIntProperty(ReflectionFormat.END_SIZE) / (float)100000;
			float startAlphaRatio = (float)format.getIntProperty(ReflectionFormat.START_ALPHA) / (float)100000;
			float endAlphaRatio = (float)format.getIntProperty(ReflectionFormat.END_ALPHA) / (float)100000;
			float startFadeOffset = (float)format.getIntProperty(ReflectionFormat.START_FADE_OFFSET) / (float)60000;
			float distance = (float)UnitUtil.toUnit(format.getLongProperty(ReflectionFormat.DISTANCE));

			format.getIntProperty(ReflectionFormat.HORIZONTAL_SCALE);
			float endFadeOffset = (float)format.getIntProperty(ReflectionFormat.END_FADE_OFFSET) / (float)60000;

			format.getIntProperty(ReflectionFormat.VERTICAL_SCALE);
			float skewAngle = (float)format.getIntProperty(ReflectionFormat.SKEW_ANGLE) / (float)60000;

			retBitmap = getImageEffectsInstance().applyReflection(original, distance, angle, blurRadius, color, startAlphaRatio, endAlphaRatio, startSizeRatio, endSizeRatio,
					startFadeOffset, endFadeOffset, skewAngle);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return retBitmap;
	}

	/**
	 * The reflection is cached under the given key. If the library is unavailable, the original is
	 * returned without caching. A cancel is caught inside this method, so the call returns null.
	 */
	public static Bitmap getReflectionBitmap(Bitmap original, ReflectionCacheKey key, final CancelCheck cancelCheck) {
		Bitmap bitmap = getCache().get(key);

		if (bitmap == null) {
			try {
				ImageEffects ef = getImageEffectsInstance();

				if (ef == null) {
					Log.d(TAG, "can not create effected image. using original image instead");
					return original;
				}

				bitmap = ef.applyReflection(original, key.distance, key.angle, key.blurRadius, key.color, key.startAlpha, key.endAlpha, key.startSize, key.endSize,
						key.startFadeOffset, key.endFadeOffset, key.skewAngle);

				if (cancelCheck != null && cancelCheck.isCanceled()) {
					if (bitmap != null) {
						bitmap.recycle();
						bitmap = null;
					}
					throw new DrawingRenderingCanceledException();
				}

				getCache().put(key, bitmap);
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}

		return bitmap;
	}

	/**
	 * Under the class lock, starts from the shape's draw options, adds soft edge, inner shadow and
	 * glow settings, copies them, then adds reflection settings. All of these form the cache key,
	 * so changing any of them gives a separate entry. The reflection is built only on a cache
	 * miss; null comes back if the source cannot be drawn or anything throws.
	 */
	public static Bitmap getReflectionImage(int blipId, Drawable drawable, IShape shape, final CancelCheck cancelCheck) {
		synchronized (DrawingImageManager.class) {
			DrawOptions options = new DrawOptions();
			DrawOptions drawable_rotationOptions = ShapeUtil.getOptions(shape);

			// Soft Edge
			if (shape.getSoftEdgesFormat().getBooleanProperty(SoftEdgesFormat.ENABLED)) {
				Format softEdgeFormat = shape.getSoftEdgesFormat();
				drawable_rotationOptions.softEdges = true;
				drawable_rotationOptions.softEdgeRadius = UnitUtil.toUnit(softEdgeFormat.getLongProperty(SoftEdgesFormat.RADIUS));
			}

			// Inner Shadow
			if (shape.getInnerShadowFormat().getBooleanProperty(InnerShadowFormat.ENABLED)) {
				InnerShadowFormat tShadowFormat = shape.getInnerShadowFormat();
				drawable_rotationOptions.innerShadow = true;

				// 음영 회전
				double dTmpAngle = 0.0;
				dTmpAngle = tShadowFormat.getIntProperty(InnerShadowFormat.ANGLE);
				// The integer result truncates to whole units; 5400000 gives 90.
				drawable_rotationOptions.innerShadowAngle = (int)(dTmpAngle / 60000);
				// 음영 거리
				drawable_rotationOptions.innerShadowDistance = UnitUtil.toUnit(tShadowFormat.getLongProperty(InnerShadowFormat.DISTANCE));
				// 음영 Blur
				drawable_rotationOptions.innerShadowBlur = UnitUtil.toUnit(tShadowFormat.getLongProperty(InnerShadowFormat.BLUR_RADIUS));
				// 음영 Color
				double fPerc = tShadowFormat.getDoubleProperty(InnerShadowFormat.ALPHA);
				// The alpha fraction becomes 0 to 255, so 0.5 gives 127.
				fPerc = fPerc * 255;
				drawable_rotationOptions.innerShadowColor = tShadowFormat.getColor().toColor(shape, (int)fPerc);
			}

			// Glow
			if (shape.getGlowFormat().getBooleanProperty(GlowFormat.ENABLED)) {
				GlowFormat tGlowFormat = shape.getGlowFormat();
				drawable_rotationOptions.glow = true;

				double fPerc = tGlowFormat.getDoubleProperty(GlowFormat.ALPHA);
				fPerc = fPerc * 255;

				drawable_rotationOptions.glowColor = tGlowFormat.getColor().toColor(shape, (int)fPerc);
				drawable_rotationOptions.glowRadius = UnitUtil.toUnit(tGlowFormat.getLongProperty(GlowFormat.RADIUS));
			}

			// Reflection fields are set only on the copy, after this point.
			options.copyFrom(drawable_rotationOptions);

			// Apply Reflection
			if (shape.getReflectionFormat().getBooleanProperty(ReflectionFormat.ENABLED)) {
				ReflectionFormat reflFormat = shape.getReflectionFormat();
				options.reflection = true;

				options.reflectionColor = ShapeUtil.toColor(reflFormat.getColor());
				// Angle and fade offsets use integer division and drop fractions, while sizes,
				// alphas and scales use float division; 50000 gives 0.5.
				options.reflectionAngle = reflFormat.getIntProperty(ReflectionFormat.ANGLE) / 60000;
				options.reflectionBlurRadius = Math.round((float)UnitUtil.toUnit(reflFormat.getLongProperty(ReflectionFormat.BLUR_RADIUS)));

				options.reflectionStartSize = (float)reflFormat.getIntProperty(ReflectionFormat.START_SIZE) / 100000;
				options.reflectionEndSize = (float)reflFormat.getIntProperty(ReflectionFormat.END_SIZE) / 100000;
				options.reflectionStartAlpha = (float)reflFormat.getIntProperty(ReflectionFormat.START_ALPHA) / 100000;
				options.reflectionEndAlpha = (float)reflFormat.getIntProperty(ReflectionFormat.END_ALPHA) / 100000;
				options.reflectionStartFadeOffset = reflFormat.getIntProperty(ReflectionFormat.START_FADE_OFFSET) / 60000;
				options.reflectionHorizontalScale = (float)reflFormat.getIntProperty(ReflectionFormat.HORIZONTAL_SCALE) / 100000;
				options.reflectionEndFadeOffset = reflFormat.getIntProperty(ReflectionFormat.END_FADE_OFFSET) / 60000;
				options.reflectionDistance = UnitUtil.toUnit(reflFormat.getLongProperty(ReflectionFormat.DISTANCE));
				options.reflectionVerticalScale = (float)reflFormat.getIntProperty(ReflectionFormat.VERTICAL_SCALE) / 100000;
				options.reflectionSkewAngle = reflFormat.getIntProperty(ReflectionFormat.SKEW_ANGLE) / 60000;
			}

			EffectCacheKey key = new EffectCacheKey(blipId, options);
			LruCache<CacheKey, Bitmap> cache = getCache();
			Bitmap bitmap = cache.get(key);

			// The source is drawn even when the cache already holds the result.
			Bitmap src = (drawable instanceof BitmapDrawable) ? ((BitmapDrawable)drawable).getBitmap() : getMetaFileBitmap(drawable, cancelCheck);

			//Image Effect : Draw reflection
			if (src != null && bitmap == null) {
				try {
					ImageEffects ef = getImageEffectsInstance();
					bitmap = ef.applyReflection(src, options.reflectionDistance, options.reflectionAngle, options.reflectionBlurRadius, options.reflectionColor,
							options.reflectionStartAlpha, options.reflectionEndAlpha, options.reflectionStartSize, options.reflectionEndSize,
							options.reflectionStartFadeOffset, options.reflectionEndFadeOffset, options.reflectionSkewAngle);
					if (cancelCheck != null && cancelCheck.isCanceled()) {
						if (bitmap != null) {
							bitmap.recycle();
							bitmap = null;
						}
						throw new DrawingRenderingCanceledException();
					}
					cache.put(key, bitmap);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			return bitmap;
		}
	}

	public static boolean isPatternScale() {
		return isPatternScale;
	}

	/**
	 * Applies to patterns built afterwards only; PatternCacheKey does not include this flag, so
	 * patterns already cached keep their earlier size.
	 */
	public static void setPatternScale(boolean isScaled) {
		DrawingImageManager.isPatternScale = isScaled;
	}
}
