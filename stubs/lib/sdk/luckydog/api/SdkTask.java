// Stand-in for the LuckyDog SDK's tasks: fetches one value from LuckyDogServer and hands it to
// each callback. The stand-in has no executor of its own, so execute() runs on the caller's thread.
package lib.sdk.luckydog.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SdkTask<T> {

    public interface Callback<T> {
        void onResult(T result);
    }

    private final List<Callback<T>> mCallbacks = new ArrayList<>();
    private final Callable<T> mWork;

    SdkTask(Callable<T> work) {
        mWork = work;
    }

    public List<Callback<T>> getCallbacks() {
        return mCallbacks;
    }

    public Executor getExecutor() {
        return null;
    }

    public void execute() {
        executeOnExecutor(Runnable::run);
    }

    public void executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            try {
                T result = mWork.call();
                for (Callback<T> callback : mCallbacks) callback.onResult(result);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
