// Stand-in for the Bugly crash-report and upgrade SDK (not served by any registry): nothing is reported and no upgrade is ever offered.
package com.tencent.bugly.beta.upgrade;

public interface UpgradeStateListener {

    void onUpgradeSuccess(boolean isManual);

    void onUpgradeFailed(boolean isManual);

    void onUpgrading(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);
}
