/*
 * Builds one shared repeating animation spec in Restart mode from a configured q.i0_2, and a
 * default size of 2f, once when the companion initializes.
 */
package app.reference

abstract class AnimationDefaults {
    companion object {
        @JvmField
        val repeatingAnimationSpec: q.g0_2

        @JvmField
        val defaultSize: Float

        init {
            val builder = x.g0_2.h
            val config = q.i0_2()
            builder.invoke(config)
            val animation = q.j0_2(config)
            val repeatMode = q.q0_2.Restart
            repeatingAnimationSpec = q.g0_2(animation, repeatMode, 0)
            defaultSize = 2f
        }
    }
}
