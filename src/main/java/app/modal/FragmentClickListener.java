/*
 * One click listener shared by many screens, where the index chooses the fragment type to cast to
 * and the action to run. Most branches close the current screen: navigation fragments pop their
 * NavController back stack, and dialog fragments call dismiss. A few do other work instead, such
 * as opening the payment-methods modal, clearing and refocusing an address field, or showing an
 * order's iframe URL in a static page. Others record a preference before dismissing or scroll an
 * invoice list back to the top. The index and the fragment must agree, because a mismatch throws
 * ClassCastException only when the view is clicked.
 */
package app.modal;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.GeneralContentStaticPage;
import com.galnevik.android.fragments.ND_SearchAddressAPIFragment;
import com.galnevik.android.fragments.SuccessPageFragment;
import com.galnevik.android.fragments.cart.ND_CartFragment;
import com.galnevik.android.fragments.categories.PageContentFragment;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.fragments.checkout.CheckoutPaymentMethodsFragment;
import com.galnevik.android.fragments.checkout.CreditCardsListFragment;
import com.galnevik.android.fragments.checkout.GenericAddressListFragment;
import com.galnevik.android.fragments.checkout.StorePickupHuaweiFragment;
import com.galnevik.android.fragments.checkout.StorePickupMainFragment;
import com.galnevik.android.fragments.login.ND_ResetPasswordFragment;
import com.galnevik.android.fragments.myaccount.AboutUs;
import com.galnevik.android.fragments.myaccount.ContactUsFragment;
import com.galnevik.android.fragments.myaccount.ContactUsOroFragment;
import com.galnevik.android.fragments.myaccount.InvoicingFragment;
import com.galnevik.android.fragments.myaccount.MyCouponsFragment;
import com.galnevik.android.fragments.myaccount.MyInvoiceDataListFragment;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;

import app.bottomsheet.BaseBottomSheetFragment;
import app.checkout.dialogs.BillingAgreementView;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.dialog.ClaimsBookDialog;
import app.dialog.WebViewDialog;
import app.marketplace.sellerdetail.OtherSellersFragment;
import app.marketplace.sellerdetail.SellerDetailFragment;

