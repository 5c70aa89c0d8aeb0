/*
 * Starts the smart-access calls for one chat. registerUser sends the app user's RSA public key,
 * and getStatus requests the status. Each passes a SmartAccessCallback (mode 0 or 1) as the
 * success handler and the given callback for errors. Both first look up the chat, its show and the
 * app user, and return early if any is missing. registerUser clears isBusy on each early exit and
 * on error, while its success path leaves that to SmartAccessCallback. Key lookup and creation run
 * under viewModel.lock, so callers sharing that lock do not generate the "appUser" pair at the
 * same time.
 */
package app.sync2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.garnoro.close.utils.LogForCrashlyticsException
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore

class SmartAccessSetup(
    private val saViewModel: SmartAccessViewModel,
    private val chatId: Long,
    private val callback: (Any?) -> Any?,
    private val onDone: () -> Unit
) {
    suspend fun registerUser() {
        val viewModel = saViewModel
        val userCode = viewModel.userManager.appUser

        val chatId = chatId
        val chat = viewModel.chatRepository.chats.get(chatId)

        if (chat == null) {
            LogForCrashlyticsException("registerUser chat does not exists")
            viewModel.isBusy = false
            return
        }

        val showId = chat.showId

        val showRecord = viewModel.show.repository.get(showId)

        val callback = callback
        val onDone = onDone

        if (userCode == null || showRecord == null) {
            LogForCrashlyticsException("registerUser app user or show does not exists")
            viewModel.isBusy = false
            return
        }

        val clusId = userCode.clusterId
        val showNr = showRecord.name
        var roomName = chat.name
        var publicKeyBase64: String? = null

        synchronized(viewModel.lock) {
            val rsaProvider = "AndroidKeyStore"
            val keyStore = KeyStore.getInstance(rsaProvider)
            keyStore.load(null)
            // The key counts as present only when both the private key and its certificate exist;
            // otherwise a new pair is generated under the same alias.
            var publicKey = if (keyStore.getKey("appUser", null) != null && keyStore.getCertificate("appUser") != null) {
                keyStore.getCertificate("appUser").publicKey
            } else {
                null
            }

            if (publicKey == null) { // no key, recreating
                val keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, rsaProvider)

                val builder = KeyGenParameterSpec.Builder(
                    "appUser",
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                // SHA-1 is among the allowed digests because SmartAccessCallback decrypts with
                // OAEP SHA-1, and the Android keystore refuses digests not authorised here.
                builder.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setKeySize(4096)
                val spec = builder.build() // Keystore-specific params.

                keyGen.initialize(spec)
                keyGen.genKeyPair()

                // The key is re-read after generation; if it is still absent, publicKeyBase64
                // stays null and registration stops below.
                keyStore.load(null)
                publicKey = if (keyStore.getKey("appUser", null) != null && keyStore.getCertificate("appUser") != null) {
                    keyStore.getCertificate("appUser").publicKey
                } else {
                    null
                }

            }
            if (publicKey != null) {
                // The X.509-encoded public key is sent as single-line Base64 text.
                publicKeyBase64 = android.util.Base64.encode(publicKey.encoded, android.util.Base64.NO_WRAP).toString(Charset.forName("UTF-8"))
            }
        }

        // This check comes after key generation, so a missing cluster id still leaves any newly
        // generated key pair in the keystore.
        if (clusId == null) {
            LogForCrashlyticsException("registerUser clus does not exists")
            viewModel.isBusy = false
            return
        }
        val custom = publicKeyBase64
        if (custom == null) {
            LogForCrashlyticsException("registerUser pub key does not exists")
            viewModel.isBusy = false
            return
        }
        // On success, SmartAccessCallback in mode 0 resets isBusy in its finally; the error lambda
        // resets it here before forwarding the error.
        viewModel.service.registerUser(clusId, showNr, roomName, custom,
            SmartAccessCallback(0, viewModel, chat, onDone),
            { error ->
                viewModel.isBusy = false
                callback(error)
            }
        )
    }

    suspend fun getStatus() {
        val viewModel = saViewModel
        val userCode = viewModel.userManager.appUser

        val chatId = chatId
        val chat = viewModel.chatRepository.chats.get(chatId)

        // getStatus returns silently here and below, without touching isBusy or calling the
        // callback.
        if (chat == null) {
            return
        }

        val showId = chat.showId

        val showRecord = viewModel.show.repository.get(showId)

        val callback = callback
        val onDone = onDone

        if (userCode == null || showRecord == null) {
            return
        }
        val clusId = userCode.clusterId
        val showNr = showRecord.name
        val roomName = chat.name
        if (clusId == null) {
            LogForCrashlyticsException("getStatus clus does not exists")
            return
        }
        // Unlike registerUser, errors go straight to callback with no change to isBusy.
        viewModel.service.getStatus(clusId, showNr, roomName,
            SmartAccessCallback(1, viewModel, chat, onDone),
            callback)
    }

}
