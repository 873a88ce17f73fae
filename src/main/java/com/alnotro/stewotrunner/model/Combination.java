/*
 * One product name with its quantity, with getters only and no setters.
 */
package com.alnotro.stewotrunner.model;

public class Combination {
    private String product_name;
    private int quantity;

    public String getProduct_name() {
        return product_name;
    }

    public int getQuantity() {
        return quantity;
    }
}
