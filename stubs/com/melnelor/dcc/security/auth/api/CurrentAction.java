// Plain stand-in for the security framework's record of the current action (dcc-security), which no registry serves:
// Spring MVC makes one for each request, and the result text is written to the log.
package com.melnelor.dcc.security.auth.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurrentAction {

    private static final Logger LOGGER = LoggerFactory.getLogger(CurrentAction.class);

    public void setResult(String result) {
        LOGGER.info(result);
    }
}
