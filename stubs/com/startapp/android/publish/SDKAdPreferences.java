// Stand-in for the StartApp SDK's com.startapp.android.publish.SDKAdPreferences (not served here).
package com.startapp.android.publish;

public class SDKAdPreferences {
    private int age;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }
}
