/*
 * Loads a TradPlus rewarded ad for one placement. Load success or failure goes to the request's
 * IAdLoadListener, and impression, close and click go with the TPReward to the shared
 * mLoadAdvertDataListener. The reward event is turned into onVideoPlayFinish.
 */
package com.cs.bd.ad.sdk.adsrc.tradplus

import com.cs.bd.ad.manager.AdSdkManager
import com.cs.bd.ad.sdk.adsrc.AdLoader
import com.cs.bd.ad.sdk.adsrc.AdSrcCfg
import com.cs.bd.ad.sdk.adsrc.IAdLoadListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward

class TPRewardLoader : AdLoader {

    override fun load(adSrcCfg: AdSrcCfg, listener: IAdLoadListener) {
        val context = adSrcCfg.adSdkParams.mContext
        val placementId = adSrcCfg.placementId ?: ""
        // A null or empty placement id returns with no TPReward created and no listener call.
        if (placementId == "") return
        //创建TPReward
        val reward = TPReward(context, placementId, false)
        //设置该Reward的广告监听
        reward.setAdListener(object : RewardAdListener {
            override fun onAdLoaded(tpAdInfo: TPAdInfo) {
                // The TPReward itself is the sole element passed to onSuccess.
                listener.onSuccess(listOf(reward))
            }

            override fun onAdFailed(error: TPAdError) {
                listener.onFail(error.errorCode, error.errorMsg)
            }

            override fun onAdImpression(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdShowed(reward)
            }

            override fun onAdClosed(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClosed(reward)
            }

            override fun onAdClicked(info: TPAdInfo) {
                adSrcCfg.adSdkParams.mLoadAdvertDataListener.onAdClicked(reward)
            }

            // The reward reaches onVideoPlayFinish only when the shared listener is an
            // AdSdkManager.IVLoadAdvertDataListener. For any other listener type the as? cast
            // yields null and the event goes nowhere.
            override fun onAdReward(info: TPAdInfo?) {
                (adSrcCfg.adSdkParams.mLoadAdvertDataListener as? AdSdkManager.IVLoadAdvertDataListener)
                    ?.onVideoPlayFinish(reward)
            }
        })
        //加载该Reward广告内容
        reward.loadAd()
    }

}
