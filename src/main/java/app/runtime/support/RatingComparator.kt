package app.runtime.support

import android.view.View
import com.google.android.gms.common.api.Scope
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import app.billing.BillingAgreementManager
import app.comparison.compareNullable
import app.declarations.Declaration
import app.descriptors.DescriptorUtils
import app.history.HistoryEntry
import app.listing.ListingEntry
import app.math.OrderUtils
import app.modules.FeatureModule
import app.offers.OfferEntry
import app.offsets.OffsetValue
import app.payment.CardPaymentMethod
import app.payment.PaymentMethod
import app.payment.PaymentType
import app.reflect.Callable
import app.reflect.impl.CallableImpl
import app.time.ZonedEntry
import app.ui.entry.OrderedEntry
import app.ui.node.LayoutNode
import app.ui.tree.TreeNode
import app.view.ViewCompatRegistry
import app.view.ViewElevation
import v4.RankedItem
import java.lang.reflect.Method
import java.util.Comparator

/**
 * Picks one ordering rule per kind; each kind casts both arguments to its own type, so mixing
 * element types in one sort throws ClassCastException.
 */
internal class RatingComparator(@JvmField val kind: Int) : Comparator<Any?> {

	/**
	 * Later dates sort first. An entry with a date sorts after one whose second date is null, and
	 * a null first date returns -1 whatever the second holds.
	 */
	fun compareData(first: BillingAgreementManager, second: BillingAgreementManager): Int {
		val firstDatum = first.sortDate
		if (firstDatum != null) {
			val secondDatum = second.sortDate
			if (secondDatum != null) return secondDatum.compareTo(firstDatum)
			return 1
		}
		return -1
	}

