/*
 * Bundles one open class whose overrides answer several library callback interfaces, plus a
 * companion of static helpers. The class declares no instance fields, so each method works only
 * from its arguments; the companion's single static field is the nullable sSimpleSummaryProvider.
 * Both typeface overrides route through createAndroidTypefaceApi28, which builds a weighted
 * typeface from an optional family name. The companion also interpolates values through a sorted
 * lookup table, maps a camera use case to a feature-group type, and deletes text around a
 * collapsed cursor so that any touched emoji span is removed whole. The remaining overrides
 * forward to platform statics or build objects from their arguments' fields, casting those fields
 * to the types they need.
 */
package coil.network

import android.content.Context
import android.graphics.Typeface
import android.media.CamcorderProfile
import android.text.Editable
import android.text.Selection
import android.text.TextUtils

import androidx.camera.camera2.internal.CamcorderProfileHelper
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.streamsharing.StreamSharing
import androidx.cardview.widget.CardView
import androidx.cardview.widget.RoundRectDrawable
import androidx.cardview.widget.RoundRectDrawableWithShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.emoji2.viewsintegration.EmojiInputConnection
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import coil.memory.RealStrongMemoryCache

import com.bumptech.glide.load.engine.LockedResource
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.material.internal.CheckableGroup
import com.google.android.material.shape.MarkerEdgeTreatment
import com.google.android.material.shape.ShapePath
import com.ironsource.adqualitysdk.sdk.R

import java.util.Arrays

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

open class EmptyNetworkObserver : NetworkObserver, CreationExtras.Key<Any>, Preference.SummaryProvider<Preference>, CamcorderProfileHelper, PlatformTypefaces, OnScrollChangeListener, CoroutineContext.Key<CoroutineContext.Element>, SupportSQLiteOpenHelper.Factory, FactoryPools.Factory<Any> {

    companion object {
        @JvmField
        var sSimpleSummaryProvider: EmptyNetworkObserver? = null

        // Piecewise-linear interpolation of |f| over the sorted table fArr -> fArr2, keeping the sign of f;
        // beyond the last entry the last ratio is extrapolated linearly.
        @JvmStatic
        fun lookupAndInterpolate(f: Float, fArr: FloatArray, fArr2: FloatArray): Float {
            // fArr must be sorted ascending for binarySearch and have at least one entry, and
            // fArr2 must be at least as long; an empty fArr reaches fArr[-1] below and throws. A
            // zero input always yields 0, because sign(0) is 0 and the extrapolation branch
            // multiplies by f.
            val abs = abs(f)
            val signum = sign(f)
            // A non-negative result is an exact hit, returned with the sign restored; otherwise
            // the result encodes the insertion point as -(point)-1.
            var binarySearch = Arrays.binarySearch(fArr, abs)
            if (binarySearch >= 0) return signum * fArr2[binarySearch]

            // i is the first index whose key exceeds abs, and i2 is the last index below it.
            // Example: fArr=[1,2], fArr2=[10,30] and f=-1.5 give binarySearch -2, so i=1 and i2=0.
            val i = -(binarySearch + 1)
            val i2 = i - 1
            // Past the last key, the value is scaled by the last ratio using the signed f, so f=4
            // with the example tables gives 30/2*4=60. A last key of 0 returns 0 instead of
            // dividing by zero.
            val result = if (i2 >= fArr.size - 1) {
                val f2 = fArr[fArr.size - 1]
                val f3 = fArr2[fArr.size - 1]
                if (f2 == 0.0f) {
                    0.0f
                } else f3 / f2 * f
            } else {
                val f4: Float
                val f5: Float
                val f6: Float
                val f7: Float
                // Below the first key, the segment starts at the origin (0,0), so f=0.5 with the
                // example tables gives 10*0.5=5.
                if (i2 == -1) {
                    f5 = fArr[0]
                    f7 = fArr2[0]
                    f4 = 0.0f
                    f6 = 0.0f
                } else {
                    val f8 = fArr[i2]
                    val f9 = fArr[i]
                    val f10 = fArr2[i2]
                    val f11 = fArr2[i]
                    f4 = f8
                    f5 = f9
                    f6 = f10
                    f7 = f11
                }
                // Blends linearly within the segment, with the fraction clamped to [0,1]; a
                // duplicate key pair (f4==f5) uses fraction 0. For f=-1.5 this gives
                // -(20*0.5+10)=-20.
                signum * ((f7 - f6) * max(0.0f, min(1.0f, if (f4 == f5) 0.0f else (abs - f4) / (f5 - f4))) + f6)
            }
            return result
        }

        @JvmStatic
        fun createAndroidTypefaceApi28(
            familyName: String?,
            fontWeight: FontWeight,
            fontStyle: FontStyle
        ): Typeface {
            // Normal weight and style with no family name short-circuit to the shared default
            // typeface.
            if (fontStyle == FontStyle.Normal && fontWeight == FontWeight.Normal && (familyName == null || familyName.length == 0)) {
                val typeface = Typeface.DEFAULT
                return typeface
            }

            // A null name builds on the default typeface; otherwise the family is looked up by
            // name with style flag 0. The three-argument create then applies the numeric weight
            // and the italic flag.
            val create = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0)
            return Typeface.create(create, fontWeight.weight, fontStyle == FontStyle.Italic)
        }

