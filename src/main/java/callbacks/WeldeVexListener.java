package callbacks;

/**
 * Marker for the home feed's banner click target: banner adapters and holders keep it and cast it
 * back to the feed adapter that routes the click.
 */
public interface WeldeVexListener {
}
