/*
 * Checks the SDK license file bundled in the app's assets and returns its parsed fields.
 * verifyLicense reads and Base64-decodes the file, pulls each field out of the decoded text, and
 * calls verifySign, which checks the signature, the signer certificate's issuer and its CN. It
 * then checks that the hwinfo field matches a digest derived from the app's package name, and that
 * the end date has not passed. Every failure surfaces as a LicenseVerifyException.
 */
package cn.org.bjca.unifysdk.license;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.unifysdk.bean.LicenseInfoBean;
import cn.org.bjca.unifysdk.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

public class LicenseChecker {
	/**
	 * Base64 form, without line breaks, of a DER X.509 CA certificate; verifySign uses its public
	 * key to check that the signer certificate was issued by this CA.
	 */
	private static final String BJCA_CA_CERT = "MIIEiDCCA3CgAwIBAgIKEAAAAAAAAAIAAjANBgkqhkiG9w0BAQUFADBaMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEdMBsGA1UECwwUUHVibGljIFRydXN0IFJvb3QgQ0ExHTAbBgNVBAMMFFB1YmxpYyBUcnVzdCBSb290IENBMB4XDTA1MDEwMTA4MDAwMFoXDTI0MTIzMTA4MDAwMFowUjELMAkGA1UEBhMCQ04xDTALBgNVBAoMBEJKQ0ExGDAWBgNVBAsMD1B1YmxpYyBUcnVzdCBDQTEaMBgGA1UEAwwRUHVibGljIFRydXN0IENBLTEwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC8HFQIaqUVTNX9mSB7Ymn7bKz6pjckK/N4iLaC2wDvL/OcAAnctU8BZ6Ootv2TiS7mtdIT636eN23kvGy4mWrL3a2kCS+NQwk6Xh7gW1VB9lvNDu1KpjxZ7KKncpfyHgedxSWQAQQewixNVgLNU3S60waxFQ4ppjixYJXhSacqxvDVeR79vYX/FxAi0pWJ+tmbvBpDsr4A4k89LdeE8AafErGL8GM/Kji+rSTVoMSrG04JrzXXDxEYPeAEemcOn4WqwfDFkg/wcIvLmdUbackBRmfR5Sbge5yKUEt/JBOfv5BmHu34zFrU8BUXMz1uQcfc37VyIYEMQGGl1R5obOTnAgMBAAGjggFWMIIBUjAfBgNVHSMEGDAWgBRgV2OcMBtwogEDmdLaNvRpCMA8pTAdBgNVHQ4EFgQUrDvsrwyjUA7vr6+0T2w729FX0okwDAYDVR0PBAUDAwcGADA/BgNVHSAEODA2MDQGADAwMC4GCCsGAQUFBwIBFiJodHRwOi8vd3d3LmJqY2Eub2cuY24vY3BzL2Nwcy5odG1sMA8GA1UdEwQIMAYBAf8CAQIwga8GA1UdHwSBpzCBpDBzoHGgb6RtMGsxCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARCSkNBMR0wGwYDVQQLDBRQdWJsaWMgVHJ1c3QgUm9vdCBDQTEdMBsGA1UEAwwUUHVibGljIFRydXN0IFJvb3QgQ0ExDzANBgNVBAMTBnB0cm9vdDAtoCugKYYnaHR0cDovL2xkYXAuYmpjYS5vcmcuY24vYXJsL3B0cm9vdC5jcmwgMA0GCSqGSIb3DQEBBQUAA4IBAQBzt6iN086M2tHqf86Iz9moALhCWgtY3LD0INjedUahaOXwl0lg2Q4iKes7D+UDee9A/DFM1AmVH2WVkZYlouG8zkILtSpBJVTQVVWct3gtGMw0pqUrBE+cNrMXT3GdHlwF64FjyDG8xgSwzLxzkMnv+EMpHqGxGvik2kx/47Sb6KTTSwC4O0vqhesJwQpfHh4eqkl8/caTzae8N3uEPiI++PEGu8iskmU//2LIuxvRITdi0yaYZ3xIe1gYYW38XsiupjCePf8MGX6Ltow5oAPe9xhisujFWWdk5pUkpyQCSQFlYjIE0ZZEkwTc6KEXY5C0rMAORiY0bt5ZoZAgjT9k";
	/**
	 * Required CN of the signer certificate, compared ignoring case.
	 */
	private static final String BJCA_LICENSE_SIGNER_SUBJECT = "产品授权管理员";

