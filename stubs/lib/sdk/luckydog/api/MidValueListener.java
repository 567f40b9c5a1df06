// Stand-in for the LuckyDog SDK's mid value listener: passes a task's result to the app's callback.
package lib.sdk.luckydog.api;

public class MidValueListener implements SdkTask.Callback<Integer> {

    public interface Callback {
        void onMidValue(int value);
    }

    private final Callback mCallback;

    public MidValueListener(LuckyDogSdk sdk, Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResult(Integer result) {
        mCallback.onMidValue(result);
    }
}
