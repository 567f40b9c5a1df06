// Stand-in for the LuckyDog SDK's user info listener: passes a task's result to the app's callback.
package lib.sdk.luckydog.api;

public class UserInfoListener implements SdkTask.Callback<String> {

    public interface Callback {
        void onUserInfo(String info);
    }

    private final Callback mCallback;

    public UserInfoListener(LuckyDogSdk sdk, Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResult(String result) {
        mCallback.onUserInfo(result);
    }
}
