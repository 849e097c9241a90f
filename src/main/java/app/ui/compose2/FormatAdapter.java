/*
 * Adapts a CurrencyParser format method, which takes a float and an int and returns a String, into
 * a one-argument function over any Number.
 */
package app.ui.compose2;

import com.google.android.gms.internal.measurement.m3_2;

import money.CurrencyParser;

import kotlin.jvm.functions.Function1;

public final class FormatAdapter extends mu.a_2 implements Function1 {
    public FormatAdapter(CurrencyParser parser) {
        super(1, parser, CurrencyParser.class, "format", "format(FI)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // The Number is narrowed to float, and m3_2.q receives that float and 2. The cast of d and
        // the getClass call throw first if d is null or not a CurrencyParser.
        float floatValue = ((Number) obj).floatValue();
        ((CurrencyParser) this.d).getClass();
        return m3_2.q(floatValue, 2);
    }
}
