/*
 * Stand-in for material-dialogs' DialogAction: the served library (0.9.6.0) is built on the old support
 * library, which this androidx app doesn't have. The dialog's three buttons.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
