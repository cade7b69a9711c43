/*
 * Acts as a base class whose two untyped fields, codeToName and nameToCode, are given different
 * types by each constructor. Each method casts them to what it expects, so a method only works on
 * an instance built with the matching constructor. The groups are: code/name maps for character
 * encodings, a range array, span-index caches, a menu-item wrapper cache, a Glide loader factory
 * over a context and data class, and a broadcast receiver tied to a delegate's context. Subclasses
 * supply span sizes, the intent filter and the remaining abstract hooks that these methods call.
 */
package com.tom_roush.fontbox.encoding

import android.content.Context
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import com.google.android.play.core.appupdate.zzz
import com.fendatec.wordoffice.base.BaseFragmentOnCreateReceiver
import java.io.File
import kotlin.jvm.internal.Intrinsics

abstract class Encoding : ModelLoaderFactory<Uri, Any> {
  @JvmField var codeToName: Any? = null
  @JvmField var nameToCode: Any? = null

  /**
   * Every element of list must be a Point, or the copy loop throws a ClassCastException.
   */
  constructor(codeToName: String, rect: Rect, list: List<*>, nameToCode: String) {
    this.codeToName = codeToName
    Rect(rect)
    val points = arrayOfNulls<Point>(list.size)
    for (i in 0 until list.size) {
      points[i] = Point(list[i] as Point)
    }
    this.nameToCode = nameToCode
  }

  constructor(type: Int) {
    when (type) {
      // Type 4 creates the two-slot array that getRange fills.
      4 -> nameToCode = IntArray(2)
      5 -> {
        // Type 5 creates the SparseIntArray that invalidateSpanIndexCache clears.
        codeToName = SparseIntArray()
        nameToCode = SparseIntArray()
      }
      else -> {
        // Every other type creates the two maps that addCharacterEncoding fills.
        codeToName = HashMap<Any?, Any?>(250)
        nameToCode = HashMap<Any?, Any?>(250)
      }
    }
  }

  constructor(codeToName: Context) {
    this.codeToName = codeToName
  }

  constructor(codeToName: CameraDevice, nameToCode: zzz) {
    this.codeToName = codeToName
    this.nameToCode = nameToCode
  }

  constructor(codeToName: Context, nameToCode: Class<*>) {
    this.codeToName = codeToName
    this.nameToCode = nameToCode
  }

  constructor(nameToCode: AppCompatDelegateImpl) {
    this.nameToCode = nameToCode
  }

  /**
   * Store a new character encoding.
   *
   * @param code The character code (0-255)
   * @param name The PostScript name.
   */
  @Suppress("UNCHECKED_CAST")
  fun addCharacterEncoding(code: Int, name: String) {
    (codeToName as HashMap<Any?, Any?>)[code] = name
    (nameToCode as HashMap<Any?, Any?>)[name] = code
  }

