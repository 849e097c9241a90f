package orders;

/**
 * Base type for order detail states that carry loaded data.
 */
public abstract class OrderDetailLoaded extends OrderDetailState
{
}
