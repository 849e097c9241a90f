// Invalidation and LayoutNode are internal to Compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runtime.support

import android.view.View
import androidx.compose.runtime.Invalidation
import androidx.compose.ui.node.LayoutNode
import androidx.core.view.ViewCompat
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import app.billing.BillingAgreementManager
import app.comparison.compareValues as compareNullable
import app.history.HistoryEntry
import app.listing.ListingEntry
import app.modules.FeatureModule
import app.offers.OfferEntry
import app.offsets.OffsetValue
import app.payment.CardPaymentMethod
import app.payment.PaymentMethod
import app.payment.PaymentType
import app.time.ZonedEntry
import app.ui.entry.OrderedEntry
import app.ui.tree.TreeNode
import v4.RankedItem
import java.lang.reflect.Method
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import java.util.Comparator

/**
 * kind picks one comparison rule in compare. An instance keeps the same rule for its whole life.
 */
internal class RatingComparator(@JvmField val kind: Int) : Comparator<Any?> {

	/**
	 * Entries are ordered newest first when both have a sortDate. A dated first entry sorts after
	 * an undated second entry, and an undated first entry sorts before the second.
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
			// Invalidation locations are compared with the imported compareValues.
			0 -> return compareNullable((o1 as Invalidation).location, (o2 as Invalidation).location)
			1 -> {
				val first = o1 as LayoutNode
				val second = o2 as LayoutNode
				val result = first.depth.compareTo(second.depth)
				// Shallower nodes come first. At equal depth, identity hash codes decide, and
				// equal hashes give 0.
				return if (result == 0) first.hashCode().compareTo(second.hashCode()) else result
			}
			2 -> return compareNullable(
				(o1 as TreeNode).position,
				(o2 as TreeNode).position
			)
			3 -> return compareNullable((o1 as OrderedEntry).order, (o2 as OrderedEntry).order)
			4 -> {
				val first = o1 as View
				val second = o2 as View
				val firstZ = ViewCompat.getZ(first)
				val secondZ = ViewCompat.getZ(second)
				// Views with a larger Z come first. For example, Z 4.0 sorts before Z 1.0.
				return if (firstZ > secondZ) -1 else if (firstZ < secondZ) 1 else 0
			}
			// Lower rank comes first, by subtracting the ranks.
			5 -> return (o1 as RankedItem).rank - (o2 as RankedItem).rank
			// Shorter arrays come first.
			6 -> return (o1 as ByteArray).size - (o2 as ByteArray).size
			// Kinds 7 and 8 share the same date rule.
			7 -> return compareData(o1 as BillingAgreementManager, o2 as BillingAgreementManager)
			8 -> return compareData(o1 as BillingAgreementManager, o2 as BillingAgreementManager)
			// Same date rule as compareData, applied to HistoryEntry.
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
			// Modules are ordered by the canonical name of their runtime class.
			10 -> return (o1 as FeatureModule).javaClass.canonicalName
				.compareTo((o2 as FeatureModule).javaClass.canonicalName)
			// Scopes are ordered by their URI string.
			11 -> return (o1 as Scope).scopeUri.compareTo((o2 as Scope).scopeUri)
			12 -> {
				val first = o1 as ActivityTransition
				val second = o2 as ActivityTransition
				// checkNotNull throws NullPointerException if either value is null.
				Preconditions.checkNotNull(first)
				Preconditions.checkNotNull(second)
				val firstType = first.activityType
				val secondType = second.activityType
				// Ascending by activity type, then by transition type. Direct comparisons avoid subtraction.
				if (firstType != secondType) return if (firstType < secondType) -1 else 1
				val firstTransition = first.transitionType
				val secondTransition = second.transitionType
				if (firstTransition != secondTransition) return if (firstTransition < secondTransition) -1 else 1
				return 0
			}
			13 -> {
				val first = o1 as DetectedActivity
				val second = o2 as DetectedActivity
				Preconditions.checkNotNull(first)
				Preconditions.checkNotNull(second)
				// Higher confidence sorts first. Ties fall to the type, with values outside 0..22 counted as 4, so
				// type 30 and type 4 compare equal.
				var result = second.confidence.compareTo(first.confidence)
				if (result == 0) {
					// types outside 0..22 are compared as 4
					val firstType = first.type
					val normalizedFirst = if (firstType > 22 || firstType < 0) 4 else firstType
					val secondType = second.type
					result = normalizedFirst.compareTo(if (secondType <= 22 && secondType >= 0) secondType else 4)
				}
				return result
			}
			// The first value must be Comparable, and its own compareTo decides. Kinds 22 and 23
			// do the same.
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
			// Kinds 16 and 17 both order by name, and kind 18 orders by title.
			16 -> return compareNullable((o1 as ListingEntry).name, (o2 as ListingEntry).name)
			17 -> return compareNullable((o1 as ListingEntry).name, (o2 as ListingEntry).name)
			18 -> return compareNullable((o1 as OfferEntry).title, (o2 as OfferEntry).title)
			// The arguments are swapped, so a higher score comes first. Kind 20 likewise orders
			// titles in descending order.
			19 -> return compareNullable((o2 as OfferEntry).score, (o1 as OfferEntry).score)
			20 -> return compareNullable((o2 as OfferEntry).title, (o1 as OfferEntry).title)
			// Characters at or below the space character are trimmed from both ends before
			// comparing. A null map value throws NullPointerException.
			21 -> return (o1 as Map.Entry<*, *>).value!!.toString().trim { it <= ' ' }
				.compareTo((o2 as Map.Entry<*, *>).value!!.toString().trim { it <= ' ' })
			22 -> return (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>?)
			23 -> return (o1 as Comparable<Any?>).compareTo(o2)
			24 -> return compareNullable((o1 as Method).name, (o2 as Method).name)
			25 -> return compareNullable((o1 as KCallable<*>).name, (o2 as KCallable<*>).name)
			// Declarations are ordered by their fully qualified name as a string. Kind 27 is the
			// same.
			26 -> return compareNullable(
				DescriptorUtils.getFqNameSafe(o1 as DeclarationDescriptor).asString(),
				DescriptorUtils.getFqNameSafe(o2 as DeclarationDescriptor).asString()
			)
			27 -> return compareNullable(
				DescriptorUtils.getFqNameSafe(o1 as DeclarationDescriptor).asString(),
				DescriptorUtils.getFqNameSafe(o2 as DeclarationDescriptor).asString()
			)
			28 -> {
				val first = o1 as ZonedEntry
				val second = o2 as ZonedEntry
				// The total UTC offset at each entry's own instant decides first. For example,
				// +3600 seconds sorts after +0.
				val result = Integer.compare(first.rules.getOffset(first.instant).totalSeconds, second.rules.getOffset(second.instant).totalSeconds)
				return if (result == 0) {
					// When the total offsets tie, the standard offsets decide, which separates a
					// daylight-saving offset from an equal standard one.
					Integer.compare(first.rules.getStandardOffset(first.instant).totalSeconds, second.rules.getStandardOffset(second.instant).totalSeconds)
				} else {
					result
				}
			}
			else -> return Integer.compare((o1 as OffsetValue).seconds(), (o2 as OffsetValue).seconds())
		}
	}

	/**
	 * Ready-made instances for the date-based kinds 7, 8 and 9.
	 */
	companion object {
		@JvmField
		val ascendingDataOrder = RatingComparator(7)

		@JvmField
		val secondaryDataOrder = RatingComparator(8)

		@JvmField
		val dataOrderByCount = RatingComparator(9)
	}
}
