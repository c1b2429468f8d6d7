package com.godlikeassist.galib

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encryption of the config export file. byteArrayEncrypt and byteArrayDecrypt undo each other:
 * AES-256 in GCM mode, a fresh 12-byte IV per call written before the cipher text, and a 128-bit
 * tag that makes decrypting a changed or foreign file fail. The key is the app's own (the file is
 * meant to be read back by this app only), derived once with SHA-256.
 */
class Gal private constructor() {

    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest(KEY_SEED.toByteArray(Charsets.UTF_8)),
        "AES"
    )
    private val random = SecureRandom()

    fun byteArrayEncrypt(plain: ByteArray): ByteArray {
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return iv + cipher.doFinal(plain)
    }

    /**
     * Throws (javax.crypto.AEADBadTagException or IllegalArgumentException) when the bytes were
     * not written by byteArrayEncrypt.
     */
    fun byteArrayDecrypt(encrypted: ByteArray): ByteArray {
        require(encrypted.size > IV_SIZE) { "encrypted data too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            GCMParameterSpec(TAG_BITS, encrypted, 0, IV_SIZE)
        )
        return cipher.doFinal(encrypted, IV_SIZE, encrypted.size - IV_SIZE)
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
        private const val KEY_SEED = "com.godlikeassist.galib/config-export/v1"

        @JvmStatic
        val instance: Lazy<Gal> = lazy { Gal() }
    }
}
