/*
 * Continuation frame for SaleRuleCheckInSource.getCheckInStatus. Its fields keep the session and
 * campaign across a suspension. On resume it stores the result, flags the label and calls
 * getCheckInStatus again with this frame, so the call can continue from the saved label.
 */
package app.dailycheckin;

import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import converters.RatingConverter;

public final class CampaignContinuation extends ContinuationImpl {

    public RatingConverter session;
    public SaleRuleCampaignModel campaign;
    public Object result;
    public final SaleRuleCheckInSource owner;
    public int label;

    public CampaignContinuation(SaleRuleCheckInSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCheckInStatus(this);
    }
}
