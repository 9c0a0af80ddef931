/*
 * The states one diagnosis item moves through; only FAILED counts against a result's success.
 */
package cn.org.bjca.baseutillib.networksdk.diagnosis;

public enum NetworkDiagnosisStatus {
    UNCHECKED,
    CHECKING,
    SUCCESS,
    FAILED
}
