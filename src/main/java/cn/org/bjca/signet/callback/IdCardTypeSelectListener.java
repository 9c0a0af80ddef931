/*
 * Notified with the type string of the ID card type a user picked.
 */
package cn.org.bjca.signet.callback;

public interface IdCardTypeSelectListener {
    void onTypeSelected(String selectItem);
}
