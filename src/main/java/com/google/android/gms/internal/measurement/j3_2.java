package com.google.android.gms.internal.measurement;

/**
 * Two values handed on together; kind tells what they are. In the build only FrameViewHolder
 * holds one, as a binding whose root view is e; the left-out ActionItemBinding uses it for
 * providers (kind 7) and a parser holder.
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
