package cn.org.bjca.anysign.component.signatureview.consts;

/**
 * Settings of the signature view shared by its helpers.
 */
public class AnySignViewConfig {

    /**
     * Characters JsonUtil2 treats as rare words; empty means none.
     */
    public static String rareWrods = "";
}
