/*
 * Collects up to maxNativeExpressAdCount TradPlus native ads from a single TPNative by calling
 * loadAd again after each success, then reports them together. adData and loadAdNum are shared by
 * the callbacks across these chained loads. A failure ends the chain, reporting the gathered ads,
 * or the error if none were gathered.
 */
package com.cs.bd.ad.sdk.adsrc.tradplus

import com.cs.bd.ad.sdk.adsrc.AdLoader
import com.cs.bd.ad.sdk.adsrc.AdSrcCfg
import com.cs.bd.ad.sdk.adsrc.IAdLoadListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

class TPNativeExpressLoader : AdLoader {

    override fun load(adSrcCfg: AdSrcCfg, listener: IAdLoadListener) {
        val context = adSrcCfg.adSdkParams.mContext
        val mTradPlusAdConfig = adSrcCfg.adSdkParams.mTradPlusAdConfig
        // Without a TradPlus config the count falls back to 1, which means one load followed by
        // success.
        val maxAdCount = mTradPlusAdConfig?.maxNativeExpressAdCount ?: 1
        val placementId = adSrcCfg.placementId ?: ""
        if (placementId == "") return
        val adData = arrayListOf<TPCustomNativeAd>()
        var loadAdNum = 0
        //创建TPNative
        val tpn = TPNative(context, placementId, false)
        //设置该Native的广告监听
        tpn.setAdListener(object : NativeAdListener() {
            override fun onAdLoaded(tpAdInfo: TPAdInfo?, tpBaseAds: TPBaseAd?) {
                adData.add(tpn.nativeAd)
                // loadAdNum counts the ads already added. With maxAdCount 3 the steps are
                // 1→reload, 2→reload, 3→onSuccess. A maximum of 0 or less still yields one ad,
                // because 1 < 0 is false.
                if (++loadAdNum < maxAdCount) {
                    tpn.loadAd()
                } else {
                    listener.onSuccess(listOf(adData))
                }
            }

            override fun onAdLoadFailed(error: TPAdError) {
                // A failure after two of three ads still reports success with those two ads. Only
                // a failure before any ad is collected reaches onFail.
                if (adData.isEmpty()) {
                    listener.onFail(error.errorCode, error.errorMsg)
                } else {
                    listener.onSuccess(listOf(adData))
                }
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
