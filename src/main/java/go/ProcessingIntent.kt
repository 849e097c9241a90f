package go

/**
 * What the returns screen is asked to do: move to a form phase, update the request, or send it.
 */
abstract class ProcessingIntent
