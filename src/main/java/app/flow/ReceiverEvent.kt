package app.flow

/**
 * What the order receiver screen sends its view model; the ones the screen must act on are passed
 * through to it as form states.
 */
abstract class ReceiverEvent : FormState()
