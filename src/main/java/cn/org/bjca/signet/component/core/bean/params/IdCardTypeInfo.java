package cn.org.bjca.signet.component.core.bean.params;

/**
 * An identity document type shown in the selection dialog.
 */
public class IdCardTypeInfo {

    private String description;
    private String type;

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
