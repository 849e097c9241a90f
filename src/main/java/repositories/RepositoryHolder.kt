/*
 * Holds a single FilterSource, exposed read-only as repository.
 */
package repositories

import app.filtersource.FilterSource

class RepositoryHolder(
    val repository: FilterSource
)
