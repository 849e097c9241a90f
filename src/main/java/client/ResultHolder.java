package client;

import apicore.ResultProvider;

/**
 * Marker interface that adds nothing to ResultProvider.
 */
public interface ResultHolder extends ResultProvider {
}
