package searchdi;

/**
 * Marker type that the fragment component is cast to before SearchFragment is injected.
 */
public interface SearchFragment_GeneratedInjector {}
