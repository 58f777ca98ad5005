// Stand-in for the maker's framework class of the same name (bdf-base), which no registry serves.
package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;

public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BusinessException(String message, Object... args) {
        super(MessageFormat.format(message, args));
    }
}
