/*
 * Acts as a multi-purpose callback whose behavior depends on which constructor built it. Each
 * constructor fixes kind and fills the shared primary, secondary and enabled slots with the types
 * that the matching interface method later casts back. A method called on an instance built for a
 * different role fails with a ClassCastException. The roles include comparing items, handling a
 * form spinner selection, joining ints into a builder, checking pointer flags and finishing a
 * sign-in activity. The lifecycle-related methods all synchronize on primary and lazily create an
 * id_2 worker in secondary, so they share one lock and one worker per instance.
 */
package ui.pointer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.internal.ads.cs0
import com.google.android.gms.internal.ads.el1
import com.google.android.gms.internal.ads.fs0
import com.google.android.gms.internal.ads.g00
import com.google.android.gms.internal.ads.g8_2
import com.google.android.gms.internal.ads.h8_2
import com.google.android.gms.internal.ads.i8_2
import com.google.android.gms.internal.ads.id_2
import com.google.android.gms.internal.ads.ih_2
import com.google.android.gms.internal.ads.jd_2
import com.google.android.gms.internal.ads.my0
import com.google.android.gms.internal.ads.nk1
import com.google.android.gms.internal.ads.ot_2
import com.google.android.gms.internal.ads.r01
import com.google.android.gms.internal.ads.tk1
import com.google.android.gms.internal.ads.ux0
import com.google.android.gms.internal.ads.wk1
import com.google.android.gms.internal.ads.x31
import com.google.android.gms.internal.ads.xm_2
import com.google.android.gms.internal.ads.zk1
import com.google.android.gms.internal.ads.zx_2
import com.google.android.gms.internal.ads.zzcgy

import com.galnevik.android.model.store.form.FormElement

import cv.b1_2

import app.di.FormViewBuilder

import java.util.concurrent.ExecutorService

import rw.y0_2

class FieldCallback : Observer<Any?>, r01, zk1, o9.r_2, id.h_2, xp.l_2, sw.c_2 {

    /** Selects which of the roles below this instance plays. */
    val kind: Int

    /**
     * First payload, whose type depends on the role: the lock object for the synchronized methods,
     * the element name for kind 9, and the StringBuilder for kind 8.
     */
    var primary: Any? = null

    /**
     * Second payload; for the synchronized methods it starts null and holds the id_2 worker once
     * register or initLifecycle creates it.
     */
    var secondary: Any? = null

    /**
     * Role-dependent flag: it marks that lifecycle setup is done, that the next int appended is
     * the first one, or that a spinner selection should be reported.
     */
    var enabled: Boolean = false

    /**
     * With 3, only secondary is set to ot_2.b; any other value puts a fresh lock object in primary
     * and leaves secondary to be created by register or initLifecycle.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            3 -> secondary = ot_2.b
            else -> {
                primary = Any()
                secondary = null
                enabled = false
            }
        }
    }

    constructor(secondary: androidx.appcompat.app.j0_2, enabled: Boolean, primary: dr.f_2) {
        kind = 6
        this.secondary = secondary
        this.enabled = enabled
        this.primary = primary
    }

    constructor(primary: cv.b_2, secondary: cv.b_2, enabled: Boolean) {
        kind = 10
        this.enabled = enabled
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: ja.a_2, primary: o9.m_2) {
        kind = 7
        this.secondary = secondary
        this.primary = primary
        enabled = true
    }

    constructor(primary: Any?, secondary: Any?, enabled: Boolean, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.enabled = enabled
    }

    /**
     * Kind 0 keeps the changes map and the event whose pointers isFlagged searches.
     */
    constructor(changes: LinkedHashMap<*, *>, pointerInputEvent: PointerInputEvent) {
        kind = 0
        primary = changes
        secondary = pointerInputEvent
    }

    /**
     * When flag k8 is on, the work is handed to xm_2 on the executor held in secondary, so the
     * constructor can return before primary is set; otherwise initClearcut runs synchronously.
     */
    constructor(context: Context) {
        kind = 3
        secondary = ot_2.b
        ih_2.b(context)
        if (w8.r_2.d.c.a(ih_2.k8) as Boolean) {
            (secondary as ExecutorService).execute(xm_2(11, this, context))
        } else {
            initClearcut(context)
        }
    }

