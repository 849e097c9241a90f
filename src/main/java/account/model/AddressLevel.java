/*
 * Enumerates four address granularity levels, listed from region down to neighborhood.
 */
package account.model;

public enum AddressLevel {
    REGION,
    CITY,
    MUNICIPALITY,
    NEIGHBORHOOD
}
