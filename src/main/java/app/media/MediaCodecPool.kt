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
    var h: Any? = null
    var g: Int = 0

    constructor(g: Int, h: Array<FontEntry>) {
        this.g = g
        this.h = h
    }

    // The byte only tells this constructor apart from the (Int, Int) one.
    constructor(kind: Int, tag: Byte) {
        when (kind) {
            // g counts the used slots and starts at 0, so the array starts empty with room for 32.
            5 -> h = LongArray(32)
            else -> h = ParsableBytes(8)
        }
    }

    constructor(g: Int, kind: Int) {
        when (kind) {
            4 -> {
                if (g <= 0) {
                    throw IllegalArgumentException("The max pool size must be > 0")
                }
                // Only this.g is the fill count, and it starts at 0. The parameter g sets the
                // capacity.
                h = arrayOfNulls<Any>(g)
            }
            else -> {
                h = null
                // In this state g holds the argument for MediaCodecList, and the list is loaded on
                // first use.
                this.g = g
            }
        }
    }

    constructor(h: Typeface) {
        this.h = h
        g = 0
    }

    constructor()

    fun getLong(index: Int): Long {
        // This bounds by g, not the array length, because slots past g are unused capacity.
        if (index < 0 || index >= this.g) {
            throw IndexOutOfBoundsException("Invalid index $index, size is ${this.g}")
        }
        return (this.h as LongArray)[index]
    }

    /**
     * Reads a variable-length integer whose length is marked by the first set bit of its
     * first byte; returns [Long.MIN_VALUE] if the first byte is zero.
     */
    fun readVarInt(input: ReadableInput): Long {
        val buffer = this.h as ParsableBytes
        val bytes = buffer.data
        var count = 0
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
        var vi = (firstByteValue and mask.inv()).toLong()
        input.readFully(buffer.data, 1, n, false)
        while (count < n) {
            val next = buffer.data[count + 1]
            count++
            vi = (vi shl 8) + (next.toLong() and 0xFF)
        }
        // g accumulates the total bytes consumed, counting the length byte too.
        this.g += n + 1
        return vi
    }

    fun release(instance: Any) {
        for (i in 0 until this.g) {
            if ((this.h as Array<Any?>)[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // A full pool drops the instance silently. A double release throws.
        if (this.g < (this.h as Array<Any?>).size) {
            (this.h as Array<Any?>)[g] = instance
            this.g++
        }
    }

    fun pop(): Any? {
        if (this.g > 0) {
            val last = this.g - 1
            val pool = this.h as Array<Any?>
            val value = pool[last]
            // The slot is cleared so the pool doesn't keep the popped object reachable.
            pool[last] = null
            this.g--
            return value
        }
        return null
    }

    fun push(value: Long) {
        if (g == (h as LongArray).size) {
            // Capacity doubles when full, for example 32 to 64.
            h = (h as LongArray).copyOf(g * 2)
        }
        (h as LongArray)[g++] = value
    }

    override fun getCodecCount(): Int {
        if (this.h == null) {
            this.h = MediaCodecList(this.g).codecInfos
        }
        return (this.h as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfo(position: Int): MediaCodecInfo {
        if (this.h == null) {
            this.h = MediaCodecList(this.g).codecInfos
        }
        return (this.h as Array<MediaCodecInfo>)[position]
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
