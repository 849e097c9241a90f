package country.settings

data class CountryConfiguration(
    val properties: CountryProperties,
    val websites: CountryWebsites,
    val requirements: CountryRequirements,
) {
    constructor() : this(
        CountryProperties(),
        CountryWebsites(),
        CountryRequirements(),
    )

    // Used by the serializer: each bit of seen marks a decoded field, the others take their defaults.
    constructor(
        seen: Int,
        properties: CountryProperties?,
        websites: CountryWebsites?,
        requirements: CountryRequirements?,
    ) : this(
        if ((seen and 1) == 0) CountryProperties() else properties!!,
        if ((seen and 2) == 0) CountryWebsites() else websites!!,
        if ((seen and 4) == 0) CountryRequirements() else requirements!!,
    )
}
