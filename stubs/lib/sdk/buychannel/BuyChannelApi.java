// Stand-in for the attribution SDK (not served by any registry): the install counts as organic
// until a host or a test sets another buy channel.
package lib.sdk.buychannel;

import android.content.Context;

import lib.sdk.buychannel.bean.SimpleBuyChannelBean;

public class BuyChannelApi {

    private static SimpleBuyChannelBean sBean;

    public static synchronized SimpleBuyChannelBean getBuyChannelBean(Context context) {
        if (sBean == null) sBean = new SimpleBuyChannelBean("organic", 1);
        return sBean;
    }

    public static synchronized void setBuyChannelBean(SimpleBuyChannelBean bean) {
        sBean = bean;
    }
}
