// AppLovin MAX stand-in, with its default reward.
package com.applovin.mediation;

public class MaxReward {
    public static final int DEFAULT_AMOUNT = 1;
    public static final String DEFAULT_LABEL = "reward";

    private final int amount;
    private final String label;

    public MaxReward(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }
}