	@Suppress("UNCHECKED_CAST")
	override fun compare(o1: Any?, o2: Any?): Int {
		when (kind) {
			0 -> return compareNullable((o1 as InvalidationEntry).location, (o2 as InvalidationEntry).location)
			1 -> {
				val first = o1 as LayoutNode
				val second = o2 as LayoutNode
				val result = first.depth.compareTo(second.depth)
				// Equal depths fall back to identity hash so distinct nodes rarely compare equal;
				// equal hashes still give 0.
				return if (result == 0) first.hashCode().compareTo(second.hashCode()) else result
			}
			2 -> return compareNullable(
				com.facebook.share.internal.d_2.r(o1 as TreeNode),
				com.facebook.share.internal.d_2.r(o2 as TreeNode)
			)
			3 -> return compareNullable((o1 as OrderedEntry).order, (o2 as OrderedEntry).order)
			4 -> {
				val first = o1 as View
				val second = o2 as View
				// reads the registry so that its class is initialised
				ViewCompatRegistry.viewMap
				val firstZ = ViewElevation.getZ(first)
				val secondZ = ViewElevation.getZ(second)
				// Higher Z sorts first, the reverse of numeric order.
				return if (firstZ > secondZ) -1 else if (firstZ < secondZ) 1 else 0
			}
			// Ascending by rank as a plain difference of the two values.
			5 -> return (o1 as RankedItem).rank - (o2 as RankedItem).rank
			6 -> return (o1 as ByteArray).size - (o2 as ByteArray).size
			7 -> return compareData(o1 as BillingAgreementManager, o2 as BillingAgreementManager)
			8 -> return compareData(o1 as BillingAgreementManager, o2 as BillingAgreementManager)
			9 -> {
				val first = o1 as HistoryEntry
				val second = o2 as HistoryEntry
				val firstDatum = first.sortDate
				if (firstDatum != null) {
					val secondDatum = second.sortDate
					if (secondDatum != null) return secondDatum.compareTo(firstDatum)
					return 1
				}
				return -1
			}
			10 -> return (o1 as FeatureModule).javaClass.canonicalName
				.compareTo((o2 as FeatureModule).javaClass.canonicalName)
			11 -> return (o1 as Scope).e.compareTo((o2 as Scope).e)
			12 -> {
				val first = o1 as ActivityTransition
				val second = o2 as ActivityTransition
				com.google.android.play.core.appupdate.b_2.a0(first)
				com.google.android.play.core.appupdate.b_2.a0(second)
				val firstType = first.d
				val secondType = second.d
				// Ascending by d, then by e. Direct comparisons avoid subtraction.
				if (firstType != secondType) return if (firstType < secondType) -1 else 1
				val firstTransition = first.e
				val secondTransition = second.e
				if (firstTransition != secondTransition) return if (firstTransition < secondTransition) -1 else 1
				return 0
			}
			13 -> {
				val first = o1 as DetectedActivity
				val second = o2 as DetectedActivity
				com.google.android.play.core.appupdate.b_2.a0(first)
				com.google.android.play.core.appupdate.b_2.a0(second)
				// Higher e sorts first. Ties fall to d, with values outside 0..22 counted as 4, so
				// d=30 and d=4 compare equal.
				var result = second.e.compareTo(first.e)
				if (result == 0) {
					// types outside 0..22 are compared as 4
					val firstType = first.d
					val normalizedFirst = if (firstType > 22 || firstType < 0) 4 else firstType
					val secondType = second.d
					result = normalizedFirst.compareTo(if (secondType <= 22 && secondType >= 0) secondType else 4)
				}
				return result
			}
			14 -> return (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>?)
			15 -> {
				val first = o1 as PaymentMethod?
				val firstId = if (first is CardPaymentMethod && first.type != PaymentType.INSTALLMENTS) first.id else ""
				val second = o2 as PaymentMethod?
				var secondId = ""
				if (second is CardPaymentMethod && second.type != PaymentType.INSTALLMENTS) {
					secondId = second.id
				}
				return compareNullable(firstId, secondId)
			}
			16 -> return compareNullable((o1 as ListingEntry).name, (o2 as ListingEntry).name)
			17 -> return compareNullable((o1 as ListingEntry).name, (o2 as ListingEntry).name)
			18 -> return compareNullable((o1 as OfferEntry).title, (o2 as OfferEntry).title)
			// Arguments are swapped, so score sorts in descending order.
			19 -> return compareNullable((o2 as OfferEntry).score, (o1 as OfferEntry).score)
			// Swapped arguments give descending title order, the reverse of kind 18.
			20 -> return compareNullable((o2 as OfferEntry).title, (o1 as OfferEntry).title)
			// Compares values after trimming characters up to and including space; a null value
			// throws.
			21 -> return (o1 as Map.Entry<*, *>).value!!.toString().trim { it <= ' ' }
				.compareTo((o2 as Map.Entry<*, *>).value!!.toString().trim { it <= ' ' })
			22 -> return (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>?)
			// o2 is passed uncast, so any type the receiver accepts is allowed.
			23 -> return (o1 as Comparable<Any?>).compareTo(o2)
			24 -> return compareNullable((o1 as Method).name, (o2 as Method).name)
			25 -> return compareNullable(((o1 as Callable) as CallableImpl).name, ((o2 as Callable) as CallableImpl).name)
			26 -> return compareNullable(
				DescriptorUtils.fqNameOf(o1 as Declaration).asString(),
				DescriptorUtils.fqNameOf(o2 as Declaration).asString()
			)
			27 -> return compareNullable(
				DescriptorUtils.fqNameOf(o1 as Declaration).asString(),
				DescriptorUtils.fqNameOf(o2 as Declaration).asString()
			)
			28 -> {
				val first = o1 as ZonedEntry
				val second = o2 as ZonedEntry
				// Orders by the offset in force at each entry's instant, then by standard offset
				// when those match.
				val result = OrderUtils.compare(first.rules.offsetAt(first.instant), second.rules.offsetAt(second.instant))
				return if (result == 0) {
					OrderUtils.compare(first.rules.standardOffset.seconds, second.rules.standardOffset.seconds)
				} else {
					result
				}
			}
			else -> return OrderUtils.compare((o1 as OffsetValue).seconds(), (o2 as OffsetValue).seconds())
		}
	}

	companion object {
		@JvmField
		val ascendingDataOrder = RatingComparator(7)

		@JvmField
		val secondaryDataOrder = RatingComparator(8)

		/**
		 * Same newest-first rule as compareData, applied to HistoryEntry.
		 */
		@JvmField
		val dataOrderByCount = RatingComparator(9)
	}
}
