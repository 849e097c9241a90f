/*
 * Packs many unrelated one-argument callbacks into one Function1 class: the kind number given at
 * construction picks a branch of invoke, and target supplies the object that branch acts on. The
 * branches cover Compose-side callbacks, screen events in fragments (category taps, filter titles,
 * pop-ups, addresses, benefits, payment methods) and reflection checks over Kotlin descriptors and
 * Java methods. Kinds 8 and 20 pass their argument to the Throwable overload of invoke, and kinds
 * 21 and 24 pass theirs to isMappedClass; both switch on kind again. Instances share no state, and
 * each branch casts target to the type it expects, so kind and target must agree.
 */
package m1

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import app.address.actions.AddCardClicked
import app.address.actions.RequestUpdate
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.i0_2
import account.model.GalnevikPlus as ProductBenefit
import categorymodel.CategoryItem
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import com.galnevik.android.compat.NotificationPermission
import com.galnevik.android.fragments.login.SocialLoginFragment
import com.galnevik.android.modules.categories.presentation.ui.CategoriesFragment
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.domain.entities.Benefit
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddressesFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsResultCallback
import com.galnevik.android.modules.myaccount.presentation.ui.screens.BundleResultLambda
import app.dialogs.DialogFactory
import app.collections.SelectCollection
import favorites2.CollectionItem
import app.favorites.collection.ChooseCollectionFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.filter.SwitchOption as EmptyFilter
import app.filter.FilterItem as Filter
import app.filter.Options as OptionFilter
import app.filter.BenefitType as OptionFilterType
import app.filter.PriceFilter
import app.filter.SingleOption as ToggleFilter
import app.filter.RewardType as ToggleFilterType
import filterui.FilterTitleMapper
import app.benefits.RxFunctions
import app.myaccount.adapters.TagOne
import app.myaccount.adapters.CreditCardItem as CardItem
import app.myaccount.adapters.PaypalItem as PayPalItem
import app.myaccount.adapters.Tagged as PaymentMethodItem
import popupmodel.DailyCheckInPopUp
import popupmodel.PopUp
import popupmodel.RateAppPopUp
import popupui.PopUpNavigator
import statehandler.ScreenStateHandler
import statemodel.ScreenState
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import java.util.Arrays
import kotlin.jvm.functions.Function1

/**
 * kind is fixed for the instance's life; a target of the wrong type for its kind fails with
 * ClassCastException on the first invoke, not at construction.
 */