        @JvmStatic
        fun getFeatureGroupUseCaseType(useCase: UseCase): UseCaseType {
            // Checks run in order and the first match wins, so a use case that passes several
            // tests gets the earliest type; anything unmatched is UNDEFINED.
            return when {
                useCase is Preview -> UseCaseType.PREVIEW
                useCase is ImageCapture -> UseCaseType.IMAGE_CAPTURE
                CameraUseCaseAdapter.isVideoCapture(useCase) -> UseCaseType.VIDEO_CAPTURE
                useCase is StreamSharing -> UseCaseType.STREAM_SHARING
                else -> UseCaseType.UNDEFINED
            }
        }

        // Deletes i code points before and i2 after the cursor, widened to cover any emoji spans touched.
        // When z is set, surrogate pairs are counted as one code point and a broken pair aborts the deletion.
        @JvmStatic
        fun handleDeleteSurroundingText(
            emojiInputConnection: EmojiInputConnection?,
            editable: Editable?,
            i: Int,
            i2: Int,
            z: Boolean
        ): Boolean {
            // A null editable or a negative count rejects the call without touching the text.
            if (editable == null || i < 0 || i2 < 0) return false

            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)

            // Only a collapsed cursor qualifies; a missing selection or a selected range returns
            // false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            // In this mode, both bounds are found by walking UTF-16 units and counting each
            // high/low surrogate pair as one step.
            if (z) {
                var max1 = max(i, 0)
                var length = editable.length
                if (selectionStart >= 0 && length >= selectionStart && max1 >= 0) {
                    var z2 = false
                    // In the backward walk, z2 means a low surrogate was just passed, so its high
                    // surrogate must come next. Example: in a😀b with the cursor at 3 and i=1,
                    // index 2 sets z2 and index 1 completes the pair, leaving selectionStart=1.
                    while (max1 != 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Running off the start clamps to 0, unless the walk is mid-pair,
                            // which marks failure with -1.
                            selectionStart = if (z2) -1 else 0
                            break
                        }
                        val charAt = editable[selectionStart]
                        if (z2) {
                            if (!Character.isHighSurrogate(charAt)) {
                                selectionStart = -1
                                break
                            }
                            max1--
                            z2 = false
                        } else if (Character.isSurrogate(charAt)) {
                            // Reaching a high surrogate before its low one means the cursor split
                            // a pair, so the walk fails.
                            if (Character.isHighSurrogate(charAt)) {
                                selectionStart = -1
                                break
                            }
                            z2 = true
                        } else {
                            max1--
                        }
                    }
                } else {
                    selectionStart = -1
                }

