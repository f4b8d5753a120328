// Stand-in for the Tencent IM TUIKit (com.tencent.qcloud.tim.uikit) written for this project: the answer to a TUIKit call.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
