package org.cocos2dx.javascript;

import c.c.a.k;

/** Hands the remote configs that c_2 reports on to the script. */
public class RemoteConfigsListener implements k {
    private AppActivity activity;

    /**
     * Call before registering with c_2; a hand-over before Init finds activity null.
     */
    public void Init(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String configs) {
        activity.onRemoteConfigs(configs);
    }
}
