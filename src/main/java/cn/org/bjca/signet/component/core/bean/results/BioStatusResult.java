/*
 * Result holding one boolean bio status on top of the fields of SignetBaseResult.
 */
package cn.org.bjca.signet.component.core.bean.results;

public class BioStatusResult extends SignetBaseResult {

    private boolean bioStatus;

    public boolean isBioStatus() {
        return bioStatus;
    }

    public void setBioStatus(boolean bioStatus) {
        this.bioStatus = bioStatus;
    }

    @Override
    public String toString() {
        // Appends the parent's toString after this class's own field.
        return "BioStatusResult{" +
                "bioStatus=" + bioStatus +
                "} " + super.toString();
    }
}
