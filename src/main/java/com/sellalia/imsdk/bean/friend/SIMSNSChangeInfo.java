/*
 * Carries the ext payload of a relationship-chain change notice: the affected user, nickname,
 * request wording, source, remark, avatar, an agree flag, a reason and the change kind. Gson maps
 * the JSON keys userId and reqDesc onto identifier and wording. An instance comes either from the
 * no-argument constructor followed by setters or direct field writes, or from the nested builder,
 * which collects values one at a time and passes all of them to the all-arguments constructor in
 * build. equals, hashCode and toString all cover the same nine fields.
 */
package com.sellalia.imsdk.bean.friend;

import com.google.gson.annotations.SerializedName;

/**
 * 关系链变更通知中 ext 字段的内容
 */
public class SIMSNSChangeInfo {

    /**
     * The annotation value, not the field name, must match the incoming JSON key, so the field can
     * be renamed but userId cannot.
     */
    @SerializedName("userId")
    public String identifier;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("reqDesc")
    public String wording;
    /**
     * Fields without SerializedName use their own names as JSON keys under Gson's default naming,
     * so renaming them changes which key they read.
     */
    public String source;
    public String remark;
    public String avatar;
    /**
     * A primitive boolean: if the key is missing from the JSON it stays false, so a missing value
     * and an explicit false look the same.
     */
    public boolean agree;
    public String reason;

    /**
     * With no annotation on the constants, Gson's default enum handling matches constant names
     * such as SIM_SNS_SYSTEM_ADD_FRIEND, not the integer stored in value.
     */
    public SIMSNSSystemType type;

    /**
     * Gives a blank instance in which every String and the type start as null and agree starts as
     * false, ready to be filled by setters or by deserialization.
     */
    public SIMSNSChangeInfo() {
    }

    /**
     * Six of these parameters are Strings, so swapping two of them still compiles and silently
     * mixes up the fields. Keep the builder's call in the same order.
     */
    public SIMSNSChangeInfo(SIMSNSSystemType type, String identifier, String nickName, String wording, String source, String remark, String avatar, boolean agree, String reason) {
        // Each argument is stored as given; nothing is validated, so null values pass straight
        // through.
        this.type = type;
        this.identifier = identifier;
        this.nickName = nickName;
        this.wording = wording;
        this.source = source;
        this.remark = remark;
        this.avatar = avatar;
        this.agree = agree;
        this.reason = reason;
    }

    /**
     * Every call returns a new builder, so values set on one builder never carry over to another.
     */
    public static SIMSNSChangeInfoBuilder builder() {
        return new SIMSNSChangeInfoBuilder();
    }

    /**
     * Called by equals on the other object, so a subclass can refuse to be equal to a plain
     * SIMSNSChangeInfo.
     */
    public boolean canEqual(final Object other) {
        return other instanceof SIMSNSChangeInfo;
    }

    /**
     * A mutable collector whose setters each return the same builder for chaining. Fields left
     * unset stay null or false, and build can be called more than once, each time making a new
     * object from the current values.
     */
    public static class SIMSNSChangeInfoBuilder {
        public String identifier;
        public String nickName;
        public String wording;
        public String source;

        public SIMSNSChangeInfoBuilder identifier(final String identifier) {
            this.identifier = identifier;
            return this;
        }

        public SIMSNSChangeInfoBuilder nickName(final String nickName) {
            this.nickName = nickName;
            return this;
        }

        public SIMSNSChangeInfoBuilder wording(final String wording) {
            this.wording = wording;
            return this;
        }

        public SIMSNSChangeInfoBuilder source(final String source) {
            this.source = source;
            return this;
        }

        public String remark;
        public String avatar;
        public boolean agree;
        public String reason;
        public SIMSNSSystemType type;

        public SIMSNSChangeInfoBuilder type(final SIMSNSSystemType type) {
            this.type = type;
            return this;
        }

        public SIMSNSChangeInfoBuilder remark(final String remark) {
            this.remark = remark;
            return this;
        }

        public SIMSNSChangeInfoBuilder avatar(final String avatar) {
            this.avatar = avatar;
            return this;
        }

        public SIMSNSChangeInfoBuilder agree(final boolean agree) {
            this.agree = agree;
            return this;
        }

        public SIMSNSChangeInfoBuilder reason(final String reason) {
            this.reason = reason;
            return this;
        }

        public SIMSNSChangeInfo build() {
            // The arguments are positional and must follow the constructor's parameter order
            // exactly: type, identifier, nickName, wording, source, remark, avatar, agree, reason.
            return new SIMSNSChangeInfo(this.type, this.identifier, this.nickName, this.wording, this.source, this.remark, this.avatar, this.agree, this.reason);
        }

        @Override
        public String toString() {
            // Labels itself with the enclosing class name and lists all nine pending values,
            // showing unset ones as null or false.
            return "SIMSNSChangeInfo.SIMSNSChangeInfoBuilder(type=" + this.type + ", identifier=" + this.identifier + ", nickName=" + this.nickName + ", wording=" + this.wording + ", source=" + this.source + ", remark=" + this.remark + ", avatar=" + this.avatar + ", agree=" + this.agree + ", reason=" + this.reason + ")";
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof SIMSNSChangeInfo)) return false;
        final SIMSNSChangeInfo other1 = (SIMSNSChangeInfo) other;
        if (!other1.canEqual((Object) this)) return false;
        final Object this$type = this.getType();
        final Object other$type = other1.getType();
        // type is an enum, so equals here amounts to an identity check; a null type matches only
        // another null type.
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$identifier = this.getIdentifier();
        final Object other$identifier = other1.getIdentifier();
        if (this$identifier == null ? other$identifier != null : !this$identifier.equals(other$identifier))
            return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other1.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        final Object this$wording = this.getWording();
        final Object other$wording = other1.getWording();
        if (this$wording == null ? other$wording != null : !this$wording.equals(other$wording)) return false;
        final Object this$source = this.getSource();
        final Object other$source = other1.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other1.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other1.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
        // agree is compared directly as a primitive, so false on one side and true on the other
        // end the comparison at once.
        if (this.isAgree() != other1.isAgree()) return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other1.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals. With every field null or false, it starts
        // 1*59+43=102, then 102*59+43=6061, and continues with 43 for each null and 97 for a false
        // agree.
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $identifier = this.getIdentifier();
        result = result * PRIME + ($identifier == null ? 43 : $identifier.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $wording = this.getWording();
        result = result * PRIME + ($wording == null ? 43 : $wording.hashCode());
        final Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        result = result * PRIME + (this.isAgree() ? 79 : 97);
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        return result;
    }

    public SIMSNSSystemType getType() {
        return this.type;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getWording() {
        return this.wording;
    }

    public String getSource() {
        return this.source;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public boolean isAgree() {
        return this.agree;
    }

    public String getReason() {
        return this.reason;
    }

    /**
     * Setters assign their argument directly and accept null; none of them checks its input.
     */
    public void setType(final SIMSNSSystemType type) {
        this.type = type;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    public void setWording(final String wording) {
        this.wording = wording;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setAgree(final boolean agree) {
        this.agree = agree;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Lists the fields in the same order as equals and hashCode, printing null Strings as
        // "null".
        return "SIMSNSChangeInfo(type=" + this.getType() + ", identifier=" + this.getIdentifier() + ", nickName=" + this.getNickName() + ", wording=" + this.getWording() + ", source=" + this.getSource() + ", remark=" + this.getRemark() + ", avatar=" + this.getAvatar() + ", agree=" + this.isAgree() + ", reason=" + this.getReason() + ")";
    }
}
