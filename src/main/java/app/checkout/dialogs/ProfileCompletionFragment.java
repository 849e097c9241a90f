/*
 * Shows a full-screen form for missing profile fields. Each onStart registers with EventBus, shows
 * the loading bar, finds the views and builds the form from formModel and formValues. Fields that
 * already have values are hidden, and the terms field is shown when terms were not accepted.
 * Continue validates all fields, checks the terms value and passes the form values to a
 * ProfileCompleter. handleResult marks success, posts an AddressUpdatedEvent and closes the sheet.
 * On destroy, a cancelled and uncompleted form pops the back stack or opens tab 1.
 */
package app.checkout.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.ProfileCompleter;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.model.store.form.ValidationDescription;
import com.galnevik.android.model.store.form.ValidationError;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.contracts.ProfileCompletionView;
import app.di.AppUtils;
import app.di.FormViewBuilder;
import app.events.AddressUpdatedEvent;
import app.events.TextSourceEvent;
import app.events.AbstractEvent;
import app.modal.BaseBottomSheet;
import app.modal.StaticPageFragment;
import bundles.BundleFactory;
import callbacks.ObjectListener;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class ProfileCompletionFragment extends BaseBottomSheet implements View.OnClickListener, ObjectListener, ProfileCompletionView {

	/**
	 * Created in bindForm and null until then; onClick checks it before submitting.
	 */
	public FormViewBuilder formController;
	public FormValidator form;
	public FormModel formModel;
	/**
	 * Prefilled values keyed by field name; bindForm writes "acceptTerms" into this same map.
	 */
	public Map formValues;
	public Boolean completed = false;
	/**
	 * Starts false, the same value as completed. onDestroy navigates away only when this is true
	 * and completed is false.
	 */
	public Boolean cancelled = completed;
    public LinearLayout formContainer;
    public CoordinatorLayout snackContainer;
	public ProfileCompleter presenter;
    public TextView termsView;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessageEvent(TextSourceEvent event) {
		if(event != null) {
			String text = event.getText();
			AppUtils.showSnackbarSimple(getContext(), event.source, snackContainer, text, 5000);
		}
	}

	public final void handleResult(String message, boolean success) {
		// Results are ignored once the fragment is detached or inactive.
		if(getActivity() == null || !isFragmentActive()) return;
		if(success) {
			this.completed = true;
			// Broadcasts the success message to other subscribers before the sheet closes.
			EventBus.getDefault().post(new AddressUpdatedEvent("", getString(R.string.label_successfulCompletion), 2));
			this.closeSheet();
		} else {
			showSnackbarError(snackContainer, message);
		}

		this.setActivityLoading(!this.cancelled.booleanValue());
	}

	public final void bindForm() {
		this.formController = new FormViewBuilder(formModel, getView());
		this.formController.fragmentManager = getFragmentManager();
		// onStart calls bindForm on every start, so old fields are removed first; the container
		// returned by buildForm then replaces the field.
		formContainer.removeAllViews();
		this.formContainer = this.formController.buildForm(getActivity(), this.formContainer, 2);

		boolean termsAndConditionsAccepted = true;
		final String acceptTerms = (String) formValues.get("acceptTerms");
		// A missing acceptTerms counts as not accepted. In that case the terms link is shown, and
		// the value is pre-set to "true" before the fields are filled.
		if (!(acceptTerms == null ? "" : acceptTerms).equalsIgnoreCase("true")) {
            termsView.setVisibility(View.VISIBLE);
			formValues.put("acceptTerms", "true");
			termsAndConditionsAccepted = false;
		}

		// An empty map is not passed to fillValues.
		if(formValues.size() > 0) this.formController.fillValues(formValues);

		// Hide the fields that already have a value
		final FormValidator builtForm = this.formController.formValues;
		// Only keys that have a view in fieldViews and a non-empty value are hidden. For example,
		// a filled email field disappears while an empty phone field stays visible.
		if (builtForm != null && AppUtils.nonNullMap(builtForm.asDictionary()).size() > 0) {
			for (final Map.Entry entry : (Set<Map.Entry>) AppUtils.nonNullMap(this.formController.formValues.asDictionary()).entrySet()) {
				final String key = (String) entry.getKey();
				if (this.formController.fieldViews.containsKey(key) && !AppUtils.stringOrEmpty(entry.getValue()).isEmpty()) {
					this.formController.setItemContainerVisible(key, false);
				}
			}
		}
		// Because acceptTerms was just set to "true", the loop above hides it; this shows it again
		// when the user had not accepted.
		if(formValues.containsKey("acceptTerms") && !termsAndConditionsAccepted) {
			this.formController.setItemContainerVisible("acceptTerms", true);
		}

		this.setActivityLoading(!this.cancelled.booleanValue());
	}

	/**
	 * Must run before bindForm, which uses formContainer and termsView; onStart keeps that order.
	 */
	public final void findViews() {
        this.formContainer = ((LinearLayout)this.getView().findViewById(R.id.llFormContainer));
        this.snackContainer = ((CoordinatorLayout)this.getView().findViewById(R.id.clSnackContainer));
        this.termsView = ((TextView)this.getView().findViewById(R.id.tvTerms));
		// Hidden until bindForm finds that terms were not accepted.
		this.termsView.setVisibility(View.GONE);

        getView().findViewById(R.id.btnContinue).setOnClickListener(this);
		getView().findViewById(R.id.ivModalInputClose).setOnClickListener(this);
		this.termsView.setOnClickListener(this);
	}

	public final void showErrors(final List validationErrors) {
		String errorString = "";
		// Every error's message is appended with no separator and shown in one modal.
		for(final Object obj : validationErrors) {
			final ValidationDescription err = (ValidationDescription) obj;
			errorString = errorString + this.formController.buildErrorMessage(err.fieldName, err.error);
		}
		dialogs.DialogHelper.showModal(this.getActivity().getSupportFragmentManager(), this.getString(R.string.label_youHaveErrors),
				errorString, this.getString(R.string.label_accept), "", R.drawable.modal_error, (ObjectListener)null);
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
			default: {
				break;
			}
			case R.id.ivModalInputClose: {
				this.closeSheet();
				break;
			}
			case R.id.btnContinue: {
				// No form was built (for example, findViews or bindForm threw in onStart), so an
				// informational modal with this fragment as listener replaces submission.
				if(formController == null) {
					dialogs.DialogHelper.showModal(this.getActivity().getSupportFragmentManager(), this.getString(R.string.label_important),
							this.getString(R.string.label_cantUpdateInformation), this.getString(R.string.label_accept), "", R.drawable.modal_error, this);
					break;
				}
				try {
                    this.form = formController.formValues;
                    List validationErrors = AppUtils.nonNullList(this.formController.validateAll());
					if(validationErrors.size() > 0) {
						this.showErrors(validationErrors);
					} else if(this.form.asDictionary().containsKey("acceptTerms") && !AppUtils.stringOrEmpty(this.form.asDictionary().get("acceptTerms")).equalsIgnoreCase("true")) {
						String text = this.formController.buildErrorMessage("acceptTerms", ValidationError.EmptyRepeatedValues);
						dialogs.DialogHelper.showModal(this.getActivity().getSupportFragmentManager(), this.getString(R.string.label_youHaveErrors), text, this.getString(R.string.label_accept), "", R.drawable.modal_error, (ObjectListener)null);
					} else {
                        this.form = this.formController.formValues;

						if (this.getActivity() != null) {
							clearActivityError();
							// Submits only while attached to an activity and only if a presenter
							// exists.
							if(presenter != null) presenter.completeProfile(this.formController.formValues);
						}
					}
				} catch (Exception ex) {
					ex.getLocalizedMessage();
				}
				break;
			}
            // Last case, so the missing break simply leaves the switch. The terms page is added
            // with commitAllowingStateLoss, which does not throw after the activity has saved its
            // state.
            case R.id.tvTerms: {
                if(this.getActivity() != null && this.getActivity().getSupportFragmentManager() != null) {
                    final Bundle bundle =  BundleFactory.create("staticContent", "terminos-y-condiciones");
                    bundle.putString("staticContentTitle", this.getString(R.string.label_terms));
					FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(StaticPageFragment.newInstance(bundle), "Static Page");
                    transaction.commitAllowingStateLoss();
                }
            }
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps a presenter injected before creation.
		if (this.presenter == null) {
			this.presenter = new ProfileCompleter(this);
		}

        setStyle(STYLE_NO_FRAME, R.style.FullModal);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Leave the current screen when the form was cancelled without being completed
		if(this.completed != null && this.cancelled != null && !this.completed && this.getActivity() != null && this.cancelled.booleanValue()) {
			try {
				// Pops the back stack when it has entries; otherwise switches to tab 1 by casting
				// the host to BaseActivity, with any exception swallowed.
				if (this.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
					this.getActivity().getSupportFragmentManager().popBackStack();
				} else {
                    ((BaseActivity)this.getActivity()).openTab(1);
				}
			} catch (Exception ex) {
				ex.getLocalizedMessage();
			}
		}

	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		System.gc();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// onStart can run more than once, and EventBus throws when a subscriber registers twice;
		// onStop balances this registration.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if(getActivity() != null) {
			((BaseActivity)getActivity()).showLoadingBar(true);
		}

		// findViews must succeed before bindForm; a failure in either is printed and the sheet
		// stays unbuilt.
		try {
			this.findViews();
			this.bindForm();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		AnalyticsTracker.getInstance().trackScreen("Complete Info");
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Unregisters so events stop arriving while the sheet is not started.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mod_modal_completion_fields_fragment, container, false);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Receives every AbstractEvent on the main thread and ignores it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFormFieldExtraValidationEvent(AbstractEvent event) {}

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
