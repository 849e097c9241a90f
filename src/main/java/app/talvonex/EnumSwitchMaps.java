/*
 * Builds four lookup tables, once when the class initializes, that turn an enum constant's ordinal
 * into a small case number for switch statements. Each array is sized to its enum's constant count
 * and gets 1-based numbers for the listed constants. Any other ordinal keeps the default 0, which
 * matches no case. Each store sits in its own try, so a constant missing at run time, which throws
 * NoSuchFieldError, leaves only its own slot at 0 and the other slots still get filled.
 */
package app.talvonex;

import app.filter.BenefitType;
import app.filter.MembershipProgram;
import app.filter.RewardType;
import app.filter.ShippingScope;

// Ordinal lookup tables used by switch statements over these enums
public abstract class EnumSwitchMaps {
    /**
     * Indexed by BenefitType ordinal: BRAND reads 1, OTHER 2, INSTALLMENTS 3.
     */
    public static final int[] $SwitchMap$app$promotions$PromotionCategory;
    public static final int[] $SwitchMap$app$promotions$ShippingScope;
    /**
     * Indexed by RewardType ordinal: DISCOUNT 1, QUALIFICATION 2, SHIPMENT 3.
     */
    public static final int[] $SwitchMap$app$promotions$BenefitType;
    /**
     * Only GALNEVIK_PLUS (1) and LIGHTHOUSE (2) are set; any other MembershipProgram ordinal reads
     * 0.
     */
    public static final int[] $SwitchMap$app$promotions$MembershipProgram;

    static {
        int[] promotionCategories = new int[BenefitType.values().length];
        try {
            promotionCategories[BenefitType.BRAND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            promotionCategories[BenefitType.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            promotionCategories[BenefitType.INSTALLMENTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$promotions$PromotionCategory = promotionCategories;
        int[] shippingScopes = new int[ShippingScope.values().length];
        try {
            shippingScopes[ShippingScope.BOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shippingScopes[ShippingScope.INTERNATIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shippingScopes[ShippingScope.NATIONAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$promotions$ShippingScope = shippingScopes;
        int[] benefitTypes = new int[RewardType.values().length];
        try {
            benefitTypes[RewardType.DISCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            benefitTypes[RewardType.QUALIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            benefitTypes[RewardType.SHIPMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$promotions$BenefitType = benefitTypes;
        int[] membershipPrograms = new int[MembershipProgram.values().length];
        try {
            membershipPrograms[MembershipProgram.GALNEVIK_PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            membershipPrograms[MembershipProgram.LIGHTHOUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$promotions$MembershipProgram = membershipPrograms;
    }
}
