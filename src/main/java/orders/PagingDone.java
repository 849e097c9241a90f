/*
 * Paging state with no fields, used through the shared INSTANCE.
 */
package orders;

public final class PagingDone extends PagingState
{
    public static final PagingDone INSTANCE;
    
    static {
        INSTANCE = new PagingDone();
    }
}
