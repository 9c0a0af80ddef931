/*
 * Names the four checks that a network diagnosis reports on; each item result carries one of them.
 */
package cn.org.bjca.baseutillib.networksdk.diagnosis;

public enum NetworkDiagnosisItem {
    LOCAL_NETWORK,
    DNS_RESOLUTION,
    SERVICE_ACCESS,
    INTERNET_ACCESS
}
