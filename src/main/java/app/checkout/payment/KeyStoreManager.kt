package app.checkout.payment

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore

/** The Android keystore, where each card saved for biometric pay has a key pair under its card identifier. */
class KeyStoreManager {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** One entry per alias held. */
    val readableValues get() = keyStore.aliases().toList().map { KeyEntry(it) }

    class KeyEntry(val nameEntry: String?)

    /** A new key pair under [alias], used only after the user's biometric prompt. */
    fun createKeyPair(alias: String): KeyPair = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore").run {
        initialize(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).setUserAuthenticationRequired(true).build())
        generateKeyPair()
    }
}
