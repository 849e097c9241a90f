/*
 * Each received HTML string is stored in the dumper's map under the key's name.
 */
package app.webview

import android.webkit.ValueCallback

class HtmlCallback(val html: HtmlDumper, val key: HtmlKey) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        html.htmlByKey[key.name] = value!!
    }
}
