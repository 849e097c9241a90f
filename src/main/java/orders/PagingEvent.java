/*
 * Empty base type for paging events; it declares no members.
 */
package orders;

public abstract class PagingEvent
{
}
