/*
 * Declares an empty class in the map ui package with no members.
 */
package com.oa8000.chat.htMap.ui;

public class MapSearchBdActivity {
}
