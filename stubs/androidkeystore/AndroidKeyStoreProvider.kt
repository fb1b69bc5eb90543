// Stand-in for the device's Android keystore, which a plain JVM lacks: the "AndroidKeyStore" key store, kept in memory,
// and its RSA key pair generator.
package androidkeystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import android.security.keystore.KeyGenParameterSpec
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Android keystore stand-in") {
    init {
        put("KeyStore.AndroidKeyStore", Spi::class.java.name)
        put("KeyPairGenerator.RSA", GeneratorSpi::class.java.name)
    }

    /** One store for the whole process, as the device has one. */
    class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?) = entries[alias]?.first
        override fun engineGetCertificateChain(alias: String) = entries[alias]?.second
        override fun engineGetCertificate(alias: String) = entries[alias]?.second?.firstOrNull()
        override fun engineGetCreationDate(alias: String) = if (alias in entries) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<Certificate>?) {
            entries[alias] = key to chain
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            entries[alias] = null to arrayOf(cert)
        }
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases() = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries[alias]?.first != null
        override fun engineIsCertificateEntry(alias: String) = alias in entries && entries[alias]?.first == null
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.second?.firstOrNull() == cert }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /** Makes the pair with the platform's RSA generator and keeps it under the spec's alias. */
    class GeneratorSpi : KeyPairGeneratorSpi() {
        private var alias = ""
        override fun initialize(keysize: Int, random: SecureRandom?) {}
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").genKeyPair().also {
            entries[alias] = it.private to arrayOf(KeyCertificate(it.public))
        }
    }

    /** The certificate the store keeps with a private key: it carries the public key. */
    class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString() = "certificate of $key"
        override fun getPublicKey() = key
    }

    companion object {
        /** Key and certificate chain by alias. */
        val entries: MutableMap<String, Pair<Key?, Array<Certificate>?>> = Collections.synchronizedMap(LinkedHashMap())

        /** Registers the store unless the platform has one. */
        @JvmStatic
        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
