/*
 * A fixed snapshot of a diagnosis in progress. It pairs the item currently being checked and a
 * percentage with the item results so far, the public IP and the report time.
 */
package cn.org.bjca.baseutillib.networksdk.diagnosis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkDiagnosisProgress {
    private final NetworkDiagnosisItem currentItem;
    private final int progressPercent;
    private final List<NetworkDiagnosisItemResult> itemResults;
    private final String publicIp;
    private final String reportTime;

    public NetworkDiagnosisProgress(NetworkDiagnosisItem currentItem, int progressPercent,
                                    List<NetworkDiagnosisItemResult> itemResults,
                                    String publicIp, String reportTime) {
        this.currentItem = currentItem;
        this.progressPercent = progressPercent;
        // Copying into a new ArrayList means later additions to the caller's list do not show
        // here, and the unmodifiable wrapper blocks changes through getItemResults. The item
        // objects themselves are still shared and can still change. A null list throws
        // NullPointerException.
        this.itemResults = Collections.unmodifiableList(new ArrayList<NetworkDiagnosisItemResult>(itemResults));
        this.publicIp = publicIp;
        this.reportTime = reportTime;
    }

    public NetworkDiagnosisItem getCurrentItem() {
        return currentItem;
    }

    public List<NetworkDiagnosisItemResult> getItemResults() {
        return itemResults;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public String getReportTime() {
        return reportTime;
    }
}
