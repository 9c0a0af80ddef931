/*
 * Starts image uploads and two ways of picking images, the gallery selector and the system camera.
 * Each picker first asks XXPermissionsUtil for the runtime permission it needs. If any permission
 * is refused, it shows a tip in a toast; otherwise it launches an activity for result, so the
 * images come back to the calling activity under a request code. The camera paths write the
 * capture to a new file in the app camera cache folder and keep its name in the shared static
 * photoFileName. Uploads hand the paths to a new FileUploadManager, which reports through the
 * given callback.
 */
package com.oa8000.libcore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.R;
import com.oa8000.libcore.manager.FileUploadManager;

import java.io.File;
import java.util.List;

import org.lym.image.select.PictureSelector;
import org.lym.image.select.imageloader.GlideImageLoader;

public class UploadUtils {

	/**
	 * Public and mutable, so a change here is seen by every caller in the process.
	 */
	public static int maxChooseImgNum =  9;
	/**
	 * Set just before each camera launch and overwritten by the next one, so only the latest
	 * capture's name is kept; the full path is the camera cache folder plus "/" plus this name.
	 */
	public static String photoFileName;

	/**
	 * 上传照片
	 *
	 * @param imagePath 图片路径
	 */
	public static void uploadPhoto(Context context, String imagePath, ServiceCallback<List<FileEntity>> serviceCallback) {
		// The manager takes an array of paths, so the single path is wrapped in a one-element
		// array; a new manager is made on every call.
		String[] urlString = new String[ 1 ];
		urlString[ 0 ] = imagePath;
		FileUploadManager fileUploadManager = new FileUploadManager(context);
		fileUploadManager.uploadFile(urlString, serviceCallback);
	}

	/**
	 * 上传照片
	 *
	 * @param pathStr 图片路径
	 */
	public static void uploadMutiPhoto(Context context, String[] pathStr, ServiceCallback<List<FileEntity>> serviceCallback) {
		FileUploadManager fileUploadManager = new FileUploadManager(context);
		fileUploadManager.uploadFile(pathStr, serviceCallback);
	}

	/**
	 * 呼叫上传图片组件
	 *
	 * @param activity   activity
	 * @param isSingle   可选图片的最大数量, 1 为单选
	 * @param requestId  活动返回请求码
	 */
	public static void pictureSelector(final Activity activity, final int isSingle, final int requestId) {
		// Images only: on Android 13 and later this asks for READ_MEDIA_IMAGES, and below that for
		// READ_EXTERNAL_STORAGE.
		XXPermissionsUtil.getInstance().with(activity)
				.mediaReadPermissions(true, false)
				.showWindowTips(activity.getString(R.string.permission_description_media), activity.getString(R.string.permission_description_media_desc))
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean allGranted) {
						// A partial grant is handled like a denial, so the selector opens only
						// when every requested permission was granted.
						if (allGranted) {
							// isSingle is passed as the maximum selection count, so 1 gives single
							// choice and 9 allows up to nine images. The grid has 3 columns and a
							// camera entry, and the file provider authority is the package name
							// plus ".fileProvider".
							PictureSelector
									.with(activity)
									.selectSpec()
									.setImageLoader(new GlideImageLoader())
									.setSpanCount(3)
									.setOpenCamera()
									.setAuthority(activity.getPackageName() + ".fileProvider")
									.setMaxSelectImage(isSingle)
									.startForResult(requestId);
						} else {
							ToastUtils.showShort(activity.getString(R.string.permission_description_camera_manually_open_tips));
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean allGranted) {
						ToastUtils.showShort(activity.getString(R.string.permission_description_camera_manually_open_tips));
					}
				});
	}

	/**
	 * 访问系统相机
	 */
	public static void uploadCameraFuction(final Activity mContext) {
		XXPermissionsUtil.getInstance().with(mContext)
				.permission("android.permission.CAMERA")
				.showWindowTips(mContext.getString(R.string.permission_description_camera), mContext.getString(R.string.permission_description_camera_desc6))
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean allGranted) {
						if (allGranted) {
							// On Android N and later the VM policy is replaced by one built from a
							// fresh builder.
							if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
								StrictMode.VmPolicy.Builder vmPolicybuilder = new StrictMode.VmPolicy.Builder();
								StrictMode.setVmPolicy(vmPolicybuilder.build());
								vmPolicybuilder.detectFileUriExposure();
							}
							// The folder is created when missing so the camera app has a place to
							// write the file.
							String path = StorageUtils.getAppCameraCachePath(mContext);
							try {
								File CameraFolder = new File(path);
								if (!CameraFolder.exists()) {
									CameraFolder.mkdirs();
								}
								// 图片名称 时间命名
								photoFileName = "photo_" + System.currentTimeMillis() + ".jpg";

								// The file name comes from the current time in milliseconds, so
								// launches in different milliseconds get distinct names.
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								File file = new File(path + "/" + photoFileName);
								Uri uri = FileUtils.getUri(mContext,file);
                                intent.putExtra("orientation", 0);
								// EXTRA_OUTPUT makes the camera app save the full image to this
								// Uri instead of returning only a small thumbnail.
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								// The request code is fixed at 10002; uploadCameraFunction takes
								// it as a parameter instead.
								mContext.startActivityForResult(intent, 10002);
							} catch (Exception e) {
								// Any failure while preparing or launching, such as no app
								// handling the capture intent, is shown to the user as the
								// exception text.
								ToastUtils.showShort(e.toString());
							}
						} else {
							ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips));
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean allGranted) {
						ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips));
					}
				});
	}

	/**
	 * 访问系统相机
	 */
	public static void uploadCameraFunction(final Activity mContext,final int resultCode) {
		// Same flow as uploadCameraFuction, except that the result arrives under the caller's
		// resultCode.
		XXPermissionsUtil.getInstance().with(mContext)
				.permission("android.permission.CAMERA")
				.showWindowTips(mContext.getString(R.string.permission_description_camera), mContext.getString(R.string.permission_description_camera_desc6))
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean allGranted) {
						if (allGranted) {
							if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
								StrictMode.VmPolicy.Builder vmPolicybuilder = new StrictMode.VmPolicy.Builder();
								StrictMode.setVmPolicy(vmPolicybuilder.build());
								vmPolicybuilder.detectFileUriExposure();
							}
							String path = StorageUtils.getAppCameraCachePath(mContext);
							try {
								File CameraFolder = new File(path);
								if (!CameraFolder.exists()) {
									CameraFolder.mkdirs();
								}
								// 图片名称 时间命名
								photoFileName = "photo_" + System.currentTimeMillis() + ".jpg";

								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								File file = new File(path + "/" + photoFileName);
								Uri uri = FileUtils.getUri(mContext, file);
								intent.putExtra("orientation", 0);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								mContext.startActivityForResult(intent, resultCode);
							} catch (Exception e) {
								ToastUtils.showShort(e.toString());
							}
						} else {
							ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips));
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean allGranted) {
						ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips));
					}
				});
	}
}
