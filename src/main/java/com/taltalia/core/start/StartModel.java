/*
 * Reads two startup flags from SpUtil, and the app counts as started when the skip-guide flag is
 * off.
 */
package com.taltalia.core.start;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.util.SpUtil;

public class StartModel extends BaseModel implements StartContract.Model {

    @Override
    public boolean isAppIsStarted() {
        return !SpUtil.getInstance().getSkipGuide();
    }

    @Override
    public boolean isPwdProtect() {
        return SpUtil.getInstance().getPasswordProtect();
    }
}
