// Stand-in for the attribution SDK's buy channel: where the install came from.
package lib.sdk.buychannel.bean;

public class SimpleBuyChannelBean {

    private final String mChannel;
    private final int mBuyChannelType;

    public SimpleBuyChannelBean(String channel, int buyChannelType) {
        mChannel = channel;
        mBuyChannelType = buyChannelType;
    }

    public String getChannel() {
        return mChannel;
    }

    public int getBuyChannelType() {
        return mBuyChannelType;
    }
}
