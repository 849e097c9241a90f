/*
 * Turns personal-data requests into output states and view-model events. A started request emits
 * Loading, then loads the form and profile, maps the profile into fields and emits a loaded state;
 * if any step throws, it emits Failure. A save request writes the fields through the repository,
 * passes the request downstream and sends Saved, or sends SaveFailed if any of those steps throws.
 * Change-email requests are passed on unchanged, and any other request is dropped.
 */
package app.myaccount.coroutines

import app.address.actions.ChangeEmailRequest
import app.address.actions.PersonalDataEvent
import app.address.actions.PersonalDataRequest
import app.address.actions.PersonalDataState
import app.address.actions.PersonalDataLoaded
import app.address.actions.SaveData
import app.address.actions.StartedState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel
import flows.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalDataCollector(
    public val collector: FlowCollector<PersonalDataState>,
    public val viewModel: PersonalDataViewModel,
) : FlowCollector<PersonalDataRequest> {
    public override suspend fun emit(value: PersonalDataRequest): Unit {
        val input: PersonalDataRequest = value;
        // The check uses equality with the single INSTANCE, so only that object starts a load.
        if (input == StartedState.INSTANCE) {
            try {
                FlowUtils.emitState(this.collector, PersonalDataState.Loading);
                val result = this.viewModel.getPersonalDataForm.updateProfile();
                val profile = result.userProfile;
                val profileFields = this.viewModel.mappings.toMap(profile);
                FlowUtils.emitState(this.collector, PersonalDataLoaded(result.form, profileFields, profile.profilePhoto));
            } catch (e: Throwable) {
                FlowUtils.emitState(this.collector, PersonalDataState.Failure);
            }
        } else  {
            if (input !is SaveData) {
                if (input is ChangeEmailRequest) {
                    FlowUtils.emitRequest(this.collector, input);
                }
            } else  {
                try {
                    // toMutableMap hands the repository a new map rather than the request's own
                    // fields.
                    this.viewModel.savePersonalData.userRepository.updateProfile((input as SaveData).fields.toMutableMap());
                    // The request is passed on only after the update returns, so a save that
                    // throws never reaches the collector.
                    FlowUtils.emitRequest(this.collector, input);
                    this.viewModel.eventChannel.emit(PersonalDataEvent.Saved);
                } catch (e: Throwable) {
                    this.viewModel.eventChannel.emit(PersonalDataEvent.SaveFailed);
                }
            }
        }
    }
}
