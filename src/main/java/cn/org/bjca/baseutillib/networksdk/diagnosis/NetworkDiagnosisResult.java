/*
 * The final outcome of a diagnosis: a cancel flag, a frozen list of item results, the public IP
 * and the report time, with success derived from the items.
 */
package cn.org.bjca.baseutillib.networksdk.diagnosis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络诊断结果。
 */
public class NetworkDiagnosisResult {
    private final boolean canceled;
    private final List<NetworkDiagnosisItemResult> itemResults;
    private final String publicIp;
    private final String reportTime;

    public NetworkDiagnosisResult(boolean canceled, List<NetworkDiagnosisItemResult> itemResults,
                                  String publicIp, String reportTime) {
        this.canceled = canceled;
        // The same copy-and-wrap as in the progress snapshot: later changes to the caller's list
        // are not seen, but the item objects are shared.
        this.itemResults = Collections.unmodifiableList(new ArrayList<NetworkDiagnosisItemResult>(itemResults));
        this.publicIp = publicIp;
        this.reportTime = reportTime;
    }

    /**
     * Scans in list order and returns the first FAILED entry, or null when none failed, including
     * when the list is empty.
     */
    public NetworkDiagnosisItemResult getFirstFailedItem() {
        for (NetworkDiagnosisItemResult itemResult : itemResults) {
            if (itemResult.isFailed()) {
                return itemResult;
            }
        }
        return null;
    }

    public List<NetworkDiagnosisItemResult> getItemResults() {
        return itemResults;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public String getReportTime() {
        return reportTime;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * True whenever no item is FAILED, so a canceled run whose items stayed UNCHECKED or CHECKING
     * still counts as a success; read isCanceled alongside it.
     */
    public boolean isSuccess() {
        return getFirstFailedItem() == null;
    }
}