	/**
	 * Splits the DN on "," and then each part on "=", trimming both sides and upper-casing keys; a
	 * repeated key keeps its last value, and a part without "=" makes vk[1] throw.
	 */
	private static Properties decodeSubjectDN(String subjectName) {
		Properties prop = new Properties();
		String[] s = subjectName.split(",");
		for (int i = 0; i < s.length; ++i) {
			String[] vk = s[i].split("=");
			prop.setProperty(vk[0].trim().toUpperCase(), vk[1].trim());
		}
		return prop;
	}

	/**
	 * 获取应用包名.
	 *
	 * @param context 上下文
	 * @return the app package name
	 */
	public static String getAppProcessName(Context context) {
		// Returns the package name, or "" if the lookup fails; the "" then flows into the asset
		// name and the hwinfo digest.
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String appName = info.packageName;
			return appName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	private static String getCNFromDN(String subjectName) {
		Properties prop = decodeSubjectDN(subjectName);
		return prop.getProperty("CN", "");
	}

	/**
	 * SHA-1 digest of the input (20 bytes); any exception is rethrown unchecked.
	 */
	public static byte[] hash(byte[] data) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
			return messageDigest.digest(data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 校验license文件，返回校验详细信息.
	 *
	 * @param context 上下文
	 * @return the license info bean
	 * @throws LicenseVerifyException the license verify exception
	 */
	public static LicenseInfoBean verifyLicense(android.content.Context context) throws LicenseVerifyException {
		byte[] bytes = null;
		try {
			// The fixed asset name is tried first; the package-specific name is only a fallback,
			// and the exception is thrown only when neither can be opened.
			InputStream open = context.getAssets().open("BJCAMobile.lic");
			bytes = new byte[open.available()];
			open.read(bytes);
			open.close();
		} catch (IOException e) {

			try {
				InputStream open = context.getAssets().open(LicenseChecker.getAppProcessName(context) + ".lic");
				bytes = new byte[open.available()];
				open.read(bytes);
				open.close();
			} catch (IOException e2) {
				e.printStackTrace();
				throw new LicenseVerifyException("未找到license文件");
			}
		}


		String decode = "";
		try {
			// The file holds Base64 text; the decoded string is the source for every field below.
			decode = new String(android.util.Base64.decode(new String(bytes), Base64.NO_WRAP));
		} catch (Exception e) {
			throw new LicenseVerifyException(" license校验异常:bad base-64");
		}
		if (TextUtils.isEmpty(decode)) {
			throw new LicenseVerifyException("license文件内容为空");
		}
		// License版本号
		String version = FormatConvertUtil.getItemContent(decode, "version");
		// 序列号
		String sn = FormatConvertUtil.getItemContent(decode, "sn");
		// 产品名称
		String productName = FormatConvertUtil.getItemContent(decode, "productname");
		// 产品版本
		String productVersion = FormatConvertUtil.getItemContent(decode, "productversion");
		// license类型
		String type = FormatConvertUtil.getItemContent(decode, "type");
		// Both dates come from the unshown Str2Date; only end is checked later in this method.
		Date start = FormatConvertUtil.Str2Date(FormatConvertUtil.getItemContent(decode, "start"));
		Date end = FormatConvertUtil.Str2Date(FormatConvertUtil.getItemContent(decode, "end"));
		// 硬件信息
		String hwinfo = FormatConvertUtil.getItemContent(decode, "hwinfo");
		// 签名算法
		String signalg = FormatConvertUtil.getItemContent(decode, "signalg");
		// 签名值
		String signvalue = FormatConvertUtil.getItemContent(decode, "signvalue");
		// 签名者证书
		String signcert = FormatConvertUtil.getItemContent(decode, "signcert");
		// 待签名数据
		String tbs = FormatConvertUtil.getItemContent(decode, "tbs");

		// The bean is filled before any checks so that it can be returned as is once they all
		// pass.
		LicenseInfoBean licenseInfoBean = new LicenseInfoBean();
		licenseInfoBean.setVersion(version);
		licenseInfoBean.setSn(sn);
		licenseInfoBean.setProductname(productName);
		licenseInfoBean.setProductversion(productVersion);
		licenseInfoBean.setType(type);
		licenseInfoBean.setStart(start);
		licenseInfoBean.setEnd(end);
		licenseInfoBean.setHwinfo(hwinfo);
		licenseInfoBean.setSignalg(signalg);
		licenseInfoBean.setSignvalue(signvalue);
		licenseInfoBean.setSigncert(signcert);
		licenseInfoBean.setTbs(tbs);

		// The signature is checked before the hwinfo and expiry checks, so a forged tbs fails
		// first.
		verifySign(signvalue, signalg, tbs, signcert);

		// 取应用唯一标识并验证
		String id = "Android_" + getAppProcessName(context);
		// Example: for package "com.example.app", the value hashed is "Android_com.example.app";
		// its SHA-256 hex is wrapped in <mac>...</mac> and SHA-1 hashed, and the 20-byte digest
		// encodes to 28 Base64 characters. The license's hwinfo must equal that string, ignoring
		// case.
		id = Utils.getSHA256Hex(id);
		String unique_id = "<mac>" + id + "</mac>";
		byte[] digest = hash(unique_id.getBytes());
		String uniqueId = Base64.encodeToString(digest, Base64.NO_WRAP);
		if (!uniqueId.equalsIgnoreCase(hwinfo)) {
			throw new LicenseVerifyException("应用唯一标识和license文件不匹配");
		}

		// 验证有效期
		TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
		// Sets the default time zone for the whole process, not just this check.
		TimeZone.setDefault(timeZone);
		Calendar instance = Calendar.getInstance();
		Date nowTimeStamp = instance.getTime();
		// Only a time strictly after end fails, so the exact end instant still passes.
		if (nowTimeStamp.after(end)) {
			throw new LicenseVerifyException("License授权已过期");
		}

		return licenseInfoBean;
	}

	/**
	 * Order matters: the tbs signature is verified with the embedded certificate's key, then that
	 * certificate against the embedded CA, then its CN. The signature algorithm name comes from
	 * the license itself.
	 */
	private static void verifySign(String signvalue, String signalg, String tbs, String signcert) throws LicenseVerifyException {
		try {

			byte[] trustedChain = Base64.decode(BJCA_CA_CERT, Base64.NO_WRAP);
			byte[] signcertData = Base64.decode(signcert, Base64.NO_WRAP);

			// 验证签名
			CertificateFactory certfactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certfactory.generateCertificate(new ByteArrayInputStream(signcertData));
			Signature verify = Signature.getInstance(signalg);
			verify.initVerify(cert);
			// getBytes() uses the platform default charset, so tbs must encode the same way it did
			// when it was signed.
			verify.update(tbs.getBytes());
			boolean verifyResult = verify.verify(Base64.decode(signvalue, Base64.NO_WRAP));

			if (verifyResult) {
				// 验证证书链
				X509Certificate ca = (X509Certificate) certfactory.generateCertificate(new ByteArrayInputStream(trustedChain));
				PublicKey caPublicKey = ca.getPublicKey();
				// Throws if the signer certificate was not signed by the CA key; the catch below
				// turns this into a LicenseVerifyException.
				cert.verify(caPublicKey);
				// 验证cn和"产品授权管理员"一致
				if (!getCNFromDN(cert.getSubjectDN().toString()).equalsIgnoreCase(BJCA_LICENSE_SIGNER_SUBJECT)) {
					throw new LicenseVerifyException("license验证签名失败，不是有效的license签名者证书!");
				}
			} else {
				throw new LicenseVerifyException("license文件验签失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure in the try, including the LicenseVerifyExceptions thrown above, ends
			// here, so callers see this prefix followed by the inner message.
			throw new LicenseVerifyException("license验证签名失败：" + e.getMessage());
		}
	}

}
