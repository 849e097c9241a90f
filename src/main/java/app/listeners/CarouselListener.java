package app.listeners;

/**
 * Host of the cart and carousel rows. The rows hold it and cast it to the cart fragment for their
 * actions, so it declares no members of its own.
 */
public interface CarouselListener {
}
