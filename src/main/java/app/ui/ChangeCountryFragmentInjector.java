package app.ui;

/**
 * The fragment component's entry point for injecting ChangeCountryFragment (HiltBaseFragment casts
 * the component to it before it fills the fragment's fields).
 */
public interface ChangeCountryFragmentInjector {
}
