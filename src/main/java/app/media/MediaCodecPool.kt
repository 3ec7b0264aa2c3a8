package app.media

import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.extractor.ReadableInput
import app.fonts.FontEntry
import app.util.ParsableBytes

/**
 * Holds one of several states, chosen by the constructor: an object pool, a growable list
 * of longs, the scratch buffer of a variable-length integer reader, a lazily loaded codec
 * list, a typeface, or a count with an array of entries.
 */
class MediaCodecPool : CodecListSource {
    var contents: Any? = null
    var count: Int = 0

    constructor(count: Int, entries: Array<FontEntry>) {
        this.count = count
        this.contents = entries
    }

    // The byte only tells this constructor apart from the (Int, Int) one.
    constructor(kind: Int, tag: Byte) {
        when (kind) {
            // count is the number of used slots and starts at 0, so the array starts empty with
            // room for 32.
            5 -> contents = LongArray(32)
            else -> contents = ParsableBytes(8)
        }
    }

    constructor(count: Int, kind: Int) {
        when (kind) {
            4 -> {
                if (count <= 0) {
                    throw IllegalArgumentException("The max pool size must be > 0")
                }
                // this.count is the fill count, and it starts at 0. The parameter count sets the
                // capacity.
                contents = arrayOfNulls<Any>(count)
            }
            else -> {
                contents = null
                // In this state count holds the argument for MediaCodecList, and the list is loaded
                // on first use.
                this.count = count
            }
        }
    }

    constructor(typeface: Typeface) {
        this.contents = typeface
        count = 0
    }

    constructor()

    fun getLong(index: Int): Long {
        // This bounds by count, not the array length, because slots past count are unused
        // capacity.
        if (index < 0 || index >= this.count) {
            throw IndexOutOfBoundsException("Invalid index $index, size is ${this.count}")
        }
        return (this.contents as LongArray)[index]
    }

    /**
     * Reads a variable-length integer whose length is marked by the first set bit of its
     * first byte; returns [Long.MIN_VALUE] if the first byte is zero.
     */
    fun readVarInt(input: ReadableInput): Long {
        val buffer = this.contents as ParsableBytes
        val bytes = buffer.data
        var read = 0
        input.readFully(bytes, 0, 1, false)
        val firstByteValue = buffer.data[0].toInt() and 0xFF
        if (firstByteValue == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var n = 0
        // n counts the zero bits before the first set bit, which is the number of extra bytes.
        // Example: 0x40 gives mask 0x40, n = 1, and a value from the next byte. 0x81 gives n = 0
        // and value 1.
        while ((firstByteValue and mask) == 0) {
            mask = mask shr 1
            n++
        }
        var value = (firstByteValue and mask.inv()).toLong()
        input.readFully(buffer.data, 1, n, false)
        while (read < n) {
            val next = buffer.data[read + 1]
            read++
            value = (value shl 8) + (next.toLong() and 0xFF)
        }
        // count accumulates the total bytes consumed, counting the length byte too.
        this.count += n + 1
        return value
    }

    fun release(instance: Any) {
        for (i in 0 until this.count) {
            if ((this.contents as Array<Any?>)[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // A full pool drops the instance silently. A double release throws.
        if (this.count < (this.contents as Array<Any?>).size) {
            (this.contents as Array<Any?>)[count] = instance
            this.count++
        }
    }

    fun pop(): Any? {
        if (this.count > 0) {
            val last = this.count - 1
            val pool = this.contents as Array<Any?>
            val value = pool[last]
            // The slot is cleared so the pool doesn't keep the popped object reachable.
            pool[last] = null
            this.count--
            return value
        }
        return null
    }

    fun push(value: Long) {
        if (count == (contents as LongArray).size) {
            // Capacity doubles when full, for example 32 to 64.
            contents = (contents as LongArray).copyOf(count * 2)
        }
        (contents as LongArray)[count++] = value
    }

    override fun getCodecCount(): Int {
        if (this.contents == null) {
            this.contents = MediaCodecList(this.count).codecInfos
        }
        return (this.contents as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfo(position: Int): MediaCodecInfo {
        if (this.contents == null) {
            this.contents = MediaCodecList(this.count).codecInfos
        }
        return (this.contents as Array<MediaCodecInfo>)[position]
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isFeatureSupported(feature: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // mime is ignored, and only the given capabilities are consulted.
        return capabilities.isFeatureSupported(feature)
    }

    override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }
}
