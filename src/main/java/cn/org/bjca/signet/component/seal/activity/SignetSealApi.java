/*
 * Turns seal-image results into Android Handler messages. Each private method builds an anonymous
 * SetSealCallBack from a Context and, in some cases, a uniqueId or SetSignImgType, then passes it
 * to useSealFunc, which calls jump() on it. When onSetSignImageResult receives a SealResult, the
 * callback packs its errCode, errMsg and image source into a Message and sends it to the caller's
 * Handler. That packing is either a JSONObject in obj or a what/obj pair. No state is shared
 * between calls, and the Handler is the only route back to the caller.
 */
package cn.org.bjca.signet.component.seal.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.component.seal.bean.SealResult;
import cn.org.bjca.signet.component.seal.callback.SetSealCallBack;
import cn.org.bjca.signet.component.seal.enums.SetSignImgType;
import cn.org.bjca.signet.component.seal.util.SealActivityLauncher;

import org.json.JSONObject;

public final class SignetSealApi {
    /**
     * Reports results as a JSONObject with keys errCode, errMsg and sealImg and never sets what.
     * Because Message.obtain returns a message with what cleared, what stays 0, so receivers must
     * tell outcomes apart by errCode in the JSON.
     */
    private void usePictureSealFuncFrameWrokInvoke(Context context, final Handler handler) {
        SetSealCallBack setSealCallBack = new SetSealCallBack(context) {
            @Override
            public void onSetSignImageResult(SealResult sealResult) {
                Message m = Message.obtain();
                JSONObject json = new JSONObject();
                try {
                    json.put("errCode",sealResult.getErrCode());
                    json.put("errMsg",sealResult.getErrMsg());
                    json.put("sealImg",sealResult.getSignImageSrc());
                    m.obj = json;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    // The fallback reuses the same JSONObject and Message, overwriting earlier
                    // keys with the fixed code 0x12200000, the exception text and an empty
                    // sealImg. If this also throws, for example with a null handler, the stack
                    // trace is only printed and the caller receives no message.
                    try {
                        json.put("errCode","0x12200000");
                        json.put("errMsg",e.getMessage());
                        json.put("sealImg","");
                        m.obj = json;
                        handler.sendMessage(m);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        useSealFunc(setSealCallBack);
    }

    /**
     * Chooses one of three callbacks by type: 0 uses uniqueId, 1 uses SetSignImgType.SET_PICTURE,
     * and any other value, negatives included, uses the Context-only constructor and ignores
     * uniqueId. All three post what 1 with the image source on the default path. They post what -1
     * with the exception message when building or sending throws, for example when getErrCode()
     * returns null.
     */
    private void useSealFrameWorkInvoke(Context context, int type, String uniqueId, final Handler handler) {
        SetSealCallBack setSealCallBack;
        if(type == 0) {
            setSealCallBack = new SetSealCallBack(context, uniqueId) {
                @Override
                public void onSetSignImageResult(SealResult sealResult) {
                    Message m = Message.obtain();
                    JSONObject json = new JSONObject();
                    try {
                        // Unlike types 1 and 2, the -2 case here still puts the image source in
                        // obj, not errMsg, so a receiver must not read obj as error text for this
                        // type.
                        if (sealResult.getErrCode().equalsIgnoreCase("0x11000001")) {
                            m.what = -2;
                        } else {
                            m.what = 1;
                        }
                        m.obj = sealResult.getSignImageSrc();
                        handler.sendMessage(m);
                    } catch (Exception e) {
                        try {
                            m.obj = e.getMessage();
                            m.what = -1;
                            handler.sendMessage(m);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
        } else if(type == 1) {
            // SET_PICTURE takes the place of uniqueId in the constructor, so the uniqueId argument
            // plays no part for type 1.
            setSealCallBack = new SetSealCallBack(context,SetSignImgType.SET_PICTURE) {
                @Override
                public void onSetSignImageResult(SealResult sealResult) {
                    Message m = Message.obtain();
                    JSONObject json = new JSONObject();
                    try {
                        if (sealResult.getErrCode().equalsIgnoreCase("0x11000001")) {
                            // In this branch obj carries the error message, as for -3 and
                            // -4.
                            m.what = -2;
                            m.obj = sealResult.getErrMsg();
                        } else if (sealResult.getErrCode().equalsIgnoreCase("0x12200002")) {
                            m.what = -3;
                            m.obj = sealResult.getErrMsg();
                        } else if (sealResult.getErrCode().equalsIgnoreCase("0x12200003")) {
                            m.what = -4;
                            m.obj = sealResult.getErrMsg();
                        }else {
                            m.what = 1;
                            m.obj = sealResult.getSignImageSrc();
                        }
                        handler.sendMessage(m);
                    } catch (Exception e) {
                        try {
                            m.obj = e.getMessage();
                            m.what = -1;
                            handler.sendMessage(m);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
        } else {
            setSealCallBack = new SetSealCallBack(context) {
                @Override
                public void onSetSignImageResult(SealResult sealResult) {
                    Message m = Message.obtain();
                    JSONObject json = new JSONObject();
                    try {
                        if (sealResult.getErrCode().equalsIgnoreCase("0x11000001")) {
                            m.what = -2;
                            m.obj = sealResult.getErrMsg();
                        } else if (sealResult.getErrCode().equalsIgnoreCase("0x12200001")) {
                            m.what = -3;
                            m.obj = sealResult.getErrMsg();
                        } else {
                            m.what = 1;
                            m.obj = sealResult.getSignImageSrc();
                        }
                        handler.sendMessage(m);
                    } catch (Exception e) {
                        try {
                            m.obj = e.getMessage();
                            m.what = -1;
                            handler.sendMessage(m);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
        }
        useSealFunc(setSealCallBack);
    }

    /**
     * Only calls jump() on the launcher, so a null argument throws NullPointerException. Every
     * private method ends here with its SetSealCallBack, and its Handler gets a message only when
     * onSetSignImageResult runs on that callback.
     */
    public static final void useSealFunc(SealActivityLauncher activityLauncher) {
        activityLauncher.jump();
    }

    /**
     * Uses the same JSON shape as usePictureSealFuncFrameWrokInvoke but builds the callback with
     * uniqueId and sets what to 1 on the normal path. In the fallback, what is 1 only when the
     * failure came from sendMessage itself; otherwise it is 0.
     */
    private void useSealFuncFrameWorkInvoke(Context context, String uniqueId, final Handler handler) {
            SetSealCallBack setSealCallBack = new SetSealCallBack(context,uniqueId) {
                        @Override
                        public void onSetSignImageResult(SealResult sealResult) {
                            Message m = Message.obtain();
                            JSONObject json = new JSONObject();
                            try {
                                json.put("errCode",sealResult.getErrCode());
                                json.put("errMsg",sealResult.getErrMsg());
                                json.put("sealImg",sealResult.getSignImageSrc());
                                m.obj = json;
                                m.what = 1;
                                handler.sendMessage(m);
                            } catch (Exception e) {
                                try {
                                    json.put("errCode","0x12200000");
                                    json.put("errMsg",e.getMessage());
                                    json.put("sealImg","");
                                    m.obj = json;
                                    handler.sendMessage(m);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    };
        useSealFunc(setSealCallBack);
        }

    /**
     * This callback has no try/catch, so a null errCode throws out of onSetSignImageResult and no
     * message is posted.
     */
    private void useSealFuncInvoke(Context context, String uniqueId, final Handler handler) {
            SetSealCallBack setSealCallBack = new SetSealCallBack(context,uniqueId) {
                        @Override
                        public void onSetSignImageResult(SealResult sealResult) {
                            Message m = Message.obtain();
                            // Only an errCode equal to 0x00000000, in any letter case, gives what
                            // 1 with the image. 0x11000001 gives -2 and every other code gives -1,
                            // both with errMsg in obj.
                            if(sealResult.getErrCode().equalsIgnoreCase("0x00000000")) {
                                m.what = 1;
                                m.obj = sealResult.getSignImageSrc();
                            } else {
                                if(sealResult.getErrCode().equalsIgnoreCase("0x11000001")) {
                                    m.what = -2;
                                } else {
                                    m.what = -1;
                                }
                                m.obj = sealResult.getErrMsg();
                            }
                            handler.sendMessage(m);
                        }
                    };
                    useSealFunc(setSealCallBack);
    }

    /**
     * Uses the same mapping as useSealFuncInvoke, but the callback is built from the Context
     * alone, with no uniqueId.
     */
    private void useSealPictureFuncInvoke(Context context, final Handler handler) {
        SetSealCallBack setSealCallBack = new SetSealCallBack(context) {
                    @Override
                    public void onSetSignImageResult(SealResult sealResult) {
                        Message m = Message.obtain();
                        if(sealResult.getErrCode().equalsIgnoreCase("0x00000000")) {
                            m.what = 1;
                            m.obj = sealResult.getSignImageSrc();
                        } else {
                            if(sealResult.getErrCode().equalsIgnoreCase("0x11000001")) {
                                m.what = -2;
                            } else {
                                m.what = -1;
                            }
                            m.obj = sealResult.getErrMsg();
                        }
                        handler.sendMessage(m);
                    }
                };
        useSealFunc(setSealCallBack);
    }

    /**
     * Its callback body matches useSealPictureFuncInvoke, including the lack of exception
     * handling. Each call creates its own callback, and each callback posts at most one message
     * per result to the given Handler.
     */
    private void useSelectPictureFuncInvoke(Context context, final Handler handler) {
        SetSealCallBack setSealCallBack = new SetSealCallBack( context) {
                    @Override
                    public void onSetSignImageResult(SealResult sealResult) {
                        Message m = Message.obtain();
                        if(sealResult.getErrCode().equalsIgnoreCase("0x00000000")) {
                            m.what = 1;
                            m.obj = sealResult.getSignImageSrc();
                        } else {
                            if(sealResult.getErrCode().equalsIgnoreCase("0x11000001")) {
                                m.what = -2;
                            } else {
                                m.what = -1;
                            }
                            m.obj = sealResult.getErrMsg();
                        }
                        handler.sendMessage(m);
                    }
                };
        useSealFunc(setSealCallBack);
    }
}
