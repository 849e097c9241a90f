/*
 * Empty type for the variant list's host; VariantHolder casts it to ProductDetailsFragment.
 */
package app.adapters2;

public interface VariantHost {
}
