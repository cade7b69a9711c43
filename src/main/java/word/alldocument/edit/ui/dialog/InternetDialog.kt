/*
 * Turns a Glide GIF resource into a byte-array resource that holds the bytes from the drawable's
 * buffer, either reusing the buffer's backing array or copying its content.
 */
package word.alldocument.edit.ui.dialog

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.nio.Buffer

open class InternetDialog(
  value: Int,
) : ResourceTranscoder<GifDrawable, ByteArray> {
  override fun transcode(
    toTranscode: Resource<GifDrawable>,
    options: Options,
  ): Resource<ByteArray> {
    val drawable = toTranscode.get()
    val buffer = drawable.buffer
    // The backing array is used directly only when it is writable and covers exactly the buffer's content
    val data: ByteArray = if (!buffer.isReadOnly && buffer.hasArray() &&
      buffer.arrayOffset() == 0 && buffer.limit() == buffer.array().size
    ) {
      buffer.array()
    } else {
      // Otherwise the bytes are copied through a read-only view, so rewinding it to position 0
      // leaves the original buffer's position unchanged.
      val copy = buffer.asReadOnlyBuffer()
      // The array length equals the limit, so a limit of 2048 yields 2048 bytes read from index 0.
      ByteArray(copy.limit()).also {
        (copy as Buffer).position(0)
        copy.get(it)
      }
    }
    return BytesResource(data)
  }
}
