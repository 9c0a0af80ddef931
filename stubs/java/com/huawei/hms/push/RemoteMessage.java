// Stand-in for HMS Push's message (Huawei push SDK): the data it came with.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }
}
