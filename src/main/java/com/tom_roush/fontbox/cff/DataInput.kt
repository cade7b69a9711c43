/*
 * Reads big-endian values from a byte array, and also backs several unrelated callbacks, all
 * sharing two fields: an untyped inputBuffer and an int bufferPosition. Each constructor fills
 * those fields for one use, and each method casts inputBuffer to the type it needs, so a method
 * only works on an instance built for it. The byte readers treat bufferPosition as a cursor. read,
 * readUnsignedByte, readUnsignedShort, readInt, readBytes and readByte advance it, while
 * peekUnsignedByte leaves it alone. The other methods treat bufferPosition as an id, a size, a
 * state or a quality.
 */
package com.tom_roush.fontbox.cff

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import androidx.camera.core.ImageProxy
import androidx.camera.core.SettableImageProxyBundle
import androidx.camera.core.impl.ImageProxyBundle
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.impl.utils.futures.ImmediateFuture
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.R
import androidx.constraintlayout.widget.StateSet
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.file.FileResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.wordoffice.base.BaseActivity.PremiumActionCallBack
import com.fendatec.wordoffice.repository.PremiumRepository
import com.otaliastudios.cameraview.engine.orchestrator.CameraStateOrchestrator
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.util.Collections
import kotlin.ranges.toBytesBigEndian
import org.spongycastle.crypto.Digest
import org.spongycastle.crypto.ExtendedDigest
import org.spongycastle.crypto.Xof
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

