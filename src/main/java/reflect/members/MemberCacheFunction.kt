/*
 * Turns an AddressChoice into a two-argument callable whose owner is that same property,
 * forwarding each call to the object in its lazy slot.
 */
package reflect.members

import reflection.AppEntryPoint

internal class MemberCacheFunction(override val property: AddressChoice) :
    ClickToCallPresenter(), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Delegates to the property's lazily created getter.
        return (property.lazy.getValue() as MemberCacheFunction).call(p1, p2)
    }

    override fun getOwner(): AppEntryPoint {
        return property
    }

}
