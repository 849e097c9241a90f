// Stand-in for the app's server (the "mapi" backend): the shop's data and the answers computed from it
// and from what the app sends. State (carts) is kept in memory per instance. No fixed answers.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Shop {

    static final int PAGE_SIZE = 12;

    final JsonObject data;
    /** session id (X-GALNEVIK-ID) -> variant sku -> quantity. */
    private final Map<String, LinkedHashMap<String, Integer>> carts = new ConcurrentHashMap<>();

    Shop(JsonObject data) {
        this.data = data;
    }

    static Shop load() throws IOException {
        return new Shop(json("data.json"));
    }

    /** One of the stand-in's data files: beside its classes, else in stubs/backend of the checkout it runs from. */
    static JsonObject json(String name) throws IOException {
        InputStream in = Shop.class.getResourceAsStream(name);
        if (in == null) in = java.nio.file.Files.newInputStream(java.nio.file.Paths.get("stubs/backend/" + name));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- countries and store settings ----

    JsonObject country(String code) {
        for (JsonElement e : data.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonArray countries() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"code", "name", "currency", "locale", "storeUrl"}) o.add(k, c.get(k));
            out.add(o);
        }
        return out;
    }

    /** StoreSettingsResponseModel: {"store": StoreModel}, defaults merged with the country's overrides. */
    JsonObject storeSettings(JsonObject c) {
        JsonObject settings = data.getAsJsonObject("storeSettings");
        JsonObject store = settings.getAsJsonObject("default").deepCopy();
        JsonObject over = settings.getAsJsonObject(c.get("code").getAsString());
        if (over != null) for (Map.Entry<String, JsonElement> e : over.entrySet()) store.add(e.getKey(), e.getValue().deepCopy());
        store.add("storeId", c.get("storeId"));
        store.add("countryCode", c.get("code"));
        store.add("countryName", c.get("name"));
        store.add("locale", c.get("locale"));
        // the daily check-in's promised voucher in the country's prices, as the earned one (AfterSale.campaign)
        if (store.has("salesRuleCampaign")) for (JsonElement k : store.getAsJsonArray("salesRuleCampaign")) {
            JsonObject v = k.getAsJsonObject().getAsJsonObject("promisedVoucher");
            v.addProperty("amount", price(c, v.get("amount").getAsDouble()));
        }
        // the app compares these with the order's payment method keys: the country's methods by key
        JsonArray keys = new JsonArray();
        try {
            JsonObject methods = json("checkout.json").getAsJsonObject("paymentMethods");
            for (JsonElement e : c.getAsJsonArray("paymentMethods")) keys.add(methods.getAsJsonObject(e.getAsString()).get("key"));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        store.add("availablePaymentMethods", keys);
        JsonObject cf = new JsonObject();
        cf.add("code", c.get("currency"));
        cf.add("symbol", c.get("symbol"));
        cf.add("prefix", c.get("symbol"));
        cf.add("decimal_point", c.get("decimalPoint"));
        cf.add("thousands_separator", c.get("thousandsSeparator"));
        cf.add("decimal_precision", c.get("decimalPrecision"));
        store.add("currencyFormats", cf);
        store.add("priceRangeLabels", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("store", store);
        return out;
    }

    JsonArray allowedDomains(String selfBase) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("allowedDomains")) out.add(e.getAsString());
        for (JsonElement e : data.getAsJsonArray("countries")) {
            String u = e.getAsJsonObject().get("storeUrl").getAsString();
            if (!out.contains(new com.google.gson.JsonPrimitive(u))) out.add(u);
        }
        out.add(selfBase);
        return out;
    }

    JsonArray shops(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("country").getAsString().equals(c.get("code").getAsString())) out.add(e.deepCopy());
        }
        return out;
    }

    // ---- prices ----

    double price(JsonObject c, double base) {
        int precision = c.get("decimalPrecision").getAsInt();
        return BigDecimal.valueOf(base * c.get("priceFactor").getAsDouble()).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- categories, brands, products ----

    JsonObject category(String idOrSlug) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(idOrSlug) || o.get("slug").getAsString().equalsIgnoreCase(idOrSlug)) return o;
        }
        return null;
    }

    List<JsonObject> childCategories(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            JsonElement p = o.get("parent");
            if (parentId == null ? (p == null || p.isJsonNull()) : (p != null && !p.isJsonNull() && p.getAsString().equals(parentId))) out.add(o);
        }
        return out;
    }

    /** True when category catId is cat or one of its descendants. */
    boolean inCategory(String catId, String ancestorId) {
        for (String id = catId; id != null; ) {
            if (id.equals(ancestorId)) return true;
            JsonElement p = category(id).get("parent");
            id = p == null || p.isJsonNull() ? null : p.getAsString();
        }
        return false;
    }

    List<JsonObject> categoryPath(JsonObject cat) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject c = cat; c != null; ) {
            path.add(0, c);
            JsonElement p = c.get("parent");
            c = p == null || p.isJsonNull() ? null : category(p.getAsString());
        }
        return path;
    }

    JsonObject brand(String idOrSlug) {
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(idOrSlug) || o.get("slug").getAsString().equalsIgnoreCase(idOrSlug)
                    || o.get("name").getAsString().equalsIgnoreCase(idOrSlug)) return o;
        }
        return null;
    }

    List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject product(String key) {
        for (JsonObject p : products()) {
            if (p.get("sku").getAsString().equals(key) || p.get("slug").getAsString().equalsIgnoreCase(key)) return p;
            for (JsonElement v : p.getAsJsonArray("variants")) if (v.getAsJsonObject().get("sku").getAsString().equals(key)) return p;
        }
        return null;
    }

    static int stock(JsonObject p) {
        int s = 0;
        for (JsonElement v : p.getAsJsonArray("variants")) s += v.getAsJsonObject().get("stock").getAsInt();
        return s;
    }

    String image(String base, String key) {
        return base + "img/" + key + ".png";
    }

    /** A product card (ProductModel of the list page / ProductRecommendationItemModel of CMS). */
    JsonObject card(JsonObject p, JsonObject c, String base, boolean brandAsObject) {
        JsonObject o = new JsonObject();
        double price = price(c, p.get("price").getAsDouble());
        double original = price(c, p.get("originalPrice").getAsDouble());
        JsonObject b = brand(p.get("brand").getAsString());
        o.add("sku", p.get("sku"));
        o.addProperty("skuSimple", p.getAsJsonArray("variants").get(0).getAsJsonObject().get("sku").getAsString());
        o.add("name", p.get("name"));
        o.add("title", p.get("name"));
        o.add("slug", p.get("slug"));
        o.addProperty("href", "/p/" + p.get("slug").getAsString());
        o.addProperty("path", "p/" + p.get("slug").getAsString());
        if (brandAsObject) o.add("brand", b.deepCopy()); else o.add("brand", b.get("name"));
        o.addProperty("price", price);
        o.addProperty("originalPrice", original);
        o.addProperty("percentageOff", original > price ? Math.round((original - price) * 100.0 / original) : 0);
        o.addProperty("image", image(base, p.get("sku").getAsString()));
        o.add("averagePoint", p.get("rating"));
        o.add("reviewsQuantity", p.get("reviews"));
        o.addProperty("stock", stock(p));
        o.addProperty("isOutOfStock", stock(p) == 0);
        o.addProperty("freeShipping", price >= c.get("freeShippingFrom").getAsDouble());
        o.addProperty("imported", false);
        JsonObject ids = new JsonObject();
        ids.add("product", p.get("sku"));
        ids.add("category", p.get("category"));
        o.add("ids", ids);
        return o;
    }

    /** ProductDetailModel for p/{slug}. */
    JsonObject detail(JsonObject p, JsonObject c, String base) {
        JsonObject o = card(p, c, base, true);
        double price = o.get("price").getAsDouble();
        double original = o.get("originalPrice").getAsDouble();
        o.addProperty("savedAmount", round2(original - price));
        o.add("description", p.get("description"));
        o.add("variationType", p.get("variationType"));
        o.addProperty("outOfStock", stock(p) == 0);
        o.addProperty("quantity", 1);
        o.addProperty("marketplace", false);
        o.addProperty("showSizeChart", "size".equals(p.get("variationType").getAsString()));
        o.addProperty("installments", 12);
        o.addProperty("installmentPrice", round2(price / 12));
        JsonArray images = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("url", image(base, p.get("sku").getAsString() + (i == 0 ? "" : "-" + i)));
            img.addProperty("contentDescription", p.get("name").getAsString());
            images.add(img);
        }
        o.add("images", images);
        JsonArray simples = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.add("sku", v.get("sku"));
            s.add("stock", v.get("stock"));
            s.addProperty("active", v.get("stock").getAsInt() > 0);
            JsonObject attrs = new JsonObject();
            for (String k : new String[]{"size", "color"}) if (v.has(k)) attrs.add(k, v.get(k));
            attrs.add("variation", v.get(p.get("variationType").getAsString()));
            s.add("attributes", attrs);
            s.addProperty("price", price);
            s.addProperty("originalPrice", original);
            s.addProperty("hasSpecialPrice", original > price);
            s.add("percentageOff", o.get("percentageOff"));
            s.add("savedAmount", o.get("savedAmount"));
            s.addProperty("imported", false);
            s.add("hasFreeShipping", o.get("freeShipping"));
            simples.add(s);
        }
        o.add("simples", simples);
        JsonObject cat = category(p.get("category").getAsString());
        o.add("category", productCategory(cat));
        JsonObject attributes = new JsonObject();
        attributes.add("category", cat.get("name"));
        attributes.add("brand", brand(p.get("brand").getAsString()).get("name"));
        JsonArray shortDescription = new JsonArray();
        for (String part : p.get("description").getAsString().split(",")) shortDescription.add(part.trim().replaceAll("\\.$", ""));
        attributes.add("short_description", shortDescription);
        o.add("attributes", attributes);
        JsonObject rating = new JsonObject();
        rating.add("averagePoint", p.get("rating"));
        rating.add("reviewsQuantity", p.get("reviews"));
        rating.add("voteSummaryTotals", p.get("reviews"));
        rating.add("reviews", new JsonArray());
        o.add("rating", rating);
        return o;
    }

    // ---- catalog (search, category, brand listings) ----

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? null : e.getAsJsonArray().get(0).getAsString();
            if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    /** Every value that str gives the first of: a list's elements, or its one value. */
    static List<String> strs(JsonObject o, String... keys) {
        List<String> all = new ArrayList<>();
        for (String k : keys) if (all.isEmpty() && str(o, k) != null)
            for (JsonElement v : o.get(k).isJsonArray() ? o.getAsJsonArray(k) : List.of(o.get(k))) all.add(v.getAsString());
        return all;
    }

    /** CatalogResponseModel / CategoryListResponseModel for a query; categoryId/brandId narrow it. */
    JsonObject catalog(JsonObject c, String base, JsonObject req, String categoryId, String brandId) {
        JsonObject filters = req.has("filters") && req.get("filters").isJsonObject() ? req.getAsJsonObject("filters") : new JsonObject();
        String q = str(req, "q", "query");
        // a category the request chooses narrows the one the address names
        String reqCat = str(req, "category", "categoryId", "catIdSingle");
        if (reqCat == null) reqCat = str(filters, "category");
        String chosenCat = reqCat != null && category(reqCat) != null ? category(reqCat).get("id").getAsString() : null;
        if (categoryId == null) categoryId = chosenCat;
        List<String> brandIds = brandId == null ? new ArrayList<>() : List.of(brandId);
        if (brandId == null) {
            List<String> reqBrands = strs(req, "brand", "brandId");
            if (reqBrands.isEmpty()) reqBrands = strs(filters, "brand");
            for (String reqBrand : reqBrands) if (brand(reqBrand) != null) brandIds.add(brand(reqBrand).get("id").getAsString());
        }
        String range = str(req, "price_range", "priceRange", "price");
        if (range == null) range = str(filters, "price_range", "price");
        double min = -1, max = Double.MAX_VALUE;
        if (range != null && range.contains("-")) {
            String[] parts = range.split("-", 2);
            try { min = Double.parseDouble(parts[0].trim()); } catch (NumberFormatException ignored) { }
            try { max = Double.parseDouble(parts[1].trim()); } catch (NumberFormatException ignored) { }
        }
        List<JsonObject> hits = new ArrayList<>();
        List<JsonObject> brandBase = new ArrayList<>(), catBase = new ArrayList<>(), priceBase = new ArrayList<>();
        for (JsonObject p : products()) {
            if (categoryId != null && !inCategory(p.get("category").getAsString(), categoryId)) continue;
            if (q != null && !matches(p, q)) continue;
            boolean inBrand = brandIds.isEmpty() || brandIds.contains(p.get("brand").getAsString());
            boolean inCat = chosenCat == null || inCategory(p.get("category").getAsString(), chosenCat);
            // the app sends the range in whole units: a price counts by its whole part
            double price = Math.floor(price(c, p.get("price").getAsDouble()));
            boolean inPrice = price >= min && price <= max;
            if (inCat && inPrice) brandBase.add(p);
            if (inBrand && inPrice) catBase.add(p);
            if (inBrand && inCat) priceBase.add(p);
            if (inBrand && inCat && inPrice) hits.add(p);
        }
        String sort = str(req, "sortBy", "sort");
        if ("price_asc".equals(sort)) hits.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        if ("price_desc".equals(sort)) hits.sort(Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed());
        int page = 1;
        String pageText = str(req, "page");
        if (pageText != null) try { page = Math.max(1, (int) Double.parseDouble(pageText)); } catch (NumberFormatException ignored) { }
        int pageCount = Math.max(1, (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) items.add(card(hits.get(i), c, base, true));

        JsonObject result = new JsonObject();
        result.addProperty("currentPage", page);
        result.addProperty("pageCount", pageCount);
        result.addProperty("totalItemsFound", hits.size());
        result.add("products", items);
        result.add("filters", facets(c, brandBase, catBase, priceBase, brandIds, chosenCat, range != null && range.contains("-") ? new double[] {min, max} : null));
        result.add("didYouMean", JsonNull.INSTANCE);
        result.add("relatedQueries", new JsonArray());
        result.add("guidedSearchTerms", new JsonArray());
        JsonObject searchResult = new JsonObject();
        searchResult.add("original", result);
        searchResult.add("didYouMean", JsonNull.INSTANCE);

        JsonObject out = new JsonObject();
        JsonObject cat = categoryId == null ? null : category(categoryId);
        JsonObject br = brandIds.size() == 1 ? brand(brandIds.get(0)) : null;
        out.addProperty("catalogTitle", cat != null ? cat.get("name").getAsString() : br != null ? br.get("name").getAsString() : q == null ? "" : q);
        out.addProperty("includeSearchResults", true);
        out.add("pageContent", new JsonArray());
        out.add("searchResult", searchResult);
        if (cat != null) out.add("categoryTree", categoryTree(cat, true));
        return out;
    }

    private boolean matches(JsonObject p, String q) {
        String hay = (p.get("name").getAsString() + " " + brand(p.get("brand").getAsString()).get("name").getAsString() + " "
                + category(p.get("category").getAsString()).get("name").getAsString() + " " + p.get("description").getAsString())
                .toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).split("[\\s+]+")) if (!word.isEmpty() && !hay.contains(word)) return false;
        return true;
    }

    /**
     * The listing's filters as the app reads them (FilterMapper): each a label, its active values and
     * its values, each counted over the products that the category, the query and the other choices
     * made give (all but its own choice), so a value offered gives what it says.
     */
    private JsonObject facets(JsonObject c, List<JsonObject> brandBase, List<JsonObject> catBase, List<JsonObject> priceBase, List<String> brandIds, String chosenCat, double[] range) {
        Map<String, Integer> brandCounts = new LinkedHashMap<>();
        Map<String, Integer> catCounts = new LinkedHashMap<>();
        double lo = Double.MAX_VALUE, hi = 0;
        for (JsonObject p : brandBase) brandCounts.merge(p.get("brand").getAsString(), 1, Integer::sum);
        for (JsonObject p : catBase) catCounts.merge(p.get("category").getAsString(), 1, Integer::sum);
        for (JsonObject p : priceBase) {
            double price = price(c, p.get("price").getAsDouble());
            lo = Math.min(lo, price);
            hi = Math.max(hi, price);
        }
        JsonObject f = new JsonObject();
        JsonObject brands = new JsonObject();
        JsonArray activeBrands = new JsonArray();
        // a brand's value is its name, which the app shows and sends back when chosen
        brandCounts.forEach((id, n) -> {
            String name = brand(id).get("name").getAsString();
            brands.add(brand(id).get("slug").getAsString(), valueCount(name, n));
            if (brandIds.contains(id)) activeBrands.add(name);
        });
        f.add("brand", checkboxFilter("Marca", activeBrands, brands));
        JsonObject cats = new JsonObject();
        catCounts.forEach((id, n) -> cats.add(category(id).get("slug").getAsString(), valueCount(category(id).get("slug").getAsString(), n)));
        JsonArray activeCats = new JsonArray();
        if (chosenCat != null) activeCats.add(category(chosenCat).get("slug").getAsString());
        f.add("category", checkboxFilter("Categoría", activeCats, cats));
        JsonObject price = new JsonObject();
        price.addProperty("label", "Precio");
        price.add("values", minMax(priceBase.isEmpty() ? 0 : lo, hi));
        if (range != null) price.add("activeValues", minMax(range[0], range[1]));
        f.add("price", price);
        return f;
    }

    static JsonObject valueCount(String value, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("count", count);
        return o;
    }

    private static JsonObject checkboxFilter(String label, JsonArray active, JsonObject values) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.add("activeValues", active);
        o.add("values", values);
        return o;
    }

    private static JsonObject minMax(double min, double max) {
        JsonObject o = new JsonObject();
        o.addProperty("min", min);
        o.addProperty("max", max);
        return o;
    }

    /** A product's CategoryNode: its category with the path from the top, which is also its sections. */
    JsonObject productCategory(JsonObject cat) {
        JsonObject o = categoryTree(cat, true);
        o.add("sections", o.get("path"));
        return o;
    }

    JsonObject categoryTree(JsonObject cat, boolean current) {
        JsonObject o = new JsonObject();
        String id = cat.get("id").getAsString();
        o.add("id", cat.get("id"));
        o.add("name", cat.get("name"));
        o.add("slug", cat.get("slug"));
        o.add("urlKey", cat.get("slug"));
        o.addProperty("isCurrent", current);
        int count = 0;
        for (JsonObject p : products()) if (inCategory(p.get("category").getAsString(), id)) count++;
        o.addProperty("count", count);
        JsonObject children = new JsonObject();
        for (JsonObject child : childCategories(id)) children.add(child.get("id").getAsString(), categoryTree(child, false));
        o.add("children", children);
        if (current) {
            JsonArray path = new JsonArray();
            for (JsonObject a : categoryPath(cat)) {
                JsonObject e = new JsonObject();
                e.add("id", a.get("id")); e.add("name", a.get("name")); e.add("slug", a.get("slug")); e.add("urlKey", a.get("slug"));
                path.add(e);
            }
            o.add("path", path);
        }
        return o;
    }

    /** cms/category-menu: the category tree as nested menu entries. */
    JsonArray categoryMenu(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject k : childCategories(parentId)) {
            JsonObject o = new JsonObject();
            o.add("id", k.get("id"));
            o.add("label", k.get("name"));
            o.add("slug", k.get("slug"));
            o.addProperty("href", "/c/" + k.get("slug").getAsString());
            o.add("children", categoryMenu(k.get("id").getAsString()));
            out.add(o);
        }
        return out;
    }

    // ---- CMS ----

    private JsonObject cms() {
        return data.getAsJsonObject("cms");
    }

    /** A LandingCell that links to a category (or to an href), with its image served here. */
    JsonObject categoryCell(JsonObject cat, String title, String imageKey, String base) {
        JsonObject cell = new JsonObject();
        cell.addProperty("type", cat == null ? "static_page" : "category");
        cell.addProperty("content_type", "banner");
        cell.addProperty("title", title != null ? title : cat.get("name").getAsString());
        cell.addProperty("label", title != null ? title : cat.get("name").getAsString());
        cell.addProperty("link_target", "0");
        if (cat != null) {
            cell.addProperty("href", "/c/" + cat.get("slug").getAsString());
            JsonObject slugs = new JsonObject();
            slugs.add("category", cat.get("slug"));
            cell.add("slugs", slugs);
            JsonObject ids = new JsonObject();
            ids.add("category", cat.get("id"));
            cell.add("ids", ids);
        }
        JsonObject img = new JsonObject();
        img.addProperty("src", image(base, imageKey != null ? imageKey : "cat-" + cat.get("slug").getAsString()));
        img.addProperty("alt_attr", cell.get("title").getAsString());
        img.addProperty("title_attr", cell.get("title").getAsString());
        cell.add("image", img);
        return cell;
    }

    private JsonObject cellFromSpec(JsonObject spec, String base) {
        JsonObject cat = spec.has("category") ? category(spec.get("category").getAsString()) : null;
        JsonObject cell = categoryCell(cat, str(spec, "title"), str(spec, "image"), base);
        if (cat == null && spec.has("href")) {
            // a link to a static page: the app opens cms/static/{slugs.slug}
            String href = spec.get("href").getAsString();
            cell.addProperty("href", href);
            JsonObject slugs = new JsonObject();
            slugs.addProperty("slug", href.substring(href.lastIndexOf('/') + 1));
            cell.add("slugs", slugs);
        }
        if (spec.has("label")) cell.add("label", spec.get("label"));
        return cell;
    }

    /** cms/carousel: LandingCell {content_type: carousel, elements: [...]}, or null for an unknown slug. */
    JsonObject carousel(String slug, String base) {
        JsonArray spec = cms().getAsJsonObject("carousels").getAsJsonArray(slug);
        if (spec == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("content_type", "carousel");
        out.addProperty("type", "carousel");
        out.addProperty("title", "");
        JsonArray elements = new JsonArray();
        for (JsonElement e : spec) elements.add(cellFromSpec(e.getAsJsonObject(), base));
        out.add("elements", elements);
        return out;
    }

    JsonObject banner(String slug, String base) {
        JsonObject spec = cms().getAsJsonObject("banners").getAsJsonObject(slug);
        return spec == null ? null : cellFromSpec(spec, base);
    }

    /** cms/menu: CellList {items: [LandingCell]}, each link the country's store host and the item's path, as the app opens it. */
    JsonObject menu(String slug, JsonObject c, String base) {
        JsonArray spec = cms().getAsJsonObject("menus").getAsJsonArray(slug);
        if (spec == null) return null;
        String host = java.net.URI.create(c.get("storeUrl").getAsString()).getHost();
        JsonArray items = new JsonArray();
        for (JsonElement e : spec) {
            JsonObject cell = cellFromSpec(e.getAsJsonObject(), base);
            cell.addProperty("href", host + cell.get("href").getAsString());
            items.add(cell);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    /** cms/static/{slug}: {revision_number, text}. */
    JsonObject staticPage(String slug) {
        JsonObject spec = cms().getAsJsonObject("static").getAsJsonObject(slug);
        if (spec == null) return null;
        JsonObject out = new JsonObject();
        out.add("revision_number", spec.get("revision"));
        out.add("text", spec.get("text"));
        return out;
    }

    /**
     * cms/page-content: the page's sections, each expanded: "carousel" into a grid cell with elements,
     * "categoryCells" into grid cells, "categoryItems" into menu items, "products" into product cards
     * picked from the catalog; the main category menu is built from the categories.
     */
    JsonArray page(String slug, JsonObject c, String base) {
        if ("main-category-menu-ab-test".equals(slug) || "main_category-menu-search".equals(slug)) {
            // one grid per top category, titled with its name, whose cells are its sub-categories
            // (the category itself when it has none), at most three to a grid as the app lays them out
            JsonArray out = new JsonArray();
            for (JsonObject top : childCategories(null)) {
                List<JsonObject> subs = childCategories(top.get("id").getAsString());
                if (subs.isEmpty()) subs = List.of(top);
                for (int i = 0; i < subs.size(); i += 3) {
                    JsonObject section = new JsonObject();
                    section.addProperty("content_type", "grid");
                    List<JsonObject> row = subs.subList(i, Math.min(subs.size(), i + 3));
                    section.addProperty("layout", "GRID_" + row.size());
                    section.addProperty("title", i == 0 ? top.get("name").getAsString() : "");
                    JsonArray cells = new JsonArray();
                    for (JsonObject k : row) cells.add(categoryCell(k, null, null, base));
                    section.add("cells", cells);
                    out.add(section);
                }
            }
            return out;
        }
        JsonArray spec = cms().getAsJsonObject("pages").getAsJsonArray(slug);
        if (spec == null) return null;
        JsonArray out = new JsonArray();
        for (JsonElement e : spec) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (s.has("carousel")) {
                JsonObject car = carousel(s.remove("carousel").getAsString(), base);
                JsonArray cells = new JsonArray();
                if (car != null) cells.add(car);
                s.add("cells", cells);
            }
            if (s.has("categoryCells")) {
                JsonArray cells = new JsonArray();
                for (JsonElement id : s.remove("categoryCells").getAsJsonArray()) cells.add(categoryCell(category(id.getAsString()), null, null, base));
                s.add("cells", cells);
            }
            if (s.has("categoryItems")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : s.remove("categoryItems").getAsJsonArray()) items.add(categoryCell(category(id.getAsString()), null, null, base));
                s.add("items", items);
            }
            if (s.has("products") && s.get("products").isJsonObject()) {
                JsonObject pick = s.remove("products").getAsJsonObject();
                JsonArray cards = new JsonArray();
                int limit = pick.has("limit") ? pick.get("limit").getAsInt() : 4;
                for (JsonObject p : products()) {
                    if (cards.size() >= limit) break;
                    if (pick.has("category") && !inCategory(p.get("category").getAsString(), pick.get("category").getAsString())) continue;
                    if (pick.has("onSale") && p.get("originalPrice").getAsDouble() <= p.get("price").getAsDouble()) continue;
                    cards.add(card(p, c, base, false));
                }
                s.add("products", cards);
            }
            out.add(s);
        }
        return out;
    }

    /** cms/top-menu: TopMenuItem list; each item's content is its page, or its category's listing cells. */
    JsonArray topMenu(String slug, JsonObject c, String base) {
        JsonArray spec = cms().getAsJsonObject("topMenus").getAsJsonArray(slug);
        if (spec == null) return null;
        JsonArray out = new JsonArray();
        for (JsonElement e : spec) {
            JsonObject s = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("type", s.get("type"));
            item.add("label", s.get("label"));
            item.add("href", s.get("href"));
            JsonArray content = new JsonArray();
            if (s.has("page")) {
                JsonArray pg = page(s.get("page").getAsString(), c, base);
                if (pg != null) content = pg;
            } else if (s.has("category")) {
                JsonObject grid = new JsonObject();
                grid.addProperty("content_type", "grid");
                grid.addProperty("layout", "GRID_" + Math.max(1, Math.min(3, childCategories(s.get("category").getAsString()).size())));
                grid.add("title", s.get("label"));
                JsonArray cells = new JsonArray();
                for (JsonObject k : childCategories(s.get("category").getAsString())) if (cells.size() < 3) cells.add(categoryCell(k, null, null, base));
                if (cells.size() == 0) cells.add(categoryCell(category(s.get("category").getAsString()), null, null, base));
                grid.add("cells", cells);
                content.add(grid);
            }
            item.add("content", content);
            item.add("children", new JsonArray());
            out.add(item);
        }
        return out;
    }

    // ---- cart (the app's "order") ----

    LinkedHashMap<String, Integer> cart(String session) {
        return carts.computeIfAbsent(session, k -> new LinkedHashMap<>());
    }

    JsonObject variant(JsonObject p, String sku) {
        for (JsonElement v : p.getAsJsonArray("variants")) if (v.getAsJsonObject().get("sku").getAsString().equals(sku)) return v.getAsJsonObject();
        return null;
    }

    /**
     * Sets the quantity of a line (add=true adds to it). The sku may be a variant's or a product's (its
     * first variant in stock). Returns an error message, or null.
     */
    String changeLine(String session, String sku, int quantity, boolean add) {
        if (sku == null) return "Falta el SKU";
        JsonObject p = product(sku);
        if (p == null) return "Producto no encontrado: " + sku;
        JsonObject v = variant(p, sku);
        if (v == null) {
            for (JsonElement e : p.getAsJsonArray("variants")) if (e.getAsJsonObject().get("stock").getAsInt() > 0) { v = e.getAsJsonObject(); break; }
            if (v == null) return "Producto agotado";
        }
        String vs = v.get("sku").getAsString();
        synchronized (this) {
            LinkedHashMap<String, Integer> lines = cart(session);
            int next = add ? lines.getOrDefault(vs, 0) + quantity : quantity;
            if (next <= 0) { lines.remove(vs); return null; }
            if (next > v.get("stock").getAsInt()) return "Solo quedan " + v.get("stock").getAsInt() + " unidades";
            lines.put(vs, next);
        }
        return null;
    }

    /** SellerDetailsModel of a cart line: the product's marketplace seller (browse.json), as its detail names it, else the store itself. */
    static JsonObject seller(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("name", "Galnevik");
        try {
            for (JsonElement e : json("browse.json").getAsJsonArray("sellers")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.getAsJsonArray("products").contains(p.get("sku"))) continue;
                for (String k : new String[] {"id", "name", "slug"}) o.add(k, s.get(k));
                o.addProperty("type", "merchant");
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return o;
    }

    synchronized void removeLine(String session, String sku) {
        LinkedHashMap<String, Integer> lines = cart(session);
        if (lines.remove(sku) == null) {
            JsonObject p = product(sku);
            if (p != null) for (JsonElement v : p.getAsJsonArray("variants")) lines.remove(v.getAsJsonObject().get("sku").getAsString());
        }
    }

    /** Moves a guest's lines into the customer's cart (a line in both adds up, to its stock). */
    synchronized void joinCart(String guest, String customer) {
        LinkedHashMap<String, Integer> lines = guest.equals(customer) ? null : carts.remove(guest);
        if (lines == null) return;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            int stock = variant(product(line.getKey()), line.getKey()).get("stock").getAsInt();
            cart(customer).merge(line.getKey(), line.getValue(), (a, b) -> Math.min(a + b, stock));
        }
    }

    synchronized int itemCount(String session) {
        int n = 0;
        for (int q : cart(session).values()) n += q;
        return n;
    }

    /** OrderModel: {"order": OrderInformationModel, "messages": {...}} with lines and totals computed. */
    synchronized JsonObject order(String session, JsonObject c, String base, String error) {
        return order(cart(session), c, base, error);
    }

    /** OrderModel of these lines (variant sku to quantity). */
    synchronized JsonObject order(Map<String, Integer> lines, JsonObject c, String base, String error) {
        JsonObject items = new JsonObject();
        double sub = 0, discount = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            JsonObject p = product(line.getKey());
            JsonObject v = variant(p, line.getKey());
            int qty = line.getValue();
            JsonObject it = card(p, c, base, true);
            double price = it.get("price").getAsDouble();
            double original = it.get("originalPrice").getAsDouble();
            it.addProperty("sku", line.getKey());
            it.add("configId", p.get("sku"));
            it.addProperty("quantity", qty);
            it.add("availableQuantity", v.get("stock"));
            it.add("allowedQuantity", v.get("stock"));
            it.add("maxItemsToSell", v.get("stock"));
            it.addProperty("unitPrice", price);
            it.addProperty("paidPrice", round2(price * qty));
            it.addProperty("subtotal", round2(price * qty));
            it.addProperty("totalDiscountAmount", round2((original - price) * qty));
            it.addProperty("variation", v.has("size") ? v.get("size").getAsString() : v.has("color") ? v.get("color").getAsString() : "");
            it.addProperty("taxlessEvent", false);
            it.add("category", productCategory(category(p.get("category").getAsString())));
            it.add("seller", seller(p));
            items.add(line.getKey(), it);
            sub += price * qty;
            discount += (original - price) * qty;
        }
        double shipping = items.size() == 0 || sub >= c.get("freeShippingFrom").getAsDouble() ? 0 : c.get("shippingFee").getAsDouble();
        double grand = sub + shipping;
        double rate = c.get("taxRate").getAsDouble();
        JsonObject info = new JsonObject();
        info.add("items", items);
        info.addProperty("subTotal", round2(sub));
        info.addProperty("totalDiscountAmount", round2(discount));
        info.addProperty("shippingAmount", round2(shipping));
        info.addProperty("originalShippingAmount", items.size() == 0 ? 0 : c.get("shippingFee").getAsDouble());
        info.addProperty("shippingDiscountAmount", round2(items.size() == 0 ? 0 : c.get("shippingFee").getAsDouble() - shipping));
        info.addProperty("grandTotal", round2(grand));
        info.addProperty("taxAmount", round2(grand - grand / (1 + rate)));
        info.add("storePickupEnabled", storeSettings(c).getAsJsonObject("store").get("storePickupEnabled"));
        info.addProperty("hasInternationalPaymentRestriction", false);
        info.add("undeliverables", new JsonArray());
        JsonObject messages = new JsonObject();
        JsonArray errors = new JsonArray();
        if (error != null) errors.add(error);
        messages.add("errors", errors);
        messages.add("warnings", new JsonArray());
        messages.add("success", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("order", info);
        out.add("messages", messages);
        return out;
    }
}
