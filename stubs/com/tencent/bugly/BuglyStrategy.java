// Stand-in for the Bugly crash-report and upgrade SDK (not served by any registry): nothing is reported and no upgrade is ever offered.
package com.tencent.bugly;

public class BuglyStrategy {

    private String appChannel;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }
}
