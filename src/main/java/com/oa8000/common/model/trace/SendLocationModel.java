/*
 * Public latitude, longitude and address fields, with no range checks.
 */
package com.oa8000.common.model.trace;

public class SendLocationModel {

    public double lat;

    public double lng;

    public String address;

}
