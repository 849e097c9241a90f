/*
 * Enum of three item actions, DELETE, EDIT and CREATE, in ordinal order.
 */
package app.collections;

public enum ItemAction {
  DELETE, EDIT, CREATE
}
