// Stand-in for the maker's framework class of the same name (bdf-util), which no registry serves.
package com.melnelor.bdf.util.base;

import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
