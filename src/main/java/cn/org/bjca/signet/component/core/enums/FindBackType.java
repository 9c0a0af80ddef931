package cn.org.bjca.signet.component.core.enums;

/**
 * Find-back kinds: FINDBACK_USER asks the user for name and identity document.
 */
public enum FindBackType {
    FINDBACK_USER
}
