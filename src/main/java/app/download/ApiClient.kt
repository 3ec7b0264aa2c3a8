/*
 * Sends one HTTP request per call and returns the reply body parsed as a JSONObject, or an empty
 * object for a blank body. The base URL is read from the system property on each call, and a
 * status outside 200..299 throws only after the error body has been read.
 */
package app.download

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * JSON requests to the player API. Its base URL is the setting (system property) "tvplayer.api",
 * https://player.example by default.
 */
object ApiClient {
    /** @throws ApiException with the reply's "error" text when the status is not 2xx. */
    @JvmStatic
    fun request(method: String, path: String, token: String?, body: JSONObject?, headers: Map<String, String>?): JSONObject {
        val base = System.getProperty("tvplayer.api", "https://player.example")
        val connection = URL(base + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.setRequestProperty("Accept", "application/json")
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            // Caller headers are set after Accept and Authorization, so a caller header with the
            // same name replaces those values.
            headers?.forEach(connection::setRequestProperty)
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            // errorStream is null when there is no body; text is then empty, and the next line
            // turns it into an empty object.
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            // Example: a 404 with no body gives the message "Request failed (404)".
            if (code !in 200..299) throw ApiException(code, json.optString("error", "Request failed ($code)"))
            return json
        } finally {
            connection.disconnect()
        }
    }
}
