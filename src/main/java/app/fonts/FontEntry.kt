package app.fonts

/** One entry of a font table. */
class FontEntry