public final class FragmentClickListener implements android.view.View.OnClickListener {
    /**
     * Values 0 to 28 select a specific branch, and any other value takes the default branch for
     * MyOrderDetailFragment.
     */
    public final int index;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentClickListener(androidx.fragment.app.Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        int index = this.index;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (index) {
            case 0: {
                final GeneralContentStaticPage fragm = (GeneralContentStaticPage) fragment;
                fragm.getNavController().popBackStack();
                break;
            }
            case 1: {
                StaticPageFragment fragm = (StaticPageFragment) fragment;
                fragm.dismiss();
                break;
            }
            case 2: {
                TwoButtonModal fragm = (TwoButtonModal) fragment;
                fragm.dismiss();
                break;
            }
            case 3: {
                VariantsBottomSheet fragm = (VariantsBottomSheet) fragment;
                fragm.dismiss();
                break;
            }
            case 4: {
                ModalButtonDialog fragm = (ModalButtonDialog) fragment;
                // Uses this dialog's child fragment manager, so the payment-methods modal is
                // nested under the dialog. The dialog's urlMoreInfo is passed along as the link
                // for more information.
                AppUtils2.showPaymentMethodsModal(fragm.urlMoreInfo, fragm.getContext(), fragm.getChildFragmentManager());
                break;
            }
            case 5: {
                ModalTwoButtonsFragment fragm = (ModalTwoButtonsFragment) fragment;
                fragm.dismiss();
                break;
            }
            case 6: {
                final ND_SearchAddressAPIFragment fragm = (ND_SearchAddressAPIFragment) fragment;
                // Empties the search field and puts focus back on it, so the user can type a new
                // address straight away.
                fragm.addressInput.setText("");
                fragm.addressInput.requestFocus();
                break;
            }
            case 7: {
                SuccessPageFragment fragm = (SuccessPageFragment) fragment;
                // The order's iframe URL becomes the page content, flagged with staticContentIsCMS
                // false. The page is shown as a child dialog of the success page under the tag
                // "SuccessPageFragment".
                final String staticContentPagoEfectivo = fragm.orderData.getIframeURL();
                Bundle bundle2 = new Bundle();
                bundle2.putString("staticContent", staticContentPagoEfectivo);
                bundle2.putString("staticContentTitle", fragm.getString(R.string.label_pagoEfectivoModalTitle));
                bundle2.putBoolean("staticContentIsCMS", false);
                StaticPageFragment.newInstance(bundle2).show(fragm.getChildFragmentManager(), "SuccessPageFragment");
                break;
            }
            case 8: {
                VariantsBottomSheetFragment fragm = (VariantsBottomSheetFragment) fragment;
                fragm.dismiss();
                break;
            }
            case 9: {
                final ND_CartFragment fragm = (ND_CartFragment) fragment;
                // When there is no previous destination, popping the nav stack has nothing to
                // return to. In that case the activity's own back handling runs instead.
                if (fragm.getNavController().getPreviousBackStackEntry() == null) {
                    fragm.getActivity().onBackPressed();
                } else {
                    fragm.getNavController().popBackStack();
                }
                break;
            }
            case 10: {
                // The variable is typed as DialogFragment, but the cast still requires the
                // fragment to be a SellerDetailFragment.
                androidx.fragment.app.DialogFragment fragm = (SellerDetailFragment) fragment;
                fragm.dismiss();
                break;
            }
            case 11: {
                androidx.fragment.app.DialogFragment fragm = (OtherSellersFragment) fragment;
                fragm.dismiss();
                break;
            }
            case 12: {
                final PageContentFragment fragm = (PageContentFragment) fragment;
                // The click is handed to the fragment's onCompleted, with no navigation done here.
                fragm.onCompleted();
                break;
            }
            case 13: {
                BaseBottomSheetFragment fragm = (BillingAgreementView) fragment;
                fragm.dismiss();
                break;
            }
            case 14: {
                final CheckoutMainFragment fragm = (CheckoutMainFragment) fragment;
                // Same fallback as the cart branch: with no previous back-stack entry, the
                // activity's back handling replaces popBackStack.
                if (fragm.getNavController().getPreviousBackStackEntry() == null) {
                    fragm.getActivity().onBackPressed();
                } else {
                    fragm.getNavController().popBackStack();
                }
                break;
            }
            case 15: {
                final CheckoutPaymentMethodsFragment fragm = (CheckoutPaymentMethodsFragment) fragment;
                fragm.getNavController().popBackStack();
                break;
            }
            case 16: {
                ((CreditCardsListFragment) fragment).getNavController().popBackStack();
                break;
            }
            case 17: {
                ((GenericAddressListFragment) fragment).getNavController().popBackStack();
                break;
            }
            case 18: {
                StorePickupHuaweiFragment fragm4 = (StorePickupHuaweiFragment) fragment;
                fragm4.getNavController().popBackStack();
                break;
            }
            case 19: {
                final StorePickupMainFragment fragm4 = (StorePickupMainFragment) fragment;
                fragm4.getNavController().popBackStack();
                break;
            }
            case 20: {
                final WebViewDialog fragm = (WebViewDialog) fragment;
                // Writes cmrEnrollWebView as true into the galnevikPreferences store before
                // dismissing. The write uses the dialog's context, so it happens while the dialog
                // is still attached.
                AppUtils.putBooleanPreference(fragm.getContext(), "galnevikPreferences", "cmrEnrollWebView", true);
                fragm.dismiss();
                break;
            }
            case 21: {
                ((ClaimsBookDialog) fragment).dismiss();
                break;
            }
            case 22: {
                final ND_ResetPasswordFragment fragm4 = (ND_ResetPasswordFragment) fragment;
                fragm4.getNavController().popBackStack();
                break;
            }
            case 23: {
                final AboutUs fragm = (AboutUs) fragment;
                fragm.getNavController().popBackStack();
                break;
            }
            case 24: {
                final ContactUsFragment fragm4 = (ContactUsFragment) fragment;
                fragm4.getNavController().popBackStack();
                break;
            }
            case 25: {
                final ContactUsOroFragment fragm = (ContactUsOroFragment) fragment;
                fragm.getNavController().popBackStack();
                break;
            }
            case 26: {
                RecyclerView recyclerView = ((InvoicingFragment) fragment).invoiceRecycler;
                // The recycler field can be null, for example before the view exists, in which
                // case the click does nothing.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                break;
            }
            case 27: {
                MyCouponsFragment fragm4 = (MyCouponsFragment) fragment;
                fragm4.getNavController().popBackStack();
                break;
            }
            case 28: {
                MyInvoiceDataListFragment fragm4 = (MyInvoiceDataListFragment) fragment;
                fragm4.getNavController().popBackStack();
                break;
            }
            // Reached by every index other than 0 to 28, so any unexpected index is cast to
            // MyOrderDetailFragment.
            default: {
                final MyOrderDetailFragment fragm4 = (MyOrderDetailFragment) fragment;
                fragm4.getNavController().popBackStack();
            }
        }
    }
}
