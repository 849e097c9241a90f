package com.google.android.gms.internal.ads;

/**
 * The product review form's view binding: the root and the fifteen views below it, in the order
 * the form's screen looks them up (send button, summary, snackbar container, containers, card,
 * images, rating bar, scroll view, comment and title inputs, toolbar, header title, product name).
 */
public final class oa0 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;

    public oa0(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
               Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
