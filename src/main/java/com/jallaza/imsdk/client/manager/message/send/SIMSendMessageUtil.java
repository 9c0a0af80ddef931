/*
 * Sends chat messages whose content needs an upload first. sendMessageWithUpload picks a handler
 * by message type, and types other than image, voice, video and file go straight to
 * SIMMessageManager. Each media handler checks storage read permission and swaps the message's
 * request element for a sendable element; file messages keep their own element. It then uploads
 * the local file through UploadUtil and writes the returned URL and sizes into that element inside
 * the stream, before the message is sent. Results with code 201 go to the UploadingListener, while
 * other failures and stream errors reach the callback as error codes.
 */
package com.jallaza.imsdk.client.manager.message.send;

import sdk.internal.core.common.log.ImLogger;
import sdk.internal.core.common.context.ClientContext;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.ActivityCompat;

import com.jallaza.imsdk.client.bean.message.MsgUtil;
import com.jallaza.imsdk.client.bean.message.SIMMessage;
import com.jallaza.imsdk.client.bean.message.elem.SIMElem;
import com.jallaza.imsdk.client.bean.message.elem.file.SIMFileElem;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImage;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageElem;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageFormat;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageReqElem;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageType;
import com.jallaza.imsdk.client.bean.message.elem.video.SIMVideoElem;
import com.jallaza.imsdk.client.bean.message.elem.video.SIMVideoReqElem;
import com.jallaza.imsdk.client.bean.message.elem.voice.SIMVoiceElem;
import com.jallaza.imsdk.client.bean.message.elem.voice.SIMVoiceReqElem;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.oss.manager.UploadResult;
import com.jallaza.imsdk.oss.util.UploadUtil;
import com.jallaza.imsdk.util.FileUtil;
import com.jallaza.imsdk.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

public class SIMSendMessageUtil {

  public static final String TAG = "SendMessageUtil";

