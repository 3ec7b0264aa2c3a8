package app.media

import android.media.MediaCodecInfo

/** A list of the device's codecs and what they support. */
interface CodecListSource {
    fun getCodecCount(): Int

    fun getCodecInfo(position: Int): MediaCodecInfo

    fun isAvailable(): Boolean

    fun isFeatureSupported(feature: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
