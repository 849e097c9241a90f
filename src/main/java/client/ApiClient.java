package client;

import apicore.BaseClient;

/**
 * Marker interface that adds nothing to BaseClient.
 */
public interface ApiClient extends BaseClient {
}
