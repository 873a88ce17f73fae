/*
 * Data-binding adapter for the dynamicViews attribute that replaces a container's children with
 * the listed views, in list order. Each view gets full width and wrap-content height. Bar charts
 * instead get a fixed height of 370 pixels. An exception part-way through is printed and leaves
 * the container only partly filled.
 */
package com.alnotro.stewotrunner.util.bindingUtil;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

public abstract class AddViewAdapter {

    @BindingAdapter("dynamicViews")
    public static void addViews(ViewGroup viewGroup, List<View> dynamicViews) {
        // A null container or list leaves the existing children untouched instead of clearing
        // them.
        if (viewGroup != null && dynamicViews != null) {
            try {
                viewGroup.removeAllViews();
                for (View view : dynamicViews) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (view instanceof BarChart) {
                        params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                370);
                    }
                    // Android throws IllegalStateException when a view that already has a parent
                    // is added, so the view is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    viewGroup.addView(view, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
