// Stand-in for an SDK internal that marks its thread (not served): the thread-local flag.
package binding;

public class LinearItemBinding {
    public final Object threadFlag = new ThreadLocal<Boolean>();
}