                // The forward walk mirrors the backward one: z3 means a high surrogate was passed
                // and a low one must follow. i3 stays -1 on any broken pair, including a pair cut
                // off by the end of the text.
                var max2 = max(i2, 0)
                length = editable.length
                var i3 = -1
                if (selectionEnd >= 0 && length >= selectionEnd && max2 >= 0) {
                    var z3 = false
                    while (true) {
                        if (max2 == 0) {
                            i3 = selectionEnd
                            break
                        }
                        // Reaching the end clamps to length, but only when no pair is open.
                        if (selectionEnd >= length) {
                            if (!z3) {
                                i3 = length
                            }
                            break
                        }
                        val charAt2 = editable[selectionEnd]
                        if (z3) {
                            if (!Character.isLowSurrogate(charAt2)) break
                            max2--
                            selectionEnd++
                            z3 = false
                        } else if (Character.isSurrogate(charAt2)) {
                            if (Character.isLowSurrogate(charAt2)) {
                                break
                            }
                            z3 = true
                            selectionEnd++
                        } else {
                            max2--
                            selectionEnd++
                        }
                    }
                }
                // If either walk failed, the whole deletion is aborted.
                if (selectionStart == -1 || i3 == -1) return false
                selectionEnd = i3
            } else {
                // Without z, the counts are plain chars clamped to the text: cursor 5, i=2 and
                // i2=3 in a 6-char text give the range [3,6].
                val max3 = max(selectionStart - i, 0)
                selectionEnd = min(selectionEnd + i2, editable.length)
                selectionStart = max3
            }

            // Only ranges touching a TypefaceEmojiSpan are handled; with none, the method returns
            // false and deletes nothing.
            val spans = editable.getSpans(selectionStart, selectionEnd, TypefaceEmojiSpan::class.java)
            if (spans == null || spans.size <= 0) return false

            // The range grows to the union of itself and every span found, so no emoji span is
            // left partly deleted.
            for (obj in spans) {
                selectionEnd = max(editable.getSpanEnd(obj), selectionEnd)
                selectionStart = min(editable.getSpanStart(obj), selectionStart)
            }
            val max4 = max(selectionStart, 0)
            val min = min(selectionEnd, editable.length)
            // emojiInputConnection is needed only on this path and must be non-null here, or !!
            // throws. The delete is bracketed in a single batch edit.
            emojiInputConnection!!.beginBatchEdit()
            editable.delete(max4, min)
            emojiInputConnection.endBatchEdit()
            return true
        }

        /**
         * Forwards the colour list and both Long arguments unchanged, always passing 0 as the
         * final argument.
         */
        @JvmStatic
        fun linearGradient(list: List<Color>, j: Long, j2: Long): LinearGradient = LinearGradient(list, j, j2, 0)
    }

    /**
     * Reinterprets the group's fields as the helper's constructor arguments: checkedIds becomes
     * the nullable name, the listener becomes the Room delegate, checkables becomes the Context,
     * and the two flags become the no-backup and data-loss options. A field holding any other type
     * makes its cast throw ClassCastException.
     */
    override fun create(group: CheckableGroup): SupportSQLiteOpenHelper {
        val name = group.checkedIds as String?
        val callback = group.onCheckedStateChangeListener as RoomOpenHelper.Delegate
        val context = group.checkables as Context
        val useNoBackupDirectory = group.singleSelection
        val allowDataLossOnRecovery = group.selectionRequired
        return FrameworkSQLiteOpenHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    /**
     * Each call returns a new LockedResource, so every pool miss gets its own instance.
     */
    override fun create(): Any {
        return LockedResource()
    }

    /**
     * There is nothing to release, and isOnline below reports true on every read.
     */
    override fun shutdown() {}

    override val isOnline: Boolean
        get() = true

    /**
     * With no family name, normal weight and style yield Typeface.DEFAULT itself; other
     * combinations are derived from it.
     */
    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createAndroidTypefaceApi28(null, fontWeight, fontStyle)
    }

    override fun createNamed(genericFontFamily: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // The family's own name ("serif", "monospace", "cursive" ...) picks the typeface.
        return createAndroidTypefaceApi28(genericFontFamily.name, fontWeight, fontStyle)
    }

    /**
     * True only when the runtime object is a MarkerEdgeTreatment.
     */
    open fun forceIntersection(): Boolean = this is MarkerEdgeTreatment

    /**
     * Both camcorder overrides pass their two Int arguments straight to the static
     * CamcorderProfile methods.
     */
    override fun get(i: Int, i2: Int): CamcorderProfile? {
        return CamcorderProfile.get(i, i2)
    }

    /**
     * Draws a straight edge to (f, 0); f2 and f3 are not used.
     */
    open fun getEdgePath(f: Float, f2: Float, f3: Float, shapePath: ShapePath) {
        shapePath.lineTo(f, 0.0f)
    }

    override fun hasProfile(i: Int, i2: Int): Boolean {
        return CamcorderProfile.hasProfile(i, i2)
    }

    /**
     * The preference must be a ListPreference, or the cast throws. A null or empty entry falls
     * back to the not_set string from its context.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference2 = preference as ListPreference
        val entry = listPreference2.entry
        return if (TextUtils.isEmpty(entry)) listPreference2.mContext.getString(R.string.not_set) else entry
    }

    open fun setMaxElevation(cardViewDelegate: RealStrongMemoryCache, f: Float) {
        // Both casts require the delegate's fields to hold a RoundRectDrawable and a CardView.
        val backing = cardViewDelegate.weakMemoryCache as RoundRectDrawable
        val cardView = cardViewDelegate.cache as CardView
        val useCompatPadding = cardView.getUseCompatPadding()
        val preventCornerOverlap = cardView.getPreventCornerOverlap()
        // The drawable is changed and redrawn only when the padding or either inset flag differs,
        // so repeated calls with the same values skip the bounds update.
        if (f != backing.mPadding || backing.mInsetForPadding != useCompatPadding || backing.mInsetForRadius != preventCornerOverlap) {
            backing.mPadding = f
            backing.mInsetForPadding = useCompatPadding
            backing.mInsetForRadius = preventCornerOverlap
            backing.updateBounds(null)
            backing.invalidateSelf()
        }
        // Without compat padding, no shadow space is reserved.
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val backing2 = cardViewDelegate.weakMemoryCache as RoundRectDrawable
        val f2 = backing2.mPadding
        val f3 = backing2.mRadius
        // Padding is rounded up to whole pixels, so 4.2 becomes 5. The horizontal value fills the
        // first and third slots of setShadowPadding, and the vertical value fills the second and
        // fourth.
        val alpha = ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(f2, f3, cardView.getPreventCornerOverlap())).toInt()
        val alpha2 = ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(f2, f3, cardView.getPreventCornerOverlap())).toInt()
        cardViewDelegate.setShadowPadding(alpha, alpha2, alpha, alpha2)
    }
}
