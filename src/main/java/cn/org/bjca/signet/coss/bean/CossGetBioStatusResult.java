package cn.org.bjca.signet.coss.bean;

/**
 * Whether fingerprint signing is on for the user.
 */
public class CossGetBioStatusResult extends CossResultBase {

    private boolean bioStatus;

    public boolean isBioStatus() {
        return bioStatus;
    }

    public void setBioStatus(boolean bioStatus) {
        this.bioStatus = bioStatus;
    }
}
