/*
 * Holds a card's number, type and contracts exactly as given to the constructor.
 */
package com.calrofen.interurbanos.data.model;

import java.util.List;

public class LegacyCard {

    public static final String CARD_VERSION = "2";
    private String cardNumber;
    private String cardType;
    private List<Contract> contracts;

    public LegacyCard(String cardNumber, String cardType, List<Contract> contracts) {
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.contracts = contracts;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public List<Contract> getContracts() {
        return contracts;
    }

    /**
     * Returns the first contract in list order whose isSubscription() is true, or null when none
     * is; contracts must be non-null or the loop throws NullPointerException.
     */
    public Contract getSubscriptionContract() {
        for (Contract contract: contracts) {
            if(contract.isSubscription()){
                return contract;
            }
        }
        return null;
    }
}
