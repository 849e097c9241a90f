/*
 * Bundles many unrelated behaviours into one class that keeps four untyped slots plus a kind
 * number, and each constructor fills the slots for a single behaviour. The behaviours include an
 * action-mode callback adapter, a per-class Realm column-info cache, and default event parameters
 * stored as JSON in SharedPreferences. Others are a serial task queue on an executor, a dependency
 * graph sorted by depth-first search, an operating-system report builder, a statement evaluator
 * and a Realm object observable. Each method casts the slots to the types its own constructor
 * stored, so an instance should only receive the calls that match how it was built. Kind 0 is also
 * exposed as a lazily created process-wide singleton.
 */
package app.store2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenu
import androidx.core.internal.view.SupportMenuItem
import androidx.core.util.Pools
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.play.core.assetpacks.i0_2
import com.google.android.play.core.assetpacks.q0_2
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmChangeListener
import io.realm.RealmConfiguration
import io.realm.RealmObject
import io.realm.internal.ColumnInfo
import io.realm.internal.OsSchemaInfo
import io.realm.internal.RealmProxyMediator
import io.realm.rx.RealmObservableFactory
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_OperatingSystem
import app.measurement.g1_2
import app.measurement.r1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sb.q_2
import sb.r_2
import com.google.android.gms.tasks.Task
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.zip.ZipFile

class LinearItemBinding : androidx.appcompat.view.ActionMode.Callback, r_2, vb.d_2, ObservableOnSubscribe<Any?> {
    /**
     * The meaning of each slot depends on the constructor used, and every method casts the slots
     * to the types it expects. Calling a method on an instance built by a different constructor
     * fails with a cast exception.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null

    // Selects which of the merged behaviours this instance carries.
    val kind: Int

    companion object {
        @JvmField
        var instance: LinearItemBinding? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, executor: i5.a_2): LinearItemBinding {
            if (instance == null) {
                instance = LinearItemBinding(context, executor)
            }
            return instance!!
        }
    }

    /**
     * Stores the values with no checks, so the kind chosen by the caller must match the slot types
     * that kind's methods cast to.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    // The trailing int only tells this overload apart; the slots are filled in a rotated order.
    constructor(quaternary: Any?, primary: Any?, secondary: Any?, tertiary: Any?, kind: Int, marker: Int) {
        this.kind = kind
        this.quaternary = quaternary
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The object built from this instance is passed to source.v before primary is assigned the
     * empty HashSet. Anything that object does with this instance during registration therefore
     * sees primary still null.
     */
    constructor(source: k6.c_2, callback: ma.c_2) {
        kind = 11
        secondary = callback
        tertiary = source
        val listener = rc.b_2(0, this)
        quaternary = listener
        source.v(listener)
        primary = HashSet<Any?>()
    }

    /**
     * Kind 8 stores default event parameters. primary is the preference key and secondary an empty
     * Bundle used as the fallback. tertiary starts null and caches the last Bundle read or
     * written.
     */
    constructor(store: g1_2) {
        kind = 8
        quaternary = store
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty("default_event_parameters")
        primary = "default_event_parameters"
        secondary = Bundle()
    }

