package app.download

import org.json.JSONObject
import java.io.File

/** The stream's state as the API sends it: the JSON, and its items in order. */
class DownloadState(@JvmField val json: JSONObject) {
    @JvmField
    val items = ArrayList<MediaItem>()

    init {
        val array = json.optJSONArray("items")
        for (index in 0 until (array?.length() ?: 0)) {
            val item = array!!.getJSONObject(index)
            items.add(
                MediaItem(
                    item.optString("id"), item.optString("mediaId"), item.optString("kind"),
                    item.optString("mime"), item.optDouble("duration", 0.0), item.optInt("rotation"),
                    item.optLong("size", -1L), item.optString("sha256"), item.optString("url")
                )
            )
        }
    }

    /** Reads back a state that SaveStateAction wrote. */
    constructor(file: File) : this(JSONObject(file.readText()))
}
