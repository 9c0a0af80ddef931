/*
 * Declares an empty class in the map entity package with no members.
 */
package com.oa8000.chat.htMap.entity;

public class LocationPointBd {
}