  @Suppress("UNCHECKED_CAST")
  override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
    // nameToCode is the target data class, and codeToName the context that the combined loader
    // needs.
    val dataClass = nameToCode as Class<Any>
    val fileLoader = factory.build(File::class.java, dataClass)
    val uriLoader = factory.build(Uri::class.java, dataClass)
    val context = codeToName as Context
    return QMediaStoreUriLoader<Any>(context, fileLoader, uriLoader, dataClass)
  }

  fun cleanup() {
    // codeToName holds the registered receiver, if any, and nameToCode holds the delegate whose
    // context registered it.
    val receiver = codeToName as BaseFragmentOnCreateReceiver?
    if (receiver != null) {
      try {
        (nameToCode as AppCompatDelegateImpl).mContext.unregisterReceiver(receiver)
      } catch (e: IllegalArgumentException) {
        // The receiver was not registered.
      }
      // The field is cleared so that setup creates a fresh receiver.
      codeToName = null
    }
  }

  /** Wraps a support menu item once and reuses the cached wrapper afterwards. */
  @Suppress("UNCHECKED_CAST")
  fun getMenuItemWrapper(item: MenuItem): MenuItem {
    if (item is SupportMenuItem) {
      if (nameToCode == null) {
        // The wrapper cache is created on first use.
        nameToCode = SimpleArrayMap<SupportMenuItem, MenuItem>(0)
      }
      val wrappers = nameToCode as SimpleArrayMap<SupportMenuItem, MenuItem>
      var wrapper = wrappers.get(item)
      if (wrapper == null) {
        // Each support item is wrapped once; later calls return the same wrapper. Other items pass
        // through unchanged.
        wrapper = MenuItemWrapperICS(codeToName as Context, item)
        wrappers.put(item, wrapper)
      }
      return wrapper
    }
    return item
  }

  fun getRange(start: Int, end: Int): IntArray? {
    if (start >= 0 && end >= 0 && start != end) {
      // The same array is reused on every call, so a returned range is overwritten by the next
      // call. Negative or equal bounds give null.
      val range = nameToCode as IntArray
      range[0] = start
      range[1] = end
      return range
    }
    return null
  }

  /**
   * Walks the items before the position, counting full rows. With spanCount 3 and sizes 2, 2, 1,
   * position 2 ends in group 1: the second item overflows and starts row 1 with span 2, and the
   * size-1 item still fits.
   */
  fun getSpanGroupIndex(adapterPosition: Int, spanCount: Int): Int {
    val positionSpanSize = getSpanSize(adapterPosition)
    var span = 0
    var group = 0
    for (i in 0 until adapterPosition) {
      val size = getSpanSize(i)
      span += size
      if (span == spanCount) {
        group++
        span = 0
      } else if (span > spanCount) {
        // The item does not fit and starts the next row.
        group++
        span = size
      }
    }
    // If the item does not fit in the remaining space of the current row, it starts the next
    // group.
    return if (span + positionSpanSize > spanCount) group + 1 else group
  }

  /**
   * Uses the same row walk as getSpanGroupIndex. With spanCount 3 and sizes 2, 2, 1, position 2
   * gets index 2.
   */
  fun getSpanIndex(position: Int, spanCount: Int): Int {
    val positionSpanSize = getSpanSize(position)
    // An item spanning the full row always starts at index 0.
    if (positionSpanSize == spanCount) {
      return 0
    }
    var span = 0
    for (i in 0 until position) {
      val size = getSpanSize(i)
      span += size
      if (span == spanCount) {
        span = 0
      } else if (span > spanCount) {
        // The item does not fit and starts the next row.
        span = size
      }
    }
    if (positionSpanSize + span <= spanCount) {
      return span
    }
    // An item that does not fit in the current row starts a new row at index 0.
    return 0
  }

  fun getText(): String {
    val text = codeToName as String?
    if (text == null) {
      // A missing text always throws, so callers never receive null.
      Intrinsics.throwUninitializedPropertyAccessException("text")
      throw NullPointerException()
    }
    return text
  }

  fun invalidateSpanIndexCache() {
    (codeToName as SparseIntArray).clear()
  }

  fun setup() {
    // Unregisters any earlier receiver first, so one receiver is never registered twice.
    cleanup()
    val filter = createIntentFilterForBroadcastReceiver()
    // An empty filter leaves nothing registered.
    if (filter.countActions() == 0) {
      return
    }
    if (codeToName == null) {
      // The receiver is created lazily and reused until cleanup clears it.
      codeToName = BaseFragmentOnCreateReceiver(this, 1)
    }
    (nameToCode as AppCompatDelegateImpl).mContext.registerReceiver(
      codeToName as BaseFragmentOnCreateReceiver,
      filter
    )
  }

  abstract fun createIntentFilterForBroadcastReceiver(): IntentFilter

  abstract fun following(offset: Int): IntArray?

  abstract fun getApplyableNightMode(): Int

  abstract fun getSpanSize(position: Int): Int

  abstract fun onChange()

  abstract fun preceding(offset: Int): IntArray?
}
