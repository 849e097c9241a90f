/*
 * Implements Function1 once for many behaviours: the constructor's kind picks what invoke does,
 * and the companion holds one shared instance for each kind from 0 to 29. invoke covers a password
 * visibility toggle, word capitalization, integer identity or negation, Kotlin reflection types,
 * JVM descriptor strings, and fixed Unit or null results. capitalizeWord, mapInt and toTypeAdapter
 * switch on the same kind. Each kind casts its argument to the type it expects, so a wrong
 * argument throws ClassCastException.
 */
package app.input

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.plp.data.models.CategoryModel
import app.filter.FilterOption
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import kotlin.reflect.full.createType
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class MultiLambda(private val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Kind 1 lowercases with the root locale before titlecasing the first character, so "hELLO"
     * gives "Hello". Other kinds keep the rest as is, so "hELLO" gives "HELLO". Empty input comes
     * back unchanged.
     */
    fun capitalizeWord(word: String): CharSequence {
        when (kind) {
            1 -> {
                val lower = word.lowercase(Locale.ROOT)
                return if (lower.isNotEmpty()) lower[0].titlecase() + lower.substring(
                    1
                ) else lower
            }

            else -> return if (word.isNotEmpty()) word[0].titlecase() + word.substring(1) else word
        }
    }

    /**
     * Kinds 16 and 17 negate, so 5 gives -5, and all other kinds return the value. Int.MIN_VALUE
     * negates to itself by overflow.
     */
    fun mapInt(value: Int): Int {
        when (kind) {
            15 -> return value
            17 -> return -value
            18 -> return value
            16 -> return -value
            else -> return value
        }
    }

    /**
     * Builds a KType with no type arguments or annotations, non-nullable for kind 20 and nullable
     * otherwise. For a generic class, createType throws IllegalArgumentException.
     */
    fun toTypeAdapter(jClass: Class<*>): KType {
        when (kind) {
            20 -> return jClass.kotlin.createType(
                emptyList(),
                false,
                emptyList()
            )

            else -> return jClass.kotlin.createType(
                emptyList(),
                true,
                emptyList()
            )
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 switches a masked field to plain text with the crossed eye as its end icon,
            // and masks a visible field again with the plain eye icon.
            0 -> {
                val editText = p1 as EditText
                val isVisible =
                    editText.transformationMethod == PasswordTransformationMethod.getInstance()
                editText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    (if (isVisible) R.drawable.ic_eye_crossed else R.drawable.ic_eye),
                    0
                )
                editText.transformationMethod = (if (isVisible)
                    HideReturnsTransformationMethod.getInstance()
                else
                    PasswordTransformationMethod.getInstance())
                // Keeps the cursor at the end of the text after the transformation method is
                // replaced.
                editText.setSelection(editText.text.length)
                return Unit
            }

            1 -> return capitalizeWord(
                p1 as String
            )

            2 -> return capitalizeWord(
                p1 as String
            )

            3, 4 -> {
                // Only checks that the argument is an Address, throwing ClassCastException
                // otherwise.
                p1 as Address
                return Unit
            }

            5 -> return Unit
            6 -> return Unit
            7 -> return Unit
            // True only when the category count is above zero; a null count counts as 0.
            9 -> return ((p1 as Map.Entry<*, CategoryModel>)
                    .value
                    .count ?: 0) > 0

            11 -> return (p1 as FilterOption).label
            // These kinds return null without looking at the argument.
            8, 10, 12, 13, 14 -> return null
            // toInt truncates, so 3.7 becomes 3 before mapInt applies the kind.
            15, 18 -> return mapInt(
                (p1 as Number).toInt()
            )

            16, 17 -> return mapInt(
                (p1 as Number).toInt()
            )

            19 -> return Unit
            20, 22 -> return toTypeAdapter(p1 as Class<*>)
            // Ignores the argument and returns a new empty map on each call.
            21 -> return ConcurrentHashMap<Any?, Any?>()
            23 -> return (p1 as Class<*>).kotlin
            24 -> return Reflection.getOrCreateKotlinPackage(p1 as Class<*>)
            25 -> return (p1 as Method).returnType.descriptorString()
            26 -> return (
                p1 as Class<*>
            ).descriptorString()

            // Kinds 27 to 29 render kotlin-reflect's own descriptors, whose renderer and JVM
            // signature mapper are not public API; a descriptor's toString is its debug rendering.
            27 -> return p1.toString()

            28 -> return p1.toString()

            else -> return p1.toString()
        }
    }

    companion object {
        @JvmField
        val PASSWORD_TOGGLE: MultiLambda? = MultiLambda(0)

        @JvmField
        val LOWERCASE_ITEM: MultiLambda? = MultiLambda(1)

        @JvmField
        val CAPITALIZE_ITEM: MultiLambda? = MultiLambda(2)

        @JvmField
        val ADDRESS_NOTIFIER: MultiLambda? = MultiLambda(3)

        @JvmField
        val ADDRESS_NOTIFIER_FORCED: MultiLambda? = MultiLambda(4)

        @JvmField
        val INVOICE_NOTIFIER: MultiLambda? = MultiLambda(5)

        @JvmField
        val ORDER_NOTIFIER: MultiLambda? = MultiLambda(6)

        @JvmField
        val PAYMENT_NOTIFIER: MultiLambda? = MultiLambda(7)

        @JvmField
        val NULL_MAPPER: MultiLambda? = MultiLambda(8)

        @JvmField
        val CATEGORY_COUNT_FILTER: MultiLambda? = MultiLambda(9)

        @JvmField
        val STRING_NULL_MAPPER: MultiLambda? = MultiLambda(10)

        @JvmField
        val NAME_MAPPER: MultiLambda? = MultiLambda(11)

        @JvmField
        val EMPTY_MAPPER_A: MultiLambda? = MultiLambda(12)

        @JvmField
        val EMPTY_MAPPER_B: MultiLambda? = MultiLambda(13)

        @JvmField
        val EMPTY_MAPPER_C: MultiLambda? = MultiLambda(14)

        @JvmField
        val INT_IDENTITY: MultiLambda? = MultiLambda(15)

        @JvmField
        val INT_NEGATE: MultiLambda? = MultiLambda(16)

        @JvmField
        val INT_NEGATE_ALT: MultiLambda? = MultiLambda(17)

        @JvmField
        val INT_IDENTITY_ALT: MultiLambda? = MultiLambda(18)

        @JvmField
        val CONSUMER_NOTIFIER: MultiLambda? = MultiLambda(19)

        @JvmField
        val CLASS_TYPE_ADAPTER: MultiLambda? = MultiLambda(20)

        @JvmField
        val CONCURRENT_MAP_FACTORY: MultiLambda? = MultiLambda(21)

        @JvmField
        val CLASS_TYPE_ADAPTER_ALT: MultiLambda? = MultiLambda(22)

        @JvmField
        val CLASS_INSTANCE_FACTORY: MultiLambda? = MultiLambda(23)

        @JvmField
        val CLASS_REFLECTION_FACTORY: MultiLambda? = MultiLambda(24)

        @JvmField
        val METHOD_RETURN_TYPE_MAPPER: MultiLambda? = MultiLambda(25)

        @JvmField
        val CLASS_TYPE_MAPPER: MultiLambda? = MultiLambda(26)

        @JvmField
        val DESCRIPTOR_NAME_MAPPER: MultiLambda? = MultiLambda(27)

        @JvmField
        val DESCRIPTOR_TYPE_MAPPER: MultiLambda? = MultiLambda(28)

        @JvmField
        val DESCRIPTOR_FALLBACK_MAPPER: MultiLambda? = MultiLambda(29)
    }
}
