/*
 * Empty abstract base type with no fields or methods.
 */
package app.catalog2;

abstract public class SearchResult {}
