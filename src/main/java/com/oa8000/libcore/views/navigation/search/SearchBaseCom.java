/*
 * The contract every filter component meets: reset itself and report its result string.
 */
package com.oa8000.libcore.views.navigation.search;

public interface SearchBaseCom {

    void setInitValue();

    String getResult();
}
