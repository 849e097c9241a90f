/*
 * Bundles many unrelated one-argument conversions into one Function1 type: the integer kind picks
 * which branch of invoke runs, and the companion keeps shared instances under descriptive names.
 * invoke casts its untyped argument to whatever type the chosen branch expects. A wrong type
 * therefore throws ClassCastException, and a null argument in a branch that casts to a non-null
 * type throws NullPointerException. Some branches hand off to helper methods that read kind again:
 * nextDestination for kinds 0 and 1, parentView for 2 and 11, and emptyAfterCorruption for 22 and
 * 26. Any kind with no branch of its own, including 29, falls through to clearing an EditText.
 */
package app.navigation

import android.view.View
import android.widget.EditText
import androidx.datastore.core.CorruptionException
import app.filter.FilterItem
import app.filter.SwitchOption
import app.store.StoreConfig
import app.settings.AppSettings
import app.ui.compose2.DigitOnlyVisualTransformation
import collections.util.EmptyValues
import com.galnevik.android.R
import country.settings.Country
import storage.FragmentResults
import hz.c_2
import java.io.File
import java.lang.ref.WeakReference
import kotlin.NoWhenBranchMatchedException
import l3.a_2
import l4.b_2
import l4.i_2
import money.CurrencyParser
import j4.e_2
import sx.d_2
import app.filter.RewardType
import app.filter.BenefitType
import app.filter.SingleOption
import app.filter.Options
import app.filter.PriceFilter

// Each instance performs the conversion selected by its kind.
class OrderStatusModel(val kind: Int) : Function1<Any?, Any?> {

    /**
     * With kind 0 this moves up to the destination's parent. Any other kind returns the start
     * child of a DestinationGroup, found by findChild with its startId and true, and returns null
     * for a plain destination.
     */
    fun nextDestination(destination: InvoiceHistoryFragment): InvoiceHistoryFragment? {
        return when (kind) {
            0 -> destination.parent
            else -> if (destination is DestinationGroup) {
                destination.findChild(destination.startId, true)
            } else null
        }
    }

    /**
     * getParent returns a ViewParent, so only a parent that is itself a View comes back. A parent
     * that is not a View, as at the root of a window hierarchy, gives null, and so does a detached
     * view.
     */
    fun parentView(view: View): View? {
        val parent = view.getParent()
        return if (parent is View) parent else null
    }

