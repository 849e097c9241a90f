/*
 * Holds display settings for a payment card entry: drawable resources for the card icon, the
 * maximum CVV and PAN lengths, a mask string and the positions where spaces are inserted. The
 * defaults describe a 16-digit number with a 3-digit CVV, grouped in fours, and any of them can be
 * replaced through the setters.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.R;

import java.util.ArrayList;
import java.util.List;

public final class CardModel {
    /**
     * Positions of the grouping spaces. The constructor fills the list with 4, 8 and 12, which
     * match the gaps in the default mask.
     */
    private List<Integer> maskSpacesList = new ArrayList();
    private int cardImageColor = R.drawable.nd_ic_bank_48;
    private int cardImage = R.drawable.nd_ic_bank_white_48;
    private int cardMaxCVVLen = 3;
    private int cardMaxPANLen = 16;
    private String cardMask = "**** **** **** ";

    public CardModel() {
        this.maskSpacesList.clear();
        this.maskSpacesList.add(Integer.valueOf(4));
        this.maskSpacesList.add(Integer.valueOf(8));
        this.maskSpacesList.add(Integer.valueOf(12));
    }

    public int getCardImage() {
        return this.cardImage;
    }

    public int getCardImageColor() {
        return this.cardImageColor;
    }

    public String getCardMask() {
        return this.cardMask;
    }

    public int getCardMaxCVVLen() {
        return this.cardMaxCVVLen;
    }

    public int getCardMaxPANLen() {
        return this.cardMaxPANLen;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this model.
     */
    public List<Integer> getMaskSpacesList() {
        return this.maskSpacesList;
    }

    public void setCardImage(int cardImage) {
        this.cardImage = cardImage;
    }

    public void setCardImageColor(int cardImageColor) {
        this.cardImageColor = cardImageColor;
    }

    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    public void setCardMaxCVVLen(int cardMaxCVVLen) {
        this.cardMaxCVVLen = cardMaxCVVLen;
    }

    public void setCardMaxPANLen(int cardMaxPANLen) {
        this.cardMaxPANLen = cardMaxPANLen;
    }

    /**
     * Stores the reference as given, so later edits to the passed list are seen through
     * getMaskSpacesList.
     */
    public void setMaskSpacesList(List<Integer> maskSpacesList) {
        this.maskSpacesList = maskSpacesList;
    }
}
