/*
 * Holds the changing outcome of one diagnosis check. The item is fixed at construction, while the
 * status and three error strings change through markFailed, markSuccess and setStatus. copy gives
 * a separate object with the same values, so later marks on this object do not reach the copy.
 */
package cn.org.bjca.baseutillib.networksdk.diagnosis;

public class NetworkDiagnosisItemResult {
    private final NetworkDiagnosisItem item;
    private NetworkDiagnosisStatus status;
    private String errorType;
    private String errorTitle;
    private String errorMessage;

    public NetworkDiagnosisItemResult(NetworkDiagnosisItem item, NetworkDiagnosisStatus status) {
        this.item = item;
        this.status = status;
    }

    /**
     * A field-by-field copy is enough because every field is an enum or a String, and both are
     * immutable.
     */
    public NetworkDiagnosisItemResult copy() {
        NetworkDiagnosisItemResult copy = new NetworkDiagnosisItemResult(item, status);
        copy.errorType = errorType;
        copy.errorTitle = errorTitle;
        copy.errorMessage = errorMessage;
        return copy;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorType() {
        return errorType;
    }

    public NetworkDiagnosisItem getItem() {
        return item;
    }

    public NetworkDiagnosisStatus getStatus() {
        return status;
    }

    public boolean isFailed() {
        return status == NetworkDiagnosisStatus.FAILED;
    }

    public void markFailed(String errorType, String errorTitle, String errorMessage) {
        this.status = NetworkDiagnosisStatus.FAILED;
        this.errorType = errorType;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    /**
     * Clears all three error strings, so a success never shows text left over from an earlier
     * failure.
     */
    public void markSuccess() {
        this.status = NetworkDiagnosisStatus.SUCCESS;
        this.errorType = null;
        this.errorTitle = null;
        this.errorMessage = null;
    }

    /**
     * Unlike markSuccess, this changes only the status, so the error text from an earlier
     * markFailed stays readable after, for example, a move back to CHECKING.
     */
    public void setStatus(NetworkDiagnosisStatus status) {
        this.status = status;
    }
}
