// Stand-in for the LuckyDog SDK's possibility of a scene: whether its page can be shown.
package lib.sdk.luckydog.api;

public class Possibility {

    public final int scene;
    private final boolean mCanShow;

    public Possibility(int scene, boolean canShow) {
        this.scene = scene;
        mCanShow = canShow;
    }

    public boolean canShow() {
        return mCanShow;
    }
}
