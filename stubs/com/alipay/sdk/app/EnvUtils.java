// Stand-in for the Alipay SDK (not served by any registry): the chosen environment is only recorded.
package com.alipay.sdk.app;

public class EnvUtils {

    public enum EnvEnum {
        ONLINE
    }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum envEnum) {
        env = envEnum;
    }
}
