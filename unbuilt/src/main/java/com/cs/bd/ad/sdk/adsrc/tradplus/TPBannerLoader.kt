/*
 * Loads a TradPlus banner for one placement and relays its events: load success or failure goes to
 * the per-request IAdLoadListener, while impression, close and click go with the same TPBanner to
 * the shared mLoadAdvertDataListener in adSrcCfg.adSdkParams. The ad listener is attached before
 * loadAd runs, so callbacks from that load reach it.
 */
package com.cs.bd.ad.sdk.adsrc.tradplus

import com.cs.bd.ad.sdk.adsrc.AdLoader
import com.cs.bd.ad.sdk.adsrc.AdSrcCfg
import com.cs.bd.ad.sdk.adsrc.IAdLoadListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

class TPBannerLoader : AdLoader {

    override fun load(adSrcCfg: AdSrcCfg, listener: IAdLoadListener) {
        val context = adSrcCfg.adSdkParams.mContext
        // A null placement id becomes "", and an empty id returns at once, so the listener gets
        // neither onSuccess nor onFail.
        val placementId = adSrcCfg.placementId ?: ""
        if (placementId == "") return
        //创建TPBanner
        val banner = TPBanner(context)
        //设置该Banner的广告监听
        banner.setAdListener(object : BannerAdListener() {
            override fun onAdLoaded(tpAdInfo: TPAdInfo) {
                // The TPBanner itself is the only element of the success list.
                listener.onSuccess(listOf(banner))
            }

            override fun onAdLoadFailed(error: TPAdError) {
                listener.onFail(error.errorCode, error.errorMsg)
            }

            override fun onAdImpression(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdShowed(banner)
            }

            override fun onAdClosed(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClosed(banner)
            }

            override fun onAdClicked(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClicked(banner)
            }
        })

        //加载该Banner广告内容
        banner.loadAd(placementId)
    }

}
