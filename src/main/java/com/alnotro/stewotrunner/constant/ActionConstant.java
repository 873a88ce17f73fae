/*
 * Four plain enum markers with no values, so toString returns each constant's name.
 */
package com.alnotro.stewotrunner.constant;

public enum ActionConstant {
    REQUEST_INITIATE, REQUEST_FINISH, POPUP_DATE_DIALOG, RESET_LIST;
}
