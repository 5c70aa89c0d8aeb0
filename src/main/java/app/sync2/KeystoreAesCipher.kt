/*
 * Keeps one AES-GCM key in the Android keystore under a fixed alias and creates it on first
 * request; decrypt reads Base64 payloads laid out as iv, tag and ciphertext, using whatever key
 * the caller passes.
 */
package app.sync2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeystoreAesCipher {
    fun getOrCreateKey(): SecretKey {
        synchronized(this) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            return keyStore.getKey(AES_KEY_ALIAS, null) as SecretKey? ?: run {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
                val parameterSpec = KeyGenParameterSpec.Builder(
                    AES_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
                // Generating with this spec stores the new key in the keystore under the alias, so
                // later calls load it instead of making another.
                keyGenerator.init(parameterSpec)
                return keyGenerator.generateKey()
            }
        }
    }

    companion object {
        private const val AES_KEY_ALIAS = "appUserAes"

        // Expects Base64 of iv (12 bytes) + tag (16 bytes) + ciphertext
        fun decrypt(data: String, key: SecretKey?): String? {
            try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val decrypted = Base64.decode(data, Base64.NO_WRAP)
                val iv = decrypted.copyOfRange(0, 12)
                val tag = decrypted.copyOfRange(12, 28)
                // For a 40-byte payload, iv is bytes 0..11, tag 12..27 and body 28..39; a payload
                // shorter than 28 bytes throws here and yields null.
                val body = decrypted.copyOfRange(28, decrypted.size)
                val spec = GCMParameterSpec(128, iv)
                cipher.init(Cipher.DECRYPT_MODE, key, spec)
                // The GCM cipher expects the tag after the ciphertext, so body and tag are
                // rejoined in that order; a tag mismatch throws and also yields null.
                return String(cipher.doFinal(body + tag), Charsets.UTF_8)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
