/*
 * Expands {app.…} placeholders in message text: renderTemplate hands each regex match to a
 * replacer, which calls resolvePlaceholder to fetch the named value, then runs it through
 * applyFunctions, which formats, URL-encodes or encrypts it step by step. One Date is taken per
 * render, so every currentDateTime in a message shows the same instant.
 */
package app.sync2

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.garnoro.close.utils.LogForCrashlyticsException
import timber.log.Timber
import java.net.URLEncoder
import java.security.KeyStore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class MessageTemplateEngine(
    private val application: Application,
    private val chatService: ChatRepository,
    private val chatStorageService: ChatStorageService,
    private val cryptoService: KeystoreAesCipher
) {

    // Placeholders look like {app.name} or {app.name|function|function...}
    private val placeholderPattern = "\\{app\\.([^}]+)\\}".toRegex()

    fun renderTemplate(input: String, chatId: Long): String {
        val date = Date()
        // Mode 0 inserts resolved values unencoded; a placeholder with an unknown name becomes an
        // empty string.
        return placeholderPattern.replace(input, TemplateMatchReplacer(this, chatId, date, 0))
    }

    fun resolvePlaceholder(expression: String, chatId: Long, date: Date): String {
        var name = expression
        var functions: String? = null
        if (name.contains("|")) {
            // limit = 2 splits only at the first pipe: "currentDateTime|iso|urlEncode" gives name
            // "currentDateTime" and functions "iso|urlEncode".
            val parts = name.split("|", limit = 2)
            name = parts[0]
            functions = parts[1]
        }
        var value: Any = ""
        if (name.startsWith("user.")) {
            // Stored user values are keyed by chat and the chat's showId, so a missing chat leaves
            // the value empty.
            val eventId = chatService.chatDao.getChat(chatId)?.showId
            if (eventId != null) {
                val key = name.removePrefix("user.")
                val storedValue = chatStorageService.getEntry(chatId, key, eventId)?.value
                if (storedValue != null) {
                    value = storedValue
                }
            }
        } else if (name == "currentDateTime") {
            value = date
        } else if (name == "isCoronaCheckInstalled") {
            val scheme = application.resources.getString(2132017290) + "://"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(scheme)
            // True when an installed activity can handle a VIEW intent for the scheme read from
            // resources.
            value = intent.resolveActivity(application.packageManager) != null
        } else if (name == "chat.publicId") {
            val publicId = chatService.chatDao.getChat(chatId)?.publicId
            if (publicId != null) {
                value = publicId
            }
        }
        // The value becomes text only after all functions ran, so iso still receives the Date
        // object.
        return if (functions != null) applyFunctions(value, functions).toString() else value.toString()
    }

    // Applies the pipe-separated functions from left to right
    fun applyFunctions(value: Any, functions: String): Any {
        var name = functions
        var remaining: String? = null
        if (name.contains("|")) {
            val parts = name.split("|", limit = 2)
            name = parts[0]
            remaining = parts[1]
        }
        var result = value
        when (name) {
            "iso" -> {
                // On a non-Date, iso only logs and passes the value on unchanged to the next
                // function.
                if (result is Date) {
                    val timeZone = TimeZone.getTimeZone("UTC")
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.ENGLISH)
                    format.timeZone = timeZone
                    result = format.format(result)
                } else {
                    Timber.e(
                        LogForCrashlyticsException(
                            "template engine could not use iso function. Value was not a date",
                            null
                        )
                    )
                }
            }

            "saEncrypt" -> {
                val text = result.toString()
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                // The key under this alias is only read, never created here; when it is absent,
                // encrypt gets null and returns an empty string.
                result = encrypt(text, keyStore.getKey("smartAccess", null) as SecretKey?)
            }

            "urlEncode" -> {
                result = URLEncoder.encode(result.toString(), "utf-8")
            }

            "encrypt" -> {
                // URL-safe Base64 without padding
                result = encrypt(result.toString(), cryptoService.getOrCreateKey())
                    .replace("+", "-")
                    .replace("/", "_")
                    .replace("=", "")
            }
        }
        // Recursion runs the rest of the chain left to right, each function on the previous
        // result; an unknown function name leaves the value as is.
        return if (remaining != null) applyFunctions(result, remaining) else result
    }

    // Returns Base64 of iv + tag + ciphertext, or an empty string on failure
    fun encrypt(value: String, key: SecretKey?): String {
        var encrypted: String? = null
        if (key != null) {
            if (value.isNotEmpty()) {
                encrypted = try {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    // No IV was supplied, so the cipher picked one at init; it is read back to
                    // store it with the output.
                    val ivParams = cipher.parameters.getParameterSpec(GCMParameterSpec::class.java)
                    val bytes = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
                    val tagLength = ivParams.tLen / 8
                    // doFinal returns ciphertext followed by the tag; with a 128-bit tag, tLen/8
                    // is 16, so a 21-byte result splits into a 5-byte body and a 16-byte tag.
                    val body = bytes.copyOfRange(0, bytes.size - tagLength)
                    val tag = bytes.copyOfRange(bytes.size - tagLength, bytes.size)
                    // The order iv, tag, body is the layout KeystoreAesCipher.decrypt reads back.
                    Base64.encodeToString(ivParams.iv + tag + body, Base64.NO_WRAP)
                } catch (e: Exception) {
                    null
                }
                if (encrypted == null) {
                    Timber.e(LogForCrashlyticsException("template engine could not encrypt with aes key", null))
                }
            } else {
                Timber.e(
                    LogForCrashlyticsException(
                        "template engine could not encrypt with aes key. Value is empty",
                        null
                    )
                )
            }
        } else {
            Timber.e(
                LogForCrashlyticsException(
                    "template engine could not encrypt with aes key. No key found",
                    null
                )
            )
        }
        // A missing key, empty input or cipher error each end here as an empty string, after
        // logging.
        return encrypted ?: ""
    }
}
