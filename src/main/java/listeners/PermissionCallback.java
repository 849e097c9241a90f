package listeners;

/**
 * A screen that asks for a runtime permission and is told the outcome through its own toggle
 * (BooleanListener.onToggled).
 */
public interface PermissionCallback {
}
