/*
 * Loads one TradPlus native ad for a placement and hands tpn.nativeAd to the request's
 * IAdLoadListener, with failures going to onFail. Impression, close and click are forwarded with
 * the TPNative to the shared mLoadAdvertDataListener.
 */
package com.cs.bd.ad.sdk.adsrc.tradplus

import com.cs.bd.ad.sdk.adsrc.AdLoader
import com.cs.bd.ad.sdk.adsrc.AdSrcCfg
import com.cs.bd.ad.sdk.adsrc.IAdLoadListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

class TPNativeLoader : AdLoader {

    override fun load(adSrcCfg: AdSrcCfg, listener: IAdLoadListener) {
        val context = adSrcCfg.adSdkParams.mContext
        val placementId = adSrcCfg.placementId ?: ""
        // A null id becomes "", and an empty id returns before any TPNative is built, so the
        // listener gets no callback.
        if (placementId == "") return
        //创建TPNative
        val tpn = TPNative(context, placementId, false)
        //设置该Native的广告监听
        tpn.setAdListener(object : NativeAdListener() {
            override fun onAdLoaded(tpAdInfo: TPAdInfo?, tpBaseAds: TPBaseAd?) {
                // The ad is read from tpn when this callback fires rather than taken from
                // tpBaseAds, and it is the only element of the success list.
                listener.onSuccess(listOf(tpn.nativeAd))
            }

            override fun onAdLoadFailed(error: TPAdError) {
                listener.onFail(error.errorCode, error.errorMsg)
            }

            override fun onAdImpression(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdShowed(tpn)
            }

            override fun onAdClosed(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClosed(tpn)
            }

            override fun onAdClicked(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClicked(tpn)
            }
        })
        //加载该Native广告内容
        tpn.loadAd()
    }


}
