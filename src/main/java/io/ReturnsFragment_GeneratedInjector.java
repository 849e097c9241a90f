package io;

/**
 * The fragment component as ReturnsFragment's Hilt base sees it when it injects the fragment's
 * adapter and fragment manager.
 */
public interface ReturnsFragment_GeneratedInjector {
}
