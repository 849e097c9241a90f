/*
 * Singleton comparator that orders values descending by calling b.compareTo(a); its reversed()
 * returns NaturalOrderComparator.
 */
package app.comparison

internal object ReverseOrderComparator : kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> {
    override fun compare(a: kotlin.Comparable<kotlin.Any?>, b: kotlin.Comparable<kotlin.Any?>): kotlin.Int = b.compareTo(a)
    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any?>> = NaturalOrderComparator
}
