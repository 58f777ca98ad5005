// Stand-in for the maker's framework class of the same name (bdf-framework), which no registry serves.
package com.melnelor.bdf.framework.core.controller;

import com.alibaba.fastjson.JSON;

public abstract class BaseController {

    protected String success() {
        return success(null, true);
    }

    protected String success(Object data) {
        return success(JSON.toJSONString(data), true);
    }

    /** isJson: data is JSON already and goes into the envelope as it is. */
    protected String success(String data, boolean isJson) {
        return "{\"success\":true,\"data\":" + (isJson ? data : JSON.toJSONString(data)) + "}";
    }
}
