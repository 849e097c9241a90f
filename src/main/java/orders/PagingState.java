/*
 * Empty base type for paging states, extended by PagingIdle and PagingDone.
 */
package orders;

public abstract class PagingState
{
}
