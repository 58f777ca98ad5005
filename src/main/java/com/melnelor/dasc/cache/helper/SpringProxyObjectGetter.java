package com.melnelor.dasc.cache.helper;

import org.springframework.aop.framework.AopContext;

public interface SpringProxyObjectGetter {

    /** The Spring proxy of this bean, so that a call to its own methods goes through their annotations. */
    default Object getThisProxy() {
        // Throws IllegalStateException unless reached inside a call made through the bean's proxy.
        return AopContext.currentProxy();
    }
}
