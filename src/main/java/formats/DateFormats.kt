package formats

/**
 * Date patterns the API uses in its JSON.
 */
enum class DateFormats(val pattern: String) {
    DATE_FORMAT_YEAR_MONTH_DAY_TIME("yyyy-MM-dd'T'HH:mm:ss"),
}
