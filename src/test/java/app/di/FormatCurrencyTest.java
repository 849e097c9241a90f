package app.di;

import static org.junit.Assert.assertEquals;

import com.galnevik.android.model.store.StoreSettingsResponseModel;
import com.google.gson.Gson;

import java.util.Locale;

import org.junit.Test;

/** Prices as every screen shows them (AppUtils.formatCurrency): the store's separators and decimals by country. */
public class FormatCurrencyTest {

    private static void store(String country, String precision) {
        Locale.setDefault(Locale.US);
        StoreSettingsResponseModel settings = new Gson().fromJson(("{'store':{'countryCode':'" + country
                + "','currencyFormats':{'symbol':'$','decimal_point':',','thousands_separator':'.'" + precision + "}}}")
                .replace('\'', '"'), StoreSettingsResponseModel.class);
        StoreSessionCache.getInstance().setStoreSettings(settings);
        StoreSessionCache.getInstance().currencyFormats = settings.getStoreModel().getCurrencyFormats();
    }

    @Test
    public void decimalsFollowTheCountryAndTheStorePrecision() {
        store("mx", "");
        assertEquals("1.234,50", AppUtils.formatCurrency(1234.5, true));
        assertEquals("1.235", AppUtils.formatCurrency(1234.56, false));
        store("co", "");
        assertEquals("1.234,5", AppUtils.formatCurrency(1234.5, true));
        store("pe", ",'decimal_precision':0");
        assertEquals("1.234", AppUtils.formatCurrency(1234.4, true));
    }

    @Test
    public void aValueThatIsNoNumberIsShownAsItCame() {
        store("mx", "");
        assertEquals("n/a", AppUtils.formatCurrency("n/a", true));
    }
}