open class DataInput :
  CallbackToFutureAdapter.Resolver<ImageProxy>,
  ImageProxyBundle,
  ResourceTranscoder<Bitmap, ByteArray>,
  AccessibilityViewCommand,
  PremiumActionCallBack,
  OnCompleteListener<Any?> {
  /**
   * Holds whatever object the chosen constructor supplied; every method casts it to its own
   * expected type.
   */
  @JvmField var inputBuffer: Any? = null

  /**
   * Doubles as the read cursor, capture id, digest size, default state id, bottom-sheet state or
   * compression quality, depending on use.
   */
  @JvmField var bufferPosition: Int = 0

  constructor(inputBuffer: Any?, bufferPosition: Int) {
    this.inputBuffer = inputBuffer
    this.bufferPosition = bufferPosition
  }

  constructor(bufferPosition: Int) {
    this.bufferPosition = bufferPosition
    // stateGetConstraintID expects a SparseArray, so it fails with a ClassCastException on an
    // instance built this way.
    inputBuffer = HashMap<Any?, Any?>()
  }

  /**
   * Constructor.
   *
   * @param buffer input byte array
   */
  constructor(buffer: ByteArray) : this(buffer, 0)

  constructor(context: Context, parser: XmlResourceParser) {
    inputBuffer = SparseArray<StateSet.State>()
    // -1 stays the default state id when the attributes carry no defaultState.
    bufferPosition = -1
    val a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.StateSet)
    val indexCount = a.indexCount
    for (i in 0 until indexCount) {
      val attr = a.getIndex(i)
      if (attr == R.styleable.StateSet_defaultState) {
        bufferPosition = a.getResourceId(attr, bufferPosition)
      }
    }
    // The styled attributes are recycled before the parser advances, since only the default state
    // id was needed from them.
    a.recycle()
    var eventType: Int

    try {
      eventType = parser.eventType
      var lastStateSet: StateSet.State? = null
      while (eventType != XmlPullParser.END_DOCUMENT) {
        when (eventType) {
          XmlPullParser.START_DOCUMENT -> {}
          XmlPullParser.START_TAG -> {
            val tagName = parser.name
            val id =
              when (tagName) {
                "LayoutDescription" -> TAG_LAYOUT
                "StateSet" -> TAG_STATE_SET
                "State" -> TAG_START_SET
                "Variant" -> TAG_START_VARIANT
                else -> -1
              }
            // A Variant seen before any State is still parsed but then dropped, because
            // lastStateSet is null.
            when (id) {
              TAG_START_SET -> {
                lastStateSet = StateSet.State(context, parser)
                (inputBuffer as SparseArray<StateSet.State>).put(lastStateSet!!.mId, lastStateSet)
              }
              TAG_START_VARIANT -> {
                val stateVariant = StateSet.Variant(context, parser)
                if (lastStateSet != null) {
                  lastStateSet!!.mVariants.add(stateVariant)
                }
              }
              TAG_LAYOUT -> {}
            }
          }
          XmlPullParser.END_TAG -> {
            val endTag = parser.name
            // Returns as soon as the StateSet closes, leaving the parser on that end tag for the
            // caller.
            if ("StateSet" == endTag) {
              return
            }
          }
          XmlPullParser.TEXT -> {}
        }
        eventType = parser.next()
      }
    } catch (e: XmlPullParserException) {
      // On a parse error the states read so far are kept and the rest are skipped.
      Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
    } catch (e: IOException) {
      Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
    }
  }

  constructor(node: TrieNode<*, *>, bufferPosition: Int) {
    inputBuffer = node
    this.bufferPosition = bufferPosition
  }

  constructor()

  /** Keyed hash of the given address; the key must be as long as the digest output. */
  fun PRF(key: ByteArray, address: ByteArray): ByteArray {
    // bufferPosition acts as the digest output size n here. For example, with n = 32 the key must
    // be 32 bytes and the address always 32.
    if (key.size != bufferPosition) {
      throw IllegalArgumentException("wrong key length")
    }
    if (address.size != 32) {
      throw IllegalArgumentException("wrong address length")
    }
    return coreDigest(3, key, address)
  }

  @Suppress("UNCHECKED_CAST")
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ImageProxy>): Any? {
    val bundle = inputBuffer as SettableImageProxyBundle
    // The completer is stored under the bundle's lock, keyed by this capture id, so getImageProxy
    // callers on other threads see a consistent map.
    synchronized(bundle.mLock) {
      (bundle.mCompleters as SparseArray<Any?>).put(bufferPosition, completer)
    }
    // The returned string only tags the future for debugging.
    return "getImageProxy(id: $bufferPosition)"
  }

  /** Hashes the big-endian type prefix, the key and the message with the wrapped digest. */
  fun coreDigest(type: Int, key: ByteArray, message: ByteArray): ByteArray {
    // The output array is sized from bufferPosition, and the same size is passed when building the
    // prefix.
    val size = bufferPosition
    val prefix = toBytesBigEndian(type, size)
    val digest: Digest = inputBuffer as ExtendedDigest
    // The update order (prefix, key, message) is part of the result; reordering gives a different
    // hash.
    digest.update(prefix, 0, prefix.size)
    digest.update(key, 0, key.size)
    digest.update(message, 0, message.size)
    val out = ByteArray(size)
    if (digest is Xof) {
      // An extendable-output digest produces exactly size bytes. A fixed digest writes its own
      // length, which has to fit in out.
      digest.doFinal(out, 0, size)
    } else {
      digest.doFinal(out, 0)
    }
    return out
  }

  override fun getCaptureIds(): List<Int> {
    // The bundle holds exactly one image, so the only id is bufferPosition.
    return Collections.singletonList(bufferPosition)
  }

  override fun getImageProxy(captureId: Int): ListenableFuture<ImageProxy> {
    // Any other id fails the future immediately instead of throwing.
    if (captureId != bufferPosition) {
      val e = IllegalArgumentException("Capture id does not exist in the bundle")
      return ImmediateFuture.ImmediateFailedFuture<ImageProxy>(e, 0)
    }
    return Futures.immediateFuture(inputBuffer as ImageProxy)
  }

  override fun onComplete(task: Task<Any?>) {
    val orchestrator = inputBuffer as CameraStateOrchestrator
    // bufferPosition holds the change count captured earlier. If another state change happened
    // since then, the counts differ and the target state is left alone.
    if (bufferPosition == orchestrator.mStateChangeCount) {
      orchestrator.mTargetState = orchestrator.mCurrentState
    }
  }

  override fun onQuitPremium() {
    val fragment = inputBuffer as DocEditorFragment
    fragment.setUpRewardAds()
    val premiumPref: PremiumRepository = fragment.premiumPref
    // Stores the discount count as the captured value plus one, for example 2 becomes 3. A null
    // settingPref skips the write.
    val count = bufferPosition + 1
    premiumPref.settingPref?.edit()?.putInt("KeyPremiumDiscountCount", count)?.apply()
  }

  override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
    (inputBuffer as BottomSheetBehavior<*>).state = bufferPosition
    return true
  }

  /**
   * Reads the next byte.
   *
   * @return the next byte as an unsigned value, or -1 if there is none.
   */
  fun read(): Int {
    return try {
      val buffer = inputBuffer as ByteArray
      // Masks the byte to 0..255, so 0xFF reads as 255, not -1. Any RuntimeException, such as an
      // index past the end or inputBuffer not being a ByteArray, makes the method return -1 and
      // leaves the cursor unchanged.
      val b = buffer[bufferPosition].toInt() and 0xff
      bufferPosition++
      b
    } catch (exception: RuntimeException) {
      -1
    }
  }

  /** Skips the next byte, if there is one. */
  fun readByte() {
    try {
      val buffer = inputBuffer as ByteArray
      // The index access is only there to trigger the bounds check. The cursor moves only if a
      // byte exists.
      buffer[bufferPosition]
      bufferPosition++
    } catch (exception: RuntimeException) {
    }
  }

  /**
   * Reads bytes from the string into a new array. The number of bytes that will be read is
   * determinded by the given length. If not enough bytes could be read, an IOException is thrown.
   *
   * @param length the number of bytes to read
   * @return Array of read bytes.
   * @throws IOException if length is negative or end of stream is reached.
   */
  @Throws(IOException::class)
  fun readBytes(length: Int): ByteArray {
    if (length < 0) {
      throw IOException("length is negative")
    }
    // Compares the request with the bytes left. For example, size 10 and position 7 leave 3, so
    // length 4 throws EOFException and the cursor does not move.
    if (length > (inputBuffer as ByteArray).size - bufferPosition) {
      throw EOFException()
    }
    val b = ByteArray(length)
    System.arraycopy(inputBuffer, bufferPosition, b, 0, length)
    bufferPosition += length
    return b
  }

  /**
   * Reading an unsigned byte.
   *
   * @return the 8 bits as int
   * @throws EOFException if a problem occurred
   */
  @Throws(EOFException::class)
  fun readUnsignedByte(): Int {
    val ch = read()
    if (ch < 0) {
      throw EOFException()
    }
    return ch
  }

  /**
   * Reading an unsigned short.
   *
   * @return the 2 bytes as int
   * @throws EOFException if a problem occurred
   */
  @Throws(EOFException::class)
  fun readUnsignedShort(): Int {
    val ch1 = read()
    val ch2 = read()
    // read returns either 0..255 or -1, so OR-ing the two values is negative exactly when either
    // read failed; for example, 0x12 or -1 gives -1.
    if (ch1 or ch2 < 0) {
      throw EOFException()
    }
    // Bytes 0x01 and 0x02 give 258.
    return (ch1 shl 8) + ch2
  }

  /**
   * Reading an int.
   *
   * @return the 4 bytes as int
   * @throws EOFException if a problem occurred
   */
  @Throws(EOFException::class)
  fun readInt(): Int {
    val ch1 = read()
    val ch2 = read()
    val ch3 = read()
    val ch4 = read()
    // If any read fails the cursor has still advanced past the bytes that were read.
    if (ch1 or ch2 or ch3 or ch4 < 0) {
      throw EOFException()
    }
    // Bytes 00 01 02 03 give 66051. A first byte of 0x80 or more gives a negative result.
    return (ch1 shl 24) + (ch2 shl 16) + (ch3 shl 8) + (ch4)
  }

  /**
   * Reading an unsigned byte from a given position, without modifying the current read position.
   */
  @Throws(EOFException::class)
  fun peekUnsignedByte(offset: Int): Int {
    var ch: Int = -1
    try {
      // The offset is relative to the cursor; for example, position 5 and offset 2 read index 7
      // without moving.
      ch =
        ((inputBuffer as ByteArray)[bufferPosition + offset].toInt())
          .toInt() and 0xff
    } catch (exception: RuntimeException) {
    }

    if (ch < 0) {
      throw EOFException()
    }
    return ch
  }

  /** Checks if the position is still before the end of the list. */
  fun hasNext(): Boolean {
    // Here inputBuffer must be an ArrayList, and bufferPosition is an index into it.
    return bufferPosition < (inputBuffer as ArrayList<*>).size
  }

  fun stateGetConstraintID(stateId: Int): Int {
    val ret = ConstraintSet.UNSET
    val EMPTY = ConstraintSet.UNSET.toFloat()
    val states = inputBuffer as SparseArray<StateSet.State>
    var match = -1
    // For -1 the first stored state is used instead of a lookup. Unlike the general path below, it
    // returns UNSET when no variant matches, rather than the state's own constraint id.
    if (-1 == stateId) {
      val s =
        if (stateId == -1) {
          // If it is -1 then set it to the brute force estimate
          states.valueAt(0)
        } else {
          states.get(-1)
        }

      if (s != null) {
        for (i in 0 until s.mVariants.size) {
          // Variants are checked with UNSET sizes in both dimensions, and the first one that
          // accepts them wins.
          if (s.mVariants.get(i).match(EMPTY, EMPTY)) {
            match = i
            break
          }
        }

        if (-1 == match) {
          return ret
        }
        return if (match == -1) {
          s.mConstraintID
        } else {
          s.mVariants.get(match).mConstraintID
        }
      }
      // Failed to find the referenced constraint
      return ret
    }

    // An unknown state id yields UNSET.
    val s = states.get(stateId) ?: return ret
    match = -1
    for (i in 0 until s.mVariants.size) {
      if (s.mVariants.get(i).match(EMPTY, EMPTY)) {
        match = i
        break
      }
    }
    // When no variant matches, the state's own constraint id is the fallback.
    return if (match == -1) {
      s.mConstraintID
    } else {
      s.mVariants.get(match).mConstraintID
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<ByteArray>? {
    val stream = ByteArrayOutputStream()
    // inputBuffer is the compression format and bufferPosition the quality. The source is recycled
    // only after the bytes are written.
    resource.get().compress(inputBuffer as Bitmap.CompressFormat, bufferPosition, stream)
    resource.recycle()
    return FileResource(stream.toByteArray()) as Resource<ByteArray>
  }

  companion object {
    /**
     * These tag ids are internal codes that the XML constructor maps element names to.
     */
    private const val TAG_LAYOUT = 0

    private const val TAG_STATE_SET = 1

    private const val TAG_START_SET = 2

    private const val TAG_START_VARIANT = 3
  }
}
