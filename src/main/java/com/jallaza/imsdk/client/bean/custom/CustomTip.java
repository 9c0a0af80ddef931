/*
 * Tip message whose content string is nested in an Extra object, which Gson reads and writes under
 * the JSON key "ext". Extra can be created directly or through the generated builder.
 */
package com.jallaza.imsdk.client.bean.custom;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CustomTip extends BaseBean {
    @SerializedName("ext")
    public Extra extra;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CustomTip;
    }

    @Data
    @Builder
    public static class Extra {
        public String content;

        /**
         * The builder's build() passes content through this constructor.
         */
        public Extra(String content) {
            this.content = content;
        }

        public boolean canEqual(Object o) {
            return o instanceof Extra;
        }
    }
}
