/*
 * Empty abstract base that SearchCleared and SearchSubmitted both extend.
 */
package app.catalog2;

abstract public class SearchEvent {}
