package app.extractor

/** Media input that the extractors read from; handed in by the library's callers. */
interface ReadableInput {
    /** Reads exactly [length] bytes into [target] at [offset]. */
    fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}
