/*
 * Turns an application policy JSON string into its list of certificate policies. It rejects a
 * blank string, JSON that does not parse, and a policy with no certificate policies, all with the
 * same SignetException message.
 */
package cn.org.bjca.signet.component.core.utils;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.error.SignetException;

import java.util.ArrayList;
import java.util.List;

public final class AppPolicyUtil {
    public static List<CertPolicy> parseCertPolicies(String appPolicy) throws SignetException {
        if (appPolicy == null || appPolicy.trim().length() == 0) {
            throw new SignetException("应用策略为空");
        }
        // fromJson3 returns null on any parse error, and Gson returns null for empty JSON, so this
        // second check is needed.
        AppPolicy policy = JsonUtil2.fromJson3(appPolicy, AppPolicy.class);
        if (policy == null) {
            throw new SignetException("应用策略为空");
        }
        ArrayList<CertPolicy> policies = policy.getCertPolicys();
        if (policies == null || policies.isEmpty()) {
            throw new SignetException("应用策略为空");
        }
        return policies;
    }
}
