package com.google.android.gms.internal.measurement;

/**
 * Two values handed on together; kind tells what they are. Kind 27 is the card tokenizer's input:
 * e holds the card fields and f the billing address fields, or null when none are sent.
 */
public class j3_2 {
    public final int kind;
    public Object e;
    public Object f;

    public j3_2(int kind, Object e, Object f) {
        this.kind = kind;
        this.e = e;
        this.f = f;
    }
}
