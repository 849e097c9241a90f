package parsing

import com.airbnb.lottie.parser.moshi.JsonReader
import java.io.IOException

/** Reads one animation value from JSON, scaled by the given factor. */
interface ValueParser {
    @Throws(IOException::class)
    fun readFloatValue(reader: JsonReader, scale: Float): Any?
}
