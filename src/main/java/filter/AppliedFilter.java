package filter;

/**
 * A filter the customer applied to a product search.
 */
public class AppliedFilter {
}
