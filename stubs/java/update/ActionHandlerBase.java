// Stand-in for Play core's in-app update listener base (not served): told an update action code.
package update;

public interface ActionHandlerBase {
    void onAction(int action);
}
