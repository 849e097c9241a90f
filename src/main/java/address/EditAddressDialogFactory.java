package address;

import android.os.Bundle;

import com.galnevik.android.modules.myaccount.domain.entities.Address;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;

/**
 * Builds the address form opened on an existing address; forceUpdate asks the customer to
 * complete it before going on.
 */
public final class EditAddressDialogFactory {

    private EditAddressDialogFactory() {
    }

    public static EditAddressFragment create(Address address, boolean forceUpdate) {
        EditAddressFragment fragment = new EditAddressFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_address", address);
        arguments.putBoolean("arg_force_update", forceUpdate);
        fragment.setArguments(arguments);
        return fragment;
    }
}
