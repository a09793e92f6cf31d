/*
 * Empty class with no members or behaviour.
 */
package com.health.fatfighter.base;

public class NoTitleBaseActivity {
}
