/*
 * Declares an empty public tab layout class with no fields or methods.
 */
package com.braroto.tablayout;

public class PagerTabLayout {
}
