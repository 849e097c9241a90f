/*
 * Empty base type for order detail states; OrderDetailLoaded extends it to carry loaded data.
 */
package orders;

public abstract class OrderDetailState
{
}
