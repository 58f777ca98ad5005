// Stand-in for the maker's framework class of the same name (bdf-base), which no registry serves.
package com.melnelor.bdf.base.common.helper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;

public class BeanHelper {

    public static <T> T copyProperties(Object source, Class<T> clazz) {
        T target = BeanUtils.instantiateClass(clazz);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> copyProperties(List<?> sources, Class<T> clazz) {
        List<T> targets = new ArrayList<>();
        for (Object source : sources) {
            targets.add(copyProperties(source, clazz));
        }
        return targets;
    }

    public static <T> List<T> copyPropertyToList(List<?> sources, Class<T> clazz, String property) {
        List<T> values = new ArrayList<>();
        for (Object source : sources) {
            values.add(clazz.cast(new BeanWrapperImpl(source).getPropertyValue(property)));
        }
        return values;
    }
}
