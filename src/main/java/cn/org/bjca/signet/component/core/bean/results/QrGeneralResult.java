/*
 * Result of a general QR-code operation, holding a sign result and a register result alongside the
 * error fields of SignetBaseResult.
 */
package cn.org.bjca.signet.component.core.bean.results;

/**
 * @类描述：二维码通用签名响应结果
 */
public class QrGeneralResult extends SignetBaseResult{

    /**
     *  签名响应信息
     */
    private SignDataResult signResult;
    /**
     *  注册响应信息
     */
    private RegisterResult registerResult;

    public RegisterResult getRegisterResult() { return registerResult; }

    /**
     * QrGeneralCallBack.onSuccessResult calls setPin on this value without a null check, so a
     * successful result needs a non-null signResult.
     */
    public SignDataResult getSignResult() { return signResult; }

    public void setRegisterResult(RegisterResult registerResult) { this.registerResult = registerResult; }

    public void setSignResult(SignDataResult signResult) { this.signResult = signResult; }

    @Override
    public String toString() {
        return "QrGeneralResult{" +
                "signResult=" + signResult +
                ", registerResult=" + registerResult +
                "} " + super.toString();
    }
}
