/*
 * Bundles six fixed composable bodies into one class, and an integer slot picks which body runs.
 * The three-argument y entry point casts its untyped arguments and routes by slot to
 * buttonContent, verticalScaffoldContent or invoke. Each of those methods switches on slot again
 * to pick its branch. The companion builds one shared instance for each slot from 0 to 5 when the
 * class initializes. Every branch keeps the same order: a possible skip through V(), an h call
 * guarded by a0_2.d(), the body, then a g call behind the same guard.
 */
package veldara

import device.telemetry.p0_2
import com.galnevik.android.R
import app.screen.f3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import g0.a0_2
import lu.l_2
import app.theme.SpacingLocal
import mu.r_2

/**
 * slot is the only state and is fixed at construction. Both y and the content methods switch on
 * it, so the two switches must agree: slot 2 reaches the else branch of verticalScaffoldContent,
 * and slot 5 reaches the else branch of buttonContent.
 */
class ComposableSingletonsLambdas(@JvmField val slot: Int) : r_2(3), l_2 {

    /**
     * Serves slot 0, slot 3 and, through its else branch, slot 5 and any slot that y does not
     * route elsewhere. Slot 0 runs only the skip test and the h and g pair. Slot 3 passes
     * label_gotIt to f3_2.b, and the else branch passes label_clear_all.
     */
    fun buttonContent(
        p1: v.i1_2,
        engine: Composer,
        eSlotId: Int
    ): Unit {
        when (slot) {
            0 -> {
                val currentEngine = engine
                val currentESlotId = eSlotId
                // The bits under 0x51 must equal exactly 16 for a skip. eSlotId 18 masks to 16 and
                // goes on to ask B(), while 17 masks to 17 and always runs the body. If B() is
                // also true, V() is called and the method returns before h, so no g call is owed.
                if ((currentESlotId and 0x51) == 16) {
                    val composerImpl = currentEngine as ComposerImpl
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                // h receives this branch's integer key and label only while d() is true. The
                // closing g checks d() again instead of reusing a saved result.
                if (a0_2.d()) {
                    a0_2.h(
                        644179698,
                        "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons${'$'}ProductVerticalScaffoldKt.lambda-2.<anonymous> (ProductVerticalScaffold.kt:24)",
                    )
                }
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
            3 -> {
                val currentEngine3 = engine
                val currentESlotId3 = eSlotId
                if ((currentESlotId3 and 0x51) == 16) {
                    val composerImpl3 = currentEngine3 as ComposerImpl
                    if (composerImpl3.B()) {
                        composerImpl3.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        64587843,
                        "com.galnevik.android.modules.plp.presentation.ui.dialogs.ComposableSingletons${'$'}LegalsDialogKt.lambda-1.<anonymous> (LegalsDialog.kt:51)",
                    )
                }
                // The text from p0_2.N is the first argument and the composer is fourth from the
                // end. Every other argument is a literal zero, null or false, and the call ends
                // with 0, 0 and the constant 131070.
                f3_2.b(p0_2.N(R.string.label_gotIt, currentEngine3, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentEngine3, 0, 0, 131070)
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
            else -> {
                val currentEngine2 = engine
                val currentESlotId2 = eSlotId
                if ((currentESlotId2 and 0x51) == 16) {
                    val composerImpl2 = currentEngine2 as ComposerImpl
                    if (composerImpl2.B()) {
                        composerImpl2.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        1527779704,
                        "com.galnevik.android.modules.search.presentation.ui.components.ComposableSingletons${'$'}HistoryTitleKt.lambda-1.<anonymous> (HistoryTitle.kt:44)",
                    )
                }
                // Differs from the label_gotIt call in three places: the fourth argument, the 3072
                // after the composer, and the last constant. 131062 is 131070 minus 8, which
                // clears bit 3, and the fourth argument is the only other one here that is not a
                // literal.
                f3_2.b(p0_2.N(R.string.label_clear_all, currentEngine2, 0), null, 0L, com.facebook.share.internal.d_2.f0(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentEngine2, 3072, 0, 131062)
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
        }
    }

    /**
     * Serves slot 1 in its first branch and slot 2 in its else branch. Both branches run only the
     * skip test and the h and g pair, each under its own key.
     */
    fun verticalScaffoldContent(
        p1: v.p_2,
        engine: Composer,
        eSlotId: Int
    ): Unit {
        when (slot) {
            1 -> {
                val currentEngine4 = engine
                val currentESlotId4 = eSlotId
                if ((currentESlotId4 and 0x51) == 16) {
                    val composerImpl4 = currentEngine4 as ComposerImpl
                    if (composerImpl4.B()) {
                        composerImpl4.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        -1886713087,
                        "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons${'$'}ProductVerticalScaffoldKt.lambda-3.<anonymous> (ProductVerticalScaffold.kt:25)",
                    )
                }
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
            else -> {
                val currentEngine5 = engine
                val currentESlotId5 = eSlotId
                if ((currentESlotId5 and 0x51) == 16) {
                    val composerImpl5 = currentEngine5 as ComposerImpl
                    if (composerImpl5.B()) {
                        composerImpl5.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        188041222,
                        "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons${'$'}ProductVerticalScaffoldKt.lambda-4.<anonymous> (ProductVerticalScaffold.kt:26)",
                    )
                }
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
        }
    }

    /**
     * Reachable only through y, for slot 4. The skip test is folded into one condition: the body
     * runs when the 0x51 bits differ from 16 or B() is false, and V() is called otherwise.
     */
    private fun invoke(
        p1: w.c_2,
        engine: Composer,
        eSlotId: Int
    ): Unit {
        if ((eSlotId and 0x51) != 16 || !(engine as ComposerImpl).B()) {
            if (a0_2.d()) {
                a0_2.h(
                    -702759952,
                    "com.galnevik.android.modules.search.presentation.ui.ComposableSingletons${'$'}SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:96)",
                )
            }
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(s0.j_2.c, SpacingLocal.getSpacing(engine).medium), engine, 0)
            if (a0_2.d()) {
                a0_2.g()
            }
        } else {
            (engine as ComposerImpl).V()
        }
    }

    /**
     * p2 is cast to Composer and p3 goes through Number, so any boxed integer works for the flags.
     * A p1 of the wrong type throws ClassCastException. Slots 0, 3 and any value of 5 or more, or
     * below 0, all share buttonContent.
     */
    override fun y(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (slot) {
            0 -> buttonContent(p1 as v.i1_2, p2 as Composer, (p3 as Number).toInt())
            1 -> verticalScaffoldContent(p1 as v.p_2, p2 as Composer, (p3 as Number).toInt())
            2 -> verticalScaffoldContent(p1 as v.p_2, p2 as Composer, (p3 as Number).toInt())
            3 -> buttonContent(p1 as v.i1_2, p2 as Composer, (p3 as Number).toInt())
            4 -> invoke(p1 as w.c_2, p2 as Composer, (p3 as Number).toInt())
            else -> buttonContent(p1 as v.i1_2, p2 as Composer, (p3 as Number).toInt())
        }
    }

    companion object {
        @JvmField
        val productScaffoldContent: ComposableSingletonsLambdas
        @JvmField
        val productScaffoldFooter: ComposableSingletonsLambdas
        @JvmField
        val productScaffoldHeader: ComposableSingletonsLambdas
        @JvmField
        val legalsButtonLabel: ComposableSingletonsLambdas
        @JvmField
        val searchSectionHeader: ComposableSingletonsLambdas
        @JvmField
        val historyClearButton: ComposableSingletonsLambdas

        init {
            productScaffoldContent = ComposableSingletonsLambdas(0)
            productScaffoldFooter = ComposableSingletonsLambdas(1)
            productScaffoldHeader = ComposableSingletonsLambdas(2)
            legalsButtonLabel = ComposableSingletonsLambdas(3)
            searchSectionHeader = ComposableSingletonsLambdas(4)
            historyClearButton = ComposableSingletonsLambdas(5)
        }
    }
}
