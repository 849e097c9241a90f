// Stand-in for Play core's internal lazy provider (not served): gives its value, made once.
package inject;

public interface LazyProvider {
    Object get();
}