    /**
     * Kind 5 gets empty maps keyed by object, int and long, and kind 7 builds the statement
     * interpreter. Kind 13 leaves every slot null and kind 14 gets JSON containers. Every other
     * kind gets the pool, the dependency map and the scratch collections used by accept.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 5) {
            if (kind != 7) {
                if (kind != 13) {
                    if (kind != 14) {
                        // The pool keeps at most 10 released instances. secondary maps each node
                        // to its list of dependencies, which accept reads.
                        primary = Pools.SimplePool<Any>(10)
                        secondary = SimpleArrayMap<Any?, Any?>()
                        tertiary = ArrayList<Any?>()
                        quaternary = HashSet<Any?>()
                        return
                    }
                    primary = JSONObject()
                    secondary = ve.c_2.f
                    tertiary = JSONArray()
                    quaternary = JSONObject()
                    return
                }
                return
            }
            // The order of these steps matters: the scope wraps the interpreter, then the registry
            // is installed under "require" and receives the "internal.platform" entry, and finally
            // "runtime.counter" starts at 0.0.
            val interpreter = l3_2(28, 0)
            primary = interpreter
            val scope = com.google.firebase.messaging.p_2(null, interpreter)
            tertiary = scope
            secondary = scope.t()
            val registry = g4.z_2(1)
            quaternary = registry
            (tertiary as com.google.firebase.messaging.p_2).z("require", z8_2(registry))
            val modules = quaternary as g4.z_2
            // Stored as a Callable, so no f8_2 is created during construction.
            val callable: Callable<*> = Callable { f8_2() }
            modules.a.put("internal.platform", callable)
            (tertiary as com.google.firebase.messaging.p_2)
                .z("runtime.counter", com.google.android.gms.internal.measurement.g_2(0.0))
            return
        }
        primary = ArrayMap<Any?, Any?>()
        secondary = SparseArray<Any?>()
        tertiary = LongSparseArray<Any?>()
        quaternary = ArrayMap<Any?, Any?>()
    }

    constructor(executor: Executor) {
        kind = 12
        // The chain starts from a task that has already completed, so the first submitted callable
        // runs without waiting.
        secondary = Tasks.forResult<Any?>(null)
        // Plain lock object that submit and submitTask hold while they read and replace the chain
        // tail in secondary.
        tertiary = Any()
        quaternary = ThreadLocal<Any?>()
        primary = executor
        // The first task records the worker thread, so callers can tell whether they run on it.
        executor.execute { (quaternary as ThreadLocal<Any?>).set(true) }
    }

    constructor(context: Context, executor: i5.a_2) {
        kind = 0
        // Only the application context is kept, so this long-lived instance holds no reference to
        // a shorter-lived context that was passed in.
        val applicationContext = context.applicationContext

        primary = i5.b_2(applicationContext, executor)
        secondary = i5.c_2(applicationContext, executor)
        tertiary = i5.d_2(applicationContext, executor)
        quaternary = i5.e_2(applicationContext, executor)
    }

    constructor(mediator: RealmProxyMediator, schemaInfo: OsSchemaInfo) {
        kind = 18
        // Filled on demand by getColumnInfo. ConcurrentHashMap allows lookups and inserts from
        // several threads at once.
        primary = ConcurrentHashMap<Class<*>, ColumnInfo>()
        secondary = HashMap<Any?, Any?>()
        tertiary = mediator
        quaternary = schemaInfo
    }

    /**
     * Adapts support-library action-mode calls to the framework callback in primary. tertiary
     * caches one wrapper per support ActionMode, and quaternary caches one wrapper per Menu.
     */
    constructor(context: Context, a: ActionMode.Callback) {
        kind = 1
        this.secondary = context
        this.primary = a
        tertiary = ArrayList<Pair<androidx.appcompat.view.ActionMode, SupportActionModeWrapper>>()
        quaternary = SimpleArrayMap<Any?, Any?>()
    }

    constructor(descriptor: pw.i_2) {
        kind = 21
        quaternary = descriptor
        val entries: List<*> = descriptor.h.w
        val owner = quaternary as pw.i_2
        // associateBy keeps the last entry when two entries produce the same key.
        primary = entries.associateBy { u6.m_2.P(owner.o.f as xv.e_2, (it as vv.t_2).g) }
        val storage: qw.t_2 = (quaternary as pw.i_2).o.l()
        val factory = pl.i_2(15, this, quaternary as pw.i_2)
        secondary = (storage as qw.p_2).d(factory)
        val storageManager: qw.t_2 = (quaternary as pw.i_2).o.l()
        val compute = kv.b0_2(11, this)
        val manager = storageManager as qw.p_2
        tertiary = qw.k_2(manager, compute)
    }

    /**
     * A linear scan compares modes by identity (===), so the same support ActionMode always gets
     * the same wrapper object. A mode not seen before gets a new wrapper that is appended to the
     * list.
     */
    fun wrapActionMode(b: androidx.appcompat.view.ActionMode): SupportActionModeWrapper {
        val menuList = tertiary as ArrayList<Pair<androidx.appcompat.view.ActionMode, SupportActionModeWrapper>>
        val count: Int = menuList.size
        for (i in 0 until count) {
            val menu = menuList[i]
            if (menu.first === b) {
                return menu.second
            }
        }
        val menu = SupportActionModeWrapper(this.secondary as Context, b)
        menuList.add(b to menu)
        return menu
    }

    /**
     * Menu wrappers are cached in a SimpleArrayMap, which matches keys by equals and hashCode. A
     * menu seen before gets its existing wrapper, and a new menu must implement SupportMenu or the
     * cast throws.
     */
    fun wrapMenu(menu: Menu): Menu {
        var wrapper = (quaternary as SimpleArrayMap<Any?, Any?>).get(menu) as Menu?
        if (wrapper == null) {
            wrapper = MenuWrapperICS(this.secondary as Context, menu as SupportMenu)
            (quaternary as SimpleArrayMap<Any?, Any?>).put(menu, wrapper)
        }
        return wrapper
    }

