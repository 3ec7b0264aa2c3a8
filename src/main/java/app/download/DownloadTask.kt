package app.download

import com.adveramedia.tvplayer.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Downloads the media items of a [DownloadState] that aren't on disk yet. Each file is
 * written to a `.part` file, checked against its SHA-256 and then renamed into place.
 *
 * This call blocks on network and disk I/O, so it must run off the main thread.
 */
internal class DownloadTask(
    private val activity: MainActivity,
    private val request: DownloadState
) {
    /** @return true if every item of the batch is downloaded. */
    fun downloadPending(): Boolean {
        val content = activity.downloader
        // Dedupe (one item = one file) and download only what isn't already on disk —
        // a re-run skips complete files rather than re-fetching them.
        val unique = request.items.distinctBy { it.mediaId }
        val items = unique.filterNot(content::isDownloaded)

        // Capacity preflight (advisory): fail gracefully if clearly short on space,
        // keeping 50 MB of headroom.
        val needed = items.sumOf { it.size.coerceAtLeast(0L) }
        val storage = content.storage
        // Example: 100 MB of new items needs at least 150 MB usable. The check is skipped when
        // nothing is pending or every size is unknown, because negative sizes count as zero.
        if (needed > 0 && storage.root.usableSpace < needed + 52_428_800L) {
            throw IOException("Not enough storage on this TV for the new content.")
        }

        for (item in items) {
            val target = storage.fileFor(item)
            var expectedSha = item.sha256
            // The `.part` file sits beside the target, so the rename stays within one directory.
            // The target only appears after the hash matches.
            val tmp = File(target.path + ".part")
            val connection = (URL(item.url).openConnection() as HttpURLConnection)
            try {
                connection.connectTimeout = 15_000
                connection.readTimeout = 60_000
                val code = connection.responseCode
                // Any failure aborts the whole batch. Items later in the list are not attempted on
                // this run.
                if (code !in 200..299) throw IOException("Download failed ($code)")
                val digest = MessageDigest.getInstance("SHA-256")
                connection.inputStream.use { input ->
                    FileOutputStream(tmp).use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            digest.update(buffer, 0, read)
                            output.write(buffer, 0, read)
                        }
                    }
                }
                val actualSha = digest.digest().joinToString("") { "%02x".format(it) }
                // An item with no expected hash is rejected and never accepted unchecked.
                if (expectedSha.isEmpty() || !actualSha.equals(expectedSha, ignoreCase = true)) {
                    tmp.delete()
                    throw IOException("A downloaded file failed its integrity check.")
                }
                if (!tmp.renameTo(target)) throw IOException("Couldn't save a downloaded file.")
            } finally {
                connection.disconnect()
                // This removes a partial `.part` left by a timeout, a bad status or a failed
                // rename.
                if (tmp.exists() && !target.exists()) tmp.delete()
            }
        }
        // This checks the full deduped list, including items that were skipped as already present.
        return unique.all(content::isDownloaded)
    }
}
