/*
 * Declares an empty public class with no fields or methods, only the implicit constructor.
 */
package com.jallaza.imsdk.client.bean.message.elem;

public class SIMElem {
}
