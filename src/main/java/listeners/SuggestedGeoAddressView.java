package listeners;

/**
 * Listener of the suggested-address rows (AddressNavAdapter, MapLocationViewHolder): the screen that
 * a picked suggestion goes back from.
 */
public interface SuggestedGeoAddressView {
}
