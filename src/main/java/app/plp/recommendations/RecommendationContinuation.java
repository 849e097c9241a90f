/*
 * Saves the suspended state of ShippingEstimateService.estimateShipping, namely a service
 * reference and a key. invokeSuspend stores the result, sets label's sign bit as a resume flag and
 * calls estimateShipping again with this object.
 */
package app.plp.recommendations;

public final class RecommendationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ShippingEstimateService service;
    public String key;
    public int label;
    public Object result;
    public final ShippingEstimateService owner;

    public RecommendationContinuation(ShippingEstimateService shippingEstimateService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = shippingEstimateService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.estimateShipping(null, this);
    }
}
