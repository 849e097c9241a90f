/*
 * Collects HTML strings by key name and prints them to a PrintWriter. HtmlCallback fills
 * htmlByKey, and pendingKeys sets which entries dump prints and in what insertion order. Loading
 * the companion constructs a DumpFormatter once.
 */
package app.webview

import dump.DumpFormatter
import java.io.PrintWriter
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class HtmlDumper {
    val pendingKeys = LinkedHashSet<HtmlKey>()
    val htmlByKey = LinkedHashMap<String, String>()

    companion object {
        @JvmField
        val initialFlags: Int = 0

        init {
            DumpFormatter(13, 0)
        }
    }

    fun dump(writer: PrintWriter) {
        val htmlByKey = htmlByKey
        val pendingKeys = pendingKeys

        try {
            for (key in pendingKeys) {
                val html = htmlByKey[key.name]

                if (html != null) {
                    writer.print("WebView HTML for ")
                    writer.print(key)
                    writer.println(":")
                    writer.println(DumpFormatter.format(key, html))
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        // Both collections are cleared even when printing fails, and keys with no HTML are also
        // dropped. A later dump therefore starts empty.
        pendingKeys.clear()
        htmlByKey.clear()
    }
}
