/*
 * Adds no fields to its base result; its toString wraps the base class text in this class's name.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * @description: 网络诊断的返回结果
 */
public class BJCAUnifyNetworkDiagnosisResult extends BJCAUnifyBaseResult {
    @Override
    public String toString() {
        return "BJCAUnifyNetworkDiagnosisResult{" + super.toString() +'}';
    }
}
