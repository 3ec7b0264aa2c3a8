package app.util

/** A scratch buffer of bytes. */
class ParsableBytes(size: Int) {
    val data = ByteArray(size)
}
