/*
 * Returns document status, an image, a location and a view URL, all read-only Strings, beside the
 * base error fields.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class LocationResponse extends MsspResponseBase {

    private String docuStatus;
    private String image;
    private String location;
    private String viewURL;

    public String getDocuStatus() {
        return docuStatus;
    }

    public String getImage() {
        return image;
    }

    public String getLocation() {
        return location;
    }

    public String getViewURL() {
        return viewURL;
    }
}