  /**
   * Sends a file message, uploading the file only when the element has no download URL yet; an
   * element that already has one is sent as is.
   */
  public static void dealFile(SIMMessage message, SIMValueCallBack<SIMMessage> callBack,
      UploadingListener uploadingListener) {
    // checkPermission returns true when read permission is missing and has already reported error
    // 211, so the handler just stops.
    if (checkPermission(callBack)) {
      return;
    }
    SIMFileElem elem = (SIMFileElem) message.getElem();
    final String path = elem.getPath();
    String downUrl = elem.getDownUrl();


    message.setElem(elem);
    // file is null only when path is null, and it is dereferenced only after the emptiness check
    // on path has returned for that case.
    File file = path == null ? null : new File(path);
    if (TextUtils.isEmpty(downUrl)) {
      if (TextUtils.isEmpty(path)) {
        callBack.onError(207, "\u53c2\u6570\u4e3a\u7a7a");
        return;
      }

      // A path naming a directory or a missing file is reported with the same code 207 as an empty
      // path.
      if (!file.exists() || !file.isFile()) {
        callBack.onError(207, "\u53c2\u6570\u4e3a\u7a7a");
        return;
      }
      String filename = file.getName();
      elem.setFilename(filename);
      UploadUtil.upLoadFileWithProgress(path, "", "")
          .map(new Function<UploadResult, UploadResult>() {
            @Override
            public UploadResult apply(@NonNull UploadResult uploadResult) throws Exception {
              if (uploadResult.isSucc()) {
                // The length is stored as a long here, while the voice and video handlers narrow
                // theirs to int.
                long length = FileUtil.decodeFileLength(path);
                elem.setDownUrl(uploadResult.getUrl());
                elem.setSize(length);
              }
              return uploadResult;
            }
          }).subscribe(new Consumer<UploadResult>() {
        @Override
        public void accept(@NonNull UploadResult uploadResult) throws Exception {

          // A result with code 201 is handed to the listener and neither sends the message nor
          // reports an error; only a successful result sends.
          if (uploadResult.getCode() == 201) {
            uploadingListener.upLoading(message, uploadResult);
          } else if (uploadResult.isSucc()) {
            sendMessage(message, callBack);
          } else {
            ImLogger.error(TAG, "send image" + uploadResult.getDesc());
            if (callBack != null) {
              callBack.onError(uploadResult.getCode(), uploadResult.getDesc());
            }
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable throwable) throws Exception {
          ImLogger.logThrowable(TAG, "", throwable);
          if (callBack != null) {
            callBack.onError(-1, throwable.getMessage());
          }
        }
      });
    } else {
      sendMessage(message, callBack);
    }
  }

  /**
   * Uploads and sends an image whose element is a SIMImageReqElem, or sends a ready SIMImageElem
   * directly. Any other element type gets neither a send nor a callback.
   */
  public static void dealImage(SIMMessage message, SIMValueCallBack<SIMMessage> callBack,
      UploadingListener uploadingListener) {
    if (checkPermission(callBack)) {
      return;
    }
    SIMElem elem = message.getElem();
    if (elem instanceof SIMImageReqElem) {
      final SIMImageReqElem simImageReqElem = (SIMImageReqElem) elem;
      // The message now carries the new SIMImageElem filled by MsgUtil.convert; the request
      // element is kept only to read the path and the origin flag.
      final SIMImageElem simImageElem = new SIMImageElem();
      MsgUtil.convert(simImageReqElem, simImageElem);
      message.setElem(simImageElem);

      final String path = simImageReqElem.getPath();
      UploadUtil.upLoadFileWithProgress(path, "", "")
          .map(new Function<UploadResult, UploadResult>() {
            @Override
            public UploadResult apply(@NonNull UploadResult uploadResult) throws Exception {
              if (uploadResult.isSucc()) {

                // sizePair may be null, and fillImageElem then leaves width and height unset.
                Pair<Long, Long> sizePair = FileUtil.getImageSizePair(path);
                long oriSize = FileUtil.decodeFileLength(path);

                // The format taken from the request element is kept unless it is null or UNKNOWN,
                // in which case it is derived from the local path.
                if (simImageElem.getImageFormat() == null
                    || simImageElem.getImageFormat() == SIMImageFormat.UNKNOWN) {
                  SIMImageFormat simImageFormat = MsgUtil.getImageFormat(path);
                  simImageElem.setImageFormat(simImageFormat);
                }
                fillImageElem(simImageElem, uploadResult, sizePair, oriSize,
                    simImageReqElem.isOrigin());
              }
              return uploadResult;
            }
          })
          .compose(RxUtils.<UploadResult>observableSchedulers())
          .subscribe(new Consumer<UploadResult>() {
            @Override
            public void accept(@NonNull UploadResult uploadResult) throws Exception {
              if (uploadResult.getCode() == 201) {
                uploadingListener.upLoading(message, uploadResult);
              } else if (uploadResult.isSucc()) {
                sendMessage(message, callBack);
              } else {
                ImLogger.error(TAG, "send image" + uploadResult.getDesc());
                if (callBack != null) {
                  callBack.onError(uploadResult.getCode(), uploadResult.getDesc());
                }
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
              ImLogger.logThrowable(TAG, "", throwable);
              if (callBack != null) {
                callBack.onError(-1, throwable.getMessage());
              }
            }
          });
    } else if (elem instanceof SIMImageElem) {
      sendMessage(message, callBack);
    }
  }

  /**
   * Sends a video message, uploading the video and then the cover when they are local paths, and
   * filling the new SIMVideoElem with URLs, sizes and cover details before sending.
   */
  public static void dealVideo(final SIMMessage tbMessage,
      final SIMValueCallBack<SIMMessage> callBack, final UploadingListener uploadingListener) {

    if (checkPermission(callBack)) {
      return;
    }
    final SIMVideoReqElem videoReqElem = (SIMVideoReqElem) tbMessage.getElem();
    final SIMVideoElem elem = new SIMVideoElem();
    MsgUtil.convert(videoReqElem, elem);
    tbMessage.setElem(elem);

    final String videoPath = videoReqElem.getVideoPath();
    final String coverPath = videoReqElem.getCoverPath();

    // A video path starting with "http" is treated as already remote: nothing is uploaded and the
    // cover path is used directly as the cover URL.
    if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {

      elem.setCoverUrl(coverPath);
      elem.setCoverHeight(videoReqElem.getCoverHeight());
      elem.setCoverWidth(videoReqElem.getCoverWidth());
      elem.setVideoUrl(videoPath);
      // The cover format comes only from the path suffix; for example "c.png" gives PNG, while
      // "c.jpeg" gives UNKNOWN because it does not end with "jpg".
      if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith("jpg")) {
        elem.setCoverFormat(SIMImageFormat.JPG);
      } else if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith("png")) {
        elem.setCoverFormat(SIMImageFormat.PNG);
      } else {
        elem.setCoverFormat(SIMImageFormat.UNKNOWN);
      }

      sendMessage(tbMessage, callBack);
      return;
    }

    UploadUtil.upLoadFileWithProgress(videoPath, "", "")
        .flatMap(new Function<UploadResult, ObservableSource<UploadResult>>() {
          @Override
          public ObservableSource<UploadResult> apply(@NonNull final UploadResult uploadResult)
              throws Exception {
            if (uploadResult.isSucc()) {
              long oriSize = FileUtil.decodeFileLength(videoPath);

              elem.setVideoUrl(uploadResult.getUrl());
              // The file length is narrowed to int, so only lengths up to Integer.MAX_VALUE keep
              // their value.
              elem.setVideoSize((int) oriSize);
              // Only a non-empty cover path that does not start with "http" is uploaded; otherwise
              // the video result is passed on unchanged as a single item.
              if (!TextUtils.isEmpty(coverPath) && !coverPath.startsWith("http")) {
                return UploadUtil.upLoadFileWithProgress(coverPath, "", "");
              } else {
                return Observable.create(new ObservableOnSubscribe<UploadResult>() {

                  @Override
                  public void subscribe(ObservableEmitter<UploadResult> c) throws Exception {
                    c.onNext(uploadResult);
                    c.onComplete();
                  }
                });
              }
            } else {
              // A result that is not a success is passed on unchanged, so the subscriber either
              // forwards it to the listener (code 201) or reports it.
              return Observable.create(new ObservableOnSubscribe<UploadResult>() {
                @Override
                public void subscribe(ObservableEmitter<UploadResult> e) throws Exception {
                  e.onNext(uploadResult);
                  e.onComplete();
                }
              });
            }
          }
        })
        .compose(RxUtils.<UploadResult>observableSchedulers())
        .subscribe(new Observer<UploadResult>() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(UploadResult uploadResult) {
            // Results here come either from the cover upload or from the re-emitted video result,
            // and code 201 from either goes to the listener.
            if (uploadResult.getCode() == 201) {
              uploadingListener.upLoading(tbMessage, uploadResult);
            } else if (uploadResult.isSucc()) {
              long coverSize = FileUtil.decodeFileLength(coverPath);
              Pair<Long, Long> coverSizePair = FileUtil.getImageSizePair(coverPath);

              // For a local cover such as "/sd/c.jpg" the uploaded cover's URL is stored; for an
              // "http" cover or an empty path, the path itself is stored.
              elem.setCoverUrl(!TextUtils.isEmpty(coverPath) && !coverPath.startsWith("http")
                  ? uploadResult.getUrl() : coverPath);
              elem.setCoverSize((int) coverSize);
              // A cover format already set by MsgUtil.convert is kept unless it is null or
              // UNKNOWN.
              if (elem.getCoverFormat() == null
                  || elem.getCoverFormat() == SIMImageFormat.UNKNOWN) {
                SIMImageFormat format = MsgUtil.getImageFormat(coverPath);
                elem.setCoverFormat(format);
              }
              // Without a size pair, the cover width and height keep whatever MsgUtil.convert set.
              if (coverSizePair != null) {
                elem.setCoverWidth(coverSizePair.first.intValue());
                elem.setCoverHeight(coverSizePair.second.intValue());
              }
              sendMessage(tbMessage, callBack);
            } else {
              if (callBack != null) {
                callBack.onError(uploadResult.getCode(), uploadResult.getDesc());
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            ImLogger.logThrowable(TAG, "", e);
            if (callBack != null) {
              callBack.onError(-1, e.getMessage());
            }

          }

          @Override
          public void onComplete() {
            // Only logs; the message was already sent from onNext.
            ImLogger.debug(TAG, " videoPath : " + videoPath + " id upload success");
          }
        });
  }

  /**
   * Uploads a voice file and sends the message once the new SIMVoiceElem holds the download URL
   * and the int-narrowed file length.
   */
  public static void dealVoice(SIMMessage message, SIMValueCallBack<SIMMessage> callBack,
      UploadingListener uploadingListener) {
    if (checkPermission(callBack)) {
      return;
    }
    SIMVoiceReqElem voiceReqElem = (SIMVoiceReqElem) message.getElem();
    final String path = voiceReqElem.getPath();

    final SIMVoiceElem voiceElem = new SIMVoiceElem();
    MsgUtil.convert(voiceReqElem, voiceElem);
    message.setElem(voiceElem);

    UploadUtil.upLoadFileWithProgress(path, "", "").map(new Function<UploadResult, UploadResult>() {
      @Override
      public UploadResult apply(@NonNull UploadResult uploadResult) throws Exception {
        if (uploadResult.isSucc()) {
          long length = FileUtil.decodeFileLength(path);
          voiceElem.setDownUrl(uploadResult.getUrl());
          voiceElem.setSize((int) length);
        }
        return uploadResult;
      }
    })
        .compose(RxUtils.<UploadResult>observableSchedulers())
        .subscribe(new Consumer<UploadResult>() {
          @Override
          public void accept(@NonNull UploadResult uploadResult) throws Exception {
            if (uploadResult.getCode() == 201) {
              uploadingListener.upLoading(message, uploadResult);
            } else if (uploadResult.isSucc()) {
              sendMessage(message, callBack);
            } else {
              if (callBack != null) {
                callBack.onError(uploadResult.getCode(), uploadResult.getDesc());
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            ImLogger.logThrowable(TAG, "", throwable);
            if (callBack != null) {
              callBack.onError(-1, throwable.getMessage());
            }
          }
        });

  }

  /**
   * Text and every other non-media type skip both the permission check and the upload.
   */
  public static void dealText(SIMMessage message, SIMValueCallBack<SIMMessage> callBack) {
    sendMessage(message, callBack);
  }


  /**
   * Adds images to the element in this order: an Original image only when isOrigin is set, then a
   * Large image scaled with 720, then a Thumb image scaled with 198. Widths come from
   * sizePair.first and heights from sizePair.second.
   */
  public static void fillImageElem(SIMImageElem simImageElem, UploadResult uploadResult,
      Pair<Long, Long> sizePair, long oriSize, boolean isOrigin) {
    String url = uploadResult.getUrl();

    // minWH stays 0 when sizePair is null, and that 0 is still passed to the scaled length and URL
    // helpers.
    long minWH = 0;
    if (sizePair != null) {
      minWH = FileUtil.getImageMinEdge(sizePair.first, sizePair.second);
    }
    if (isOrigin) {
      SIMImage original = new SIMImage();
      if (sizePair != null) {
        original.setHeight(sizePair.second.intValue());
        original.setWidth(sizePair.first.intValue());
      }
      original.setSize((int) oriSize);
      original.setUrl(url);
      original.setType(SIMImageType.Original);
      simImageElem.addImage(original);
    }

    SIMImage largeImage = new SIMImage();
    if (sizePair != null) {
      // Only the first and second values of the pair returned by FileUtil.getScaleImageSize are
      // used here, as width and height.
      Pair<Long, Long> largePair = FileUtil.getScaleImageSize(sizePair.first, sizePair.second,
          720L);
      largeImage.setHeight(largePair.second.intValue());
      largeImage.setWidth(largePair.first.intValue());
    }
    largeImage.setSize((int) FileUtil.getScaleImageLength(oriSize, minWH, 720L));
    largeImage.setUrl(FileUtil.getScaleImageUrl(url, minWH, 720L));
    largeImage.setType(SIMImageType.Large);
    simImageElem.addImage(largeImage);

    // 生成缩略图对象
    SIMImage thumbImage = new SIMImage();
    if (sizePair != null) {
      Pair<Long, Long> thumbPair = FileUtil.getScaleImageSize(sizePair.first, sizePair.second,
          198L);
      thumbImage.setHeight(thumbPair.second.intValue());
      thumbImage.setWidth(thumbPair.first.intValue());
    }
    thumbImage.setSize((int) FileUtil.getScaleImageLength(oriSize, minWH, 198L));
    thumbImage.setUrl(FileUtil.getScaleImageUrl(url, minWH, 198L));
    thumbImage.setType(SIMImageType.Thumb);
    simImageElem.addImage(thumbImage);

  }

  /**
   * 发送消息
   *
   * @param msg 消息体
   * @param callBack 回调
   */
  public static void sendMessage(SIMMessage msg, SIMValueCallBack<SIMMessage> callBack) {
    // When the manager instance is null, nothing is sent and the callback is never invoked.
    SIMMessageManager manager = SIMMessageManager.getInstance();
    if (manager != null) {
      manager.sendMessage(msg, callBack);
    }
  }

  /**
   * Returns false when ClientContext has no context yet, so checkPermission then reports missing
   * permission.
   */
  public static boolean hasPermission(String per) {
    boolean result = false;
    if (ClientContext.getInstance().context != null
        && PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
        ClientContext.getInstance().context, per)) {
      result = true;
    }
    return result;
  }

  public static boolean checkPermission(SIMValueCallBack<SIMMessage> callBack) {
    // Only READ_EXTERNAL_STORAGE is checked; the result is inverted so that true tells the caller
    // to stop.
    boolean hasReadPermission = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

    if (!hasReadPermission) {
      // Unlike the handlers' other error paths, callBack is not null-checked here.
      callBack.onError(211, "\u6ca1\u6709SDK\u7684\u8bfb\u53d6\u6743\u9650");
      return true;
    }
    return false;
  }


  /**
   * Entry point that dispatches a message to the handler for its type. Each handler sends
   * asynchronously after its upload, or directly when no upload is needed.
   */
  public static void sendMessageWithUpload(SIMMessage msg, SIMValueCallBack<SIMMessage> callBack,
      UploadingListener uploadingListener) {

    // A null message returns without calling the callback.
    if (msg == null) {
      return;
    }
    ImLogger.info(TAG, "[sendSIMMessage] ;msgId ==" + msg.getMsgId());

    switch (msg.getMsgType()) {
      case IMAGE:
        dealImage(msg, callBack, uploadingListener);
        break;
      case VOICE:
        dealVoice(msg, callBack, uploadingListener);
        break;
      case VIDEO:
        dealVideo(msg, callBack, uploadingListener);
        break;
      case FILE:
        dealFile(msg, callBack, uploadingListener);
        break;
      // TEXT and any type not listed above are sent without an upload.
      default:
        dealText(msg, callBack);
    }
  }

  /**
   * Receives the message and each upload result with code 201 from the image, voice, video and
   * file flows; for video this includes results from the cover upload.
   */
  public interface UploadingListener {

    void upLoading(SIMMessage message, UploadResult uploadResult);
  }

}