    constructor(primary: w3.b_2, secondary: androidx.appcompat.app.t_2) {
        kind = 1
        enabled = false
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 8 starts with enabled true so that the first value d appends gets no separator.
     */
    constructor(secondary: id.i_2, builder: StringBuilder) {
        kind = 8
        this.secondary = secondary
        primary = builder
        enabled = true
    }

    /**
     * Kind 9 ties the callback to one named form element; enabled true makes b report selections
     * to the builder's parent.
     */
    constructor(formBuilder: FormViewBuilder, name: String) {
        kind = 9
        this.secondary = formBuilder
        this.enabled = true
        this.primary = name
    }

    /**
     * Equal items short-circuit to true; otherwise both items' b() must be b1_2 for the comparison
     * with the stored flag and both cv.b_2 values to run, and any other pair counts as different.
     */
    override fun j(oldItem: y0_2, newItem: y0_2): Boolean {
        val value = enabled
        val hasPaymentResource = primary as cv.b_2
        val actions = secondary as cv.b_2
        return when {
            oldItem == newItem -> true
            else -> {
                val a = oldItem.b()
                val b = newItem.b()
                when {
                    a is b1_2 && b is b1_2 ->
                        b7.l_2.k.f(a, b, value, s.b0_2(15, hasPaymentResource, actions))
                    else -> false
                }
            }
        }
    }

    /**
     * The range 0..0 runs the loop once, so only values[0] is read and the result holds a single
     * tk1; an empty values array throws.
     */
    override fun a(index: Int, group: zx_2, values: IntArray): my0 {
        val iterator = primary as el1
        val arrayList = secondary as wk1
        val value = enabled
        val factory = nk1(iterator)
        val builder = ux0.s()
        for (i in 0..0) {
            builder.a(tk1(index, group, i, arrayList, values[i], value, factory))
        }
        return builder.f()
    }

    /**
     * Does nothing unless enabled, which the kind 7 constructor sets; a null c skips the call, and
     * a RuntimeException from G is passed to source.c instead of propagating.
     */
    override fun accept(client: Any?, completion: Any?) {
        val api = client as ga.i_2
        val source = completion as ta.j_2
        if (enabled) {
            val callback = ja.g_2(source)
            try {
                val adOverlayInfo = (primary as o9.m_2).c
                if (adOverlayInfo != null) {
                    api.G(adOverlayInfo, callback)
                }
            } catch (e: RuntimeException) {
                source.c(e)
            }
        }
    }

    /**
     * The text is set first, the selection is reported when enabled, the validator runs, and then
     * focus moves; an exception at any step skips the rest and is caught here without being
     * rethrown.
     */
    override fun b(text: String, textView: TextView, index: Int) {
        try {
            textView.text = text
            val formBuilder = secondary as FormViewBuilder
            if (enabled) {
                formBuilder.parent?.spinnerOptionSelected(primary as String, text)
            }
            formBuilder.validator?.T0()
            focusMatchingField()
        } catch (ex: Exception) {
            FormViewBuilder.logPriority
            ex.localizedMessage
        }
    }

    /** Moves the focus to the view of the element that follows the selected one. */
    fun focusMatchingField() {
        // Linear scan that takes the element right after the one named primary. For example, with
        // elements a, b, c, primary b focuses c, while primary c or an unknown name focuses
        // nothing.
        val iterator = (secondary as FormViewBuilder).form.elements.iterator()
        var next: FormElement? = null
        while (iterator.hasNext()) {
            if (iterator.next().name == primary as String && iterator.hasNext()) {
                next = iterator.next()
                break
            }
        }
        // Focus moves only if the following element has a registered view; the scan does not look
        // further past it.
        if (next != null && (secondary as FormViewBuilder).fieldViews.containsKey(next.name)) {
            ((secondary as FormViewBuilder).fieldViews[next.name] as View).requestFocus()
        }
    }

    override fun toString() = when (kind) {
        1 -> (secondary as androidx.appcompat.app.t_2).toString()
        else -> super.toString()
    }

    /**
     * The first call only clears enabled, and later calls add a separator first, so the values 1,
     * 2, 3 leave "1, 2, 3" in the builder.
     */
    override fun d(entry: id.g_2, value: Int) {
        when (enabled) {
            true -> enabled = false
            else -> (primary as StringBuilder).append(", ")
        }
        (primary as StringBuilder).append(value)
    }

    /**
     * Uses the first pointer whose id PointerId.matches the given one; no match counts as not
     * flagged.
     */
    fun isFlagged(id: Long): Boolean {
        val pointers = (secondary as PointerInputEvent).pointers as List<*>
        val match = pointers.firstOrNull { PointerId.matches((it as PointerData).id, id) } as PointerData?
        return match?.flagged ?: false
    }

    /**
     * Runs only when flag R3 is on. It loads a binder by class name, uses its local interface when
     * that is an i8_2 and otherwise wraps it in g8_2, then calls K3 and sets enabled. Load errors
     * become zzcgy; that, a RemoteException or a NullPointerException ends in the log line below
     * with enabled left unchanged.
     */
    fun initClearcut(context: Context) {
        if (w8.r_2.d.c.a(ih_2.R3) as Boolean) {
            try {
                val clearcut: i8_2? = try {
                    val forceLoad = x31.S(context).b("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger")
                    h8_2.d
                    if (forceLoad == null) {
                        null
                    } else {
                        val local = forceLoad.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut")
                        if (local is i8_2) local else g8_2(forceLoad)
                    }
                } catch (e: Exception) {
                    throw zzcgy(e)
                }
                primary = clearcut
                val buildProps = w9.b_2(context)
                (primary as i8_2).K3(buildProps)
                enabled = true
                return
            } catch (ignored: zzcgy) {
            } catch (ignored: RemoteException) {
            } catch (ignored: NullPointerException) {
            }
            y8.z_2.d("Cannot dynamite load clearcut")
        }
    }

    /**
     * Synchronizes on primary like the other worker methods, so the instance must come from a
     * constructor that sets primary; the worker is created on first use.
     */
    fun register(registration: jd_2) {
        synchronized(primary!!) {
            if (secondary == null) {
                secondary = id_2()
            }
            secondary.let {
                it as id_2
                it.a(registration)
            }
        }
    }

    /**
     * Returns null until register or initLifecycle has created the worker.
     */
    fun getActivity(): Activity? = synchronized(primary!!) {
        secondary?.let { it as id_2 }?.d
    }

    fun getContext(): Context? = synchronized(primary!!) {
        secondary?.let { it as id_2 }?.e
    }

    /**
     * Events sent before any worker exists are dropped silently.
     */
    fun forwardEvent(event: g00) {
        synchronized(primary!!) {
            secondary?.let {
                it as id_2
                it.b(event)
            }
        }
    }

    /** Can only enable [FieldCallback] once. */
    fun initLifecycle(context: Context) {
        // The Application comes from applicationContext, or from context when that is null; if it
        // is not an Application, the method logs and returns with enabled still false, so a later
        // call can try again.
        synchronized(primary!!) {
            if (!enabled) {
                val application: Application = (context.applicationContext ?: context) as? Application
                    ?: run {
                        y8.z_2.g("Can not cast Context to Application")
                        return
                    }
                if (secondary == null) {
                    secondary = id_2()
                }
                val worker = secondary as id_2
                // worker.l guards the Application registration separately from enabled, so a
                // worker already set up through another path is not registered twice, while
                // enabled is set either way.
                if (!worker.l) {
                    application.registerActivityLifecycleCallbacks(worker)
                    if (context is Activity) {
                        worker.c(context)
                    }
                    worker.e = application
                    worker.m = w8.r_2.d.c.a(ih_2.F0) as Long
                    worker.l = true
                }
                enabled = true
            }
        }
    }

    /**
     * Passes the activity's n and o to setResult, finishes it, and then sets enabled.
     */
    override fun onChanged(value: Any?) {
        val owner = secondary as androidx.appcompat.app.t_2
        value as Void?
        val activity = owner.d as SignInHubActivity
        activity.setResult(activity.n, activity.o)
        (owner.d as SignInHubActivity).finish()
        enabled = true
    }

    /**
     * Unlike zzb, this path first checks l() and returns without any change when it is false;
     * otherwise it records the throwable, calls b0(false), notifies the listener and, when
     * enabled, also calls g().
     */
    override fun zza(throwable: Throwable) {
        (secondary as cs0).let {
            if (!it.l()) return
            val listener = primary as fs0
            it.d0(throwable)
            it.b0(false)
            listener.a(it)
            if (enabled) {
                (primary as fs0).g()
            }
        }
    }

    /**
     * Has no l() check, so every call sets b0(true), notifies the listener and calls g() when
     * enabled.
     */
    override fun zzb(result: Any?) {
        val listener = primary as fs0
        (secondary as cs0).let {
            it.b0(true)
            listener.a(it)
            if (enabled) {
                (primary as fs0).g()
            }
        }
    }
}
