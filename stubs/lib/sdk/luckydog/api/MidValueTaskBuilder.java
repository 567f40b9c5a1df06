// Stand-in for the LuckyDog SDK's mid value request.
package lib.sdk.luckydog.api;

public class MidValueTaskBuilder {

    public MidValueTaskBuilder(LuckyDogSdk sdk) {
    }

    public SdkTask<Integer> build() {
        return new SdkTask<>(() -> LuckyDogServer.get().midValue);
    }
}
