/*
 * Gson model of one line of an order: the product, its quantity, its unit price with tax, its
 * unit, the chosen combinations and a string-to-string map of applied taxes. Only selected can be
 * changed after parsing.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderItem {
    @SerializedName("id")
    private int id;
    @SerializedName("menu_product_id")
    private int menuProductId;
    /**
     * The JSON key "quantity" maps to qty, and getQty() is its only accessor.
     */
    @SerializedName("quantity")
    private int qty;
    @SerializedName("product_name")
    private String productName;
    /**
     * The price of one unit with tax already included, parsed as a double.
     */
    @SerializedName("unit_price_with_tax")
    private double unitPriceWithTax;
    @SerializedName("product_unit")
    private String productUnit;
    @SerializedName("combinations")
    private List<Combination> combinationList;
    @SerializedName("applied_taxes")
    private HashMap<String, String> appliedMapTaxes;
    /**
     * Ticked in the verify dialog only; transient keeps it out of the JSON.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public int getMenuProductId() {
        return menuProductId;
    }

    public int getQty() {
        return qty;
    }

    public String getProductName() {
        return productName;
    }

    public double getUnitPriceWithTax() {
        return unitPriceWithTax;
    }

    public String getProductUnit() {
        return productUnit;
    }

    /**
     * A missing combinations array is replaced with an empty list that is stored in the field.
     * Callers can therefore iterate without a null check, and anything added through the returned
     * list stays on this item.
     */
    public List<Combination> getCombinationList() {
        if (combinationList == null)
            combinationList = new ArrayList<>();
        return combinationList;
    }

    /**
     * Unlike getCombinationList, this returns null when the JSON has no applied_taxes.
     */
    public HashMap<String, String> getAppliedMapTaxes() {
        return appliedMapTaxes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