class CallbackLambda(
    val kind: Int,
    val target: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Most branches return Unit, but kinds 0, 2, 5, 13, 15 (rate pop-up), 21 to 28 and the else
     * branch return a value the caller reads.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {


            // Returns true rather than Unit for every element added, so a caller reading the
            // result as a Boolean always sees true.
            0 -> {
                (target as androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Element>).add(p1 as androidx.compose.ui.Modifier.Element)
                return true
            }


            1 -> {
                val ui = target as androidx.compose.ui.platform.i0_2
                val sub = p1 as c2_2
                // The snapshot observer is only asked to observe when v() is true; Unit is
                // returned either way.
                if (sub.v())
                    ui.d.snapshotObserver.a(sub, ui.J, androidx.compose.ui.platform.s_2(1, sub, ui))
                return Unit
            }


            // Builds and returns a new object from target and the number 7 without running it; it
            // is a different class from this one.
            2 -> {
                val list = target as androidx.compose.ui.platform.f1_2
                return androidx.compose.foundation.lazy.layout.CallbackLambda(
                    list,
                    7
                )
            }


            3 -> {
                (target as jx.i_2).y(Unit)
                return Unit
            }


            4 -> {
                q1.s_2.d(
                    p1 as q1.v_2,
                    (target as q1.g_2).a
                )
                return Unit
            }

            5 -> {
                val req = p1 as x1.r_2
                // Resolves the same request without a font family
                return ((target as x1.g_2).a(
                    x1.r_2(null, req.b, req.c, req.d, req.e)
                ) as x1.s_2).d
            }

            7 -> {
                (target as i0_2).X(p1 as androidx.compose.ui.unit.Density)
                return Unit
            }


            // p1 is cast to Throwable? so that the call below goes to the Throwable overload,
            // where kind 8 has its own branch.
            8 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            9 -> {
                (target as m5.g_2).n = true
                return Unit
            }


            // Tracks the tap before navigating, so the analytics event is sent even if opening the
            // listing fails. The JSON array holds a single entry, the category key.
            10 -> {
                val input = p1 as CategoryItem
                val frag = target as CategoriesFragment

                val analytics = app.action.AnalyticsTracker.getInstance()

                analytics.trackCategory(input.name, org.json.JSONArray().put(input.key))

                // The same key is passed for both of the first two arguments.
                frag.openCategoryOrSlugListing(
                    input.key,
                    input.key,
                    false,
                    null
                )

                return Unit
            }


            11 -> {
                val isShow = p1 as Boolean
                val fragment = target as EditOrderReceiverFragment
                // binding must be non-null here, otherwise !! throws NullPointerException before
                // the button is touched.
                val binding = fragment.binding!!

                binding.btnSave.isEnabled = isShow
                return Unit
            }

            12 -> {
                val items = p1 as CollectionItem
                val fragment = target as ChooseCollectionFragment
                val favoritesViewModel: ChooseCollectionViewModel = fragment.viewModel

                with(favoritesViewModel) {
                    // The event is emitted inside a coroutine on the view model's scope, so this
                    // branch returns before the collection event is delivered.
                    SelectCollection(items.data).also { intent ->
                        viewModelScope.launch {
                            collectionEvents.emit(intent)
                        }
                    }
                }
                return Unit
            }


            13 -> {
                val item = p1 as Filter
                val context = (target as FilterTitleMapper).context


                // This when is used as a value and has no else, so it must cover every Filter
                // subtype. For example, a ToggleFilter of type SHIPMENT yields the label_shipping
                // string, an EmptyFilter yields an empty string, and an OptionFilter of type OTHER
                // uses the item's own label.
                return when (item) {
                    is EmptyFilter -> ""
                    is ToggleFilter -> {
                        when (item.type) {
                            ToggleFilterType.DISCOUNT -> {
                                context.getString(R.string.label_discounts)
                            }
                            ToggleFilterType.SHIPMENT -> {
                                context.getString(R.string.label_shipping)
                            }
                            ToggleFilterType.QUALIFICATION -> {
                                context.getString(R.string.label_qualification)
                            }
                        }
                    }
                    is PriceFilter -> context.getString(R.string.label_price)

                    is OptionFilter -> when (item.type) {
                        OptionFilterType.BRAND -> context.getString(R.string.label_brand)
                        OptionFilterType.INSTALLMENTS -> context.getString(R.string.label_promotions)
                        OptionFilterType.OTHER -> item.label
                    }
                }
            }


            14 -> {
                val permission = p1 as NotificationPermission
                val fragment = target as HomeFragment
                // Only stores the permission on the fragment; nothing is requested here.
                fragment.notificationPermission = permission
                return Unit
            }


            15 -> {
                val item = p1 as PopUp

                when (item) {
                    // RateAppPopUp is matched by equality, not by type, while DailyCheckInPopUp is
                    // matched with is.
                    RateAppPopUp -> {
                        val manager = target as PopUpNavigator
                        // Falls back to the web store page when no market app can open the link
                        return runCatching {
                            val intent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.galnevik.android")
                                )
                            manager.fragment.startActivity(intent)
                        }.onFailure {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.galnevik.android")
                            )
                            manager.fragment.startActivity(intent)
                        }
                    }
                    is DailyCheckInPopUp -> {
                        val manager = target as PopUpNavigator
                        // Logged-in users go straight to the daily check-in screen; everyone else
                        // gets the social login dialog, tagged "SocialLogin", and no navigation
                        // happens.
                        if (item.isLoggedIn) {
                            NavHostFragment.findNavController(manager.fragment)
                                .navigate(R.id.action_homeTabs_to_dailyCheckIn, null, null)
                        } else {
                            SocialLoginFragment.newInstance(
                                null
                            ).show(manager.fragmentManager, "SocialLogin")
                        }
                    }
                    else -> {}
                }

                return Unit
            }

            16 -> {
                val item = p1 as Address
                val fragment = target as AddressesFragment
                val loading = fragment.loaderDialog

                // The loader is shown before the update request is dispatched, so it is already
                // visible while the view model handles the request.
                loading.showLoader()
                fragment.viewModel.dispatch(RequestUpdate(item))
                return Unit
            }


            17 -> {
                val item = p1 as Benefit
                when (item) {
                    is ProductBenefit -> {
                        val fragment = target as MyBenefitsFragment

                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.global_productDetailActivity,
                            bundleOf(
                                Pair(app.config.ProductBundleKeys.SKU, item.productSlug)
                            ),
                            null
                        )
                    }
                    is Benefit.Loyalty -> {
                        val fragment = target as MyBenefitsFragment
                        RxFunctions.newBenefitFragment(item.type).show(fragment.childFragmentManager, "RegisterLoyalty")
                    }
                    else -> {}
                }
                return Unit
            }

            18 -> {
                val item = p1 as PaymentMethodItem
                // TagOne.instance is matched by equality and stands for the add-card entry, which
                // only raises AddCardClicked and shows no dialog.
                if (item == TagOne.instance) {
                    val fragment = target as PaymentMethodsFragment
                    fragment.viewModel.handleIntent(AddCardClicked)
                } else if (item is CardItem) {
                    val fragment = target as PaymentMethodsFragment
                    val title = fragment.getString(R.string.label_deleteCard)
                    val message = fragment.getString(R.string.label_confirmDeleteCard)
                    val accept = fragment.getString(R.string.label_accept)
                    val cancel = fragment.getString(R.string.label_cancel)
                    // Dialog texts come from the fragment's resources, so the fragment must be
                    // attached when this runs, otherwise getString throws.
                    DialogFactory.create(
                        DialogConfig(title, message, accept, cancel, R.drawable.modal_erase_card)
                    ).show(fragment.childFragmentManager, "RemoveCard")
                    // The result listener is registered after the dialog is shown, under the same
                    // key for every dialog; the number given to each listener tells remove, link
                    // and unlink apart. An answer left by an earlier dialog (an error modal's
                    // Accept) is dropped first, so only this question's answer acts.
                    fragment.clearFragmentResult("confirmation_listener")
                    fragment.setFragmentResultListener("confirmation_listener", BundleResultLambda(2, fragment, item))
                } else if (item is PayPalItem) {
                    // isRegistered decides between the link dialog (callback number 2) and the
                    // unlink dialog (callback number 3). The link dialog is given an empty cancel
                    // text.
                    if (!item.isRegistered) {
                        val fragment = target as PaymentMethodsFragment
                        val title = fragment.getString(R.string.label_payPalTitleModal)
                        val message = fragment.getString(R.string.label_payPalMessageModal)
                        val confirm = fragment.getString(R.string.label_payPalButtonTitleModal)
                        DialogFactory.create(
                            DialogConfig(title, message, confirm, "", R.drawable.modal_checkout_paypal)
                        ).show(fragment.childFragmentManager, "LinkPaypal")
                        fragment.clearFragmentResult("confirmation_listener")
                        fragment.setFragmentResultListener("confirmation_listener", PaymentMethodsResultCallback(fragment, 2))
                    } else {
                        val fragment = target as PaymentMethodsFragment
                        val title = fragment.getString(R.string.label_paymentMethod_unLinkPaypalTitle)
                        val message = fragment.getString(R.string.label_paymentMethod_unLinkPaypalDescription)
                        val confirm = fragment.getString(R.string.label_continue)
                        val cancel = fragment.getString(R.string.label_cancel)
                        DialogFactory.create(
                            DialogConfig(title, message, confirm, cancel, R.drawable.modal_checkout_paypal)
                        ).show(fragment.childFragmentManager, "UnLinkPaypal")
                        fragment.clearFragmentResult("confirmation_listener")
                        fragment.setFragmentResultListener("confirmation_listener", PaymentMethodsResultCallback(fragment, 3))
                    }
                } else {
                    // Any payment item that is not the add-card entry, a card or a PayPal item
                    // ends here with an exception instead of being ignored.
                    throw UnsupportedOperationException()
                }
                return Unit
            }


            19 -> {
                val state = p1 as ScreenState
                // Delegates to a static handle that takes the handler as its first argument,
                // rather than calling a member on target.
                ScreenStateHandler.handle(
                    target as ScreenStateHandler,
                    state
                )
                return Unit
            }

            20 -> {
                invoke(p1 as Throwable?)
                return Unit
            }


            21 -> {
                // Goes to isMappedClass, where kind 21 checks the mutable mapping of the member's
                // own class.
                return isMappedClass(p1 as CallableMemberDescriptor)
            }

            22 -> {
                val desc = p1 as cv.d0_2
                val gen = target as zu.j_2

                // The result of p() is combined with the value from the target's v() under the
                // INVARIANT constant and returned as is.
                val arrayType = desc
                    .p().h(
                        gen.v(),
                        rw.r1_2.INVARIANT
                    )

                return arrayType
            }

            23 -> {
                val method = p1 as Method
                // For enums the generated values()/valueOf(String) methods are skipped
                val valid =
                    !method.isSynthetic &&
                            (!(target as ReflectJavaClass).isEnum ||

                            !(method.name == "values" && method.parameterTypes.size == 0) &&
                            !(method.name == "valueOf" && Arrays.equals(
                                method.parameterTypes,
                                arrayOf(String::class.java)
                            )))

                // For example, a synthetic method is rejected for any class; in an enum,
                // valueOf(String) is rejected but valueOf(int) is kept because its parameter types
                // differ; in a non-enum class every non-synthetic method is accepted.
                return valid
            }

            24 -> {
                // Goes to isMappedClass, where kind 24 ignores this descriptor and checks the
                // target class against the read-only mapping instead.
                return isMappedClass(p1 as CallableMemberDescriptor)
            }

            25 -> {
                val targetClassId = p1 as aw.c_2
                val mappings = target as kv.i0_2

                // Entries for the name itself or its parent, closest match first
                val candidates = mappings.b.filterKeys {
                    targetClassId == it ||
                            (if (targetClassId.d()) null else targetClassId.e()) == it
                }

                // Because map keys are distinct, at most two entries pass the filter. The one
                // whose C0(...).b() string is shortest is chosen, and null is returned when none
                // matched.
                return candidates.minByOrNull { (classId, _) ->
                    val prefixLength = u6.m_2.C0(classId, targetClassId).b().length
                    prefixLength
                }?.value
            }

            26 -> {
                val ctx = target as nv.c_2

                // The context's d and f fields are passed on each side of the argument; nothing
                // else from the context is used.
                return lv.c_2.b(
                    ctx.d,
                    p1 as rv.a_2,
                    ctx.f
                )
            }

            27 -> {
                val param = p1 as iv.f0_2
                val ctx = target as nv.e_2


                // Parameters with no entry in ctx.g give null at once, before any other object is
                // built.
                val idx = ctx.g[param] ?: return null

                val project = x9.g_2.o(
                    v0.f_2(
                        ctx.d.e as nv.a_2,
                        ctx,
                        ctx.d.g as zt.h_2
                    ),
                    ctx.e.d()
                )
                // The stored index is offset by ctx.f; for example, f = 2 and an index of 1 give
                // position 3.
                return ov.j0_2(
                    project,
                    param,
                    ctx.f + idx,
                    ctx.e
                )
            }

            28 -> {
                val member = p1 as iv.a0_2
                // Members rejected by the target's predicate b return false before the declaring
                // class is inspected.
                if ((target as ov.a_2).b.invoke(member)) {
                    val klass = (member.b() as Method).declaringClass
                    // Interface members that only redeclare Object's methods are excluded
                    val isThis = if (klass.isInterface) {
                        // For example, an interface's hashCode() with no parameters is dropped
                        // (false is returned), an interface's equals(String) is kept, and the same
                        // methods declared on a class are always kept.
                        when (member.c().b()) {
                            "toString" -> {
                                member.i().isEmpty()
                            }
                            "equals" -> {
                                val firstParameter = member.i().firstOrNull() as iv.g0_2?
                                (firstParameter?.a as? rv.i_2)?.let {
                                    val classifier = (it as iv.t_2).b
                                    classifier is rv.g_2 &&
                                            (classifier as iv.r_2).c()?.b() == "java.lang.Object"
                                } == true
                            }
                            "hashCode" -> {
                                member.i().isEmpty()
                            }
                            else -> false
                        }
                    } else false

                    return !isThis
                }

                return false
            }

            else -> {
                // Any kind without its own branch above, such as 6, ends here. It builds a new
                // object from the target's fields, passing only whether m is non-null rather than
                // m itself.
                val ref = target as ov.i_2
                return ov.o_2(
                    ref.n,
                    ref,
                    ref.l,
                    ref.m != null,
                    ref.u
                )
            }
        }
    }

    /**
     * Reached from the main invoke for kinds 8 and 20; kind 20 ignores the error and only calls
     * a() on its target.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            8 -> {
                // A non-null error is wrapped and handed to the target's g before cleanup. A null
                // one skips that step, but the path removal below still runs.
                if (e != null) {
                    (target as i3.g0_2).g.l(
                        i3.h_2(e)
                    )
                }

                // The lock on k makes the removal from the shared j exclusive with any other code
                // that holds k, whichever instance the target is.
                synchronized(i3.g0_2.k) {
                   i3.g0_2.j.remove(
                        (target as i3.g0_2).d().absolutePath
                    )
                }
                return
            }

            else -> {
                (target as v0.p_2).a()
                return
            }
        }
    }


    /**
     * Reached from the main invoke for kinds 21 and 24; the two branches read different classes.
     */
    fun isMappedClass(descriptor: CallableMemberDescriptor): Boolean {
        when (kind) {
            21 -> {
                var isMapped = false

                // Only members declared directly in their class can count as mapped. Inherited,
                // delegated or generated members give false without looking up the name.
                if (descriptor.kind == CallableMemberDescriptor.Kind.DECLARATION) {
                    // The cast assumes the member's container is a class; a member owned by
                    // anything else throws ClassCastException here.
                    val classDescriptor = descriptor.containingDeclaration as ClassDescriptor
                    val fqName = DescriptorUtils.getFqName(classDescriptor)

                    isMapped = JavaToKotlinClassMap.INSTANCE.isMutable(fqName)
                }

                return isMapped
            }

            else -> {
                // The descriptor argument is not used here; the answer depends only on the target
                // class, so it is the same for every member passed in.
                val fqName = DescriptorUtils.getFqName(target as ClassDescriptor)
                return JavaToKotlinClassMap.INSTANCE.isReadOnly(fqName)
            }
        }
    }
}
