/*
 * Singleton comparator that orders values by their own compareTo; its reversed() returns the
 * ReverseOrderComparator singleton.
 */
package app.comparison

internal object NaturalOrderComparator : kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> {
    override fun compare(a: kotlin.Comparable<kotlin.Any?>, b: kotlin.Comparable<kotlin.Any?>): kotlin.Int = a.compareTo(b)
    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> = ReverseOrderComparator
}
