package app.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Order package statuses after which nothing more happens.
 */
public final class OrderStatuses {
    public static final ArrayList<String> finalOrderStatuses = new ArrayList<>(Arrays.asList("DELIVERED", "CANCELLED", "RETURNED"));

    private OrderStatuses() {}
}
