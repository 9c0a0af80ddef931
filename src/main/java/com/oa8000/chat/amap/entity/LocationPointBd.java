/*
 * Declares an empty public class with no fields or methods.
 */
package com.oa8000.chat.amap.entity;

public class LocationPointBd {
}
