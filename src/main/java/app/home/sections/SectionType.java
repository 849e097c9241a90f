/*
 * Ten named section kinds; the enum carries no fields or behaviour.
 */
package app.home.sections;

public enum SectionType {
    Banner,
    BannerList,
    CarouselBanner,
    CarouselProduct,
    CountdownBanner,
    SmallGrid,
    Grid,
    SeeMore,
    Title,
    Product
}
