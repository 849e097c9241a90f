package go

/** A request the returns screen sends to its host, outside the return form itself. */
abstract class FetchRequest
