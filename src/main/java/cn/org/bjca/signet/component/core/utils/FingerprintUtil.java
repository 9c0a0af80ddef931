/*
 * Decrypts a ciphertext stored per app name once the user passes a fingerprint check.
 * authenticate2 reads the Base64 ciphertext and IV from UserInfoStore and loads an AES key from
 * AndroidKeyStore. It then prepares a decrypting cipher and passes it, as a CryptoObject, to
 * BiometricPrompt on API 28 and above, or to FingerprintManager with a custom dialog below that.
 * Results go back through ProgressCallback: start(text) gives the plaintext, start() means the
 * user cancelled, and stop() or stop(msg) means failure. getOrCreateKey makes keys under the same
 * alias scheme that authenticate2 and deleteKeys use.
 */
package cn.org.bjca.signet.component.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import cn.org.bjca.baseutillib.networksdk.utils.ToastUtil;
import cn.org.bjca.signet.R;
import cn.org.bjca.signet.callback.ProgressCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.dialog.FingerprintDialog;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class FingerprintUtil {


    /**
     * 通过指纹认证解密已保存的密文
     */
    public static void authenticate2(final Context context, final String appName, final ProgressCallback callback) {
        // Stops at once only when the manager exists and has no enrolled fingerprints. A null
        // manager carries on to the cipher setup.
        android.hardware.fingerprint.FingerprintManager fingerprintManager = (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
            callback.stop();
            return;
        }

        UserInfoStore store = UserInfoStore.getInstance(context);
        // The ciphertext and IV must be the pair stored when the secret was encrypted with the
        // same key. A different IV makes the CBC decryption fail.
        final byte[] encryptionInfo = Base64.decode(store.getField(appName, "_FINGER_ENC_RESULT"), Base64.NO_WRAP);
        final byte[] iv = Base64.decode(store.getField(appName, "_FINGER_IV"), Base64.NO_WRAP);
        final String appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        KeyStore keyStore;
        Cipher cipher;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The alias with the app ID is tried first, with the alias without it as a fallback.
            // For appName "A" and APP_ID "X" it tries "mytestkeyAX" first, then "mytestkeyA".
            String alias2 = "mytestkey" + appName;
            String alias = alias2 + appId;
            SecretKey key;
            if (keyStore.containsAlias(alias)) {
                key = (SecretKey) keyStore.getKey(alias, null);
            } else {
                key = (SecretKey) keyStore.getKey(alias2, null);
            }

            // This transformation must match the CBC block mode and PKCS7 padding that
            // getOrCreateKey gives the key. Otherwise init or doFinal throws.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        } catch (Exception e) {
            // 发生异常删除秘钥和密文数据
            e.printStackTrace();
            // Any failure in loading the key or starting the cipher wipes the stored IV and
            // ciphertext and deletes both key aliases. A later call then finds no data instead of
            // failing the same way again. Errors during this cleanup are only printed.
            try {
                store.setField(appName, "_FINGER_IV", "");
                store.setField(appName, "_FINGER_ENC_RESULT", "");
                deleteKeys(appName, appId);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            callback.stop();
            return;
        }
        // BiometricPrompt exists only from API 28. Older devices take the FingerprintManager path
        // with the in-app dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            authenticateWithPrompt(context, encryptionInfo, cipher, callback);
        } else {
            authenticateWithFingerprint(context, encryptionInfo, cipher, callback);
        }
    } // 整个authenticate2

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void authenticateWithPrompt(Context context, final byte[] encryptionInfo, Cipher cipher, ProgressCallback callback) {
        // With the main executor, the negative button and all authentication callbacks run on the
        // main thread.
        Executor executor = context.getMainExecutor();
        BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(context).setTitle(context.getString(
                R.string.bjca_signet_verify_fingerprint)).setDescription(context.getString(R.string.bjca_signet_fingerprint_hint)).setNegativeButton(context.getString(R.string.bjca_signet_cancel), executor, (dialog, which) -> onPromptCancel(callback, dialog, which)).build();

        try {
            biometricPrompt.authenticate(new BiometricPrompt.CryptoObject(cipher), new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Only a user cancel maps to start() with no result. Every other error code
                    // maps to stop() with no message.
                    if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                        callback.start();
                    } else {
                        callback.stop();
                    }
                }

                @Override
                public void onAuthenticationSucceeded(
                        BiometricPrompt.AuthenticationResult result) {

                    try {
                        // Decrypts with the cipher from the CryptoObject that the prompt just
                        // authorised. The bytes are turned into text with the platform default
                        // charset.
                        byte[] authInfo = result.getCryptoObject().getCipher().doFinal(encryptionInfo);

                        String authResult = new String(authInfo);
                        callback.start(authResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.stop(e.getMessage());
                    }
                }

                @Override
                public void onAuthenticationHelp(
                        int helpCode, CharSequence helpString) {
                    // Shows guidance such as a dirty sensor as a toast, and the prompt keeps
                    // listening.
                    ToastUtil.showToast(context, helpString);
                }

                // A single unrecognised finger is ignored here, and the prompt stays open for
                // another attempt.
                @Override
                public void onAuthenticationFailed() {
                }
            });
        } catch (Exception e) {
            // If authenticate itself throws, the caller gets stop() with that message, and no
            // prompt result follows.
            e.printStackTrace();
            callback.stop(e.getMessage());
        }

    }

    /**
     * Called when the fingerprint dialog is dismissed. It cancels the pending FingerprintManager
     * request so the sensor stops listening.
     */
    private static void cancelSignal(CancellationSignal cancellationSignal, DialogInterface dialog) {
        cancellationSignal.cancel();
    }

    /**
     * The negative button counts as a user cancel and reports start() with no result, the same as
     * BIOMETRIC_ERROR_USER_CANCELED.
     */
    private static void onPromptCancel(ProgressCallback callback, DialogInterface dialogInterface, int i) {
        callback.start();
    }


    /**
     * 删除对应name的秘钥
     */
    public static void deleteKeys(String keyName, String appId) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Removes both alias forms that authenticate2 may read, with and without the app ID. Each
        // is deleted only if present, so a missing key is not an error.
        String alias = "mytestkey" + keyName;
        String alias0 = alias + appId;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias);
        }
        if (keyStore.containsAlias(alias0)) {
            keyStore.deleteEntry(alias0);
        }
    }

    /**
     * Returns the stored secret key, creating it if absent.
     */
    public static SecretKey getOrCreateKey(String keyName, String appId) throws
            IOException, NoSuchProviderException,
            InvalidAlgorithmParameterException, KeyStoreException,
            CertificateException, UnrecoverableKeyException,
            NoSuchAlgorithmException {
        // The alias always includes the app ID, which is the form authenticate2 tries first.
        String alias = "mytestkey" + keyName + appId;

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // getKey returns null when the alias has no entry. That null is the only case that
        // triggers generation here.
        SecretKey key = (SecretKey) ks.getKey(alias, null);
        // If the key is null, then it doesn't exist yet, so you need to generate it.
        if (key == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder keyGenSpecBuilder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            // The key is not bound to user authentication. The block mode and padding below must
            // match the AES/CBC/PKCS7Padding cipher used for decryption.
            keyGenSpecBuilder.setUserAuthenticationRequired(false);
            keyGenSpecBuilder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
            keyGenSpecBuilder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            keyGenerator.init(keyGenSpecBuilder.build());
            return keyGenerator.generateKey();

        } else {
            return key;
        }
    }

    /**
     * 老版本的逻辑
     */
    @TargetApi(23)
    public static void authenticateWithFingerprint(final Context context, final byte[] encryptionInfo, Cipher cipher, ProgressCallback callback) {
        // 自定义弹窗
        final FingerprintDialog fingerprintDialog = new FingerprintDialog(context);

        /* 指纹认证代码 */
        try {
            /* 初始化CancellationSignal以取消指纹认证 */
            final CancellationSignal cancellationSignal = new CancellationSignal();
            // Every way of closing the dialog, including the dismiss calls in the callbacks below,
            // cancels the signal and so ends the sensor request.
            fingerprintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    cancelSignal(cancellationSignal, dialog);
                }
            });
            // The dialog is shown before the request starts, so the user sees the prompt while the
            // sensor listens.
            fingerprintDialog.show();
            /* 调用指纹认证接口 */
            android.hardware.fingerprint.FingerprintManager fingerprintManager = (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject = new android.hardware.fingerprint.FingerprintManager.CryptoObject(
                    cipher);
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(final int errMsgId,
                                                  final CharSequence errString) {
                    // The dialog is closed before the result is reported. Its dismiss listener
                    // then cancels an operation that has already ended.
                    if (fingerprintDialog.isShowing()) {
                        fingerprintDialog.dismiss();
                    }
                    // Both user cancel and plain cancellation map to start() with no result. All
                    // other errors map to stop() with no message.
                    if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED
                            || errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        callback.start();
                    } else {
                        callback.stop();
                    }
                }

                @Override
                public void onAuthenticationHelp(final int helpMsgId, final CharSequence helpString) {
                    ToastUtil.showToast(context, helpString);
                }

                /* 指纹认证成功后操作 */
                @Override
                public void onAuthenticationSucceeded(final android.hardware.fingerprint.FingerprintManager.AuthenticationResult
                                                              result) {
                    // Success closes the dialog, then decrypts with the authorised cipher as the
                    // prompt path does. A decryption error becomes stop(msg).
                    if (fingerprintDialog.isShowing()) {
                        fingerprintDialog.dismiss();
                    }
                    try {
                        byte[] authInfo = result.getCryptoObject().getCipher().doFinal(encryptionInfo);
                        String authResult = new String(authInfo);
                        callback.start(authResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.stop(e.getMessage());
                    }
                }

                /* 指纹认证失败后操作 */
                @Override
                public void onAuthenticationFailed() {
                    // A rejected finger keeps the dialog open with failure text and icon. The
                    // sensor keeps listening, so the user can try again.
                    fingerprintDialog.setTitleText(context.getString(R.string.bjca_signet_verify_failed));
                    fingerprintDialog.setHint(context.getString(R.string.bjca_signet_verify_failed_retry));
                    fingerprintDialog.showFailIcon();
                }

            }, null);
        } catch (Exception e) {
            // Setup failures, such as a missing fingerprint service, close the dialog if it is
            // showing and report stop(msg).
            e.printStackTrace();
            /* 关闭指纹认证框 */
            if (fingerprintDialog.isShowing()) {
                fingerprintDialog.dismiss();
            }
            callback.stop(e.getMessage());
        }
    }

}
