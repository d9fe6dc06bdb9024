/*
 * Pairs an int business id with the list of wash cards it offers; the setter keeps the caller's
 * list reference and the getter hands that same list back, so changes through either side are
 * shared.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

/**
 * 商家洗车卡
 */
public class BusinessCard implements Serializable {
    private int id;
    private List<WashCardsBean> cards;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<WashCardsBean> getCards() {
        return cards;
    }

    public void setCards(List<WashCardsBean> cards) {
        this.cards = cards;
    }
}
