// Stand-in for the crash reporter SDK's breadcrumb source (Firebase is not served).
package breadcrumb;

public interface BreadcrumbRegistry {
    void register(crashlog.CrashReporter handler);
}
