package app.checkout.payment

import java.security.KeyStore

/** The Android keystore, where each card saved for biometric pay has a key pair under its card identifier. */
class KeyStoreManager {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** One entry per alias held. */
    val readableValues get() = keyStore.aliases().toList().map { KeyEntry(it) }

    class KeyEntry(val nameEntry: String?)
}
