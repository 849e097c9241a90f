// Stand-in for Play asset delivery's value provider (not served).
package provider;

public interface ValueProvider {
    Object get();
}
