// Stand-in for HMS Push (com.huawei.hms.push, not served by any registry): a plain Service the app's Huawei channel service extends; it receives nothing.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
