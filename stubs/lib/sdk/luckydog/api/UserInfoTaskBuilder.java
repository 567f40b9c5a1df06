// Stand-in for the LuckyDog SDK's user info request.
package lib.sdk.luckydog.api;

public class UserInfoTaskBuilder {

    public UserInfoTaskBuilder(LuckyDogSdk sdk) {
    }

    public SdkTask<String> build() {
        return new SdkTask<>(() -> LuckyDogServer.get().userInfo);
    }
}
