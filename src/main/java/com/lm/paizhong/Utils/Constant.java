/*
 * Holds the string constants that screens share: SharedPreferences names, WeChat identifiers, the
 * update download location and the String values posted on EventBus. A sender and a receiver stay
 * matched only while both refer to the same field rather than to a copied literal.
 */
package com.lm.paizhong.Utils;

/**
 * Keys shared between screens. Every event key is its own name, so no two keys can be mistaken
 * for each other.
 */
public class Constant {

    // SharedPreferences files and keys
    public static final String PaiZhongLogin = "PaiZhongLogin";
    /**
     * These names are stored on the device. Changing one after a release leaves data written under
     * the old name unread. The event strings below exist only while the app runs and can be
     * renamed without that effect.
     */
    public static final String PaiZhongGuide = "PaiZhongGuide";
    public static final String PaiZhongIsFirstRun = "PaiZhongIsFirstRun";
    public static final String PaiZhongGuideDialog = "PaiZhongGuideDialog";
    public static final String PaiZhongIsCheckGuideDialog = "PaiZhongIsCheckGuideDialog";
    public static final String WX_USER_INFO = "WX_USER_INFO";
    /**
     * Goods search and TuiJIan search keep separate histories under distinct keys, so saving one
     * does not overwrite the other.
     */
    public static final String PaiZhongSearchRecordForGoods = "PaiZhongSearchRecordForGoods";
    public static final String PaiZhongSearchTuiJIanRecordForGoods = "PaiZhongSearchTuiJIanRecordForGoods";

    // WeChat and the update download
    public static final String PZ_WX_appid = "wx0000000000000000";
    public static final String PZ_WX_MiNi_Program_ID = "gh_000000000000";
    /**
     * A page path inside the program named by PZ_WX_MiNi_Program_ID, so the two are used as a
     * pair.
     */
    public static final String PZ_WX_MiNi_Program_GoodsDetail = "pages/goodsDetail/goodsDetail";
    /**
     * The download location is a compile-time constant, so pointing downloads elsewhere needs a
     * new build.
     */
    public static final String PaiZhongApkUrl = "https://app.example/apk/pz_release.apk";

    // EventBus String events and codes
    public static final String EventBus_HomeTuiJian_LoadMoreFish_OK = "EventBus_HomeTuiJian_LoadMoreFish_OK";
    /**
     * The three EventBus_HomeTuiJian values are distinct events, so a subscriber that must react
     * to all of them has to compare against each one.
     */
    public static final String EventBus_HomeTuiJian_NoMoreLoad = "EventBus_HomeTuiJian_NoMoreLoad";
    public static final String EventBus_HomeTuiJian_Refish_OK = "EventBus_HomeTuiJian_Refish_OK";
    public static final String JFGoodsBuyNumAdd = "JFGoodsBuyNumAdd";
    public static final String JFGoodsBuyNumReduce = "JFGoodsBuyNumReduce";
    public static final String JFGoodsGoToBuy = "JFGoodsGoToBuy";
    public static final String PaiZhongGotoInvitation = "PaiZhongGotoInvitation";
    /**
     * PaiZhongLoginOut and PaiZhongLoginSuc are separate values, so a screen that refreshes on
     * either has to check both.
     */
    public static final String PaiZhongLoginOut = "PaiZhongLoginOut";
    public static final String PaiZhongLoginSuc = "PaiZhongLoginSuc";
    public static final String PaiZhongMyOrderCompleteRefresh = "PaiZhongMyOrderCompleteRefresh";
    public static final String PaiZhongMyOrderCountNumberRefresh = "PaiZhongMyOrderCountNumberRefresh";
    public static final String PaiZhongMyOrderDetailRefresh = "PaiZhongMyOrderDetailRefresh";
    public static final String PaiZhongMyOrderMangerRefresh = "PaiZhongMyOrderMangerRefresh";
    public static final String PaiZhongMyOrderWaitGetGoodsRefresh = "PaiZhongMyOrderWaitGetGoodsRefresh";
    public static final String PaiZhongMyOrderWaitPayRefresh = "PaiZhongMyOrderWaitPayRefresh";
    public static final String PaiZhongMyOrderWaitSeendRefresh = "PaiZhongMyOrderWaitSeendRefresh";
    public static final String PaiZhongMyPaiDanAllRefresh = "PaiZhongMyPaiDanAllRefresh";
    public static final String PaiZhongMyPaiDanCountNumberRefresh = "PaiZhongMyPaiDanCountNumberRefresh";
    public static final String PaiZhongMyPaiDanFailedRefresh = "PaiZhongMyPaiDanFailedRefresh";
    public static final String PaiZhongMyPaiDanJPSuccessRefresh = "PaiZhongMyPaiDanJPSuccessRefresh";
    public static final String PaiZhongMyPaiDanJPZhongRefresh = "PaiZhongMyPaiDanJPZhongRefresh";
    public static final String PaiZhongRefreshMyInfo = "PaiZhongRefreshMyInfo";
    public static final String PaiZhongWXBindPhoneSuc = "PaiZhongWXBindPhoneSuc";
    /**
     * Payment success and failure arrive as separate values, so a screen waiting for a payment
     * result has to compare against both.
     */
    public static final String PaiZhongWeiXinPayFailed = "PaiZhongWeiXinPayFailed";
    public static final String PaiZhongWeiXinPaySuccess = "PaiZhongWeiXinPaySuccess";
    public static final String PaiZhong_APP_UPDATE_CODE = "PaiZhong_APP_UPDATE_CODE";
    public static final String PaiZhong_Refresh_Location = "PaiZhong_Refresh_Location";
    public static final String RegisterTPushToken = "RegisterTPushToken";
    public static final String SVPDismiss = "SVPDismiss";
    public static final String UnRegisterTPushToken = "UnRegisterTPushToken";
    public static final String WXLOGINGSUCCESS = "WXLOGINGSUCCESS";
}
