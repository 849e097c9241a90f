package callbacks;

/**
 * The product detail screen that the product detail presenter and its callbacks report to.
 */
public interface ProductDetailViewInterface {
}
