// TextFieldKeyInput is internal to Compose foundation
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reference

import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.foundation.text.findParagraphEnd
import app.categories2.CategoryScreenTracker
import com.galnevik.android.modules.categories.presentation.business.CategoryViewModel
import app.collection.FavoritesCollection as Collection
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import app.filters2.FilterState
import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import app.address.actions.MenuOptionUi
import app.address.actions.MyAccountAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyAccountViewModel
import com.galnevik.android.modules.myaccount.presentation.ui.screens.InvoiceDataFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragment
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewActions
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewActions
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import com.galnevik.android.modules.plp.data.models.ShippingEstimateModel
import app.catalog2.ContentAction
import app.catalog2.ProductItem
import app.catalog2.SortOption
import app.plp.state.ProductListIntent
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import com.galnevik.android.modules.plp.presentation.ui.ProductListPageFragment
import com.galnevik.android.modules.plp.presentation.ui.component.PlpTopBarActions
import app.product.review.ProductReviewItem
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.modules.search.presentation.business.SearchViewModel
import searchcontract.SearchAction
import kotlin.jvm.internal.FunctionReferenceImpl
import app.plp.ProductListNavigator
import app.coroutines3.ShippingCacheImpl

// Bound function reference; index selects which function of the receiver is invoked
class FunctionReferenceAdapter (
	@JvmField val index: Int,
	receiver: Any?
): FunctionReferenceImpl(1, receiver, ownerOf(index), nameOf(index), signatureOf(index), flagsOf(index)), Function1<Any?, Any?> {
	/**
	 * Adapts one bound function reference to Function1. The constructor hands
	 * FunctionReferenceImpl an arity of 1, the receiver, and the owner, name, JVM signature and
	 * flags that the companion looks up by index. invoke casts the receiver and p1 to the types
	 * tied to that index and calls the matching member. getBoundaryOffset serves indexes 1 and 2,
	 * and getIfLoaded serves 10 and 11. index never changes after construction, so an instance
	 * keeps dispatching to the same target.
	 */
	fun getBoundaryOffset(offset: Int): TextRange {
		// Index 1 builds a paragraph range over a CharSequence receiver. Every other index, which
		// from invoke means 2, asks the TextLayoutResult receiver for its word boundary.
		when (index) {
			1 -> {
				val sequence = receiver as CharSequence
				// Walk back to the character that follows the previous line break
				var start = offset - 1
				// The start > 0 test stops the walk at the first character, so sequence[start - 1]
				// is never read at -1. Example: for "ab\ncd" and offset 4, start begins at 3,
				// sequence[2] is '\n', and the loop ends at once with start 3.
				while (start > 0 && sequence[start - 1] != '\n') {
					start--
				}
				// An offset of 0 sets start to -1 and skips the loop, so this clamp keeps the
				// range start from going negative.
				if (start < 0) {
					start = 0
				}
				// The end of the range comes from findParagraphEnd for the same offset and text. Only the
				// start is computed in this method.
				return TextRange(start, sequence.findParagraphEnd(offset))
			}
			else -> return (receiver as TextLayoutResult).getWordBoundary(offset)
		}
	}

	/**
	 * The casts depend on index, so a receiver or argument of another type throws
	 * ClassCastException. Index 0 passes a KeyEvent to TextFieldKeyInput.process. Any index not
	 * listed, 19 among them, goes to SearchViewModel.
	 */
	override fun invoke(p1: Any?): Any? {
		return when(index) {
			0 -> (receiver as TextFieldKeyInput).process(p1 as KeyEvent)
			// p1 arrives as a Number and is narrowed with toInt. Indexes 1 and 2 take the same
			// path, and getBoundaryOffset checks index again to choose paragraph or word.
			1 -> getBoundaryOffset((p1 as Number).toInt())
			2 -> getBoundaryOffset((p1 as Number).toInt())
			// The ViewModel and fragment branches return whatever the member returns, so the
			// caller gets that value back as Any?.
			3 -> (receiver as CategoryViewModel).run { this.emitIntent(p1 as CategoryScreenTracker) }
			4 -> (receiver as CollectionListFragment).run {
				viewCollectionDetail(p1 as Collection)
			}
			5 -> (receiver as InvoiceDataFragment).run {
				removeInvoiceData(p1 as InvoiceData)
			}
			6 -> (receiver as MyAccountViewModel).run { this.emitIntent(p1 as MyAccountAction) }
			7 -> (receiver as MyAccountFragment).run {
				clickMenu(p1 as MenuOptionUi)
			}
			8 -> (receiver as NotificationViewModel).run { this.emitIntent(p1 as NotificationViewActions) }
			9 -> (receiver as SettingsViewModel).run { this.emitIntent(p1 as SettingsViewActions)
		}
			// Both indexes go through getIfLoaded, so invoke can return null here when the cache
			// has no entry.
			10 -> getIfLoaded(p1 as String)
			11 -> getIfLoaded(p1 as String)
			12 -> (receiver as ProductListPageViewModel).run { this.onIntent(p1 as ProductListIntent) }
			13 -> (receiver as ProductListPageFragment).run {
				onAction(p1 as ContentAction)
			}
			14 -> (receiver as ProductListNavigator).run {
				// The element type of the List is erased at runtime, so this cast only checks that
				// p1 is a List.
				@Suppress("UNCHECKED_CAST")
				showSortOptions(p1 as List<SortOption>)
			}
			15 -> (receiver as ProductListPageFragment).run {
				onTopBarAction(p1 as PlpTopBarActions)
			}
			16 -> (receiver as ProductListNavigator).run {
				chooseCollection(p1 as ProductItem)
			}
			17 -> (receiver as FilterViewModel).run { this.emitIntent(p1 as FilterState) }
			18 -> (receiver as ProductReviewSummaryFragment).run {
				navigateToReviews(p1 as ProductReviewItem)
			}
			else -> (receiver as SearchViewModel).run { this.emitIntent(p1 as SearchAction) }
		}
	}

	/**
	 * Both branches make the same call on the ShippingCacheImpl receiver, so indexes 10 and 11
	 * behave alike. The cast is to a nullable type, so a null from the cache passes straight
	 * through.
	 */
	fun getIfLoaded(productSku: String): ShippingEstimateModel? {
		return when (index) {
			10 -> (receiver as ShippingCacheImpl).getIfLoaded(productSku) as ShippingEstimateModel?
			else -> (receiver as ShippingCacheImpl).getIfLoaded(productSku) as ShippingEstimateModel?
		}
	}

	/**
	 * These lookups run as constructor arguments before the instance exists, which is why each one
	 * takes index as a parameter. They describe the target to FunctionReferenceImpl, while the
	 * actual call happens in invoke.
	 */
	private companion object {
		// Owner, name, JVM signature and flags of the referenced function for each index
		fun ownerOf(index: Int): Class<*> = when (index) {
			// Index 1's owner is loaded by class name instead of a class literal. Any index
			// outside 1–19, 0 included, falls to TextFieldKeyInput.
			1 -> Class.forName("androidx.compose.foundation.text.StringHelpersKt")
			2 -> TextLayoutResult::class.java
			3 -> CategoryViewModel::class.java
			4 -> CollectionListFragment::class.java
			5 -> InvoiceDataFragment::class.java
			6 -> MyAccountViewModel::class.java
			7 -> MyAccountFragment::class.java
			8 -> NotificationViewModel::class.java
			9 -> SettingsViewModel::class.java
			10 -> ShippingCacheImpl::class.java
			11 -> ShippingCacheImpl::class.java
			12 -> ProductListPageViewModel::class.java
			13 -> ProductListPageFragment::class.java
			14 -> ProductListNavigator::class.java
			15 -> ProductListPageFragment::class.java
			16 -> ProductListNavigator::class.java
			17 -> FilterViewModel::class.java
			18 -> ProductReviewSummaryFragment::class.java
			19 -> SearchViewModel::class.java
			else -> TextFieldKeyInput::class.java
		}

		/**
		 * Several indexes share a name, such as emitIntent for 3, 6, 8, 9, 17 and 19, and only the
		 * owner from ownerOf separates them.
		 */
		fun nameOf(index: Int): String = when (index) {
			1 -> "getParagraphBoundary"
			2 -> "getWordBoundary"
			3 -> "emitIntent"
			4 -> "viewCollectionDetail"
			5 -> "removeInvoiceData"
			6 -> "emitIntent"
			7 -> "clickMenu"
			8 -> "emitIntent"
			9 -> "emitIntent"
			10 -> "getIfLoaded"
			11 -> "getIfLoaded"
			12 -> "onIntent"
			13 -> "onAction"
			14 -> "showSortOptions"
			15 -> "onTopBarAction"
			16 -> "chooseCollection"
			17 -> "emitIntent"
			18 -> "navigateToReviews"
			19 -> "emitIntent"
			else -> "process"
		}

		/**
		 * Each signature should match the argument invoke casts p1 to for the same index. Index 1
		 * lists the CharSequence as an explicit first parameter, while the others list only the
		 * single argument.
		 */
		fun signatureOf(index: Int): String = when (index) {
			1 -> "getParagraphBoundary(Ljava/lang/CharSequence;I)J"
			2 -> "getWordBoundary--jx7JFs(I)J"
			3 -> "emitIntent(Lapp/categories2/CategoryScreenTracker;)V"
			4 -> "viewCollectionDetail(Lcom/galnevik/android/modules/favorites/domain/entities/Collection;)V"
			5 -> "removeInvoiceData(Lcom/galnevik/android/modules/myaccount/domain/entities/InvoiceData;)V"
			6 -> "emitIntent(Lapp/address/actions/MyAccountAction;)V"
			7 -> "clickMenu(Lcom/galnevik/android/modules/myaccount/presentation/logic/contracts/MenuOptionUi;)V"
			8 -> "emitIntent(Lcom/galnevik/android/modules/notification/presentation/business/viewmodels/NotificationViewActions;)V"
			9 -> "emitIntent(Lcom/galnevik/android/modules/notification/presentation/business/viewmodels/SettingsViewActions;)V"
			10 -> "getIfLoaded(Ljava/lang/String;)Lcom/galnevik/android/modules/plp/data/models/ShippingEstimateModel;"
			11 -> "getIfLoaded(Ljava/lang/String;)Lcom/galnevik/android/modules/plp/data/models/ShippingEstimateModel;"
			12 -> "onIntent(Lapp/plp/state/ProductListIntent;)V"
			13 -> "onAction(Lapp/catalog2/ContentAction;)V"
			14 -> "showSortOptions(Ljava/util/List;)V"
			15 -> "onTopBarAction(Lcom/galnevik/android/modules/plp/presentation/ui/component/PlpTopBarActions;)V"
			16 -> "chooseCollection(Lapp/catalog2/ProductItem;)V"
			17 -> "emitIntent(Lapp/filters2/FilterState;)V"
			18 -> "navigateToReviews(Lapp/product/review/ProductReviewItem;)V"
			19 -> "emitIntent(Lsearchcontract/SearchAction;)V"
			else -> "process-ZmokQxo(Landroid/view/KeyEvent;)Z"
		}

		/**
		 * Index 1 is the only one whose owner is loaded by name, and the only one given flag 1.
		 * Every other index passes 0.
		 */
		fun flagsOf(index: Int): Int = if (index == 1) 1 else 0
	}
}
