package app.di;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.CardModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A card number's brand as the card fields read it: its icon, number length, mask and CVV length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardInfoTest {
    private static final String PLAIN = " 16 3 **** **** **** [4, 8, 12]";

    private static String info(String number) {
        Context context = RuntimeEnvironment.getApplication();
        CardModel card = AppUtils2.getCardInfo(context, number);
        return card.getCardImageColor() + " " + card.getCardMaxPANLen() + " " + card.getCardMaxCVVLen()
                + " " + card.getCardMask() + card.getMaskSpacesList();
    }

    @Test
    public void eachBrandHasItsLengthsAndMask() {
        assertEquals(R.drawable.nd_ic_amex_color_48 + " 15 4 **** ****** *[4, 10]", info("3712"));
        assertEquals(R.drawable.nd_ic_dinersclub_color_48 + " 14 3 **** ****** [4, 10]", info("3056"));
        assertEquals(R.drawable.nd_ic_mastercard_color_48 + PLAIN, info("5412"));
        assertEquals(R.drawable.nd_ic_visa_color_48 + PLAIN, info("4111"));
        assertEquals(R.drawable.nd_ic_bank_48 + PLAIN, info("6011"));
        assertEquals(R.drawable.nd_ic_bank_48 + PLAIN, info(""));
    }

    @Test
    public void aListedBinShowsItsBankOnceSixDigitsAreTyped() {
        AppUtils2.cardBinList = List.of(411111);
        try {
            assertEquals(R.drawable.nd_ic_visa_color_48 + PLAIN, info("41111"));
            assertEquals(R.drawable.icon_48_nd_ic_48_bbva + PLAIN, info("4111112"));
        } finally {
            AppUtils2.cardBinList = null;
        }
    }
}
