/*
 * Static pass-throughs to Android drawable APIs that accept a theme. createFromXml builds a
 * drawable from the parser's current element, and inflateDrawable fills an existing drawable from
 * XML. getChangingConfigurations reports the configuration-change mask of a TypedArray.
 */
package drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {
    
    @NonNull
    public static Drawable createFromXml(@NonNull Resources res,
                                         @NonNull XmlPullParser parser,
                                         @NonNull AttributeSet attrs,
                                         Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Any parse or I/O failure from the platform call reaches the caller unchanged.
        return Drawable.createFromXmlInner(res, parser, attrs, theme);
    }

    
    public static int getChangingConfigurations(@NonNull TypedArray array) {
        return array.getChangingConfigurations();
    }

    
    public static void inflateDrawable(@NonNull Drawable drawable,
                                       @NonNull Resources res,
                                       @NonNull XmlPullParser parser,
                                       @NonNull AttributeSet attrs,
                                       Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Inflation reads from the parser, so its position after this call depends on what the
        // drawable consumed.
        drawable.inflate(res, parser, attrs, theme);
    }
}
