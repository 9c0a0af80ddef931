/*
 * Holds one licence as plain mutable values: ten strings and two Dates that bound its period. Each
 * field has its own setter, and nothing is checked or derived here, so an unset field stays null.
 * Only productname can also be read back through a getter in this class.
 */
package cn.org.bjca.unifysdk.bean;

import java.util.Date;

/**
 * Contents of a licence file, as LicenseChecker reads them.
 */
public class LicenseInfoBean {

    private String productname;
    /**
     * Stored as a Date, not text; FormatConvertUtil.Str2Date gives null for a value matching
     * neither of its two patterns, so a date converted that way can arrive here as null.
     */
    private Date end;
    private String hwinfo;
    private String productversion;
    private String signalg;
    private String signcert;
    private String signvalue;
    private String sn;
    private Date start;
    private String tbs;
    private String type;
    private String version;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setHwinfo(String hwinfo) {
        this.hwinfo = hwinfo;
    }

    public void setProductversion(String productversion) {
        this.productversion = productversion;
    }

    public void setSignalg(String signalg) {
        this.signalg = signalg;
    }

    public void setSigncert(String signcert) {
        this.signcert = signcert;
    }

    public void setSignvalue(String signvalue) {
        this.signvalue = signvalue;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setTbs(String tbs) {
        this.tbs = tbs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
