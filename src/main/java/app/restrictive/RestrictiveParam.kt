package app.restrictive

/** One event's restrictive parameters, by parameter key, as RestrictiveParamStore loads them. */
class RestrictiveParam(var name: String, var params: MutableMap<String?, String?>)
