/*
 * Turns a Base64 X.509 public key into a PublicKey and encrypts UTF-8 text with it, returning
 * Base64 without line breaks.
 */
package com.obvavex.base.util

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** RSA encryption with a server-supplied public key. */
object RSAUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** Public key from its Base64 X.509 encoding. */
    fun getPublicKey(base64: String): PublicKey {
        val spec = X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT))
        return KeyFactory.getInstance("RSA").generatePublic(spec)
    }

    /** Encrypts the UTF-8 text with the key; the cipher text is Base64. */
    fun publicEncrypt(data: String, key: PublicKey): String {
        // PKCS#1 v1.5 padding limits one call to the key length in bytes minus 11, such as 245
        // bytes for a 2048-bit key. Longer input makes doFinal throw, and a malformed key makes
        // getPublicKey throw.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
