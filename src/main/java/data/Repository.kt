package data

/** A data source handed to the mappers that read from it. */
interface Repository
