/*
 * Loads a TradPlus interstitial for one placement. The load outcome goes to the per-request
 * IAdLoadListener, and impression, close and click go with the same TPInterstitial to the shared
 * mLoadAdvertDataListener in adSrcCfg.adSdkParams.
 */
package com.cs.bd.ad.sdk.adsrc.tradplus

import com.cs.bd.ad.sdk.adsrc.AdLoader
import com.cs.bd.ad.sdk.adsrc.AdSrcCfg
import com.cs.bd.ad.sdk.adsrc.IAdLoadListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial

class TPInterstitialLoader : AdLoader {

    override fun load(adSrcCfg: AdSrcCfg, listener: IAdLoadListener) {
        val context = adSrcCfg.adSdkParams.mContext
        // A null or empty placement id ends the call early, so neither onSuccess nor onFail fires
        // for this request.
        val placementId = adSrcCfg.placementId ?: ""
        if (placementId == "") return
        //创建TPInterstitial
        val ad = TPInterstitial(context, placementId, false)
        //设置该Interstitial的广告监听
        ad.setAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(tpAdInfo: TPAdInfo) {
                // The TPInterstitial itself, not tpAdInfo, is the only element handed to
                // onSuccess.
                listener.onSuccess(listOf(ad))
            }

            // The interstitial listener reports a load failure through onAdFailed, whose error
            // code and message pass straight to onFail.
            override fun onAdFailed(error: TPAdError) {
                listener.onFail(error.errorCode, error.errorMsg)
            }

            override fun onAdImpression(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdShowed(ad)
            }

            override fun onAdClosed(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClosed(ad)
            }

            override fun onAdClicked(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClicked(ad)
            }
        })
        //加载该Interstitial广告内容
        ad.loadAd()
    }

}