    /**
     * Because the wrappers are cached, the framework callback receives the same wrapper objects
     * during create, prepare, click and destroy.
     */
    override fun onPrepareActionMode(actionMode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        return (primary as ActionMode.Callback).onPrepareActionMode(wrapActionMode(actionMode), wrapMenu(menu))
    }

    override fun onCreateActionMode(actionMode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        return (primary as ActionMode.Callback).onCreateActionMode(wrapActionMode(actionMode), wrapMenu(menu))
    }

    /**
     * Menu items are not cached, so each click wraps the item in a fresh MenuItemWrapperICS.
     */
    override fun onActionItemClicked(actionMode: androidx.appcompat.view.ActionMode, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            wrapActionMode(actionMode),
            MenuItemWrapperICS(secondary as Context, item as SupportMenuItem)
        )
    }

    override fun onDestroyActionMode(actionMode: androidx.appcompat.view.ActionMode) {
        (primary as ActionMode.Callback).onDestroyActionMode(wrapActionMode(actionMode))
    }

    /**
     * On a miss the mediator builds the column info from the schema and the result is stored.
     * Later calls for the same class then return that same object.
     */
    fun getColumnInfo(clazz: Class<out io.realm.RealmModel>): ColumnInfo {
        var column: ColumnInfo? = (primary as MutableMap<Class<*>, ColumnInfo>)[clazz]
        if (column == null) {
            column = (tertiary as RealmProxyMediator).createColumnInfo(clazz, (quaternary as OsSchemaInfo))
            (primary as MutableMap<Class<*>, ColumnInfo>)[clazz] = column
        }
        return column
    }

    /**
     * Passes the source in primary, the given set and a callback wrapping this instance to the
     * installer held in quaternary.
     */
    @Throws(IOException::class)
    override fun b(file: ZipFile, set: HashSet<*>) {
        val installer = quaternary as vb.g_2
        val source = primary as vb.b_2
        val callback = com.google.android.play.core.appupdate.h_2(21, this)
        installer.c(source, set, callback)
    }

    /**
     * Emits the object once at subscription and again after each change while the emitter is not
     * disposed. If the realm in primary is already closed, it returns without emitting or
     * completing.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        if ((primary as DynamicRealm).isClosed) {
            return
        }
        val configuration = secondary as RealmConfiguration?
        if (configuration == null) {
            throw IllegalArgumentException("A non-null RealmConfiguration must be provided")
        }
        // Opens a separate DynamicRealm from the configuration, which stays open until the emitter
        // is disposed. Right after this, the object's reference count is raised, and the dispose
        // action lowers it again.
        val realm = DynamicRealm.getInstance(configuration)
        (quaternary as RealmObservableFactory).objectRefs.get()!!.acquireReference(tertiary as DynamicRealmObject)
        val listener = RealmChangeListener<DynamicRealmObject> { changed ->
            if (!emitter.isDisposed) {
                emitter.onNext(if ((quaternary as RealmObservableFactory).returnFrozenObjects) RealmObject.freeze(changed) else changed)
            }
        }
        // The listener is registered before the disposable is set, so disposal always has a
        // listener to remove.
        RealmObject.addChangeListener(tertiary as DynamicRealmObject, listener)
        // Removes the listener and closes the realm only if the realm is still open. The reference
        // is released in either case, which balances the acquire made at subscription.
        val closeAction = io.reactivex.functions.Action {
            if (!realm.isClosed) {
                RealmObject.removeChangeListener(tertiary as DynamicRealmObject, listener)
                realm.close()
            }
            (quaternary as RealmObservableFactory).objectRefs.get()!!.releaseReference(tertiary as DynamicRealmObject)
        }
        val disposable = Disposables.fromAction(closeAction)
        emitter.setDisposable(disposable)
        // The first emission happens only after the listener and the disposable are in place. It
        // is a frozen copy when the factory asks for frozen objects.
        emitter.onNext(if ((quaternary as RealmObservableFactory).returnFrozenObjects) RealmObject.freeze(tertiary as DynamicRealmObject) else tertiary as DynamicRealmObject)
    }

    /**
     * Loads the parameters lazily and caches them in tertiary, so storage is parsed only while
     * nothing is cached. The stored text is a JSON array whose elements carry a name "n", a type
     * "t" ("s", "d" or "l") and a value "v" as text. For example, [{"n":"a","t":"l","v":"5"}]
     * yields a Bundle with the long a = 5.
     */
    fun readBundle(): Bundle? {
        if (tertiary == null) {
            val defaultEventParametersJson: String? =
                (quaternary as g1_2).t().getString((primary as String), null)
            if (defaultEventParametersJson != null) {
                try {
                    val defaultEventParameters = Bundle()
                    val paramsArray = JSONArray(defaultEventParametersJson)
                    val paramsLength: Int = paramsArray.length()
                    // A malformed element, a non-numeric value or an unknown type is logged and
                    // skipped, and the remaining elements are still read.
                    for (i in 0 until paramsLength) {
                        try {
                            val params: JSONObject = paramsArray.getJSONObject(i)
                            val name: String = params.getString("n")
                            val type: String = params.getString("t")
                            if ("s" == type) {
                                val value: String = params.getString("v")
                                defaultEventParameters.putString(name, value)
                            } else if ("d" == type) {
                                val value: String = params.getString("v")
                                // A value such as "1.5" becomes 1.5. Text that is not a number
                                // throws NumberFormatException, which the catch below handles.
                                defaultEventParameters.putDouble(name, value.toDouble())
                            } else if ("l" == type) {
                                val value: String = params.getString("v")
                                defaultEventParameters.putLong(name, value.toLong())
                            } else {
                                val l = ((quaternary as g1_2).e as r1_2).l
                                r1_2.k(l)
                                l.j.b("Unrecognized persisted bundle type. Type", type)
                            }
                        } catch (e: JSONException) {
                            val t = ((quaternary as g1_2).e as r1_2).l
                            r1_2.k(t)
                            t.j.a("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val t = ((quaternary as g1_2).e as r1_2).l
                            r1_2.k(t)
                            t.j.a("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    // The Bundle is cached only after the whole array has been walked. If the
                    // array itself fails to parse, the outer catch logs the error and nothing is
                    // cached here.
                    tertiary = defaultEventParameters
                } catch (e: JSONException) {
                    val l = ((quaternary as g1_2).e as r1_2).l
                    r1_2.k(l)
                    l.j.a("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            if (tertiary == null) {
                // Falling back to the empty default also caches it, so storage is not read again
                // on later calls, even when nothing was stored.
                tertiary = secondary
            }
        }
        return tertiary as Bundle?
    }

    fun writeBundle(parameters: Bundle?) {
        // A null argument is treated as an empty Bundle, and an empty Bundle removes the key
        // instead of storing an empty array.
        val values = parameters ?: Bundle()
        val editor: SharedPreferences.Editor = (quaternary as g1_2).t().edit()
        if (values.size() == 0) {
            editor.remove(primary as String)
        } else {
            val key = primary as String
            val array = JSONArray()
            // Every value is stored through toString and tagged "s", "l" or "d". A null value is
            // skipped silently, and any other type, such as an Int, is logged and skipped by
            // continue. For example, {a: 5L} becomes an element with n "a", v "5" and t "l".
            for (name in values.keySet()) {
                val value = values.get(name)
                if (value != null) {
                    try {
                        val item = JSONObject()
                        item.put("n", name)
                        item.put("v", value.toString())
                        if (value is String) {
                            item.put("t", "s")
                        } else if (value is Long) {
                            item.put("t", "l")
                        } else {
                            if (value !is Double) {
                                val l = ((quaternary as g1_2).e as r1_2).l
                                r1_2.k(l)
                                l.j.b("Cannot serialize bundle value to SharedPreferences. Type", value.javaClass)
                                continue
                            }
                            item.put("t", "d")
                        }
                        array.put(item)
                    } catch (e: JSONException) {
                        val l = ((quaternary as g1_2).e as r1_2).l
                        r1_2.k(l)
                        l.j.b("Cannot serialize bundle value to SharedPreferences", e)
                    }
                }
            }
            editor.putString(key, array.toString())
        }
        // apply writes in the background. Updating tertiary right away lets readBundle return
        // these values without parsing the stored JSON.
        editor.apply()
        tertiary = values
    }

    /**
     * Only kind 18 gets custom text, in the form ColumnIndices[Foo->x,Bar->y], using each class's
     * simple name and its ColumnInfo's own toString. Every other kind uses the default Object
     * text.
     */
    override fun toString(): String {
        when (kind) {
            18 -> {
                val sb = StringBuilder("ColumnIndices[")
                var first = true
                for (entry in (primary as Map<Class<*>, *>).entries) {
                    if (!first) {
                        sb.append(",")
                    }
                    sb.append(entry.key.simpleName).append("->").append(entry.value)
                    first = false
                }
                sb.append("]")
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Depth-first topological sort over the dependency lists in secondary. A node is added to
     * sorted only after all its dependencies, so if A depends on B and B depends on C, sorted
     * receives C, then B, then A. Recursion depth grows with the longest dependency chain.
     */
    fun accept(
        node: Any?,
        sorted: ArrayList<Any?>,
        nodesBeingVisited: HashSet<Any?>
    ) {
        if (sorted.contains(node)) {
            // Short circuit: we have already processed this node in this graph.
            return
        }

        if (nodesBeingVisited.contains(node)) {
            // There is cycle in this graph, which is not allowed.
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        // The node is marked before its children are visited and unmarked afterwards, so only
        // nodes on the current path count as a cycle. A node reached again by a different path
        // hits the sorted check above instead.
        nodesBeingVisited.add(node)

        // Visit dependencies
        val children = (secondary as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (children != null) {
            val size = children.size
            for (index in 0 until size) {
                accept(children[index], sorted, nodesBeingVisited)
            }
        }
        nodesBeingVisited.remove(node)
        sorted.add(node)
    }

    /**
     * Collects the name of every missing property, each prefixed with a space. A builder lacking
     * version and jailbroken therefore throws "Missing required properties: version jailbroken".
     * The slots must hold an Int, two Strings and a Boolean.
     */
    fun build(): AutoValue_CrashlyticsReport_Session_OperatingSystem {
        var str = ""
        if (primary == null) {
            str = " platform"
        }
        if (secondary == null) {
            str += " version"
        }
        if (tertiary == null) {
            str += " buildVersion"
        }
        if (quaternary == null) {
            str += " jailbroken"
        }
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return AutoValue_CrashlyticsReport_Session_OperatingSystem(
            primary as Int?,
            secondary as String?,
            tertiary as String?,
            quaternary as Boolean?
        )
    }

    /**
     * Runs callables one at a time on the executor in submission order, because each one continues
     * from the previous tail. The new tail ignores this task's result or failure, so a throwing
     * callable does not block later ones, while the caller's task still carries its own result or
     * exception.
     */
    fun submit(callable: Callable<*>): Task<*> {
        synchronized(tertiary!!) {
            val task = (secondary as Task<Any?>).continueWith((primary as Executor), Continuation<Any?, Any?> { callable.call() })
            secondary = task.continueWith((primary as Executor), Continuation<Any?, Any?> { null })
            return task
        }
    }

    /**
     * Uses the same chaining, but the callable returns a Task, and the next callable starts only
     * after that returned Task has finished.
     */
    fun submitTask(callable: Callable<*>): Task<*> {
        synchronized(tertiary!!) {
            val task = (secondary as Task<Any?>).continueWithTask((primary as Executor), Continuation<Any?, Task<Any?>> { callable.call() as Task<Any?> })
            secondary = task.continueWith((primary as Executor), Continuation<Any?, Any?> { null })
            return task
        }
    }

    /**
     * Runs the statements in order and returns the last result, or n_2.i0 when no statements are
     * given. Only results of type o_2 or m_2 are passed to primary's n with the caller's scope,
     * and any other result is kept as converted.
     */
    fun evaluate(scope: com.google.firebase.messaging.p_2, vararg statements: c3_2): n_2 {
        var pair: n_2 = n_2.i0
        var i = 0
        while (i < statements.size) {
            val type = statements[i]

            pair = k7.k_2.X(type)
            com.google.android.play.core.appupdate.b_2.K0((tertiary as com.google.firebase.messaging.p_2))

            if (pair is o_2
                || pair is m_2) {
                pair = (primary as l3_2).n(
                    scope,
                    pair
                )
            }
            i++
        }
        return pair
    }

    /**
     * Builds a q0_2 from the values of primary and tertiary together with a provider made from
     * secondary. The result of the q_2.a call on quaternary is not used.
     */
    override fun zza(): Any {
        val pack = (primary as r_2).zza()
        val provider = q_2.a(secondary as r_2)
        val other = (tertiary as r_2).zza()
        q_2.a(quaternary as r_2)
        return q0_2(pack as com.google.android.play.core.assetpacks.n_2, provider, other as i0_2)
    }
}
