/*
 * Abstract base shared by paging actions such as LoadNextPage and Retry.
 */
package notifications;

public abstract class PageAction {
}
