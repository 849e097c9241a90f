// Stand-in for the app's server, browse part: product reviews (the product's rating summary and list,
// writing, reporting and blocking a review), marketplace sellers on the product detail, and a seller's
// rating page. Data from stubs/backend/browse.json and from the reviews that the app posts; state in
// memory per server.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Browse {

    private final Shop shop;
    private final JsonObject data;
    /** Every product review, the data file's first, then those posted; each keeps its product's sku. */
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> sellerReviews = new ArrayList<>();
    private int nextReviewId = 1;

    private Browse(Shop shop, JsonObject data) {
        this.shop = shop;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("productReviews")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("reviewId", nextReviewId++);
            r.add("experienceAverage", r.get("ratingScore"));
            r.addProperty("isReported", false);
            reviews.add(r);
        }
        for (JsonElement e : data.getAsJsonArray("sellerReviews")) sellerReviews.add(e.getAsJsonObject().deepCopy());
    }

    static Browse load(Shop shop) throws IOException {
        return new Browse(shop, Shop.json("browse.json"));
    }

    private static String now() {
        return AfterSale.date(System.currentTimeMillis());
    }

    private static double num(JsonObject o, String key) {
        return AfterSale.num(o, key, 0);
    }

    // ---- product reviews ----

    private synchronized List<JsonObject> reviewsOf(String sku) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) if (r.get("product").getAsString().equals(sku)) list.add(r);
        return list;
    }

    /**
     * add-review/{slug}: a score of 1 to 5 is required (null when the product is unknown); the
     * review then lists on the product's detail.
     */
    synchronized String addReview(String slug, JsonObject body, String customerName, String session) {
        JsonObject p = shop.product(slug);
        if (p == null) return "Producto no encontrado";
        double score = num(body, "ratingScore");
        if (score < 1 || score > 5) return "La calificación debe estar entre 1 y 5";
        JsonObject r = new JsonObject();
        r.add("product", p.get("sku"));
        r.addProperty("reviewId", nextReviewId++);
        r.addProperty("customerName", customerName);
        r.addProperty("ratingScore", score);
        r.addProperty("experienceAverage", score);
        r.addProperty("title", Shop.str(body, "title"));
        r.addProperty("comment", Shop.str(body, "comment"));
        r.addProperty("createdAt", now());
        r.addProperty("orderNumber", Shop.str(body, "orderNumber"));
        r.addProperty("isConfirmedPurchase", Shop.str(body, "orderNumber") != null);
        r.addProperty("isReported", false);
        r.addProperty("posted", true);
        r.addProperty("session", session);
        reviews.add(r);
        return null;
    }

    /** rating-review/report-rating/{id} marks the review reported; block-customer/{id} drops it. */
    synchronized boolean moderate(int reviewId, boolean block) {
        for (JsonObject r : reviews) {
            if (r.get("reviewId").getAsInt() != reviewId) continue;
            if (block) reviews.remove(r); else r.addProperty("isReported", true);
            return true;
        }
        return false;
    }

    /**
     * The product detail with its reviews: the catalog's count and average, joined with the reviews
     * posted here; and its marketplace seller, where it has one.
     */
    JsonObject detail(JsonObject detail, JsonObject p) {
        List<JsonObject> own = reviewsOf(p.get("sku").getAsString());
        JsonObject rating = detail.getAsJsonObject("rating");
        int count = p.get("reviews").getAsInt();
        double sum = p.get("rating").getAsDouble() * count;
        JsonArray list = new JsonArray();
        int added = 0;
        for (JsonObject r : own) {
            JsonObject o = r.deepCopy();
            o.remove("product");
            o.remove("posted");
            o.remove("session");
            o.remove("orderNumber");
            list.add(o);
            if (r.has("posted")) {
                added++;
                sum += r.get("ratingScore").getAsDouble();
            }
        }
        count += added;
        double average = count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
        rating.addProperty("averagePoint", average);
        rating.addProperty("reviewsQuantity", count);
        rating.addProperty("voteSummaryTotals", count);
        rating.add("reviews", list);
        detail.addProperty("averagePoint", average);
        detail.addProperty("reviewsQuantity", count);
        JsonObject seller = sellerOf(p.get("sku").getAsString());
        if (seller != null) detail.add("seller", sellerModel(seller));
        // who ships and sells it, as the detail page's seller row reads it: a marketplace seller, else the store
        detail.addProperty("fulfillmentLabel", seller != null ? "Enviado y Vendido por:" : "Enviado y Vendido por Galnevik");
        return detail;
    }

    // ---- sellers ----

    private JsonObject sellerOf(String sku) {
        for (JsonElement e : data.getAsJsonArray("sellers")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("products")) {
                if (s.getAsString().equals(sku)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject seller(String slug) {
        for (JsonElement e : data.getAsJsonArray("sellers")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("slug").getAsString().equals(slug) || s.get("id").getAsString().equals(slug)) return s;
        }
        return null;
    }

    private synchronized List<JsonObject> sellerReviewsOf(String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : sellerReviews) if (r.get("seller").getAsString().equals(id)) list.add(r);
        return list;
    }

    /** SellerDetailsModel: id, name, slug, type, rating and its summary by stars. */
    private JsonObject sellerModel(JsonObject s) {
        List<JsonObject> list = sellerReviewsOf(s.get("id").getAsString());
        int[] votes = new int[6];
        double sum = 0;
        for (JsonObject r : list) {
            int stars = Math.max(1, Math.min(5, r.get("rating").getAsInt()));
            votes[stars]++;
            sum += stars;
        }
        double average = list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0;
        JsonObject o = new JsonObject();
        o.add("id", s.get("id"));
        o.add("name", s.get("name"));
        o.add("slug", s.get("slug"));
        o.addProperty("type", "merchant");
        o.addProperty("import", false);
        o.addProperty("rating", average);
        o.addProperty("reviewsQuantity", list.size());
        JsonObject summary = new JsonObject();
        summary.addProperty("averagePoint", average);
        summary.addProperty("reviewsQuantity", list.size());
        JsonArray ratings = new JsonArray();
        for (int stars = 5; stars >= 1; stars--) {
            JsonObject item = new JsonObject();
            item.addProperty("stars", stars);
            item.addProperty("votes", votes[stars]);
            ratings.add(item);
        }
        summary.add("ratings", ratings);
        o.add("ratingSummary", summary);
        return o;
    }

    /** seller/{slug}: the seller and one page of its reviews (page from 1, perPage as asked). */
    JsonObject sellerPage(String slug, JsonObject body) {
        JsonObject s = seller(slug);
        if (s == null) return null;
        List<JsonObject> list = sellerReviewsOf(s.get("id").getAsString());
        int perPage = (int) num(body, "perPage");
        if (perPage <= 0) perPage = 10;
        int page = Math.max(1, (int) num(body, "page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            JsonObject r = list.get(i);
            JsonObject o = new JsonObject();
            o.add("createdAt", r.get("createdAt"));
            o.add("customerName", r.get("customerName"));
            o.add("comment", r.get("comment"));
            o.addProperty("experienceAverage", r.get("rating").getAsString());
            items.add(o);
        }
        JsonObject pagination = new JsonObject();
        pagination.add("reviews", items);
        pagination.addProperty("totalPages", (list.size() + perPage - 1) / perPage);
        JsonObject o = new JsonObject();
        o.add("seller", sellerModel(s));
        o.add("pagination", pagination);
        return o;
    }

    /** seller/review: a rating of 1 to 5 for a known seller; null when it is kept, else the reason. */
    synchronized String rateSeller(JsonObject body, String customerName) {
        String id = Shop.str(body, "sellerId");
        if (id == null || seller(id) == null) return "Vendedor no encontrado";
        int rating = (int) num(body, "rating");
        if (rating < 1 || rating > 5) return "La calificación debe estar entre 1 y 5";
        JsonObject r = new JsonObject();
        r.addProperty("seller", seller(id).get("id").getAsString());
        r.addProperty("customerName", customerName);
        r.addProperty("rating", rating);
        r.addProperty("comment", Shop.str(body, "comment"));
        r.addProperty("createdAt", now());
        sellerReviews.add(r);
        return null;
    }

    // ---- search suggestions (the search service's query endpoint over the suggestions index) ----

    private static String fold(String s) {
        return java.text.Normalizer.normalize(s.toLowerCase(Locale.ROOT), java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * 1/indexes/{index}/query with params "query=...": the suggestions (product, brand and category
     * names) that hold every typed word, each with the main categories of the products it finds.
     */
    JsonObject suggestions(JsonObject body, String countryCode) {
        String params = Shop.str(body, "params");
        String query = "";
        if (params != null) {
            for (String kv : params.split("&")) {
                if (kv.startsWith("query=")) query = java.net.URLDecoder.decode(kv.substring(6), StandardCharsets.UTF_8);
            }
        }
        String[] words = fold(query).trim().split("\\s+");
        java.util.LinkedHashSet<String> texts = new java.util.LinkedHashSet<>();
        for (JsonElement e : shop.data.getAsJsonArray("categories")) texts.add(e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
        for (JsonElement e : shop.data.getAsJsonArray("brands")) texts.add(e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
        for (JsonElement e : shop.data.getAsJsonArray("products")) texts.add(e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
        JsonArray hits = new JsonArray();
        for (String text : texts) {
            boolean all = !query.trim().isEmpty();
            for (String w : words) all &= fold(text).contains(w);
            if (!all) continue;
            // the main categories of the products whose name, brand or category holds the suggestion
            java.util.LinkedHashMap<String, Integer> cats = new java.util.LinkedHashMap<>();
            for (JsonElement e : shop.data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                String hay = fold(p.get("name").getAsString() + " " + shop.brand(p.get("brand").getAsString()).get("name").getAsString()
                        + " " + shop.category(p.get("category").getAsString()).get("name").getAsString());
                if (hay.contains(fold(text))) cats.merge(p.get("category").getAsString(), 1, Integer::sum);
            }
            JsonArray ids = new JsonArray(), names = new JsonArray(), slugs = new JsonArray();
            for (java.util.Map.Entry<String, Integer> c : cats.entrySet()) {
                JsonObject k = shop.category(c.getKey());
                ids.add(Shop.valueCount(k.get("id").getAsString(), c.getValue()));
                names.add(Shop.valueCount(k.get("name").getAsString(), c.getValue()));
                slugs.add(Shop.valueCount(k.get("slug").getAsString(), c.getValue()));
            }
            JsonObject exact = new JsonObject();
            exact.add("main_category.id", ids);
            exact.add("main_category.name", names);
            exact.add("main_category.slug", slugs);
            JsonObject facets = new JsonObject();
            facets.add("exact_matches", exact);
            JsonObject live = new JsonObject();
            live.add("facets", facets);
            JsonObject hit = new JsonObject();
            hit.add("live-products-" + countryCode, live);
            hit.addProperty("query", text);
            hit.addProperty("objectID", Integer.toHexString(text.hashCode()));
            hits.add(hit);
        }
        JsonObject o = new JsonObject();
        o.addProperty("nbHits", hits.size());
        o.addProperty("nbPages", hits.size() == 0 ? 0 : 1);
        o.addProperty("page", 0);
        o.addProperty("hitsPerPage", Math.max(20, hits.size()));
        o.addProperty("query", query);
        o.add("hits", hits);
        return o;
    }

    // ---- the customer's purchases to review (customer/product-reviews) ----

    /**
     * The session's orders (newest first), each with its products grouped by seller (a product
     * without a marketplace seller is the store's own, key 0) and the review that this session wrote
     * for it in that order, if any; paged by page (from 1) and pageSize.
     */
    synchronized JsonObject customerReviews(List<JsonObject> orders, String session, JsonObject body) {
        int pageSize = (int) num(body, "pageSize");
        if (pageSize <= 0) pageSize = 10;
        int page = Math.max(1, (int) num(body, "page"));
        JsonObject customerReviews = new JsonObject();
        int from = (page - 1) * pageSize;
        for (int i = from; i < Math.min(orders.size(), from + pageSize); i++) {
            JsonObject order = orders.get(i);
            String number = order.get("orderNumber").getAsString();
            JsonObject sellers = new JsonObject();
            for (JsonElement pe : order.getAsJsonArray("packages")) {
                for (java.util.Map.Entry<String, JsonElement> e : pe.getAsJsonObject().getAsJsonObject("items").entrySet()) {
                    JsonObject line = e.getValue().getAsJsonArray().get(0).getAsJsonObject();
                    JsonObject p = shop.product(line.get("sku").getAsString());
                    if (p == null) continue;
                    JsonObject seller = sellerOf(p.get("sku").getAsString());
                    String key = seller == null ? "0" : seller.get("id").getAsString();
                    if (!sellers.has(key)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", seller == null ? "Tienda" : seller.get("name").getAsString());
                        o.addProperty("slug", seller == null ? "" : seller.get("slug").getAsString());
                        o.add("products", new JsonArray());
                        sellers.add(key, o);
                    }
                    JsonObject item = new JsonObject();
                    item.add("sku", p.get("sku"));
                    item.add("name", p.get("name"));
                    item.add("slug", p.get("slug"));
                    item.add("imageUrl", line.get("image"));
                    for (JsonObject r : reviews) {
                        if (r.has("session") && r.get("session").getAsString().equals(session)
                                && r.get("product").getAsString().equals(p.get("sku").getAsString())
                                && number.equals(Shop.str(r, "orderNumber"))) {
                            JsonObject review = new JsonObject();
                            review.add("title", r.get("title"));
                            review.add("detail", r.get("comment"));
                            review.addProperty("rating", (int) r.get("ratingScore").getAsDouble());
                            item.add("review", review);
                        }
                    }
                    sellers.getAsJsonObject(key).getAsJsonArray("products").add(item);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderNumber", number);
            o.add("datePurchase", order.get("createdAt"));
            o.add("sellers", sellers);
            customerReviews.add(String.valueOf(i), o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageSize", pageSize);
        o.addProperty("currentPage", page);
        o.addProperty("totalPages", (orders.size() + pageSize - 1) / pageSize);
        o.addProperty("itemCount", orders.size());
        o.add("customerReviews", customerReviews);
        return o;
    }
}
