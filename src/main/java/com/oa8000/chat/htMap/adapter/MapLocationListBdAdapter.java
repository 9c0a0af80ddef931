/*
 * Declares an empty adapter class in the map adapter package with no members.
 */
package com.oa8000.chat.htMap.adapter;

public class MapLocationListBdAdapter {
}
