// Stand-in for the font style lookup that AndroidX keeps private (weight and italic of a font).
package typeface;

public interface FontStyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
