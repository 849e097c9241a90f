package app.base;

/**
 * A screen that a presenter or sender reports its results to.
 */
public interface BaseView {
}
