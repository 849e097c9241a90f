package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import card.CardInputFlow;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

/** The add-card form's checks (saved payment methods): the number's Luhn sum and the expiry date. */
public class CardFieldValidatorTest {

    private static boolean valid(int input, String text) {
        Function1<String, Boolean> check = CardFieldValidatorKt.cardInputValidator(new CardInputFlow(), input);
        return check.invoke(text);
    }

    @Test
    public void theNumberMustPassTheLuhnSum() {
        assertTrue(valid(0, "4111 1111 1111 1111"));
        assertFalse(valid(0, "4111 1111 1111 1112"));
        assertTrue("a doubled digit over 9 adds its two digits", valid(0, "79927398713"));
        assertFalse(valid(0, "79927398710"));
    }

    @Test
    public void theExpiryMustBeAFutureMonthWrittenMmYy() {
        assertTrue(valid(1, "12/99"));
        assertFalse(valid(1, "01/20"));
        assertFalse(valid(1, "13/30"));
        assertFalse(valid(1, "1/30"));
        assertTrue("not yet typed", valid(1, ""));
    }
}
