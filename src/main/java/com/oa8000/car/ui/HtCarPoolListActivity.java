/*
 * Declares a class with no members, fields or behaviour.
 */
package com.oa8000.car.ui;

public class HtCarPoolListActivity {
}
