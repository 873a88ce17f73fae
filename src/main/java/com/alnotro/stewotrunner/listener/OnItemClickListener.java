/*
 * A callback that receives the clicked View and its position.
 */
package com.alnotro.stewotrunner.listener;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position);
}
