/*
 * Lets the user pick a country from a list in a modal, and also carries the logout sequence that
 * restarts the app. Each onStart opens a fresh AppSettingsManager and builds a CountryAdapter. The
 * adapter preselects the code passed in the arguments when countryCallback is set, and otherwise
 * the saved or fallback code, then the list scrolls to that row. onStop closes the store and drops
 * it. onCompleted, the VoidListener callback, runs logout2, which signs out of Facebook and sends
 * the server logout. Whatever the server answers, it ends in clearSessionAndExit, which saves the
 * chosen country, wipes the session and restarts at the splash screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.entities.CountryModel;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.adapters2.CountryAdapter;
import app.cache.CountrySettings;
import app.cache.SessionManagers;
import callbacks.ObjectListener;
import callbacks.VoidListener;
import app.config.CountryInfo;
import app.di.AppUtils2;
import app.di.ColorRole;
import app.di.NavigationIcon;
import app.listeners.CountryListener;
import app.modal.HiltBaseFragment;
import app.toolbar.ToolbarHelper;


public class ChangeCountryFragment extends HiltBaseFragment
        implements CountryListener, VoidListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * When set before onStart, puts the screen in callback mode: the header gets no close icon,
     * the title is indented, and the preselected row comes from the argument code instead of saved
     * settings.
     */
    public ObjectListener countryCallback;
    public AppSettingsManager settingsStore;
    public CountrySettings childHolder;
    /**
     * Starts empty, but onStart overwrites it from the arguments, and a Bundle without the key
     * gives null rather than the empty default. clearSessionAndExit saves this value as the
     * country.
     */
    public String selectedCountry = "";
    public RecyclerView countryList;
    public SessionManagers toolbarHolder;
    public boolean hasCallback;

    public ChangeCountryFragment() {
        super(1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reflects countryCallback only as it was at onCreate; setting the callback later still
        // changes onStart's behaviour but not this flag.
        if (countryCallback != null) {
            hasCallback = true;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // onStop normally closes and nulls the store already, so the null check keeps a
            // stopped fragment from closing it a second time.
            if (settingsStore != null)
                settingsStore.close();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        System.gc();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (getArguments() != null)
            selectedCountry = getArguments().getString(CountryInfo.countryCodeKey);

        boolean isValidCountry = !AppUtils2.getCountryCode2().isEmpty();

        Toolbar header = getView().findViewById(R.id.tbHeader);
        countryList = getView().findViewById(R.id.rvCountries);

        View headerActionRight = header.findViewById(R.id.tvHeaderActionRight);
        headerActionRight.setVisibility(View.INVISIBLE);
        TextView modalTitle = header.findViewById(R.id.tvModalTitle);
        modalTitle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));
        ((TextView) header.findViewById(R.id.tvModalTitle)).setText(getString(R.string.label_chooseACountry));

        // Without a callback the header gets a gray close icon wired to this fragment. With one,
        // no navigation icon is set and the title is pushed 20 dp in from the start edge instead.
        if (countryCallback == null) {
            ToolbarHelper.setupToolbar(NavigationIcon.CLOSE,
                    ColorRole.GRAY_600, header, this);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            layoutParams.setMargins((int) AppUtils2.dpToPx(20, getContext()), 0, 0, 0);
            header.findViewById(R.id.tvModalTitle).setLayoutParams(layoutParams);
        }

        try {
            CountryModel model = new CountryModel();
            // A new store is created on every start because onStop closes and nulls the previous
            // one.
            settingsStore = new AppSettingsManager(getContext());
            CountryAdapter adapter = null;

            if (countryCallback != null) {
                adapter = new CountryAdapter(model.getAllCountries(), selectedCountry, this);
            } else {
                String countryCode = AppUtils2.getCountryCode2();
                // When a settings model exists, its saved code overrides the
                // AppUtils2.getCountryCode2() value, which is used only as the fallback.
                if (settingsStore.getAppSettingsModel() != null) {
                    countryCode = settingsStore.getAppSettingsModel().getCountryCode();
                }
                adapter = new CountryAdapter(model.getAllCountries(), countryCode, this);
            }


            countryList.setLayoutManager(new LinearLayoutManager(getActivity()));
            countryList.setHasFixedSize(true);
            countryList.setAdapter(adapter);
            // Brings the preselected row into view, since the list can be long enough to hide it
            // below the fold.
            countryList.scrollToPosition(adapter.getSelectedPosition());

        } catch (Exception e) {
            e.getLocalizedMessage();
        }


        AnalyticsTracker.getInstance().trackScreen("Select Country");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_country, container, false);
    }

    @Override
    public final void onStop() {
        super.onStop();

        try {
            // Together with onStart this keeps the store open only while the fragment is started.
            // clearSessionAndExit checks for null because the logout callbacks may arrive after
            // this point.
            settingsStore.close();
            settingsStore = null;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    @Override
    public final void onCompleted() {
        logout2();
    }

    /**
     * Runs from both Retrofit callbacks of logout2 and takes the fragment explicitly because it is
     * static. If the store was already nulled by onStop, the country is not saved but the session
     * is still cleared. The host activity must be a BaseActivity, or the cast throws.
     */
    public static void clearSessionAndExit(ChangeCountryFragment model) {
        model.closeSheet();

        // Save settings with an empty user model
        AppSettingsManager appSettingsManager = model.settingsStore;
        if (appSettingsManager != null) {
            appSettingsManager.setCountry(model.selectedCountry);
            appSettingsManager.setUserModel(null);
        }

        // Clear session
        AppUtils2.clearUserSession();

        // Turns off the loading indicator before the restart, and posts the Logout event on
        // EventBus for analytics.
        model.setActivityLoading(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(AnalyticsEventType.Logout);
        if (model.getActivity() != null) {
            BaseActivity activity = (BaseActivity) model.getActivity();
            activity.restartToSplash();
        }
    }

    public final void logout2() {

        // Clears the error state only while attached, since without an activity there is nothing
        // to clear.
        if (getActivity() != null)
            clearActivityError();

        // Log out of Facebook
        LoginManager loginManager = LoginManager.getInstance();
        // Clears the access token, authentication token and profile, and turns off express login
        // so the next sign-in asks the user again.
        loginManager.logOut();

        // Retrofit calls onResponse for any HTTP reply, error codes included, and onFailure for
        // network errors. Because both call clearSessionAndExit, the local session is wiped
        // whether or not the server logout succeeds.
        RetrofitClient.sharedInstance().getAuthAPIService().logout().
                enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                        clearSessionAndExit(ChangeCountryFragment.this);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                        clearSessionAndExit(ChangeCountryFragment.this);
                    }
                });
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
