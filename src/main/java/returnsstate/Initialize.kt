package returnsstate

import go.ProcessingIntent

/** The first intent of the returns pipeline: ReturnsActionCollector answers it with Loading, then the form. */
object Initialize : ProcessingIntent()