    /**
     * Both kinds return a new empty result from FragmentResults.createEmpty. Only kinds other than
     * 22 pass the exception to c_2.a.c first, so 26 does and 22 does not.
     */
    fun emptyAfterCorruption(ex: CorruptionException): a_2 {
        return when (kind) {
            22 -> FragmentResults.createEmpty()
            else -> {
                c_2.a.c(ex)
                FragmentResults.createEmpty()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return nextDestination(p1 as InvoiceHistoryFragment)
            }
            // Same call as kind 0, but because kind is 1, nextDestination takes its start-child
            // branch instead of moving to the parent.
            1 -> {
                return nextDestination(p1 as InvoiceHistoryFragment)
            }
            2 -> {
                return parentView(p1 as View)
            }
            // Same lookup as kind 2, reachable through a second named instance.
            11 -> {
                return parentView(p1 as View)
            }
            3 -> {
                val view = p1 as View
                // The tag may hold the NavController directly or through a WeakReference, and a cleared
                // reference gives null.
                val tag = view.getTag(R.id.nav_controller_view_tag)
                // A missing tag, or a tag of any other type, also yields null.
                return when (tag) {
                    is WeakReference<*> -> tag.get() as androidx.navigation.NavController?
                    is androidx.navigation.NavController -> tag
                    else -> null
                }
            }
            4 -> {
                val options = p1 as ActionSheetFragment
                // Mutates the fragment in place; the Unit return only satisfies the Function1
                // signature.
                options.enabled = true
                return Unit
            }

            12 -> {
                val view = p1 as View
                // The safe cast yields null when the tag is absent or of another type, instead of
                // throwing.
                return view.getTag(R.id.view_tree_saved_state_registry_owner) as? e_2
            }
            13 -> {
                // The number is truncated to a byte, and a Byte prints as unsigned with %x: 10
                // gives "0a", -1 gives "ff", and 300 becomes 44, giving "2c".
                return String.format("%02x", (p1 as Number).toByte())
            }
            14 -> {
                val file = p1 as File
                // java.io.File gives null here for a path with no parent part, such as a bare file
                // name.
                return file.getParentFile()
            }
            // Returns the input unchanged without any cast, so any value, null included, passes
            // through.
            15 -> return p1

            16 -> {
                // Mutates the argument in place and returns Unit.
                val opts = p1 as d_2
                opts.b = true
                return Unit
            }
            17 -> return Unit

            // Kinds 18 and 19 pass the exception to c_2.a.c, then return a freshly built default;
            // here that is AppSettings with Country.NONE and empty values.
            18 -> {
                val ex = p1 as CorruptionException
                c_2.a.c(ex)
                val country = Country.NONE
                return AppSettings(country, EmptyValues.empty())
            }
            19 -> {
                val ex = p1 as CorruptionException
                c_2.a.c(ex)
                return StoreConfig()
            }

            20 -> return null

            21 -> return Unit

            // Kinds 5 to 10 each read one member of the cast argument, except 8, which ignores its
            // input and returns null.
            5 -> {
                return (p1 as b_2).j()
            }
            6 -> {
                return (p1 as b_2).b0()
            }
            7 -> {
                return (p1 as b_2).path
            }
            8 -> return null
            9 -> {
                return (p1 as i_2).g0()
            }
            10 -> {
                return (p1 as i_2).q()
            }

            22 -> return emptyAfterCorruption(p1 as CorruptionException)

            26 -> return emptyAfterCorruption(p1 as CorruptionException)

            // Returns the constant "X" for any Number; a non-Number still fails the cast.
            27 -> {
                val n = p1 as Number
                n.toInt()
                return "X"
            }
            28 -> return Unit

            // Each call builds a new DigitOnlyVisualTransformation around the given parser.
            25 -> return DigitOnlyVisualTransformation(p1 as CurrencyParser)

            23 -> {
                val filter = p1 as FilterItem
                // True only for SwitchOption, the filter that kind 24 codes as 0.
                return filter is SwitchOption
            }
            // Maps each filter to a fixed code by subtype and then by its type enum: a
            // SingleOption of SHIPMENT gives 4, and an Options of BRAND gives 2.
            24 -> {
                val filter = p1 as FilterItem
                if (filter is SingleOption) {
                    return when (filter.type) {
                        RewardType.DISCOUNT -> 1
                        RewardType.QUALIFICATION -> 6
                        RewardType.SHIPMENT -> 4
                    }
                }
                if (filter is Options) {
                    return when (filter.type) {
                        BenefitType.BRAND         -> 2
                        BenefitType.OTHER         -> 7
                        BenefitType.INSTALLMENTS  -> 5
                    }
                }
                // PriceFilter maps to 3 and SwitchOption to 0. Any other FilterItem subtype throws
                // NoWhenBranchMatchedException.
                if (filter is PriceFilter) return 3
                if (filter is SwitchOption) return 0
                throw NoWhenBranchMatchedException()
            }
            else -> {
                // Reached by kind 29 and by every unlisted kind; it empties the field and returns
                // Unit.
                val view = p1 as EditText
                view.setText("")
                return Unit
            }
        }
    }

    /**
     * Instances carry no state beyond kind, so each shared object can be reused wherever the same
     * conversion is needed.
     */
    companion object {
        @JvmField val SELECT_PARENT = OrderStatusModel(0)
        @JvmField val SELECT_CURRENT = OrderStatusModel(1)
        @JvmField val PARENT_VIEW_FROM_VIEW = OrderStatusModel(2)
        @JvmField val NAV_CONTROLLER_TAG = OrderStatusModel(3)
        @JvmField val NAV_OPTIONS_INIT = OrderStatusModel(4)
        @JvmField val PARENT_VIEW = OrderStatusModel(11)
        @JvmField val SAVED_STATE_OWNER = OrderStatusModel(12)
        @JvmField val BYTE_HEX_FORMAT = OrderStatusModel(13)
        @JvmField val PARENT_FILE = OrderStatusModel(14)
        @JvmField val CAST_INPUT = OrderStatusModel(15)
        @JvmField val CBOR_OPTIONS = OrderStatusModel(16)
        @JvmField val JSON_OPTIONS = OrderStatusModel(17)
        @JvmField val DEFAULT_STATE = OrderStatusModel(18)
        @JvmField val DEFAULT_CONFIG = OrderStatusModel(19)
        @JvmField val NULL_SUPPLIER = OrderStatusModel(20)
        @JvmField val UNIT_IGNORE = OrderStatusModel(21)
        @JvmField val CORRUPTION_ACTION = OrderStatusModel(22)
        @JvmField val IS_ENTRY_FILTER = OrderStatusModel(23)
        @JvmField val FILTER_TYPE_CODE = OrderStatusModel(24)
        @JvmField val CURRENCY_FORMAT = OrderStatusModel(25)
        @JvmField val CORRUPTION_HANDLER = OrderStatusModel(26)
        @JvmField val CONSTANT_X = OrderStatusModel(27)
        @JvmField val CARD_IGNORE = OrderStatusModel(28)
        @JvmField val CLEAR_EDIT_TEXT = OrderStatusModel(29)
    }
}
