/*
 * Declares no members and serves only as an empty marker type.
 */
package app.modal;

public interface ModalMarker {
}
