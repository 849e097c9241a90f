package interfaces;

/**
 * The coupons screen, as its presenter's callbacks drive it (they cast it to the screen).
 */
public interface MyCouponsViewModelInterface {
}
