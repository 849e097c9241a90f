package app.config;

import java.util.HashMap;

/**
 * Certificate hash that card tokenization pins for each country; none is part of the source.
 */
public final class CountryCertificateHashes {
    public static final HashMap<String, String> certificateHashes = new HashMap<>();

    private CountryCertificateHashes() {}
}
