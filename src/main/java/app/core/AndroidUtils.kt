package app.core

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import app.flags.Flag
import app.flags.FlagDefinitions
import app.flags.SettingsSource
import app.flagstore.SettingsStore
import app.threads.LabeledThreadFactory
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.reflect.KClass

/**
 * Serves as the settings source; instance exposes this object under that type.
 */
object AndroidUtils : SettingsSource {

    @JvmField
    var sharedState: SharedState? = null

    /** Attribute ids for name, id and tag. */
    @JvmField
    val NAME_ID_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

    /** Attribute ids for name and tag. */
    @JvmField
    val NAME_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.tag)

    @JvmField
    val instance: SettingsSource = this

    /**
     * Return a valid, non-negative index.
     * @throws IllegalArgumentException if the index is negative.
     */
    @JvmStatic
    fun checkNonNegative(index: Int): Int = if (index < 0) throw IllegalArgumentException() else index

    /**
     * Return a valid, non-null reference.
     * @throws NullPointerException if the reference is null.
     */
    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: Any?): Any = reference ?: throw NullPointerException("$errorMessage")

    /**
     * Unwraps the baseContext chain until an Application appears; a non-wrapper or null base ends
     * the search and throws.
     */
    @JvmStatic
    fun findApplication(context: Context): Application {
        return when (context) {
            is Application -> context
            else -> {
                var current: Context? = context
                var next: Context?

                while (current is ContextWrapper) {
                    next = current.baseContext
                    if (next is Application) return next
                    current = next
                }

                throw IllegalStateException("Could not find an Application in the given context: $context")
            }
        }

    }

    /**
     * Returns the [Class] representing type [T].
     */
    @JvmStatic
    fun <T> toJavaClass(kClass: KClass<out T & Any>) = kClass.java

    /**
     * Returns the [Class] representing the object type of type [T].
     */
    @JvmStatic
    fun <T> toJavaObjectType(kClass: KClass<out T & Any>): Class<*> {
        val javaClass: Class<out T> = kClass.java
        // Non-primitive classes are already object types and return unchanged.
        if (!javaClass.isPrimitive) return javaClass

        // Primitive classes match by name, e.g. Int::class.java is named "int" and maps to
        // Integer.
        return when (javaClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte"    -> java.lang.Byte::class.java
            "short"   -> java.lang.Short::class.java
            "int"     -> java.lang.Integer::class.java
            "long"    -> java.lang.Long::class.java
            "float"   -> java.lang.Float::class.java
            "double"  -> java.lang.Double::class.java
            "char"    -> java.lang.Character::class.java
            "void"    -> java.lang.Void::class.java
            else      -> javaClass
        }
    }

    /**
     * Returns a [KClass] implementation from the specified [Java class][javaClass].
     */
    @JvmStatic
    fun <T : Any> toKotlinClass(javaClass: Class<T>): KClass<T> = javaClass.kotlin

    /**
     * Returns a mutable [HashSet] holding the given elements.
     */
    @JvmStatic
    fun <T> hashSetOf(vararg elements: T): HashSet<T> = kotlin.collections.hashSetOf(*elements)

    /**
     * The returned set is immutable.
     */
    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    /**
     * One element gives an immutable singleton; two or more give a LinkedHashSet that keeps
     * argument order and drops duplicates.
     */
    @JvmStatic
    fun <T> setOf(vararg elements: T): Set<T> {
        return when {
            elements.isNotEmpty() -> when (elements.size) {
                0    -> emptySet()
                1    -> singletonSet(elements[0])
                else -> kotlin.collections.linkedSetOf(*elements)
            }
            else                  -> emptySet()
        }
    }

    /**
     * Compares two ints as unsigned values.
     */
    @JvmStatic
    fun compareUnsignedInts(first: Int, second: Int): Int {
        // Flipping the sign bit maps unsigned order onto signed order: 0 becomes MIN_VALUE and -1
        // (0xFFFFFFFF) becomes MAX_VALUE, so -1 compares above 1.
        return Int.MIN_VALUE.let { bias -> (first xor bias).compareTo(second xor bias) }
    }

    /**
     * Compares two longs as unsigned values.
     */
    @JvmStatic
    fun compareUnsignedLongs(longx: Long, longy: Long): Int {
        // Same sign-bit flip for 64 bits; -1L compares as the largest value.
        return Long.MIN_VALUE.let { bias -> (longx xor bias).compareTo(longy xor bias) }
    }

    /**
     * Accepts any array; always returns `true`.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun acceptAll(strings: Array<String>): Boolean = true

    /**
     * Returns the connection as given, so callers can wrap their own input connection; a hint
     * already set is kept.
     */
    @JvmStatic
    fun setHintFromParent(connection: InputConnection?, outAttrs: EditorInfo, editText: View): InputConnection? {
        // Find the closest parent view that can give us a placeholder
        if (connection != null && outAttrs.hintText == null) {
            var parent = editText.parent
            // The walk stops at the root, whose parent is not a View; the nearest WithHint
            // ancestor wins.
            while (parent is View) {
                if (parent is WithHint) {
                    outAttrs.hintText = parent.hint
                    break
                }
                parent = parent.getParent()
            }
        }
        return connection
    }

    /**
     * Single-thread executor for Firebase messaging network I/O.
     */
    @JvmStatic
    fun createNetworkExecutor(): ExecutorService {
        // One thread runs submitted tasks one at a time, in submission order.
        return Executors.newSingleThreadExecutor(LabeledThreadFactory("Firebase-Messaging-Network-Io"))
    }


    override fun getSettings(): Any? {
        // Reading the flag definition makes sure its holder is initialized
        val flag: Flag<Long> = FlagDefinitions.longFlag
        return SettingsStore.current.get().value()
    }

}
