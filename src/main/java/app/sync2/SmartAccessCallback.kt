/*
 * Handles service responses for the smart-access flow, choosing the work by mode: 0 treats the
 * input as registration data, and anything else treats it as an encrypted status string.
 * Registration unwraps an RSA-encrypted AES key with the "appUser" private key and imports it into
 * the Android keystore as "smartAccess". It then uses that key to decrypt the payload and store
 * the user code. Status retrieval reads the same "smartAccess" key, so it can only decrypt after a
 * registration has stored it. Missing or undecryptable data is reported through
 * LogForCrashlyticsException and skips onDone.
 */
package app.sync2

import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import com.squareup.moshi.Moshi
import com.garnoro.close.model.transfer.SmartAccessRegisterUserData
import com.garnoro.close.model.transfer.SmartAccessStatusData
import com.garnoro.close.model.transfer.SmartAccessUserData
import com.garnoro.close.utils.LogForCrashlyticsException
import java.io.IOException
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

class SmartAccessCallback(
    private val mode: Int,
    private val saViewModel: SmartAccessViewModel,
    private val chat: Chat,
    private val onDone: () -> Unit
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any?{

        when (mode) {
            // Both branches cast without a null check, so input of the wrong type fails the cast,
            // and so does a null input, since neither target type is nullable.
            0 -> return registerUser(p1 as SmartAccessRegisterUserData)
            else -> return retrieveStatus(p1 as String)
        }
    }

    private fun registerUser(smartAccessRegisterUserData: SmartAccessRegisterUserData){
        val viewModel = saViewModel
        val chat = chat
        val onDone = onDone

        // The finally clears isBusy on every exit from registerUser, including exceptions thrown
        // by doFinal or the keystore calls.
        try {
        val crypted = smartAccessRegisterUserData.crypted
        if (crypted == null) {
            LogForCrashlyticsException("registerUser aesKeyBase64 could not be found via no crypted filled in")
        } else {
            val rsaAlgorithm = "RSA/ECB/OAEPPadding"
            val rsaProvider = "AndroidKeyStore"
            val secretKeyAlgorithm = KeyProperties.KEY_ALGORITHM_AES
            val keyStore = KeyStore.getInstance(rsaProvider)
            // load(null) initialises the AndroidKeyStore, which has no stream to read; the
            // keystore cannot be queried until it is loaded.
            keyStore.load(null)

            // getting private key
            val privateKey = keyStore.getKey("appUser", null) as PrivateKey?
            val decryptedKey : String? = if (privateKey != null) {
                // decrypting aes key base64 with private key
                var rsaInput: Cipher? = null
                // A failing getInstance or init is swallowed, leaving rsaInput null, so
                // decryptedKey becomes null and is reported by the check below.
                try {
                    rsaInput = Cipher.getInstance(rsaAlgorithm).apply {
                        // These OAEP parameters (SHA-1 digest, MGF1 with SHA-1) must match the
                        // ones used when the AES key was encrypted, or doFinal fails.
                        init(Cipher.DECRYPT_MODE, privateKey, OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
                    }
                } catch (e : Exception){
                    // without a usable cipher the key stays undecrypted
                }

                if (rsaInput != null) {
                    val inputBuffer = android.util.Base64.decode(crypted, android.util.Base64.NO_WRAP)

                    // doFinal sits outside the try above, so a bad ciphertext throws out of
                    // registerUser. The decrypted bytes are Base64 text themselves and are decoded
                    // a second time below to get the raw AES key.
                    String(rsaInput.doFinal(inputBuffer), Charsets.UTF_8)
                } else {
                    null
                }

            } else {
                null
            }

            if (decryptedKey == null){
                LogForCrashlyticsException("registerUser aesKeyBase64 could not be found via decryption via private key")
            } else {
                val encodedKey = android.util.Base64.decode(decryptedKey, android.util.Base64.NO_WRAP)
                val key = SecretKeySpec(encodedKey, 0, encodedKey.size, secretKeyAlgorithm)

                // storing the key
                keyStore.load(null)
                // The key is imported for GCM with no padding under alias "smartAccess", which
                // replaces any earlier entry with that alias; retrieveStatus reads it back by the
                // same alias.
                keyStore.setEntry("smartAccess", KeyStore.SecretKeyEntry(key), KeyProtection.Builder(KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build())

                // The payload is decrypted with the keystore entry just stored, not with the
                // SecretKeySpec built above.
                val key2 =  keyStore.getKey("smartAccess", null) as SecretKey
                val jsonInput = smartAccessRegisterUserData.payload
                if (jsonInput == null){
                    LogForCrashlyticsException("registerUser user code could not be found no payload filled in")
                } else {
                    // A null result from KeystoreAesCipher.decrypt is treated as a failed
                    // decryption.
                    val jsonString = KeystoreAesCipher.decrypt(jsonInput, key2)
                    if (jsonString == null) {
                        LogForCrashlyticsException("registerUser user code could not be found via decryption with sa key")
                    } else {

                        // Only IOException is caught here; a null parse result or a missing code
                        // falls through to the null check below.
                        val oResult = try{
                            Moshi.Builder().build().adapter(SmartAccessUserData::class.java).fromJson(jsonString)
                        } catch (e: IOException) {
                            LogForCrashlyticsException("Error reading json for SmartAccessUserData", e)
                            null
                        }
                        val myUserCode = oResult?.code
                        if (myUserCode == null) {
                            LogForCrashlyticsException("registerUser user code could not be found after json parsing")
                        } else {
                            // onDone runs only after the user code is saved; every earlier failure
                            // path skips it.
                            viewModel.storage.saveData(chat, "sa.user_code", myUserCode)
                            onDone()
                        }
                    }
                }
            }
        }
        } finally {
            viewModel.isBusy = false
        }
    }

    private fun retrieveStatus(payload: String) {
        val viewModel = saViewModel
        val chat = chat
        val onDone = onDone

        val rsaProvider = "AndroidKeyStore"
        val keyStore = KeyStore.getInstance(rsaProvider)
        keyStore.load(null)
        // Without the "smartAccess" key imported by registerUser, nothing can be decrypted, and
        // the call only reports the missing key.
        val saKey = keyStore.getKey("smartAccess", null) as SecretKey?

        if (saKey == null) {
            LogForCrashlyticsException("retrieveStatusSuccess status there is no sa key")
        } else {
            val jsonString = KeystoreAesCipher.decrypt(payload, saKey)
            if (jsonString != null) {

                val oResult = try{
                    Moshi.Builder().build().adapter(SmartAccessStatusData::class.java).fromJson(jsonString)
                } catch (e: IOException) {
                    LogForCrashlyticsException("Error reading json for SmartAccessUserData", e)
                    null
                }

                val status = oResult?.status
                // An empty status map is treated like a missing one, so onDone only runs when at
                // least one status entry arrives.
                if (status == null || status.isEmpty()) {
                    LogForCrashlyticsException("retrieveStatusSuccess status data could not be found after json parsing")
                } else {
                    val storageData = HashMap<String, String>()
                    for (keyValue in status) {
                        // Each entry is stored as "sa.<key>". For example, key door with value
                        // pending is saved as sa.door, and also adds sa.door.received_in_app = no
                        // to the batch below.
                        viewModel.storage.saveData(chat, "sa.${keyValue.key}", keyValue.value)
                        // "no" while the value is still pending, else "yes"
                        storageData["sa.${keyValue.key}.received_in_app"] = if (keyValue.value == "pending") "no" else "yes"
                    }

                    // All received_in_app flags are written in one call after the loop rather than
                    // one per entry.
                    viewModel.chatRepository.showFlowStorage.setShowFlowStorageValues(chat.id, chat.showId, storageData, CoreTags.c_YES, MessageStatus.SMART_ACCESS)
                    onDone()
                }
            } else {
                LogForCrashlyticsException("retrieveStatusSuccess status data could not be found via decryption with sa key")
            }

        }
    }
}
