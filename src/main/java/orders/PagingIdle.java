/*
 * Paging state with no fields, used through the shared INSTANCE.
 */
package orders;

public final class PagingIdle extends PagingState
{
    public static final PagingIdle INSTANCE;
    
    static {
        INSTANCE = new PagingIdle();
    }
}
