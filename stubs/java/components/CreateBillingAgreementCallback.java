// Stand-in for a Firebase component registered by its interface (Firebase is not served).
package components;

public class CreateBillingAgreementCallback {
}
