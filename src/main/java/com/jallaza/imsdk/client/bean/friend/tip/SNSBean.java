/*
 * Extends the shared base bean with one extra payload: a change-info object that Gson reads from
 * the JSON key "ext". equals, hashCode and toString handle the base fields first and then the
 * payload, so two beans are equal only if their base parts match and their payloads are equal or
 * both null.
 */
package com.jallaza.imsdk.client.bean.friend.tip;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class SNSBean extends BaseBean {

    @SerializedName("ext")
    public SIMSNSChangeInfo extra;

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof SNSBean;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof SNSBean)) return false;
        final SNSBean other1 = (SNSBean) other;
        // The canEqual call is made on the other object, not on this one, so equality stays
        // symmetric if a subclass overrides canEqual to reject plain SNSBean instances.
        if (!other1.canEqual((Object) this)) return false;
        if (!super.equals(other)) return false;
        final Object this$extra = this.getExtra();
        final Object other$extra = other1.getExtra();
        if (this$extra == null ? other$extra != null : !this$extra.equals(other$extra)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $extra = this.getExtra();
        // A null extra adds the fixed value 43 in place of its hashCode, so a null payload hashes
        // without throwing.
        result = result * PRIME + ($extra == null ? 43 : $extra.hashCode());
        return result;
    }

    public SIMSNSChangeInfo getExtra() {
        return this.extra;
    }

    public void setExtra(final SIMSNSChangeInfo extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "SNSBean(super=" + super.toString() + ", extra=" + this.getExtra() + ")";
    }
}
