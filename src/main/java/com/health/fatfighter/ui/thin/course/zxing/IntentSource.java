/*
 * Lists the four intent sources known to this package, NONE among them; the enum is
 * package-private.
 */
package com.health.fatfighter.ui.thin.course.zxing;

enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
